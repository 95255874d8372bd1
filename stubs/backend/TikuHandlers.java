// Part of the backend stand-in (the real API server can't be had): question-bank methods.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Question bank (题库) methods: JianZaoApi.JZSTiKuV4.*. This class registers them all: the home
 * pages and answering flow (TikuPaperHandlers), the user's records (TikuRecordHandlers) and the
 * mock contests (here and TikuContestHandlers).
 */
final class TikuHandlers {

    private TikuHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("JianZaoApi.JZSTiKuV4.WangQiMoKaoList", TikuHandlers::wangQiMoKaoList);
        TikuPaperHandlers.register(handlers);
        TikuRecordHandlers.register(handlers);
        TikuContestHandlers.register(handlers);
        TikuSubjectPaperHandlers.register(handlers);
    }

    /**
     * 往期模考: the ended mock contests of one level (req DirectoryId: 3 一级, 4 二级), newest first,
     * split for the session's user into YiCanYu (handed in) and WeiCanYu (not). Read as
     * httpbean.BeforeModeBean: Data = [{YiCanYu: [...], WeiCanYu: [...]}].
     */
    static Object wangQiMoKaoList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        Directory directory = state.directory(request.integer("DirectoryId", -1));
        if (directory == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "考试类别不存在");
        }
        List<MockPaper> ended = new ArrayList<>();
        for (MockPaper paper : state.mockPapers) {
            if (paper.DirectoryId == directory.DirectoryId && State.millis(paper.EndTime) < State.now()) {
                ended.add(paper);
            }
        }
        ended.sort(Comparator.comparingLong((MockPaper paper) -> State.millis(paper.StratTime)).reversed());

        List<Map<String, Object>> joined = new ArrayList<>();
        List<Map<String, Object>> notJoined = new ArrayList<>();
        for (MockPaper paper : ended) {
            MockScore mine = scoreOf(state, paper, user);
            if (mine != null) {
                joined.add(joinedItem(state, directory, paper, mine));
            } else {
                notJoined.add(notJoinedItem(state, directory, paper));
            }
        }
        Map<String, Object> lists = new LinkedHashMap<>();
        lists.put("YiCanYu", joined);
        lists.put("WeiCanYu", notJoined);
        List<Object> data = new ArrayList<>();
        data.add(lists);
        return Reply.ok(data);
    }

    /** The user's first hand-in of the paper (a retake is not a contest score), or null. */
    static MockScore scoreOf(State state, MockPaper paper, User user) {
        for (MockScore score : state.mockScores) {
            if (score.PaperId == paper.PaperId && score.UserTableId.equals(user.UserTableId)) {
                return score;
            }
        }
        return null;
    }

    /** A make-up is handed in after the contest ended; it counts for no one's statistics. */
    static boolean isMakeUp(MockPaper paper, MockScore score) {
        return State.millis(score.SubmitTime) > State.millis(paper.EndTime);
    }

    /** The paper's on-time hand-ins (the whole site's, 全站). */
    static List<MockScore> onTimeScores(State state, MockPaper paper) {
        List<MockScore> scores = new ArrayList<>();
        for (MockScore score : state.mockScores) {
            if (score.PaperId == paper.PaperId && !isMakeUp(paper, score)) {
                scores.add(score);
            }
        }
        return scores;
    }

    private static Map<String, Object> joinedItem(State state, Directory directory, MockPaper paper, MockScore score) {
        Map<String, Object> item = paperItem(state, directory, paper);
        item.put("RId", score.RId);
        item.put("IsTrue", "1");
        item.put("DeFen", score(score.DeFen));
        item.put("ZhengQueLv", Math.round(score.RightCount * 100f / paper.KaoShiTiShu));
        item.put("KaoShiYongShi", score.YongShi);
        item.put("YiZuoTiMuShu", String.valueOf(paper.KaoShiTiShu));
        item.put("IsBuKao", isMakeUp(paper, score) ? 1 : 0);
        return item;
    }

    /** Not handed in: the time shown is the site's average time on the paper. */
    private static Map<String, Object> notJoinedItem(State state, Directory directory, MockPaper paper) {
        Map<String, Object> item = paperItem(state, directory, paper);
        item.put("IsTrue", "0");
        item.put("DeFen", score(0));
        item.put("ZhengQueLv", 0);
        int totalTime = 0;
        List<MockScore> scores = onTimeScores(state, paper);
        for (MockScore score : scores) {
            totalTime += score.YongShi;
        }
        item.put("KaoShiYongShi", scores.isEmpty() ? 0 : totalTime / scores.size());
        item.put("YiZuoTiMuShu", "0");
        item.put("IsBuKao", 0);
        return item;
    }

    /** The paper's own fields plus the site's average score (QunZhanPingJunFen) and head count. */
    private static Map<String, Object> paperItem(State state, Directory directory, MockPaper paper) {
        List<MockScore> scores = onTimeScores(state, paper);
        double total = 0;
        for (MockScore score : scores) {
            total += score.DeFen;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("PaperId", String.valueOf(paper.PaperId));
        item.put("PaperName", paper.PaperName);
        item.put("PaperDec", paper.PaperDec);
        item.put("PaperStar", String.valueOf(paper.PaperStar));
        item.put("DirectoryId", String.valueOf(directory.DirectoryId));
        item.put("DirectoryName", directory.DirectoryName);
        item.put("KaoShiTiShu", String.valueOf(paper.KaoShiTiShu));
        item.put("KaoShiTime", String.valueOf(paper.KaoShiTime));
        item.put("ManFen", String.valueOf(paper.ManFen));
        item.put("HeGeFen", String.valueOf(paper.HeGeFen));
        item.put("StratTime", paper.StratTime);
        item.put("EndTime", paper.EndTime);
        item.put("YiZuoRenShu", String.valueOf(scores.size()));
        item.put("QunZhanPingJunFen", scores.isEmpty() ? 0 : (int) Math.round(total / scores.size()));
        item.put("IsBaoCun", "0");
        return item;
    }

    /** A score (DeFen, the uploaded Score) as the server sends it, with two decimals: 75.0 -> "75.00" */
    static String score(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** 86.0 -> "86", 86.5 -> "86.5" */
    static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
