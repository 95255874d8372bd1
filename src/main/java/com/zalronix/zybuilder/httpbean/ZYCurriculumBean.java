/*
 * Holds one response as a list of DataBean pages, each carrying a haveNextPage int and a list of
 * APIKeChengAllListBean records, with status Strings, Total_Size and LikeClass at the top level.
 * It does not extend ZYBaseHttpBean and declares its own Result, Message, errCode and errMsg.
 * Every member is a plain getter or setter; reaching a record means getData(), an element,
 * getAPI_KeChengAllList(), then an element, checking for null at each step.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

public class ZYCurriculumBean {

    private String Result;
    private String Message;
    private String errCode;
    private String errMsg;
    /**
     * A String, so it needs parsing before arithmetic: "12" goes through Integer.parseInt to give
     * 12.
     */
    private String Total_Size;
    private String LikeClass;
    /**
     * A list of DataBean rather than a single one; null and an empty list are distinct states, and
     * calling isEmpty() on null throws NullPointerException.
     */
    private List<DataBean> Data;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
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

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setTotal_Size(String Total_Size) {
        this.Total_Size = Total_Size;
    }

    public String getLikeClass() {
        return LikeClass;
    }

    public void setLikeClass(String LikeClass) {
        this.LikeClass = LikeClass;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * An int, not a boolean; the code gives no meaning to particular values, so callers
         * compare it themselves, and an unset value reads 0.
         */
        private int haveNextPage;

        private List<APIKeChengAllListBean> API_KeChengAllList;

        public int getHaveNextPage() {
            return haveNextPage;
        }

        public void setHaveNextPage(int haveNextPage) {
            this.haveNextPage = haveNextPage;
        }

        public List<APIKeChengAllListBean> getAPI_KeChengAllList() {
            return API_KeChengAllList;
        }

        public void setAPI_KeChengAllList(List<APIKeChengAllListBean> API_KeChengAllList) {
            this.API_KeChengAllList = API_KeChengAllList;
        }

        /**
         * One record; prices are ints and most other values Strings, while PackageName,
         * PackageLaoShi and UserName are Object and need an instanceof check before any cast.
         */
        public static class APIKeChengAllListBean {
            private int PackageId;
            private Object PackageName;
            private int PackageOrder;
            private String SubjectName;
            /**
             * OriginalPrice and PackagePrice are ints with no unit recorded here; a difference
             * such as 300 - 200 = 100 is plain int arithmetic, and both read 0 when unset.
             */
            private int OriginalPrice;
            private int PackagePrice;
            private String PackageTypeName;
            private Object PackageLaoShi;
            private String PackageLaoShiimg;
            /**
             * Separate from the haveNextPage on the enclosing DataBean; setting either leaves the
             * other unchanged, so code must read the level it means.
             */
            private int haveNextPage;
            private String Domain;
            private String StartTime;
            private String EndTime;
            private String Num;
            private String Code;
            private Object UserName;
            private String ZhiBoTableId;
            /**
             * IsType is an int while IsGongKaiKe below is a String, so flag tests use == on the
             * first and equals() on the second.
             */
            private int IsType;
            private String IsGongKaiKe;
            private String ZhiBoLaoShi;
            private String ZhiBoSubject;
            private String LiveClaaName;
            private String ZhiBoUrl;
            private String ServiceType;


            private int IsGouMai;
            private int GouMaiCount;

            public int getGouMaiCount() {
                return GouMaiCount;
            }

            /**
             * The parameter differs from the field only in the case of its first letter, so the
             * bare name GouMaiCount refers to the field; renaming the parameter to GouMaiCount
             * would make this line assign the parameter to itself and leave the field unchanged.
             * The setters from here through setServiceType follow the same pattern.
             */
            public void setGouMaiCount(int gouMaiCount) {
                GouMaiCount = gouMaiCount;
            }

            public int getIsGouMai() {
                return IsGouMai;
            }

            public void setIsGouMai(int isGouMai) {
                IsGouMai = isGouMai;
            }

            public String getZhiBoSubject() {
                return ZhiBoSubject;
            }

            public void setZhiBoSubject(String zhiBoSubject) {
                ZhiBoSubject = zhiBoSubject;
            }

            public int getIsType() {
                return IsType;
            }

            public void setIsType(int isType) {
                IsType = isType;
            }

            public String getLiveClaaName() {
                return LiveClaaName;
            }

            public void setLiveClaaName(String liveClaaName) {
                LiveClaaName = liveClaaName;
            }

            public String getZhiBoUrl() {
                return ZhiBoUrl;
            }

            public void setZhiBoUrl(String zhiBoUrl) {
                ZhiBoUrl = zhiBoUrl;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public String getDomain() {
                return Domain;
            }

            public void setDomain(String domain) {
                Domain = domain;
            }

            public String getServiceType() {
                return ServiceType;
            }

            public void setServiceType(String serviceType) {
                ServiceType = serviceType;
            }

            public String getNum() {
                return Num;
            }

            /**
             * From here on the setters qualify the field with this., so parameter and field can
             * share a name without the assignment becoming a self-assignment.
             */
            public void setNum(String Num) {
                this.Num = Num;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public Object getUserName() {
                return UserName;
            }

            public void setUserName(Object UserName) {
                this.UserName = UserName;
            }

            public String getZhiBoTableId() {
                return ZhiBoTableId;
            }

            public void setZhiBoTableId(String ZhiBoTableId) {
                this.ZhiBoTableId = ZhiBoTableId;
            }


            public String getIsGongKaiKe() {
                return IsGongKaiKe;
            }

            public void setIsGongKaiKe(String IsGongKaiKe) {
                this.IsGongKaiKe = IsGongKaiKe;
            }

            public String getZhiBoLaoShi() {
                return ZhiBoLaoShi;
            }

            public void setZhiBoLaoShi(String ZhiBoLaoShi) {
                this.ZhiBoLaoShi = ZhiBoLaoShi;
            }

            public int getPackageId() {
                return PackageId;
            }

            public void setPackageId(int PackageId) {
                this.PackageId = PackageId;
            }

            /**
             * PackageName is Object rather than String; calling toString() on it needs a null
             * check first, since an unset value is null.
             */
            public Object getPackageName() {
                return PackageName;
            }

            public void setPackageName(Object PackageName) {
                this.PackageName = PackageName;
            }

            public int getPackageOrder() {
                return PackageOrder;
            }

            public void setPackageOrder(int PackageOrder) {
                this.PackageOrder = PackageOrder;
            }

            public String getSubjectName() {
                return SubjectName;
            }

            public void setSubjectName(String SubjectName) {
                this.SubjectName = SubjectName;
            }

            public int getOriginalPrice() {
                return OriginalPrice;
            }

            public void setOriginalPrice(int OriginalPrice) {
                this.OriginalPrice = OriginalPrice;
            }

            public int getPackagePrice() {
                return PackagePrice;
            }

            public void setPackagePrice(int PackagePrice) {
                this.PackagePrice = PackagePrice;
            }

            public String getPackageTypeName() {
                return PackageTypeName;
            }

            public void setPackageTypeName(String PackageTypeName) {
                this.PackageTypeName = PackageTypeName;
            }

            public Object getPackageLaoShi() {
                return PackageLaoShi;
            }

            public void setPackageLaoShi(Object PackageLaoShi) {
                this.PackageLaoShi = PackageLaoShi;
            }

            public String getPackageLaoShiimg() {
                return PackageLaoShiimg;
            }

            public void setPackageLaoShiimg(String PackageLaoShiimg) {
                this.PackageLaoShiimg = PackageLaoShiimg;
            }

            /**
             * Reads the record-level flag only; the page-level flag comes from
             * DataBean.getHaveNextPage().
             */
            public int getHaveNextPage() {
                return haveNextPage;
            }

            public void setHaveNextPage(int haveNextPage) {
                this.haveNextPage = haveNextPage;
            }
        }
    }
}
