package com.zalronix.zybuilder.httpbean;

/**
 * 资讯详情页的最新消息.
 */
public class MessageNewListBean extends ZYBaseHttpBean {
}
