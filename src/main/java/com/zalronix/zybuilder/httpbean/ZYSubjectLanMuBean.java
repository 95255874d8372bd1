/*
 * Lists subjects as pairs of a name and an int id through the public getData(). Unlike most beans
 * here, both DataBean fields have setters, so entries can also be built or edited locally.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 科目 (栏目) 列表.
 */
public class ZYSubjectLanMuBean extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String Name;
        private int SubjectID;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(int subjectID) {
            SubjectID = subjectID;
        }
    }
}
