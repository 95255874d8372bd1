/*
 * Returns its Data list publicly, typed as List<APIKeChengAllListBean> rather than as a nested
 * bean.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 我的直播课.
 */
public class ZYMyLiveClassBean extends ZYBaseHttpBean {

    private List<APIKeChengAllListBean> Data;

    @Override
    public List<APIKeChengAllListBean> getData() {
        return Data;
    }
}
