/*
 * Holds one course or live-class row as a plain value object. Every field is private and has only
 * a getter, so nothing in this class changes a value once it is filled. String fields that are
 * never set read as null, and int fields read as 0.
 */
package com.zalronix.zybuilder.httpbean;

/**
 * 课程/直播列表的一项 (CourseBean.Data.ZhiBo, ZYFreeClassBean.Data.API_KeChengAllList, ZYMyLiveClassBean.Data). IsYuYue 大于 0 表示已预约直播.
 */
public class APIKeChengAllListBean {

    /**
     * The id is an int, so a missing value reads as 0 rather than null.
     */
    private int PackageId;
    private String PackageName;
    private String PackageTypeName;
    private String SubjectName;
    private String XueXiJiLu;  // 学习进度, "0" 或空表示未学习
    /**
     * Up to three teachers are held as image and name pairs, numbered One to Three. Any pair that
     * is not filled reads as null.
     */
    private String TeacherImageOne;
    private String PackageTeacherOne;
    private String TeacherImageTwo;
    private String PackageTeacherTwo;
    private String TeacherImageThree;
    private String PackageTeacherThree;
    private String LiveClaaName;
    private String ZhiBoLaoShi;
    private String LaoShiImgURL;
    private int YuYuanCount;
    /**
     * An unset value reads as 0, which by the class rule counts as not booked. Only a value above
     * 0, such as 1, means booked.
     */
    private int IsYuYue;
    /**
     * The start and end times are kept as raw strings and nothing here parses them, so their
     * format is whatever the source sends.
     */
    private String StartTime;
    private String EndTime;
    private String ZhiBoTableId;
    private String ServiceType;
    private String UserName;
    /**
     * Num and Code are strings, so any numeric use needs a parse by the caller.
     */
    private String Num;
    private String Code;
    private String Domain;

    public int getPackageId() {
        return PackageId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getPackageTypeName() {
        return PackageTypeName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public String getXueXiJiLu() {
        return XueXiJiLu;
    }

    public String getTeacherImageOne() {
        return TeacherImageOne;
    }

    public String getPackageTeacherOne() {
        return PackageTeacherOne;
    }

    public String getTeacherImageTwo() {
        return TeacherImageTwo;
    }

    public String getPackageTeacherTwo() {
        return PackageTeacherTwo;
    }

    public String getTeacherImageThree() {
        return TeacherImageThree;
    }

    public String getPackageTeacherThree() {
        return PackageTeacherThree;
    }

    public String getLiveClaaName() {
        return LiveClaaName;
    }

    public String getZhiBoLaoShi() {
        return ZhiBoLaoShi;
    }

    public String getLaoShiImgURL() {
        return LaoShiImgURL;
    }

    public int getYuYuanCount() {
        return YuYuanCount;
    }

    public int getIsYuYue() {
        return IsYuYue;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getZhiBoTableId() {
        return ZhiBoTableId;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getUserName() {
        return UserName;
    }

    public String getNum() {
        return Num;
    }

    public String getCode() {
        return Code;
    }

    public String getDomain() {
        return Domain;
    }
}
