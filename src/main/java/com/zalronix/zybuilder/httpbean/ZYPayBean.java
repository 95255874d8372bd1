/*
 * Holds a package purchase response: status and error fields plus one DataBean describing the
 * package by id, prices, teacher, name, image address and hours. Every field has a getter and
 * setter, and both classes override toString, so the whole response, nested package included,
 * prints as one line.
 */
package com.zalronix.zybuilder.httpbean;

public class ZYPayBean {

    private String Result;
    private String Message;
    private String errCode;
    private String errMsg;
    private DataBean Data;
    private String Total_Size;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setTotal_Size(String total_Size) {
        Total_Size = total_Size;
    }

    public static class DataBean {

        /**
         * Numeric fields are primitives, so a missing PackageId reads 0 and missing prices or
         * hours read 0.0; a zero price cannot be told apart from an absent one.
         */
        private int PackageId;//id
        /**
         * Prices are doubles, so decimal values are not exact: adding 0.1 and 0.2 gives
         * 0.30000000000000004, and sums of prices may need rounding before display or comparison.
         */
        private double PackagePrice;//现价
        private String Teacher;//老师
        private String PackageName;//课程名字
        private String ImageUrl;
        private double OriginalPrice;//原价
        /**
         * Typed Object, so the getter returns whatever was stored and toString prints it through
         * its own toString, or as null when unset.
         */
        private Object PackageType;
        private double CourseHour;//课时
        private String ZengZhiZiLiao; //赠送资料
        private String TaoCanBiaoShu; //套餐描述


        public int getPackageId() {
            return PackageId;
        }

        public void setPackageId(int packageId) {
            PackageId = packageId;
        }

        public double getPackagePrice() {
            return PackagePrice;
        }

        public void setPackagePrice(double packagePrice) {
            PackagePrice = packagePrice;
        }

        public String getTeacher() {
            return Teacher;
        }

        public void setTeacher(String teacher) {
            Teacher = teacher;
        }

        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String packageName) {
            PackageName = packageName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            OriginalPrice = originalPrice;
        }

        public Object getPackageType() {
            return PackageType;
        }

        public void setPackageType(Object packageType) {
            PackageType = packageType;
        }

        public double getCourseHour() {
            return CourseHour;
        }

        public void setCourseHour(double courseHour) {
            CourseHour = courseHour;
        }

        public String getZengZhiZiLiao() {
            return ZengZhiZiLiao;
        }

        public void setZengZhiZiLiao(String zengZhiZiLiao) {
            ZengZhiZiLiao = zengZhiZiLiao;
        }

        public String getTaoCanBiaoShu() {
            return TaoCanBiaoShu;
        }

        public void setTaoCanBiaoShu(String taoCanBiaoShu) {
            TaoCanBiaoShu = taoCanBiaoShu;
        }

        /**
         * String fields are wrapped in single quotes and numbers are not, so an unset Teacher
         * prints as Teacher='null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "PackageId=" + PackageId +
                    ", PackagePrice=" + PackagePrice +
                    ", Teacher='" + Teacher + '\'' +
                    ", PackageName='" + PackageName + '\'' +
                    ", ImageUrl='" + ImageUrl + '\'' +
                    ", OriginalPrice=" + OriginalPrice +
                    ", PackageType=" + PackageType +
                    ", CourseHour=" + CourseHour +
                    ", ZengZhiZiLiao='" + ZengZhiZiLiao + '\'' +
                    ", TaoCanBiaoShu='" + TaoCanBiaoShu + '\'' +
                    '}';
        }
    }

    /**
     * Data is printed through DataBean.toString, so the package appears nested; an unset Data
     * prints as Data=null.
     */
    @Override
    public String toString() {
        return "ZYPayBean{" +
                "Result='" + Result + '\'' +
                ", Message='" + Message + '\'' +
                ", errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", Data=" + Data +
                ", Total_Size='" + Total_Size + '\'' +
                '}';
    }
}
