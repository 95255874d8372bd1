// Part of the backend stand-in (the real API server can't be had): question-bank methods.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The session's user's question-bank records: wrong questions (错题本), collect and wrong counts,
 * answer history (做题记录), their deletion, study time and the study report. JianZaoApi.JZSTiKuV4.*
 */
final class TikuRecordHandlers {

    private TikuRecordHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("JianZaoApi.JZSTiKuV4.CuoTiJiLu", TikuRecordHandlers::wrongRecords);
        handlers.put("JianZaoApi.JZSTiKuV4.ShouCangCuoTiShu", TikuRecordHandlers::collectAndErrorCounts);
        handlers.put("JianZaoApi.JZSTiKuV4.ZuoTiJiLu", TikuRecordHandlers::history);
        handlers.put("JianZaoApi.JZSTiKuV4.ShanChuJiLu", TikuRecordHandlers::deleteRecords);
        handlers.put("JianZaoApi.JZSTiKuV4.XueXiShiChang", TikuRecordHandlers::studyTime);
        handlers.put("JianZaoApi.JZSTiKuV4.XueXiBaoGao", TikuRecordHandlers::reportUrl);
        handlers.put("JianZaoApi.JZSTiKuV4.XueXiBaoGaoShuJu", TikuRecordHandlers::reportData);
    }

    /**
     * The wrong questions of a level (req DirectoryId), of one subject (req SubjectId) or all (0),
     * in papers of one type (req PaperType) or all (0), grouped by the attempt they were made in,
     * latest first. Read as ZYErrorSubject.
     */
    static Object wrongRecords(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState tiku = state.tiku;
        int directoryId = request.integer("DirectoryId", -1);
        int subjectId = request.integer("SubjectId", 0);
        int paperType = request.integer("PaperType", 0);
        Map<String, Map<String, Object>> byRecord = new LinkedHashMap<>();
        List<TikuState.Wrong> wrongs = new ArrayList<>(tiku.wrongs);
        wrongs.sort(Comparator.comparing((TikuState.Wrong wrong) -> wrong.Time).reversed());
        for (TikuState.Wrong wrong : wrongs) {
            TikuState.Paper paper = tiku.anyPaper(wrong.PaperId);
            TikuState.Question question = tiku.question(wrong.SbjId);
            if (!wrong.UserTableId.equals(user.UserTableId) || paper.DirectoryId != directoryId
                    || paperType != 0 && paper.PaperType != paperType || subjectId != 0 && question.SubjectId != subjectId) {
                continue;
            }
            Map<String, Object> item = byRecord.get(wrong.RId);
            if (item == null) {
                item = new LinkedHashMap<>();
                item.put("PaperId", String.valueOf(paper.PaperId));
                item.put("PaperName", paper.PaperName);
                item.put("RId", wrong.RId);
                item.put("UpdateDate", wrong.Time.substring(0, 10));
                item.put("SbjList", new ArrayList<Map<String, Object>>());
                byRecord.put(wrong.RId, item);
            }
            Map<String, Object> sbj = new LinkedHashMap<>();
            sbj.put("SbjId", String.valueOf(wrong.SbjId));
            sbj.put("ExamRecordId", String.valueOf(wrong.ExamRecordId));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> sbjList = (List<Map<String, Object>>) item.get("SbjList");
            sbjList.add(sbj);
        }
        return Reply.ok(new ArrayList<>(byRecord.values()));
    }

    /**
     * How many questions the session's user collected (req IsShouCang 1) or got wrong (0), per
     * subject of a level (req DirectoryId), under each 题库类型: KaoDian 考点练习, ZhiNeng 智能组卷,
     * LiNian 历年真题, MoKao 模考大赛. Read as CollectAndErrorBean.
     */
    static Object collectAndErrorCounts(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState tiku = state.tiku;
        int directoryId = request.integer("DirectoryId", -1);
        boolean collects = request.integer("IsShouCang", 0) == 1;
        Map<String, Object> data = new LinkedHashMap<>();
        String[] groups = {"KaoDian", "ZhiNeng", "LiNian", "MoKao"};
        for (int mode = 1; mode <= 4; mode++) {
            int sum = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (TikuState.Subject subject : tiku.subjects) {
                if (subject.DirectoryId != directoryId) {
                    continue;
                }
                Set<Integer> ids = new HashSet<>();
                if (collects) {
                    for (TikuState.Collect collect : tiku.collects) {
                        if (collect.UserTableId.equals(user.UserTableId) && collect.KaoShiMoShi == mode
                                && tiku.question(collect.SbjId).SubjectId == subject.SubjectId) {
                            ids.add(collect.SbjId);
                        }
                    }
                } else {
                    for (TikuState.Wrong wrong : tiku.wrongs) {
                        if (wrong.UserTableId.equals(user.UserTableId) && TikuState.modeOf(tiku.anyPaper(wrong.PaperId).PaperType) == mode
                                && tiku.question(wrong.SbjId).SubjectId == subject.SubjectId) {
                            ids.add(wrong.SbjId);
                        }
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("SubjectId", subject.SubjectId);
                item.put("SubjectName", subject.Name);
                item.put("Count", ids.size());
                list.add(item);
                sum += ids.size();
            }
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("SumCount", sum);
            type.put("List", list);
            List<Object> group = new ArrayList<>();
            group.add(type);
            data.put(groups[mode - 1], group);
        }
        List<Object> reply = new ArrayList<>();
        reply.add(data);
        return Reply.ok(reply);
    }

    /**
     * The session's user's attempts (做题记录) in a level (req DirectoryId), of one subject (req
     * SubjectId) or all (0), at papers of one type (req PaperType) or all (0), latest first.
     * Read as ZYHistoricalTest.
     */
    static Object history(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState tiku = state.tiku;
        int directoryId = request.integer("DirectoryId", -1);
        int subjectId = request.integer("SubjectId", 0);
        int paperType = request.integer("PaperType", 0);
        List<TikuState.Record> mine = new ArrayList<>();
        for (TikuState.Record record : tiku.records) {
            TikuState.Paper paper = tiku.anyPaper(record.PaperId);
            if (record.UserTableId.equals(user.UserTableId) && !record.Deleted && paper.DirectoryId == directoryId
                    && (paperType == 0 || paper.PaperType == paperType) && (subjectId == 0 || paper.SubjectId == subjectId)) {
                mine.add(record);
            }
        }
        mine.sort(Comparator.comparing((TikuState.Record record) -> record.EndTime).reversed());
        List<Map<String, Object>> data = new ArrayList<>();
        for (TikuState.Record record : mine) {
            TikuState.Paper paper = tiku.anyPaper(record.PaperId);
            int right = 0;
            for (TikuState.Answer answer : record.Answers) {
                if (TikuState.isRight(tiku.question(answer.SbjId), answer.Answer)) {
                    right++;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("RId", record.RId);
            item.put("LastId", String.valueOf(record.YiZuoTiMuShu));
            item.put("UserGroupId", user.UserGroupId);
            item.put("PaperId", String.valueOf(paper.PaperId));
            item.put("PaperName", paper.PaperName);
            item.put("PaperTypeName", TikuState.typeName(paper.PaperType));
            item.put("ExamTime", record.EndTime.substring(0, 16));
            item.put("KaoShiTime", String.valueOf(paper.KaoShiTime));
            item.put("IsBaoCun", record.IsBaoCun);
            item.put("IsRec", "true".equals(paper.Isrem) ? "1" : "");
            item.put("Num", String.valueOf(record.answeredCount()));
            item.put("AllNum", String.valueOf(paper.SbjIds.size()));
            item.put("ReallyNum", String.valueOf(right));
            item.put("ShengYuShiJian", String.valueOf(record.SpendTime));
            item.put("ZuoTiMoShi", String.valueOf(record.KaoShiMoShi));
            item.put("State", "0".equals(record.IsBaoCun) ? "已交卷" : "未完成");
            item.put("YiZuoTiMuShu", String.valueOf(record.YiZuoTiMuShu));
            item.put("UpdateDate", paper.UpdateDate);
            data.add(item);
        }
        return Reply.ok(data);
    }

    /**
     * Deletes the session's user's records of one kind (req RecordType) by id (req Ids, e.g.
     * "12,15"): ErrorSubjectRecords (错题, by ExamRecordId), SubjectRecords (做题记录, by RId: they
     * leave the history), ZiXunRecords (资讯浏览记录, by RecordTableId). Read as ZYAddressDelete
     * (errMsg is shown).
     */
    static Object deleteRecords(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        String ids = request.str("Ids");
        Set<String> wanted = new HashSet<>(Arrays.asList((ids == null ? "" : ids).split(",")));
        int deleted = 0;
        String type = request.str("RecordType");
        if ("ErrorSubjectRecords".equals(type)) {
            int before = state.tiku.wrongs.size();
            state.tiku.wrongs.removeIf(wrong -> wrong.UserTableId.equals(user.UserTableId) && wanted.contains(String.valueOf(wrong.ExamRecordId)));
            deleted = before - state.tiku.wrongs.size();
        } else if ("SubjectRecords".equals(type)) {
            for (TikuState.Record record : state.tiku.records) {
                if (record.UserTableId.equals(user.UserTableId) && !record.Deleted && wanted.contains(record.RId)) {
                    record.Deleted = true;
                    deleted++;
                }
            }
        } else if ("ZiXunRecords".equals(type)) {
            int before = state.account.history.size();
            state.account.history.removeIf(record -> record.UserTableId.equals(user.UserTableId) && wanted.contains(record.RecordTableId));
            deleted = before - state.account.history.size();
        } else {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "记录类型不存在");
        }
        if (deleted == 0) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "记录不存在");
        }
        Map<String, Object> reply = Reply.ok(null);
        reply.put("errMsg", "删除成功");
        return reply;
    }

    /** The study sessions of the user's attempts at papers of a level. */
    private static List<TikuState.Session> sessions(TikuState tiku, String userTableId, int directoryId) {
        List<TikuState.Session> list = new ArrayList<>();
        for (TikuState.Record record : tiku.records) {
            if (record.UserTableId.equals(userTableId) && tiku.anyPaper(record.PaperId).DirectoryId == directoryId) {
                list.addAll(record.Sessions);
            }
        }
        return list;
    }

    /**
     * 学习时长 of the session's user in a level (req DirectoryId), from the answers uploaded:
     * questions answered in all and today, minutes studied today and in all, the last seven days'
     * total and each day's minutes (today first). Read as ZYStudyTime.
     */
    static Object studyTime(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        LocalDate today = TikuState.today();
        int answered = 0, answeredToday = 0, seconds = 0, secondsToday = 0;
        int[] days = new int[7];
        for (TikuState.Session session : sessions(state.tiku, user.UserTableId, request.integer("DirectoryId", -1))) {
            LocalDate day = LocalDate.parse(session.EndTime.substring(0, 10));
            answered += session.Answered;
            seconds += session.Seconds;
            long ago = java.time.temporal.ChronoUnit.DAYS.between(day, today);
            if (ago == 0) {
                answeredToday += session.Answered;
                secondsToday += session.Seconds;
            }
            if (ago >= 0 && ago < 7) {
                days[(int) ago] += session.Seconds;
            }
        }
        int week = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int daySeconds : days) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Time", String.valueOf(daySeconds / 60));
            list.add(item);
            week += daySeconds / 60;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ZuoTiShu", String.valueOf(answered));
        item.put("JinTianZuoTiShu", String.valueOf(answeredToday));
        item.put("JinTianXueXi", String.valueOf(secondsToday / 60));
        item.put("ZongXueXiTime", String.valueOf(seconds / 60));
        item.put("QiTianZongXueXi", String.valueOf(week));
        item.put("QiTianXueXiList", list);
        List<Object> data = new ArrayList<>();
        data.add(item);
        return Reply.ok(data);
    }

    /**
     * The address of the session's user's study report page for a level (req DirectoryId), served
     * by the stand-in (tiku/report.html, which reads XueXiBaoGaoShuJu with the page's token), and
     * the address to share. Read as StudyReportUrlBean.
     */
    static Object reportUrl(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        int directoryId = request.integer("DirectoryId", -1);
        if (state.directory(directoryId) == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "考试类别不存在");
        }
        TikuState.ReportToken token = new TikuState.ReportToken();
        token.UserTableId = user.UserTableId;
        token.DirectoryId = directoryId;
        String key = UUID.randomUUID().toString().replace("-", "");
        state.tiku.reportTokens.put(key, token);
        Map<String, Object> reply = Reply.ok(null);
        reply.remove("Data");
        reply.put("BaoGaoUrl", TikuPaperHandlers.standIn() + "tiku/report.html?token=" + key);
        reply.put("BaoGaoFenXiangUrl", TikuPaperHandlers.standIn() + "tiku/report.html?token=" + key + "&share=1");
        return reply;
    }

    /**
     * What the study report page shows (req Token from its address): the user, level, questions
     * answered and right, minutes studied, papers handed in, and per subject the questions answered
     * and the accuracy.
     */
    static Object reportData(Request request, State state) {
        TikuState.ReportToken token = state.tiku.reportTokens.get(request.str("Token"));
        if (token == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "报告不存在");
        }
        TikuState tiku = state.tiku;
        String nickName = "";
        for (User user : state.users) {
            if (user.UserTableId.equals(token.UserTableId)) {
                nickName = user.NickName == null || user.NickName.isEmpty() ? user.Mobile : user.NickName;
            }
        }
        int seconds = 0;
        for (TikuState.Session session : sessions(tiku, token.UserTableId, token.DirectoryId)) {
            seconds += session.Seconds;
        }
        int answered = 0, right = 0, papers = 0;
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (TikuState.Subject subject : tiku.subjects) {
            if (subject.DirectoryId != token.DirectoryId) {
                continue;
            }
            int subjectAnswered = 0, subjectRight = 0;
            for (TikuState.Record record : tiku.records) {
                if (!record.UserTableId.equals(token.UserTableId) || !"0".equals(record.IsBaoCun)
                        || tiku.anyPaper(record.PaperId).SubjectId != subject.SubjectId) {
                    continue;
                }
                papers++;
                for (TikuState.Answer answer : record.Answers) {
                    if (!answer.Answer.isEmpty()) {
                        subjectAnswered++;
                        subjectRight += TikuState.isRight(tiku.question(answer.SbjId), answer.Answer) ? 1 : 0;
                    }
                }
            }
            answered += subjectAnswered;
            right += subjectRight;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("SubjectName", subject.Name);
            item.put("ZuoTiShu", subjectAnswered);
            item.put("ZhengQueLv", subjectAnswered == 0 ? 0 : Math.round(subjectRight * 100f / subjectAnswered));
            subjects.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("NickName", nickName);
        data.put("DirectoryName", state.directory(token.DirectoryId).DirectoryName);
        data.put("ZuoTiShu", answered);
        data.put("ZhengQueLv", answered == 0 ? 0 : Math.round(right * 100f / answered));
        data.put("ZongXueXiTime", seconds / 60);
        data.put("ShiJuanShu", papers);
        data.put("KeMu", subjects);
        return Reply.ok(data);
    }
}
