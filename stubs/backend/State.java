// Part of the backend stand-in (the real API server can't be had): the server's data.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Everything the server stores, in memory, loaded from the seed files in stubs/data (on the class
 * path under backend-data/). A new State is the seed state; {@link Backend#reset()} makes one.
 */
public class State {

    /** The app's date form (StratTime, EndTime): day and hour with no separator. */
    static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("yyyy/MM/ddHH:mm:ss");
    /** The server's own zone; contest times are read in it. */
    static final ZoneId SERVER_ZONE = ZoneId.of("Asia/Shanghai");

    final List<User> users = read("users.json", User.class);
    final List<Directory> directories = read("directories.json", Directory.class);
    final List<MockPaper> mockPapers = read("mock-papers.json", MockPaper.class);
    final List<MockScore> mockScores = read("mock-scores.json", MockScore.class);
    /** News, messages, addresses, planners, app config, SMS codes, uploads (account-*.json). */
    final AccountState account = new AccountState();
    /** Courses, live classes, orders and coupons (course-*.json). */
    final CourseState course = new CourseState();
    /** The question bank: subjects, papers, attempts, wrong questions, collections (tiku-*.json). */
    final TikuState tiku = new TikuState(mockPapers, mockScores);

    /**
     * The user whose live session the request names (UserGroupId + UserAuthKey in req), or null:
     * the caller then answers {@link Reply#loginExpired()}, which the dispatcher turns into
     * {@link Reply#notLoggedIn()} when the request sent no UserAuthKey at all.
     */
    User sessionUser(Request request) {
        String groupId = request.str("UserGroupId");
        String authKey = request.str("UserAuthKey");
        for (User user : users) {
            if (user.UserGroupId.equals(groupId) && user.AuthKey != null && !user.AuthKey.isEmpty()
                    && user.AuthKey.equals(authKey)) {
                return user;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User user : users) {
            if (user.Mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    Directory directory(int directoryId) {
        for (Directory directory : directories) {
            if (directory.DirectoryId == directoryId) {
                return directory;
            }
        }
        return null;
    }

    /**
     * The server's real clock (java.time, which Robolectric leaves alone, unlike
     * System.currentTimeMillis in the classes it instruments).
     */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    /** Epoch millis of a time in the app's form, read in the server's zone. */
    static long millis(String appTime) {
        return LocalDateTime.parse(appTime.trim(), APP_TIME).atZone(SERVER_ZONE).toInstant().toEpochMilli();
    }

    /** A seed file (a JSON array) from stubs/data. */
    static <T> List<T> read(String name, Class<T> type) {
        try (InputStream in = State.class.getResourceAsStream("/backend-data/" + name)) {
            if (in == null) {
                throw new IllegalStateException("seed file missing from the class path: backend-data/" + name);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Gson().fromJson(reader, TypeToken.getParameterized(List.class, type).getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
