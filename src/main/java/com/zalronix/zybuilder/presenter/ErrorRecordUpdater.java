package com.zalronix.zybuilder.presenter;

import com.zalronix.zybuilder.contract.SubjectDataApi;

/**
 * Reloads the wrong-question records of a level after some were deleted; the list goes to
 * onErrorSubjectLoaded.
 */
public class ErrorRecordUpdater {
    private SubjectDataApi.SubjectDataListener view;

    public ErrorRecordUpdater(SubjectDataApi.SubjectDataListener view) {
        this.view = view;
    }

    /**
     * @param subjectId 科目id, 0 for all
     * @param lanMuId   级别: 3 一级, 4 二级
     * @param paperType 试卷类型
     */
    public void loadErrorRecords(int subjectId, int lanMuId, int paperType) {
        SubjectPresenter.requestErrorSubject(view, lanMuId, subjectId, paperType);
    }
}
