/*
 * One chat line, built through the constructor rather than read from a response. Its three values
 * are set once and are only read afterwards.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 直播聊天的一行: ChatType 为消息类型 (50 表示自己发出的), ChatName 发送者, ChatMessage 内容.
 */
public class ChatItemBeen {

    private int chatType;
    private String chatName;
    private String chatMessage;

    public ChatItemBeen(int chatType, String chatName, String chatMessage) {
        this.chatType = chatType;
        this.chatName = chatName;
        this.chatMessage = chatMessage;
    }

    public int getChatType() {
        return chatType;
    }

    public String getChatName() {
        return chatName;
    }

    public String getChatMessage() {
        return chatMessage;
    }
}
