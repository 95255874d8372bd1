/*
 * An article's details arrive whole, as one ZYInformationDetails bean, through onDetailsLoaded,
 * alongside the inherited ResultCallback methods.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYInformationDetails;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 资讯详情 (收藏状态, 资讯类型)
 */
public interface DetailsRepository {

    interface DetailsView extends ResultCallback {
        void onDetailsLoaded(ZYInformationDetails details);
    }
}
