/*
 * Holds two ints fixed at construction. There are no setters, so a receiver cannot change a posted
 * event.
 */
package com.zalronix.zybuilder.httpbean.event;

/**
 * 课程目录点击: type 1 播放, 2 缓存; position 为课时位置.
 */
public class VideoEvent {

    private int type;
    private int position;

    public VideoEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
