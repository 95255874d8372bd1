package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYCurriculumBean;

/**
 * 选课: one page of the course catalogue of a level.
 */
public interface CurriculumContract {

    interface CurriculumView {

        /**
         * Every reply, Result "false" included (errMsg says why).
         */
        void showCurriculumList(ZYCurriculumBean bean);
    }
}
