/*
 * Papers linked to a lesson, read from the top-level ResultData list. This class does not override
 * getData.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 课时关联的试卷.
 */
public class PlaySubjectBean extends ZYBaseHttpBean {

    private List<ResultDataBean> ResultData;

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {

        /**
         * PaperId and EExamId are ints, so an unset one reads as 0.
         */
        private int PaperId;
        private String PaperName;
        private int EExamId;  // 试卷所属栏目

        public int getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName;
        }

        public int getEExamId() {
            return EExamId;
        }
    }
}
