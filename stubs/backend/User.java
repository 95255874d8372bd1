// Part of the backend stand-in (the real API server can't be had): a stored user account.
package backend;

/**
 * One account, seeded from users.json. Field names are the server's. A live session is a
 * non-empty AuthKey: requests send it as UserAuthKey together with UserGroupId.
 */
public class User {
    public String UserTableId;
    public String UserGroupId;
    public String Mobile;
    public String PassWord;
    public String NickName;
    public String HeadImage;
    public int LoginCount;
    public String AuthKey;
    /** 性别: "0" 男, "1" 女, "2" not given. */
    public String Sex;
    /** 学历 "1"-"5" (高中, 中专, 大专, 本科, 硕士), "" not given. */
    public String XueLiId;
    /** 工作年限 "1"-"5" (1-2年 .. 10年以上), "" not given. */
    public String WorkNianXianId;
    /** The exam level registered for: 3 一级, 4 二级. */
    public int DirectoryId;
    public int YuanXiaoId;
    /** 隐私协议: "1" agreed, "0" not yet. */
    public String IsAgree;
    /** Third-party sign-in bound to the account ("" when none). */
    public String QQOpenId;
    public String WeiXinOpenId;
    /** "1" for a former student (老学员). */
    public String IsLaoXueYuan;
    /** The study planner looking after the user. */
    public String PlannerId;
    /** The install channel the account registered from. */
    public String QuDao;
}
