/*
 * Groups favourited questions by paper. getData() widens the base method to public and returns a
 * list of papers, each carrying its question ids in SbjIdList. Both nested types are Serializable,
 * so a whole paper entry can be handed on.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;
import java.util.List;

/**
 * 按试卷分组的收藏试题.
 */
public class ZYCollectionDetails extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean implements Serializable {

        private String PaperId;
        private String PaperName;
        /**
         * The count and the IsRec flag arrive as strings, not numbers or booleans.
         */
        private String ShouCangCount;
        private String IsRec;
        private List<SbjIdListBean> SbjIdList;

        public String getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName;
        }

        public String getShouCangCount() {
            return ShouCangCount;
        }

        public String getIsRec() {
            return IsRec;
        }

        public List<SbjIdListBean> getSbjIdList() {
            return SbjIdList;
        }

        public static class SbjIdListBean implements Serializable {

            private String SbjId;

            public String getSbjId() {
                return SbjId;
            }
        }
    }
}
