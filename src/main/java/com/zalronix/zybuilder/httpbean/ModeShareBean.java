/*
 * Mock-exam share data under Data. Accuracys is the only value with a setter, so it is the one a
 * caller can rewrite after loading.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 模考成绩分享: 名次, 击败百分比, 正确率.
 */
public class ModeShareBean extends ZYBaseHttpBean {

    private DataBean Data;

    @Override
    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String MinCi;
        private String JiBai;
        private String Accuracys;  // 正确率, 可能带 %

        public String getMinCi() {
            return MinCi;
        }

        public String getJiBai() {
            return JiBai;
        }

        public String getAccuracys() {
            return Accuracys;
        }

        /**
         * Lets a caller store reformatted text, for example with the trailing % added or removed,
         * in place of what was received.
         */
        public void setAccuracys(String accuracys) {
            Accuracys = accuracys;
        }
    }
}
