/*
 * Collected articles reach the view as a list of ZYConsultation.DataBean entries, alongside the
 * inherited ResultCallback methods.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYConsultation;
import com.zalronix.zybuilder.network.ResultCallback;

import java.util.List;

/**
 * 资讯收藏列表
 */
public interface ConsultationRepository {

    interface ConsultationListView extends ResultCallback {
        void showConsultations(List<ZYConsultation.DataBean> newList);
    }
}
