// Stand-in for the Gensee live-room SDK (com.gensee.*, a vendor SDK not on any public Maven
// repository): live rooms cannot be had, so this lets the code run. Own code, written from the
// project's callers.
package com.gensee.player;

/** Chat events of a room. */
public interface OnChatListener {
    void onChatWithPerson(long senderId, String sender, int senderRole, String msg, String chatId, int type);

    void onChatWithPublic(long senderId, String sender, int senderRole, String msg, String chatId, int type);

    /** Whether this user is muted. */
    void onMute(boolean isMute);

    void onPublish(boolean isPublish);

    /** Whether the whole room is muted. */
    void onRoomMute(boolean isMute);

    void onReconnection();
}
