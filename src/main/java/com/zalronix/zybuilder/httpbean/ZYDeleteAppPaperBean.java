package com.zalronix.zybuilder.httpbean;

/**
 * 删除本地保存的试卷记录的结果.
 */
public class ZYDeleteAppPaperBean extends ZYBaseHttpBean {
}
