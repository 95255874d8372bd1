/*
 * Holds one response payload made of two lists: ZhiBo, whose items are APIKeChengAllListBean
 * objects, and TaoCan, whose items are TaoCanBean package records. CourseBean narrows the
 * inherited getData to return its DataBean, which holds both lists. Each nested bean is a plain
 * holder whose setters store the given value and whose getters return it unchanged. ZhiBoBean is
 * declared here as a separate static holder with its own fields, but neither list is typed with
 * it. All nested classes are static, so each can be created without an enclosing instance.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

public class CourseBean extends ZYBaseHttpBean {
    /**
     * Stays null until setData stores a value; getData then returns that same reference.
     */
    private DataBean Data;

    /**
     * Covariant override of the ZYBaseHttpBean getter, so callers get DataBean without a cast.
     */
    @Override
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static holder for the two lists. Either list may be null when unset, so callers check before
     * iterating.
     */
    public static class DataBean {
        /**
         * Typed with APIKeChengAllListBean, not with the ZhiBoBean declared below, so code reading
         * these items uses that type's accessors.
         */
        private List<APIKeChengAllListBean> ZhiBo;
        private List<TaoCanBean> TaoCan;

        public List<APIKeChengAllListBean> getZhiBo() {
            return ZhiBo;
        }

        public void setZhiBo(List<APIKeChengAllListBean> ZhiBo) {
            this.ZhiBo = ZhiBo;
        }

        public List<TaoCanBean> getTaoCan() {
            return TaoCan;
        }

        public void setTaoCan(List<TaoCanBean> TaoCan) {
            this.TaoCan = TaoCan;
        }

        /**
         * Package record whose fields are split across the class body: Price through ImageUrl sit
         * after the accessors, which Java allows. Every field is private, and its value passes
         * through these accessors unchanged.
         */
        public static class TaoCanBean {
            /**
             * Lower-case, unlike the other fields; as an int it reads 0 when never set.
             */
            private int state;


            private String StartTime;
            private String EndTime;
            /**
             * Three teacher slots are kept as fixed TeacherImage and PackageTeacher pairs (One,
             * Two, Three) rather than as a list, so a fourth slot would need new fields and
             * accessors.
             */
            private String TeacherImageOne;
            private String PackageTeacherOne;

            /**
             * The getter sits between field declarations; its setter appears further down with the
             * other teacher accessors.
             */
            public String getPackageTeacherOne() {
                return PackageTeacherOne;
            }

            private String TeacherImageTwo;


            private String PackageTeacherTwo;



            private String TeacherImageThree;


            private String PackageTeacherThree;

            /**
             * PackageId is an int, so an unset id reads 0 rather than null.
             */
            private int PackageId;
            private String PackageName;
            private String FangXiang;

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

            public void setPackageTeacherOne(String packageTeacherOne) {
                PackageTeacherOne = packageTeacherOne;
            }

            public String getTeacherImageOne() {
                return TeacherImageOne;
            }

            public void setTeacherImageOne(String teacherImageOne) {
                TeacherImageOne = teacherImageOne;
            }

            public String getPackageTeacherTwo() {
                return PackageTeacherTwo;
            }

            public void setPackageTeacherTwo(String packageTeacherTwo) {
                PackageTeacherTwo = packageTeacherTwo;
            }

            public String getTeacherImageTwo() {
                return TeacherImageTwo;
            }

            public void setTeacherImageTwo(String teacherImageTwo) {
                TeacherImageTwo = teacherImageTwo;
            }

            public String getPackageTeacherThree() {
                return PackageTeacherThree;
            }

            public void setPackageTeacherThree(String packageTeacherThree) {
                PackageTeacherThree = packageTeacherThree;
            }

            public String getTeacherImageThree() {
                return TeacherImageThree;
            }

            public void setTeacherImageThree(String teacherImageThree) {
                TeacherImageThree = teacherImageThree;
            }

            public int getPackageId() {
                return PackageId;
            }

            public void setPackageId(int PackageId) {
                this.PackageId = PackageId;
            }

            public String getPackageName() {
                return PackageName;
            }

            public void setPackageName(String PackageName) {
                this.PackageName = PackageName;
            }

            public String getFangXiang() {
                return FangXiang;
            }

            public void setFangXiang(String FangXiang) {
                this.FangXiang = FangXiang;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public int getCourseHour() {
                return CourseHour;
            }

            public void setCourseHour(int CourseHour) {
                this.CourseHour = CourseHour;
            }

            public int getBuyCount() {
                return BuyCount;
            }

            public void setBuyCount(int BuyCount) {
                this.BuyCount = BuyCount;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public int getPackageType() {
                return PackageType;
            }

            public void setPackageType(int PackageType) {
                this.PackageType = PackageType;
            }

            /**
             * ImageUrlList is a single String, not a java.util.List, and this class does no
             * splitting of it.
             */
            public String getImageUrlList() {
                return ImageUrlList;
            }

            public void setImageUrlList(String ImageUrlList) {
                this.ImageUrlList = ImageUrlList;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * Price is kept as a String, so no numeric parsing or rounding happens here.
             * CourseHour, BuyCount and PackageType are ints and read 0 when unset.
             */
            private String Price;
            private int CourseHour;
            private int BuyCount;
            private String Description;
            private int PackageType;
            private String ImageUrlList;
            private String ImageUrl;

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }
        }

        /**
         * Static holder with its own fields, separate from the APIKeChengAllListBean items in the
         * ZhiBo list; filling one does not fill the other.
         */
        public static class ZhiBoBean {

/**
 * The int fields here (IsYuYue, RenShu, YuYuanCount, YouMeiYouZB, IsYuanGong) read 0 when unset,
 * so 0 and missing look the same; the String fields read null.
 */
private int IsYuYue;
            private int RenShu;

            public int getIsYuYue() {
                return IsYuYue;
            }

            public void setIsYuYue(int isYuYue) {
                IsYuYue = isYuYue;
            }

            public int getYuYuanCount() {
                return YuYuanCount;
            }

            public void setYuYuanCount(int yuYuanCount) {
                YuYuanCount = yuYuanCount;
            }

            private int YuYuanCount;

            /**
             * LiveClaaName is spelled the same in its getter and setter, so a rename must change
             * the field and both accessors together.
             */
            private String LiveClaaName;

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

            /**
             * Field declarations continue after the accessors above; their position in the class
             * body does not affect access.
             */
            private String ZhiBoUrl;
            private String StartTime;
            private String EndTime;
            private String Domain;
            private String ServiceType;
            private String Num;
            private String Code;
            private String UserName;
            private String ZhiBoTableId;
            private String IsGongKaiKe;
            private String ZhiBoLaoShi;
            private String ZhiBoType;
            private String ZhiBoSubject;
            private int YouMeiYouZB;
            private int IsYuanGong;

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getDomain() {
                return Domain;
            }

            public void setDomain(String Domain) {
                this.Domain = Domain;
            }

            public String getServiceType() {
                return ServiceType;
            }

            public void setServiceType(String ServiceType) {
                this.ServiceType = ServiceType;
            }

            public String getNum() {
                return Num;
            }

            public void setNum(String Num) {
                this.Num = Num;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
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

            public String getZhiBoType() {
                return ZhiBoType;
            }

            public void setZhiBoType(String ZhiBoType) {
                this.ZhiBoType = ZhiBoType;
            }

            public String getZhiBoSubject() {
                return ZhiBoSubject;
            }

            public void setZhiBoSubject(String ZhiBoSubject) {
                this.ZhiBoSubject = ZhiBoSubject;
            }

            public int getRenShu() {
                return RenShu;
            }

            public void setRenShu(int RenShu) {
                this.RenShu = RenShu;
            }

            public int getYouMeiYouZB() {
                return YouMeiYouZB;
            }

            public void setYouMeiYouZB(int YouMeiYouZB) {
                this.YouMeiYouZB = YouMeiYouZB;
            }

            public int getIsYuanGong() {
                return IsYuanGong;
            }

            public void setIsYuanGong(int IsYuanGong) {
                this.IsYuanGong = IsYuanGong;
            }
        }
    }
}
