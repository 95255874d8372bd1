package com.zalronix.zybuilder.httpbean.event;

/**
 * 退出登录后发出, 首页题库列表收到后收起并在下次点击时重新加载.
 */
public class MainEvent {
}
