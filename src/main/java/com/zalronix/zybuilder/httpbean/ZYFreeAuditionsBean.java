/*
 * Lists free trial lessons, and getData() returns them as a public List<DataBean>. Each lesson has
 * an int id, a name, a type, a TsTopUrl, the two paths MidPath and HighPath, and a mutable IsRecod
 * flag. DataBean is Serializable, so a lesson can be passed on whole.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;
import java.util.List;

/**
 * 免费试听的课时列表.
 */
public class ZYFreeAuditionsBean extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean implements Serializable {

        private int LessonId;
        private String LessonName;
        private String LessonType;
        private String TsTopUrl;
        private String MidPath;
        private String HighPath;
        private boolean IsRecod;  // 本地: 当前播放的课时

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public String getLessonType() {
            return LessonType;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
        }

        public String getMidPath() {
            return MidPath;
        }

        public String getHighPath() {
            return HighPath;
        }

        public boolean isRecod() {
            return IsRecod;
        }

        /**
         * The setter is named setRecod rather than setIsRecod, to match the accessor isRecod().
         */
        public void setRecod(boolean isRecod) {
            IsRecod = isRecod;
        }
    }
}
