// Part of the backend stand-in (the real API server can't be had): account methods.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Account methods, JianZaoApi.UserInfoApi.*: sign-in (password and QQ / WeChat OpenId), the SMS
 * gateway's codes, registration and password reset, profile and head image, password and phone
 * changes, the app's version, site config and privacy agreement, messages, the study planner and
 * feedback. Delivery addresses are in AccountAddressHandlers, news in AccountNewsHandlers.
 */
final class AccountHandlers {

    static final String[] XUE_LI = {"高中", "中专", "大专", "本科", "硕士"};
    static final String[] WORK_NIAN_XIAN = {"1-2年", "3-4年", "5-6年", "7-10年", "10年以上"};

    /** SMS code types: what the code is for. */
    static final String SMS_REGISTER = "6";
    static final String SMS_FORGOT_PASSWORD = "2";
    static final String SMS_CHANGE_MOBILE = "1";

    private AccountHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("JianZaoApi.UserInfoApi.Login", AccountHandlers::login);
        handlers.put("JianZaoApi.UserInfoApi.ThirdLogin", AccountHandlers::thirdLogin);
        handlers.put("JianZaoApi.UserInfoApi.GetPackageConfig", AccountHandlers::packageConfig);
        handlers.put("JianZaoApi.UserInfoApi.SendSmsCode", AccountHandlers::sendSmsCode);
        handlers.put("JianZaoApi.UserInfoApi.Register", AccountHandlers::registerUser);
        handlers.put("JianZaoApi.UserInfoApi.ResetPassword", AccountHandlers::resetPassword);
        handlers.put("JianZaoApi.UserInfoApi.GetUserInfo", AccountHandlers::userInfo);
        handlers.put("JianZaoApi.UserInfoApi.SaveUserInfo", AccountHandlers::saveUserInfo);
        handlers.put("JianZaoApi.UserInfoApi.SaveUserHeadImage", AccountHandlers::saveHeadImage);
        handlers.put("JianZaoApi.UserInfoApi.ChangePassword", AccountHandlers::changePassword);
        handlers.put("JianZaoApi.UserInfoApi.CheckPassword", AccountHandlers::checkPassword);
        handlers.put("JianZaoApi.UserInfoApi.ChangeMobile", AccountHandlers::changeMobile);
        handlers.put("JianZaoApi.UserInfoApi.GetAppVersion", AccountHandlers::appVersion);
        handlers.put("JianZaoApi.UserInfoApi.GetAgreement", AccountHandlers::agreement);
        handlers.put("JianZaoApi.UserInfoApi.AgreeAgreement", AccountHandlers::agree);
        handlers.put("JianZaoApi.UserInfoApi.GetMessageCount", AccountHandlers::messageCount);
        handlers.put("JianZaoApi.UserInfoApi.GetMessageList", AccountHandlers::messageList);
        handlers.put("JianZaoApi.UserInfoApi.ReadMessage", AccountHandlers::readMessage);
        handlers.put("JianZaoApi.UserInfoApi.GetPlanner", AccountHandlers::planner);
        handlers.put("JianZaoApi.UserInfoApi.AddFeedBack", AccountHandlers::addFeedBack);
        AccountAddressHandlers.register(handlers);
        AccountNewsHandlers.register(handlers);
    }

    // ---- sign-in -------------------------------------------------------------------------

    /**
     * 登录 with Mobile + PassWord: a new session (AuthKey) and one more LoginCount. Read as
     * ZYLoginBean: ResultData (session, agreement, site config) and Data (the account).
     */
    static Object login(Request request, State state) {
        String mobile = request.str("Mobile");
        User user = mobile == null ? null : state.userByMobile(mobile.trim());
        if (user == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "该手机号未注册");
        }
        if (!user.PassWord.equals(request.str("PassWord"))) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "密码错误");
        }
        startSession(state, user);
        AccountState.App app = state.account.app(text(request.str("AppId")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("UserTableId", user.UserTableId);
        result.put("UserGroupId", user.UserGroupId);
        result.put("AuthKey", user.AuthKey);
        result.put("LoginCount", user.LoginCount);
        result.put("IsAgree", text(user.IsAgree));
        result.put("IsLikeClass", 0);
        result.put("SiteTypeValue", host());
        result.put("SiteBoFangValue", host());
        result.put("SiteBoFangProtocol", "http");
        result.put("SiteDownTypeValue", host());
        result.put("SiteDownValue", host());
        result.put("SiteDownProtocol", "http");
        result.put("CloseDown", app == null ? "0" : app.CloseDown);
        result.put("ExpireClass", new ArrayList<>());
        result.put("ClassExamList", new ArrayList<>());
        result.put("ClassNameList", new ArrayList<>());
        Map<String, Object> reply = ok("登录成功", accountData(user));
        reply.put("ResultData", result);
        return reply;
    }

    /**
     * 第三方登录 with a QQ ("1") or WeChat ("2") OpenId. An OpenId bound to no account answers
     * Data.Mobile "0" (the app then asks for a phone to bind); a bound one signs that account in.
     */
    static Object thirdLogin(Request request, State state) {
        String openType = request.str("OpenType");
        String openId = request.str("OpenId");
        if (openId == null || openId.isEmpty() || !("1".equals(openType) || "2".equals(openType))) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "授权信息不完整");
        }
        User user = null;
        for (User candidate : state.users) {
            if (openId.equals("1".equals(openType) ? candidate.QQOpenId : candidate.WeiXinOpenId)) {
                user = candidate;
            }
        }
        if (user == null) {
            Map<String, Object> unbound = new LinkedHashMap<>();
            unbound.put("Mobile", "0");
            return ok("请绑定手机号", unbound);
        }
        startSession(state, user);
        return ok("登录成功", accountData(user));
    }

    private static void startSession(State state, User user) {
        user.AuthKey = state.account.newAuthKey();
        user.LoginCount++;
    }

    /** The account as the sign-in replies' Data carries it (no password goes out). */
    private static Map<String, Object> accountData(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("NickName", text(user.NickName));
        data.put("Mobile", user.Mobile);
        data.put("PassWord", "");
        data.put("LoginCount", user.LoginCount);
        data.put("AuthKey", user.AuthKey);
        data.put("YuanXiaoId", user.YuanXiaoId);
        data.put("UserGroupId", Integer.parseInt(user.UserGroupId));
        data.put("IsLikeClass", 0);
        return data;
    }

    /**
     * 站点配置 of an app package: playback and download go to this stand-in (host 127.0.0.1:PORT,
     * http); the PCDN and download switches are the package's. Read as ZYPackage (top-level keys).
     */
    static Object packageConfig(Request request, State state) {
        AccountState.App app = state.account.app(text(request.str("AppId")));
        if (app == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "未知的应用");
        }
        Map<String, Object> reply = ok("", null);
        reply.put("SiteBoFangValue", host());
        reply.put("SiteBoFangProtocol", "http");
        reply.put("SiteBoFangPCDN", app.SiteBoFangPCDN);
        reply.put("SiteDownValue", host());
        reply.put("SiteDownProtocol", "http");
        reply.put("SiteDownPCDN", app.SiteDownPCDN);
        reply.put("CloseDown", app.CloseDown);
        return reply;
    }

    // ---- SMS codes, registration, password reset ----------------------------------------

    /**
     * 发送短信验证码. Type "6" (register) needs an unregistered phone, "2" (forgotten password) a
     * registered one, "1" (change of phone) a live session and a phone no account uses. The code
     * goes to the stand-in's SMS gateway: Backend.smsCodeSentTo(phone) reads it.
     */
    static Object sendSmsCode(Request request, State state) {
        String mobile = text(request.str("Mobile")).trim();
        String type = text(request.str("Type"));
        if (!isMobile(mobile)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请输入正确的手机号");
        }
        User owner = state.userByMobile(mobile);
        String forUser = "";
        switch (type) {
            case SMS_REGISTER:
                if (owner != null) {
                    return Reply.fail(Reply.CODE_BAD_REQUEST, "该手机号已注册");
                }
                break;
            case SMS_FORGOT_PASSWORD:
                if (owner == null) {
                    return Reply.fail(Reply.CODE_BAD_REQUEST, "该手机号未注册");
                }
                break;
            case SMS_CHANGE_MOBILE:
                User user = state.sessionUser(request);
                if (user == null) {
                    return Reply.loginExpired();
                }
                if (owner == user) {
                    return Reply.fail(Reply.CODE_BAD_REQUEST, "新手机号与原手机号相同");
                }
                if (owner != null) {
                    return Reply.fail(Reply.CODE_BAD_REQUEST, "该手机号已被其他账号绑定");
                }
                forUser = user.UserTableId;
                break;
            default:
                return Reply.fail(Reply.CODE_BAD_REQUEST, "验证码类型错误");
        }
        AccountState.SmsCode code = new AccountState.SmsCode();
        code.Mobile = mobile;
        code.Type = type;
        code.Code = state.account.newSmsCode();
        code.SentAt = State.now();
        code.UserTableId = forUser;
        state.account.smsCodes.put(mobile, code);
        return ok("验证码已发送", null);
    }

    /**
     * Checks a code typed for the phone against the last one sent there for this purpose (and
     * this user, for a change of phone); a good code is used up. Returns the refusal, or null.
     */
    static String useSmsCode(State state, String mobile, String type, String typed, String userTableId) {
        AccountState.SmsCode sent = state.account.smsCodes.get(mobile);
        if (sent == null || !sent.Type.equals(type) || !sent.UserTableId.equals(userTableId)) {
            return "请先获取验证码";
        }
        if (State.now() - sent.SentAt > AccountState.SMS_CODE_TTL_MILLIS) {
            return "验证码已过期，请重新获取";
        }
        if (!sent.Code.equals(text(typed).trim())) {
            return "验证码错误";
        }
        state.account.smsCodes.remove(mobile);
        return null;
    }

    /**
     * 注册: phone + SMS code (type "6") + password (6-16) for an exam level (UserType 3 / 4), with
     * a QQ / WeChat OpenId bound when one is given. The new account is not signed in.
     */
    static Object registerUser(Request request, State state) {
        String mobile = text(request.str("Mobile")).trim();
        String password = text(request.str("PassWord"));
        if (!isMobile(mobile)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请输入正确的手机号");
        }
        if (state.userByMobile(mobile) != null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "该手机号已注册");
        }
        Directory directory = state.directory(request.integer("UserType", -1));
        if (directory == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请选择报考类别");
        }
        if (password.length() < 6 || password.length() > 16) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "密码长度为6-16位");
        }
        String refusal = useSmsCode(state, mobile, SMS_REGISTER, request.str("Code"), "");
        if (refusal != null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, refusal);
        }
        User user = new User();
        user.UserTableId = String.valueOf(maxId(state, true) + 1);
        user.UserGroupId = String.valueOf(maxId(state, false) + 1);
        user.Mobile = mobile;
        user.PassWord = password;
        user.NickName = "";
        user.HeadImage = "/head/default.png";
        user.LoginCount = 0;
        user.AuthKey = "";
        user.Sex = "2";
        user.XueLiId = "";
        user.WorkNianXianId = "";
        user.DirectoryId = directory.DirectoryId;
        user.IsAgree = "0";
        String openId = text(request.str("OpenId"));
        String openType = text(request.str("OpenType"));
        user.QQOpenId = "1".equals(openType) ? openId : "";
        user.WeiXinOpenId = "2".equals(openType) ? openId : "";
        user.IsLaoXueYuan = "0";
        AccountState.Planner planner = state.account.planner(null);
        user.PlannerId = planner == null ? "" : planner.PlannerId;
        user.QuDao = text(request.str("QuDao"));
        state.users.add(user);
        return ok("注册成功", null);
    }

    private static int maxId(State state, boolean tableId) {
        int max = 0;
        for (User user : state.users) {
            max = Math.max(max, Integer.parseInt(tableId ? user.UserTableId : user.UserGroupId));
        }
        return max;
    }

    /** 找回密码: phone + SMS code (type "2") + new password; every session of the account ends. */
    static Object resetPassword(Request request, State state) {
        String mobile = text(request.str("Mobile")).trim();
        String password = text(request.str("PassWord"));
        User user = state.userByMobile(mobile);
        if (user == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "该手机号未注册");
        }
        if (password.length() < 6 || password.length() > 16) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "密码长度为6-16位");
        }
        String refusal = useSmsCode(state, mobile, SMS_FORGOT_PASSWORD, request.str("Code"), "");
        if (refusal != null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, refusal);
        }
        user.PassWord = password;
        user.AuthKey = "";
        return ok("密码修改成功", null);
    }

    // ---- profile, password, phone -------------------------------------------------------

    /** 个人信息 for the my tab: Data as httpbean.ZYGetUserInfo reads it (labels and ids). */
    static Object userInfo(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("HeadImageUrl", text(user.HeadImage));
        data.put("NickName", text(user.NickName));
        data.put("Sex", "0".equals(user.Sex) ? "男" : "1".equals(user.Sex) ? "女" : "");
        data.put("XueLi", label(XUE_LI, user.XueLiId));
        data.put("XueLiId", text(user.XueLiId));
        data.put("WorkNianXian", label(WORK_NIAN_XIAN, user.WorkNianXianId));
        data.put("WorkNianXianId", text(user.WorkNianXianId));
        return ok("", data);
    }

    /**
     * 保存个人资料: nickname (1-16 characters), sex ("0" / "1" / "2"), education and work-years
     * ids ("1"-"5"; an empty id keeps the stored one).
     */
    static Object saveUserInfo(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        String nickName = text(request.str("NickName")).trim();
        String sex = text(request.str("Sex"));
        String xueLiId = text(request.str("XueLiId"));
        String workId = text(request.str("WorkNianXianId"));
        if (nickName.isEmpty() || nickName.length() > 16) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "昵称为1-16个字");
        }
        if (!(sex.equals("0") || sex.equals("1") || sex.equals("2"))) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "性别不正确");
        }
        if (!xueLiId.isEmpty() && label(XUE_LI, xueLiId).isEmpty()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "学历不正确");
        }
        if (!workId.isEmpty() && label(WORK_NIAN_XIAN, workId).isEmpty()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "工作年限不正确");
        }
        user.NickName = nickName;
        user.Sex = sex;
        if (!xueLiId.isEmpty()) {
            user.XueLiId = xueLiId;
        }
        if (!workId.isEmpty()) {
            user.WorkNianXianId = workId;
        }
        return ok("保存成功", null);
    }

    /**
     * 上传头像: UImg is a Base64 JPEG or PNG (line breaks allowed). It is stored as
     * /head/&lt;UserTableId&gt;-&lt;n&gt;.jpg|png, served by the stand-in from then on, and becomes the
     * user's head image; Data.HeadImageUrl names it.
     */
    static Object saveHeadImage(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        byte[] image;
        try {
            image = java.util.Base64.getMimeDecoder().decode(text(request.params.get("UImg")));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        String ext = isPng(image) ? "png" : isJpeg(image) ? "jpg" : null;
        if (ext == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "图片格式不正确");
        }
        String path = "/head/" + user.UserTableId + "-" + state.account.newId() + "." + ext;
        state.account.files.put(path, image);
        user.HeadImage = path;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("HeadImageUrl", path);
        return ok("上传成功", data);
    }

    private static boolean isPng(byte[] data) {
        return data.length > 8 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
    }

    private static boolean isJpeg(byte[] data) {
        return data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
    }

    /** 修改密码: the old password, and the new one (6-16) typed twice alike. */
    static Object changePassword(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        String newPassword = text(request.str("NewPassWord"));
        if (!user.PassWord.equals(request.str("OldPassWord"))) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "原密码错误");
        }
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "密码长度为6-16位");
        }
        if (!newPassword.equals(request.str("ConfirmPassWord"))) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "两次输入密码不一致");
        }
        user.PassWord = newPassword;
        return ok("密码修改成功", null);
    }

    /** 验证登录密码 (first step of a change of phone). */
    static Object checkPassword(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        if (!user.PassWord.equals(request.str("PassWord"))) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "密码错误");
        }
        return ok("验证成功", null);
    }

    /** 更换手机号: the new phone and the code (type "1") sent to it for this user. */
    static Object changeMobile(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        String mobile = text(request.str("Mobile")).trim();
        if (!isMobile(mobile)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请输入正确的手机号");
        }
        if (state.userByMobile(mobile) != null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "该手机号已被其他账号绑定");
        }
        String refusal = useSmsCode(state, mobile, SMS_CHANGE_MOBILE, request.str("Code"), user.UserTableId);
        if (refusal != null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, refusal);
        }
        user.Mobile = mobile;
        return ok("手机号更换成功", null);
    }

    // ---- app version, privacy agreement -------------------------------------------------

    /** 版本更新: the newest version of the app package (AppId); the app compares AppCode. */
    static Object appVersion(Request request, State state) {
        AccountState.App app = state.account.app(text(request.str("AppId")));
        if (app == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "未知的应用");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AppCode", app.AppCode);
        data.put("AppVersion", app.AppVersion);
        data.put("UpdateAppUrl", site(app.UpdateAppUrl));
        data.put("UpdateMiaoShu", app.UpdateMiaoShu);
        data.put("AppStore", app.AppStore);
        return ok("", data);
    }

    /** 隐私协议: whether the user has agreed ("1" / "0") and where the policy is. */
    static Object agreement(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        AccountState.App app = state.account.app(text(request.str("AppId")));
        if (app == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "未知的应用");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IsAgree", "1".equals(user.IsAgree) ? "1" : "0");
        data.put("AgreeUrl", site(app.AgreeUrl));
        return ok("", data);
    }

    /** 同意隐私协议: kept on the user. */
    static Object agree(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        user.IsAgree = "1";
        return ok("", null);
    }

    // ---- messages, planner, feedback ----------------------------------------------------

    /**
     * 未读消息数 per type (1 通知, 2 文章, 3 活动) for the signed-in user, over the messages for
     * everyone and those sent to the user. A visitor has none. Read as MsgCountBean (ResultData).
     */
    static Object messageCount(Request request, State state) {
        User user = state.sessionUser(request);
        List<Map<String, Object>> counts = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            int unread = 0;
            if (user != null) {
                for (AccountState.Message message : state.account.messages) {
                    if (message.XiaoXiTypeId == type && state.account.visible(message, user)
                            && !state.account.isRead(message, user)) {
                        unread++;
                    }
                }
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("XiaoXiTypeId", type);
            count.put("MessageNum", unread);
            counts.add(count);
        }
        Map<String, Object> reply = ok("", null);
        reply.put("ResultData", counts);
        return reply;
    }

    /** 消息列表 of one type (XiaoXiTypeId), newest first, each with IsRead. Read as ZYMessageList. */
    static Object messageList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        int type = request.integer("XiaoXiTypeId", -1);
        List<AccountState.Message> found = new ArrayList<>();
        for (AccountState.Message message : state.account.messages) {
            if (message.XiaoXiTypeId == type && state.account.visible(message, user)) {
                found.add(message);
            }
        }
        found.sort((a, b) -> b.Time.compareTo(a.Time));
        List<Map<String, Object>> data = new ArrayList<>();
        for (AccountState.Message message : found) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("TableId", message.TableId);
            item.put("Title", message.Title);
            item.put("Content", message.Content);
            item.put("Time", message.Time);
            item.put("IsRead", state.account.isRead(message, user) ? 1 : 0);
            data.add(item);
        }
        return ok("", data);
    }

    /** 消息已读: marks one of the user's messages (TableId) read. */
    static Object readMessage(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        AccountState.Message message = state.account.message(text(request.str("TableId")));
        if (message == null || !state.account.visible(message, user)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "消息不存在");
        }
        if (!state.account.isRead(message, user)) {
            AccountState.MessageRead read = new AccountState.MessageRead();
            read.UserTableId = user.UserTableId;
            read.MessageId = message.TableId;
            state.account.messageReads.add(read);
        }
        return ok("", null);
    }

    /**
     * 学习规划师: the signed-in user's planner. Type "" (the home popup) also answers visitors
     * with the site's planner; Type "2" (the my tab) answers visitors with none. Read as
     * PlannerBean (ResultData).
     */
    static Object planner(Request request, State state) {
        User user = state.sessionUser(request);
        List<Map<String, Object>> result = new ArrayList<>();
        AccountState.Planner planner = user == null && "2".equals(request.str("Type")) ? null : state.account.planner(user);
        if (planner != null) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("IsLogo", planner.IsLogo);
            item.put("IsBanZhuRen", planner.IsBanZhuRen);
            item.put("StaffYouXiang", planner.StaffYouXiang);
            item.put("Mobile", planner.Mobile);
            item.put("IsLaoXueYuan", user == null ? "0" : text(user.IsLaoXueYuan));
            item.put("WeiXinId", planner.WeiXinId);
            item.put("TouXiangImgUrl", site(planner.TouXiangImgUrl));
            item.put("ImgUrl", site(planner.ImgUrl));
            item.put("UserName", planner.UserName);
            item.put("NickName", planner.NickName);
            item.put("DSCount", plannerUsers(state, planner));
            item.put("UserGroupIdNew", user == null ? 0 : Integer.parseInt(user.UserGroupId));
            result.add(item);
        }
        Map<String, Object> reply = ok("", null);
        reply.put("ResultData", result);
        return reply;
    }

    /** How many users the planner looks after. */
    private static int plannerUsers(State state, AccountState.Planner planner) {
        int count = 0;
        for (User user : state.users) {
            if (planner.PlannerId.equals(user.PlannerId)) {
                count++;
            }
        }
        return count;
    }

    /** 意见反馈: Content (required) and a Contact, kept with the user and the time. */
    static Object addFeedBack(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        String content = text(request.str("Content")).trim();
        if (content.isEmpty()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请输入反馈内容");
        }
        AccountState.Feedback feedback = new AccountState.Feedback();
        feedback.TableId = state.account.newId();
        feedback.UserTableId = user.UserTableId;
        feedback.Content = content;
        feedback.Contact = text(request.str("Contact"));
        feedback.Time = AccountState.now();
        state.account.feedback.add(feedback);
        return ok("提交成功", null);
    }

    // ---- helpers ------------------------------------------------------------------------

    /** A "true" reply whose errMsg says what was done. */
    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = Reply.ok(data);
        reply.put("errMsg", message);
        return reply;
    }

    static String text(String value) {
        return value == null ? "" : value;
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** The label of a 1-based id ("3" -> labels[2]), or "" for none. */
    static String label(String[] labels, String id) {
        try {
            return labels[Integer.parseInt(id) - 1];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The full address of a file the stand-in serves (path "/news/7001.html"). */
    static String site(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return Backend.get().url() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** This stand-in's host and port, where playback and downloads are sent. */
    static String host() {
        String url = Backend.get().url();
        return url.substring("http://".length(), url.length() - 1);
    }

}
