// Part of the backend stand-in (the real API server can't be had): question-bank methods.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mock contests (模考大赛): the contest list with the user's state, sign-up, and the rankings,
 * computed from the contest scores (mock-scores.json plus every contest paper handed in). Only a
 * user's first, on-time hand-in of a contest is ranked. JianZaoApi.JZSTiKuV4.*
 */
final class TikuContestHandlers {

    private TikuContestHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("JianZaoApi.JZSTiKuV4.MoKaoDaSaiList", TikuContestHandlers::contests);
        handlers.put("JianZaoApi.JZSTiKuV4.MoKaoBaoMing", TikuContestHandlers::signUp);
        handlers.put("JianZaoApi.JZSTiKuV4.MoKaoFenXiang", TikuContestHandlers::share);
        handlers.put("JianZaoApi.JZSTiKuV4.WoDeMoKaoPaiMing", TikuContestHandlers::myRank);
        handlers.put("JianZaoApi.JZSTiKuV4.QuanZhanMoKaoPaiMing", TikuContestHandlers::allRank);
    }

    /**
     * The contests of a level (req DirectoryId), latest first, each with its sign-ups and, for the
     * session's user (none without a login), whether signed up, handed in (with the attempt's RId
     * and score) or saved unfinished. Read as ZYDryCompeBeanExanListBean.
     */
    static Object contests(Request request, State state) {
        Directory directory = state.directory(request.integer("DirectoryId", -1));
        if (directory == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "考试类别不存在");
        }
        User user = state.sessionUser(request);
        TikuState tiku = state.tiku;
        List<MockPaper> list = new ArrayList<>();
        for (MockPaper paper : state.mockPapers) {
            if (paper.DirectoryId == directory.DirectoryId) {
                list.add(paper);
            }
        }
        list.sort(Comparator.comparingLong((MockPaper paper) -> State.millis(paper.StratTime)).reversed());
        List<Map<String, Object>> data = new ArrayList<>();
        for (MockPaper paper : list) {
            Set<String> enlisted = new HashSet<>();
            for (TikuState.SignUp signUp : tiku.signUps) {
                if (signUp.PaperId == paper.PaperId) {
                    enlisted.add(signUp.UserTableId);
                }
            }
            for (MockScore score : state.mockScores) {
                if (score.PaperId == paper.PaperId) {
                    enlisted.add(score.UserTableId);
                }
            }
            MockScore mine = user == null ? null : TikuHandlers.scoreOf(state, paper, user);
            TikuState.Record open = user == null ? null : tiku.openRecord(user, paper.PaperId);
            List<MockScore> onTime = TikuHandlers.onTimeScores(state, paper);
            double total = 0;
            for (MockScore score : onTime) {
                total += score.DeFen;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("PaperId", String.valueOf(paper.PaperId));
            item.put("PaperName", paper.PaperName);
            item.put("DirectoryId", String.valueOf(directory.DirectoryId));
            item.put("DirectoryName", directory.DirectoryName);
            item.put("StratTime", paper.StratTime);
            item.put("EndTime", paper.EndTime);
            item.put("Time", paper.StratTime);
            item.put("KaoShiTiShu", String.valueOf(paper.KaoShiTiShu));
            item.put("KaoShiTime", String.valueOf(paper.KaoShiTime));
            item.put("TimeLimit", String.valueOf(paper.KaoShiTime));
            item.put("ManFen", String.valueOf(paper.ManFen));
            item.put("HeGeFen", String.valueOf(paper.HeGeFen));
            item.put("PaperDec", paper.PaperDec);
            item.put("PaperStar", String.valueOf(paper.PaperStar));
            item.put("Isrem", "false");
            item.put("LeiXingName", "模考大赛");
            item.put("UpdateDate", paper.StratTime.substring(0, 10).replace('/', '-'));
            item.put("EnlistNumber", enlisted.size());
            item.put("IsBaoMing", user != null && enlisted.contains(user.UserTableId) ? 1 : 0);
            item.put("IsTrue", mine != null ? "1" : "0");
            item.put("RId", mine != null ? mine.RId : "");
            item.put("DeFen", TikuHandlers.score(mine != null ? mine.DeFen : 0));
            item.put("ZhengQueLv", mine != null ? Math.round(mine.RightCount * 100f / paper.KaoShiTiShu) : 0);
            item.put("KaoShiYongShi", mine != null ? mine.YongShi : 0);
            item.put("IsBuKao", mine != null && TikuHandlers.isMakeUp(paper, mine) ? 1 : 0);
            item.put("IsBaoCun", open != null ? "1" : "0");
            item.put("ZuoTiMoShi", "4");
            item.put("YiZuoTiMuShu", open != null ? String.valueOf(open.YiZuoTiMuShu) : "0");
            item.put("YiZuoRenShu", String.valueOf(onTime.size()));
            item.put("QunZhanPingJunFen", onTime.isEmpty() ? 0 : (int) Math.round(total / onTime.size()));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** 立即报名: signs the session's user up for a contest (req PaperId) of the level (req DirectoryId) before it ends. */
    static Object signUp(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        MockPaper paper = null;
        for (MockPaper candidate : state.mockPapers) {
            if (String.valueOf(candidate.PaperId).equals(request.str("PaperId")) && candidate.DirectoryId == request.integer("DirectoryId", -1)) {
                paper = candidate;
            }
        }
        if (paper == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "比赛不存在");
        }
        if (State.millis(paper.EndTime) < State.now()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "比赛已经结束");
        }
        for (TikuState.SignUp signUp : state.tiku.signUps) {
            if (signUp.PaperId == paper.PaperId && signUp.UserTableId.equals(user.UserTableId)) {
                return Reply.ok(null);
            }
        }
        TikuState.SignUp signUp = new TikuState.SignUp();
        signUp.UserTableId = user.UserTableId;
        signUp.PaperId = paper.PaperId;
        signUp.Time = TikuState.format(State.now());
        state.tiku.signUps.add(signUp);
        Map<String, Object> reply = Reply.ok(null);
        reply.put("errMsg", "报名成功");
        return reply;
    }

    /** The ranked (first, on-time) contest scores of the user in a level, latest contest first. */
    private static List<MockScore> rankedScores(State state, String userTableId, int directoryId) {
        List<MockScore> list = new ArrayList<>();
        for (MockPaper paper : state.mockPapers) {
            if (paper.DirectoryId != directoryId) {
                continue;
            }
            for (MockScore score : state.mockScores) {
                if (score.PaperId == paper.PaperId && score.UserTableId.equals(userTableId)) {
                    if (!TikuHandlers.isMakeUp(paper, score)) {
                        list.add(score);
                    }
                    break;
                }
            }
        }
        list.sort(Comparator.comparingLong((MockScore score) -> State.millis(score.SubmitTime)).reversed());
        return list;
    }

    private static MockPaper paperOf(State state, MockScore score) {
        for (MockPaper paper : state.mockPapers) {
            if (paper.PaperId == score.PaperId) {
                return paper;
            }
        }
        return null;
    }

    /** The first, on-time scores of a contest, one per user. */
    private static List<MockScore> field(State state, MockPaper paper) {
        List<MockScore> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (MockScore score : TikuHandlers.onTimeScores(state, paper)) {
            if (seen.add(score.UserTableId)) {
                list.add(score);
            }
        }
        return list;
    }

    /** 名次: one more than the scores above it. */
    private static int rank(State state, MockScore mine) {
        int rank = 1;
        for (MockScore score : field(state, paperOf(state, mine))) {
            if (score.DeFen > mine.DeFen) {
                rank++;
            }
        }
        return rank;
    }

    /** 击败 %: the share of the others who scored lower (100 when alone). */
    private static int beaten(State state, MockScore mine) {
        List<MockScore> field = field(state, paperOf(state, mine));
        if (field.size() <= 1) {
            return 100;
        }
        int lower = 0;
        for (MockScore score : field) {
            if (score.DeFen < mine.DeFen) {
                lower++;
            }
        }
        return Math.round(lower * 100f / (field.size() - 1));
    }

    /**
     * The rank card of the session's user's latest contest in a level (req DirectoryId): 名次, 击败
     * % and accuracy. Read as ModeShareBean.
     */
    static Object share(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        List<MockScore> scores = rankedScores(state, user.UserTableId, request.integer("DirectoryId", -1));
        if (scores.isEmpty()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "暂无模考成绩");
        }
        MockScore latest = scores.get(0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("MinCi", String.valueOf(rank(state, latest)));
        data.put("JiBai", String.valueOf(beaten(state, latest)));
        data.put("Accuracys", Math.round(latest.RightCount * 100f / paperOf(state, latest).KaoShiTiShu) + "%");
        return Reply.ok(data);
    }

    /**
     * 我的排名 in a level (req DirectoryId): contests taken, hours spent, best score and the share
     * beaten in it, and the rank in each contest. Read as MyModeRankBean.
     */
    static Object myRank(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        List<MockScore> scores = rankedScores(state, user.UserTableId, request.integer("DirectoryId", -1));
        MockScore best = null;
        int seconds = 0;
        List<Map<String, Object>> order = new ArrayList<>();
        for (MockScore score : scores) {
            seconds += score.YongShi;
            if (best == null || score.DeFen > best.DeFen) {
                best = score;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("PaperName", paperOf(state, score).PaperName);
            item.put("MinCi", String.valueOf(rank(state, score)));
            order.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Count", String.valueOf(scores.size()));
        data.put("SumThour", TikuHandlers.number(Math.round(seconds / 360.0) / 10.0));
        data.put("GoodOne", best == null ? "0" : TikuHandlers.number(best.DeFen));
        data.put("JiBai", best == null ? "0" : String.valueOf(beaten(state, best)));
        data.put("Order", order);
        return Reply.ok(data);
    }

    /**
     * 全站排名 in a level (req DirectoryId): every user with ranked contest scores, by accuracy over
     * those contests, best first, with the portrait and the date of the latest contest.
     * Read as AllModeRankBean.
     */
    static Object allRank(Request request, State state) {
        int directoryId = request.integer("DirectoryId", -1);
        if (state.directory(directoryId) == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "考试类别不存在");
        }
        List<Object[]> rows = new ArrayList<>();
        for (User user : state.users) {
            List<MockScore> scores = rankedScores(state, user.UserTableId, directoryId);
            if (scores.isEmpty()) {
                continue;
            }
            int right = 0, total = 0;
            for (MockScore score : scores) {
                right += score.RightCount;
                total += paperOf(state, score).KaoShiTiShu;
            }
            String head = user.HeadImage == null || user.HeadImage.isEmpty() ? "/head/default.png" : user.HeadImage;
            if (!head.startsWith("http")) {
                head = TikuPaperHandlers.standIn() + head.replaceFirst("^/", "");
            }
            rows.add(new Object[]{Math.round(right * 100f / total), scores.get(0).SubmitTime, head});
        }
        rows.sort(Comparator.comparingInt((Object[] row) -> (Integer) row[0]).reversed()
                .thenComparing((Object[] row) -> State.millis((String) row[1])));
        List<Map<String, Object>> order = new ArrayList<>();
        for (Object[] row : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Img", row[2]);
            item.put("Accuracy", String.valueOf(row[0]));
            item.put("XueYuanDate", ((String) row[1]).substring(0, 10));
            order.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Order", order);
        return Reply.ok(data);
    }
}
