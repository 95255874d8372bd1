/*
 * Province and city data reach the view as a list of ZYGetCity.DataBean entries rather than as the
 * whole reply bean.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYGetCity;
import com.zalronix.zybuilder.network.ResultCallback;

import java.util.List;

/**
 * 省市列表
 */
public interface CityListContract {

    interface CityListView extends ResultCallback {
        void onCitiesLoaded(List<ZYGetCity.DataBean> list);
    }
}
