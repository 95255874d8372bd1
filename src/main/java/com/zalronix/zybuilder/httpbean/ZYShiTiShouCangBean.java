/*
 * Holds one ShouCangId on top of the inherited status fields, with a toString that prints all
 * five.
 */
package com.zalronix.zybuilder.httpbean;

public class ZYShiTiShouCangBean extends ZYBaseHttpBean {

    int ShouCangId;

    public int getShouCangId() {
        return ShouCangId;
    }

    public void setShouCangId(int shouCangId) {
        ShouCangId = shouCangId;
    }

    /**
     * This package-private override shows the base getData is package-private; it returns null.
     */
    @Override
    Object getData() {
        return null;
    }

    @Override
    public String toString() {
        return "ShiTiShouCangBean{" +
                "ShouCangId=" + ShouCangId +
                ", Result='" + Result + '\'' +
                ", Message='" + Message + '\'' +
                ", errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
