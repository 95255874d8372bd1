/*
 * The report view takes two separate results: the report page addresses as a StudyReportUrlBean,
 * and the study counts and times as a ZYStudyTime.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.StudyReportUrlBean;
import com.zalronix.zybuilder.httpbean.ZYStudyTime;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 学习报告 (ColumnPresenter)
 */
public interface ReportContract {

    interface ReportView extends ResultCallback {

        /**
         * 学习报告网页的地址和分享地址
         */
        void loadReport(StudyReportUrlBean bean);

        /**
         * 做题数、学习时长及近七天的学习时间
         */
        void showStudyTime(ZYStudyTime data);
    }
}
