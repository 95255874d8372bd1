/*
 * Holds a login response: status and error text at the top, a DataBean of user details, and a
 * ResultBean with site settings, an auth key and two lists of ClassNameBean entries. The top level
 * and DataBean have a setter for every field except ResultData, while ResultBean has getters and
 * just one setter, so its fields are filled only by code inside the class or by reflection. Most
 * of ResultBean's getters turn a null string into "" and a null list into a new empty list;
 * getIsAgree and getUserGroupId return the raw value.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYLoginBean {

    private String Result;
    private String Message;
    private String errCode;
    private String errMsg;
    /**
     * Data and ResultData are separate objects and nothing here copies values between them, so
     * AuthKey, LoginCount and the rest can be set in one and not the other; UserGroupId is an int
     * in DataBean but a String in ResultBean, so comparing them needs a conversion.
     */
    private DataBean Data;
    private String Total_Size;

    /**
     * No setter exists for this private field and toString leaves it out.
     */
    private ResultBean ResultData;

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

    /**
     * Not Serializable, unlike ResultBean.
     */
    public static class DataBean {

        private String NickName;
        private String Mobile;
        private String PassWord;
        /**
         * The int fields read 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int LoginCount;
        private String AuthKey;
        private int YuanXiaoId;
        private int UserGroupId;
        private int IsLikeClass;
        public int getIsLikeClass() {
            return IsLikeClass;
        }

        public void setIsLikeClass(int isLikeClass) {
            IsLikeClass = isLikeClass;
        }


        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String passWord) {
            PassWord = passWord;
        }

        public int getLoginCount() {
            return LoginCount;
        }

        public void setLoginCount(int loginCount) {
            LoginCount = loginCount;
        }

        public String getAuthKey() {
            return AuthKey;
        }

        public void setAuthKey(String authKey) {
            AuthKey = authKey;
        }

        public int getYuanXiaoId() {
            return YuanXiaoId;
        }

        public void setYuanXiaoId(int yuanXiaoId) {
            YuanXiaoId = yuanXiaoId;
        }

        public int getUserGroupId() {
            return UserGroupId;
        }

        public void setUserGroupId(int userGroupId) {
            UserGroupId = userGroupId;
        }

    }

    /**
     * Returns the field as stored, so it is null until filled; the null-safe fallbacks exist only
     * inside ResultBean.
     */
    public ResultBean getResultData() {
        return ResultData;
    }


    /**
     * Serializable, as is its nested ClassNameBean, so a ResultBean can go through Java
     * serialization though the outer bean cannot; the objects held in its List fields must be
     * serializable too for that to succeed.
     */
    public static class ResultBean implements Serializable {

        private String SiteTypeValue;
        private int LoginCount;
        private String SiteDownTypeValue;
        private String SiteBoFangProtocol;
        private String SiteBoFangValue;
        private String AuthKey;
        private String UserGroupId;
        private String SiteDownProtocol;
        private String SiteDownValue;
        private String UserTableId;
        private String CloseDown;
        /**
         * ClassExamList and ClassNameList share the ClassNameBean element type.
         */
        private List<Integer> ExpireClass;
        private List<ClassNameBean> ClassExamList;
        private List<ClassNameBean> ClassNameList;
        private String IsAgree;  //是否同意 免责申明


        public String getIsAgree() {
            return IsAgree;
        }

        public void setIsAgree(String isAgree) {
            IsAgree = isAgree;
        }

        private int IsLikeClass;
        public int getIsLikeClass() {
            return IsLikeClass;
        }

        /**
         * Unlike the string getters below, this returns null when the field is unset.
         */
        public String getUserGroupId() {
            return UserGroupId;
        }

        public int getLoginCount() {
            return LoginCount;
        }

        /**
         * Each string getter from here to getCloseDown maps null to "", so a caller can call
         * isEmpty() on the result without a null check, but a missing value and an empty one look
         * the same.
         */
        public String getUserTableId() {
            return UserTableId == null ? "" : UserTableId;
        }


        public String getAuthKey() {
            return AuthKey == null ? "" : AuthKey;
        }

        public String getSiteTypeValue() {
            return SiteTypeValue == null ? "" : SiteTypeValue;
        }

        public String getSiteDownTypeValue() {
            return SiteDownTypeValue == null ? "" : SiteDownTypeValue;
        }

        public String getSiteBoFangProtocol() {
            return SiteBoFangProtocol == null ? "" : SiteBoFangProtocol;
        }

        public String getSiteBoFangValue() {
            return SiteBoFangValue == null ? "" : SiteBoFangValue;
        }

        public String getSiteDownProtocol() {
            return SiteDownProtocol == null ? "" : SiteDownProtocol;
        }

        public String getSiteDownValue() {
            return SiteDownValue == null ? "" : SiteDownValue;
        }

        public String getCloseDown() {
            return CloseDown == null ? "" : CloseDown;
        }

        /**
         * A null list yields a fresh ArrayList on every call that is never stored back:
         * getExpireClass().add(3) on an unset bean changes a throwaway list, and the next call
         * again returns an empty one. The two list getters below behave the same way.
         */
        public List<Integer> getExpireClass() {
            return ExpireClass == null ? new ArrayList<>() : ExpireClass;
        }

        public List<ClassNameBean> getClassExamList() {
            return ClassExamList == null ? new ArrayList<>() : ClassExamList;
        }

        public List<ClassNameBean> getClassNameList() {
            return ClassNameList == null ? new ArrayList<>() : ClassNameList;
        }



        /**
         * Getters are mixed: ClassId, ClassName, DirectoryNam, ExamName and SubjectName map null
         * to "", while ExamId, SubjectId and DirectoryId return null when unset.
         */
        public static class ClassNameBean implements Serializable {

            private String ClassId;
            private String ClassName;
            private String ExamId;
            private String SubjectId;
            private String DirectoryId;
            private String DirectoryNam;
            private String ExamName;
            private String SubjectName;

            public String getClassId() {
                return ClassId == null ? "" : ClassId;
            }

            public void setClassId(String classId) {
                ClassId = classId;
            }

            public String getClassName() {
                return ClassName == null ? "" : ClassName;
            }

            public void setClassName(String className) {
                ClassName = className;
            }

            public void setDirectoryId(String directoryId) {
                DirectoryId = directoryId;
            }

            public void setDirectoryNam(String directoryNam) {
                DirectoryNam = directoryNam;
            }

            public String getExamId() {
                return ExamId;
            }

            public void setExamId(String examId) {
                ExamId = examId;
            }

            public String getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(String subjectId) {
                SubjectId = subjectId;
            }

            public String getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryNam() {
                return DirectoryNam == null ? "" : DirectoryNam;
            }

            public String getExamName() {
                return ExamName == null ? "" : ExamName;
            }

            public void setExamName(String examName) {
                ExamName = examName;
            }

            public String getSubjectName() {
                return SubjectName == null ? "" : SubjectName;
            }

            public void setSubjectName(String subjectName) {
                SubjectName = subjectName;
            }
        }
    }

    /**
     * Prints the six top-level fields; ResultData is omitted, and Data appears in Object's default
     * class-and-hash form because DataBean has no toString of its own.
     */
    @Override
    public String toString() {
        return "ZYLoginBean{" +
                "Result='" + Result + '\'' +
                ", Message='" + Message + '\'' +
                ", errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", Data=" + Data +
                ", Total_Size='" + Total_Size + '\'' +
                '}';
    }
}
