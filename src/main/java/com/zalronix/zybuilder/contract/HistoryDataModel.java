package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYAddressDelete;

/**
 * 删除记录 (DeleteRecordsTask): 错题记录, 做题记录, 资讯浏览记录
 */
public interface HistoryDataModel {

    interface OnHistoryDataListener {

        void onRequestStart();

        void onRequestFinish();

        void onRequestError(String message);

        /**
         * The login has expired (errCode 100).
         */
        void onLoginExpired(String message);

        /**
         * The records are deleted; the reply's errMsg says so.
         */
        void onDeleteSuccess(ZYAddressDelete bean);
    }
}
