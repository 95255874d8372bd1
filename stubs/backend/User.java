// Part of the backend stand-in (the real API server can't be had): a stored user account.
package backend;

/**
 * One account, seeded from users.json. Field names are the server's (they go out in replies as
 * they are). A live session is a non-empty AuthKey: requests send it as UserAuthKey together with
 * UserGroupId.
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
}
