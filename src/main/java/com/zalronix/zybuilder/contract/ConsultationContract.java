/*
 * Browsing history arrives as a list of ZYConsultationHistroy.DataBean entries, so the view gets
 * the unwrapped data rather than the reply.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYConsultationHistroy;
import com.zalronix.zybuilder.network.ResultCallback;

import java.util.List;

/**
 * 资讯浏览记录
 */
public interface ConsultationContract {

    interface ConsultationView extends ResultCallback {
        void showData(List<ZYConsultationHistroy.DataBean> data);
    }
}
