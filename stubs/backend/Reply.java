// Part of the backend stand-in (the real API server can't be had): the reply envelope.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The envelope the app's beans read (httpbean.ZYBaseHttpBean): Result "true"/"false", errCode,
 * errMsg, Message, plus Data. Replies are maps so a handler can add the extra keys some beans read
 * (Total_Size, ResultData, ...).
 */
public final class Reply {

    /** errCode the app treats as an expired login (BeanResponseCallback: onLoginExpired). */
    public static final String CODE_LOGIN_EXPIRED = "100";
    /** errCode for a request the method can't serve (missing or unknown values). */
    public static final String CODE_BAD_REQUEST = "1";
    /** errCode for a method name no handler knows. */
    public static final String CODE_UNKNOWN_METHOD = "404";

    private Reply() {
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = envelope("true", "0", "");
        reply.put("Data", data);
        return reply;
    }

    public static Map<String, Object> fail(String errCode, String errMsg) {
        return envelope("false", errCode, errMsg);
    }

    public static Map<String, Object> loginExpired() {
        return fail(CODE_LOGIN_EXPIRED, "登录已过期，请重新登录");
    }

    /** A request that carries no session, to a method that needs one: not allowed, not expired. */
    public static Map<String, Object> notLoggedIn() {
        return fail(CODE_BAD_REQUEST, "请先登录");
    }

    private static Map<String, Object> envelope(String result, String errCode, String errMsg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Result", result);
        reply.put("errCode", errCode);
        reply.put("errMsg", errMsg);
        reply.put("Message", "true".equals(result) ? "成功" : errMsg);
        return reply;
    }
}
