package com.zalronix.zybuilder.httpbean.event;

/**
 * 播放页通知课程目录刷新.
 */
public class VideoEvent2 {
}
