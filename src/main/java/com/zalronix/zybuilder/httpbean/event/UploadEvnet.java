package com.zalronix.zybuilder.httpbean.event;

/**
 * 请求上报当前试题纠错.
 */
public class UploadEvnet {
}
