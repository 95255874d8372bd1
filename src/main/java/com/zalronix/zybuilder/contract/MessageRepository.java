/*
 * The message view receives the list as ZYMessageList.DataBean entries, a single
 * MessageNewListBean, and a plain int count through onCountChanged, besides the inherited
 * ResultCallback methods.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.MessageNewListBean;
import com.zalronix.zybuilder.httpbean.ZYMessageList;
import com.zalronix.zybuilder.network.ResultCallback;

import java.util.List;

/**
 * 消息列表
 */
public interface MessageRepository {

    interface MessageView extends ResultCallback {
        void onMessagesLoaded(List<ZYMessageList.DataBean> messages);

        void onMessageLoaded(MessageNewListBean messageNewListBean);

        void onCountChanged(int count);
    }
}
