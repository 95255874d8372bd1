package com.zalronix.zybuilder.httpbean;

/**
 * 资讯栏目.
 */
public class ZYFragmentConsultation extends ZYBaseHttpBean {
}
