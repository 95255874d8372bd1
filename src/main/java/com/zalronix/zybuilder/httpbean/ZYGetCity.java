/*
 * Lists provinces together with their cities, and getData() returns them publicly. DataBean
 * implements IPickerViewData so that a picker can show it directly, using the province name as its
 * label.
 */
package com.zalronix.zybuilder.httpbean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份及其城市.
 */
public class ZYGetCity extends ZYBaseHttpBean {

    private List<DataBean> Data;

    @Override
    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean implements IPickerViewData {

        private String TableId;
        private String ProvinceName;
        private List<ProveListBean> ProveList;

        public String getTableId() {
            return TableId;
        }

        public List<ProveListBean> getProveList() {
            return ProveList;
        }

        /**
         * Returns ProvinceName, which has no other getter, so the picker text is the only way to
         * read it.
         */
        public String getPickerViewText() {
            return ProvinceName;
        }

        public static class ProveListBean {

            private String TableId;
            private String CityName;

            public String getTableId() {
                return TableId;
            }

            public String getCityName() {
                return CityName;
            }
        }
    }
}
