// A stand-in for the app's API server (the real one can't be had): one small HTTP server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: an HTTP server on 127.0.0.1 and a free port, started once (first
 * {@link #get()}). It answers APIService.aspx calls by `method` from a handler registered per
 * method name, working on the in-memory {@link State}, and serves any other GET path as a file
 * from stubs/data/files/ (images, m3u8/ts, documents).
 *
 * The app reaches it through the system property zybuilder.api.base.url = {@link #apiBaseUrl()}.
 */
public final class Backend {

    private static final String API_PATH = "/api/APIService.aspx";
    private static Backend instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Object lock = new Object();
    private final HttpServer server;
    private State state = new State();

    private Backend() throws IOException, InterruptedException {
        // One class per area registers its methods (AccountHandlers, CourseHandlers, ... next to it).
        TikuHandlers.register(handlers);
        AccountHandlers.register(handlers);
        CourseHandlers.register(handlers);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        // The server's dispatcher thread takes its daemon flag from the thread that starts it:
        // started from a daemon thread, it never keeps the JVM alive.
        Thread starter = new Thread(server::start, "backend-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** The running backend, started on first use. */
    public static synchronized Backend get() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        return instance;
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** http://127.0.0.1:PORT/api/ : what the app's API base URL is set to. */
    public String apiBaseUrl() {
        return url() + "api/";
    }

    /** Back to the seed state (tests call it so each starts from the same data). */
    public void reset() {
        synchronized (lock) {
            state = new State();
        }
    }

    /** Test hook: the account with this phone number (its ids and current AuthKey), or null. */
    public User user(String mobile) {
        synchronized (lock) {
            return state.userByMobile(mobile);
        }
    }

    /** Test hook (the SMS gateway is a stand-in): the last code it sent to this phone, or null. */
    public String smsCodeSentTo(String phone) {
        synchronized (lock) {
            return state.account.smsCodeSentTo(phone);
        }
    }

    /** Test hook: the feedback texts the user with this phone number has sent, oldest first. */
    public java.util.List<String> feedbackFrom(String mobile) {
        synchronized (lock) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            for (AccountState.Feedback feedback : state.account.feedback) {
                if (feedback.UserTableId.equals(state.userByMobile(mobile).UserTableId)) {
                    texts.add(feedback.Content);
                }
            }
            return texts;
        }
    }

    /**
     * Test hook: the user's open or latest attempt at a paper: RId, IsBaoCun, DeFen, SpendTime, Deleted
     * and Answers ("SbjId:Answer" joined by ","), or null when none.
     */
    public java.util.Map<String, String> attempt(String mobile, int paperId) {
        synchronized (lock) {
            TikuState.Record found = null;
            for (TikuState.Record record : state.tiku.records) {
                if (record.PaperId == paperId && record.UserTableId.equals(state.userByMobile(mobile).UserTableId)) {
                    found = record;
                }
            }
            if (found == null) {
                return null;
            }
            java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
            map.put("RId", found.RId);
            map.put("IsBaoCun", found.IsBaoCun);
            map.put("DeFen", TikuHandlers.number(found.DeFen));
            map.put("SpendTime", String.valueOf(found.SpendTime));
            map.put("Deleted", String.valueOf(found.Deleted));
            java.util.StringJoiner answers = new java.util.StringJoiner(",");
            for (TikuState.Answer answer : found.Answers) {
                answers.add(answer.SbjId + ":" + answer.Answer);
            }
            map.put("Answers", answers.toString());
            return map;
        }
    }

    /** Test hook: the question ids the user has collected, and those the user reported errors in (as "E" + id). */
    public java.util.List<String> collectedAndReported(String mobile) {
        synchronized (lock) {
            String id = state.userByMobile(mobile).UserTableId;
            java.util.List<String> list = new java.util.ArrayList<>();
            for (TikuState.Collect collect : state.tiku.collects) {
                if (collect.UserTableId.equals(id)) {
                    list.add(String.valueOf(collect.SbjId));
                }
            }
            for (TikuState.ErrorReport report : state.tiku.errorReports) {
                if (report.UserTableId.equals(id)) {
                    list.add("E" + report.SbjId);
                }
            }
            return list;
        }
    }

    /** Test hook: publishes a version of the app (AppId "9"): its code, name and description. */
    public void publishAppVersion(String appCode, String appVersion, String description) {
        synchronized (lock) {
            AccountState.App app = state.account.app("9");
            app.AppCode = appCode;
            app.AppVersion = appVersion;
            app.UpdateMiaoShu = description;
        }
    }

    /**
     * Test hook (billing is a stand-in: nothing else ever pays an order): pays the open unpaid
     * order, using up its coupon. False when there is no such order.
     */
    public boolean payOrder(String orderId) {
        synchronized (lock) {
            return state.course.pay(orderId);
        }
    }

    /** Test hook: an order's state ("0" unpaid and open, "1" paid, "2" closed), null when none. */
    public String orderState(String orderId) {
        synchronized (lock) {
            CourseState.Order order = state.course.order(orderId);
            return order == null ? null : state.course.orderState(order);
        }
    }

    /** Test hook: the lessons the user has a play record of (BaoCunBoFangJiLu), in order saved. */
    public java.util.List<Integer> playedLessons(String userTableId) {
        synchronized (lock) {
            java.util.List<Integer> lessons = new java.util.ArrayList<>();
            for (CourseState.PlayRecord record : state.course.playRecords) {
                if (record.UserTableId.equals(userTableId)) {
                    lessons.add(record.LessonId);
                }
            }
            return lessons;
        }
    }

    /** Test hook: whether the user has reserved the live class (YuYueZhiBo). */
    public boolean reserved(String userTableId, String zhiBoTableId) {
        synchronized (lock) {
            for (CourseState.Reservation reservation : state.course.reservations) {
                if (reservation.UserTableId.equals(userTableId) && reservation.ZhiBoTableId.equals(zhiBoTableId)) {
                    return true;
                }
            }
            return false;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals(API_PATH) || path.equals(API_PATH + "/")) {
                Request request = Request.read(exchange);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(dispatch(request)).getBytes(StandardCharsets.UTF_8));
            } else {
                serveFile(exchange, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Object dispatch(Request request) {
        Handler handler = handlers.get(request.method());
        if (handler == null) {
            return Reply.fail(Reply.CODE_UNKNOWN_METHOD, "未知的接口: " + request.method());
        }
        synchronized (lock) {
            Object reply = handler.handle(request, state);
            // "100" tells the app that its session expired (the key it sends is no longer valid);
            // a request that carries no session at all is only not allowed.
            String authKey = request.str("UserAuthKey");
            if (reply instanceof Map && Reply.CODE_LOGIN_EXPIRED.equals(((Map<?, ?>) reply).get("errCode"))
                    && (authKey == null || authKey.trim().isEmpty())) {
                return Reply.notLoggedIn();
            }
            return reply;
        }
    }

    /** Test hook: the query string of the last request for this file path, or null. */
    public String lastQuery(String path) {
        return fileQueries.get(path);
    }

    private final Map<String, String> fileQueries = new java.util.concurrent.ConcurrentHashMap<>();

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        fileQueries.put(path, query == null ? "" : query);
        if (path.endsWith("/")) {
            path += "index.html"; // a folder's address serves its index page (e.g. /kefu/)
        }
        byte[] uploaded;
        synchronized (lock) {
            uploaded = state.account.files.get(path);
        }
        if (uploaded != null) {
            send(exchange, 200, contentType(path), uploaded);
            return;
        }
        InputStream in = path.contains("..") ? null : Backend.class.getResourceAsStream("/backend-data/files" + path);
        if (in == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (InputStream stream = in) {
            send(exchange, 200, contentType(path), stream.readAllBytes());
        }
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "m3u8":
                return "application/vnd.apple.mpegurl";
            case "ts":
                return "video/mp2t";
            case "pdf":
                return "application/pdf";
            case "html":
                return "text/html; charset=utf-8";
            case "txt":
                return "text/plain; charset=utf-8";
            default:
                return "application/octet-stream";
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
