package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYDeleteAppPaperBean;
import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 试卷: 试卷详情页和答题页. The questions (KaoDianPresenter) arrive through onRequestSuccess.
 */
public interface PaperContract {

    /**
     * 试卷详情 (KaoDianLoader)
     */
    interface PaperView extends ResultCallback {

        /**
         * The paper built for a column. Handed over whatever its Result; the view checks it.
         */
        void onKaoDianPaperLoaded(ZYKaoDianPaperBean bean);
    }

    /**
     * 答题页 (PaperDeletePresenter)
     */
    interface View extends ResultCallback {

        /**
         * The unfinished paper is deleted.
         */
        void onDeleteResult(ZYDeleteAppPaperBean bean);
    }
}
