// Part of the backend stand-in (the real API server can't be had): question-bank methods.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Question bank (题库) methods of the home pages and the answering flow: banners, countdown,
 * subjects, chapters, papers with their questions, past-year papers, smart papers, hand-in and
 * save, collections, error reports. JianZaoApi.JZSTiKuV4.*
 */
final class TikuPaperHandlers {

    private TikuPaperHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("JianZaoApi.JZSTiKuV4.LunBoTuList", TikuPaperHandlers::banners);
        handlers.put("JianZaoApi.JZSTiKuV4.KaoShiDaoJiShi", TikuPaperHandlers::countdown);
        handlers.put("JianZaoApi.JZSTiKuV4.KeMuLanMu", TikuPaperHandlers::subjects);
        handlers.put("JianZaoApi.JZSTiKuV4.ZhangJieList", TikuPaperHandlers::chapters);
        handlers.put("JianZaoApi.JZSTiKuV4.KaoDianShiJuan", TikuPaperHandlers::chapterPaper);
        handlers.put("JianZaoApi.JZSTiKuV4.ZhiNengZuJuan", TikuPaperHandlers::smartPaper);
        handlers.put("JianZaoApi.JZSTiKuV4.ShiJuanShiTi", TikuPaperHandlers::paperQuestions);
        handlers.put("JianZaoApi.JZSTiKuV4.LanMuShiTi", TikuPaperHandlers::columnQuestions);
        handlers.put("JianZaoApi.JZSTiKuV4.LiNianZhenTi", TikuPaperHandlers::yearPapers);
        handlers.put("JianZaoApi.JZSTiKuV4.TiJiaoDaAn", TikuPaperHandlers::submitAnswers);
        handlers.put("JianZaoApi.JZSTiKuV4.ShanChuShiJuan", TikuPaperHandlers::deleteUnfinished);
        handlers.put("JianZaoApi.JZSTiKuV4.ShiTiShouCang", TikuPaperHandlers::collect);
        handlers.put("JianZaoApi.JZSTiKuV4.QuXiaoShouCang", TikuPaperHandlers::uncollect);
        handlers.put("JianZaoApi.JZSTiKuV4.ShiTiJiuCuo", TikuPaperHandlers::reportError);
    }

    /** The stand-in's own address (it serves the banner pictures and the report page). */
    static String standIn() {
        return Backend.get().url();
    }

    /** The web site's address (shared links): a setting, as in the app. */
    static String webSite() {
        return System.getProperty("zybuilder.web.url", "http://www.builder.example");
    }

    /**
     * 轮播图 of a column (req LanMuId), in their order. Read as httpbean.ZYInformationCarousel
     * (Data list, Total_Size).
     */
    static Object banners(Request request, State state) {
        TikuState tiku = state.tiku;
        String column = request.str("LanMuId");
        List<TikuState.Banner> list = new ArrayList<>();
        for (TikuState.Banner banner : tiku.banners) {
            if (banner.LanMuId.equals(column)) {
                list.add(banner);
            }
        }
        list.sort(Comparator.comparingInt(banner -> banner.OrderId));
        List<Map<String, Object>> data = new ArrayList<>();
        for (TikuState.Banner banner : list) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("HuoDongTypeId", banner.HuoDongTypeId);
            item.put("NewTitle", banner.NewTitle);
            item.put("OrderId", banner.OrderId);
            item.put("NewSrc", webSite() + banner.NewSrc);
            item.put("NewImage", standIn() + banner.NewImage);
            data.add(item);
        }
        Map<String, Object> reply = Reply.ok(data);
        reply.put("Total_Size", String.valueOf(data.size()));
        return reply;
    }

    /** 距考试的天数 of a level (req DirectoryId), 0 once the exam day has come. Read as DownTimeBean. */
    static Object countdown(Request request, State state) {
        TikuState tiku = state.tiku;
        int directoryId = request.integer("DirectoryId", -1);
        for (TikuState.ExamDate exam : tiku.examDates) {
            if (exam.DirectoryId == directoryId) {
                LocalDate day = LocalDate.parse(exam.KaoShiRiQi, DateTimeFormatter.ofPattern("yyyy/MM/dd"));
                return Reply.ok((int) Math.max(0, ChronoUnit.DAYS.between(TikuState.today(), day)));
            }
        }
        return Reply.fail(Reply.CODE_BAD_REQUEST, "考试类别不存在");
    }

    /**
     * 科目 of a level (req DirectoryId) that have papers of the type asked (req PaperType; 0 and 4
     * 智能组卷, built from any subject, list all). Read as ZYSubjectLanMuBean.
     */
    static Object subjects(Request request, State state) {
        TikuState tiku = state.tiku;
        int directoryId = request.integer("DirectoryId", -1);
        int paperType = request.integer("PaperType", 0);
        List<Map<String, Object>> data = new ArrayList<>();
        for (TikuState.Subject subject : tiku.subjects) {
            if (subject.DirectoryId == directoryId && (paperType == 0 || paperType == TikuState.ZHINENG || hasPapers(tiku, subject, paperType))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("Name", subject.Name);
                item.put("SubjectID", subject.SubjectId);
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    private static boolean hasPapers(TikuState tiku, TikuState.Subject subject, int paperType) {
        for (TikuState.Paper paper : tiku.papers) {
            if (paper.SubjectId == subject.SubjectId && paper.PaperType == paperType && paper.Owner == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A subject's chapters and sections (req DirectoryId, SubjectId) with how many of their
     * questions the session's user has answered (0 without a login). Read as ZYZhangJieExamListBean.
     */
    static Object chapters(Request request, State state) {
        TikuState tiku = state.tiku;
        TikuState.Subject subject = tiku.subject(request.integer("SubjectId", -1));
        if (subject == null || subject.DirectoryId != request.integer("DirectoryId", -1)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "科目不存在");
        }
        Set<Integer> answered = tiku.answeredBy(state.sessionUser(request));
        List<Map<String, Object>> data = new ArrayList<>();
        for (TikuState.Chapter chapter : tiku.chapters) {
            if (chapter.SubjectId != subject.SubjectId) {
                continue;
            }
            List<Map<String, Object>> sections = new ArrayList<>();
            for (TikuState.Section section : chapter.Small) {
                List<Integer> ids = tiku.anyPaper(section.PaperId).SbjIds;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("SmallZhangJieId", section.SmallZhangJieId);
                item.put("SmallZhangJieName", section.SmallZhangJieName);
                item.put("SmallYiZuoCount", String.valueOf(count(ids, answered)));
                item.put("SmallZongCount", String.valueOf(ids.size()));
                sections.add(item);
            }
            List<Integer> ids = tiku.anyPaper(chapter.PaperId).SbjIds;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("BigZhangJieId", chapter.BigZhangJieId);
            item.put("BigZhangJieName", chapter.BigZhangJieName);
            item.put("BigYiZuoCount", String.valueOf(count(ids, answered)));
            item.put("BigZongCount", String.valueOf(ids.size()));
            item.put("SmallZhangJieList", sections);
            data.add(item);
        }
        return Reply.ok(data);
    }

    private static int count(List<Integer> ids, Set<Integer> answered) {
        int count = 0;
        for (int id : ids) {
            if (answered.contains(id)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The practice paper of a section (req SmallZhangJieId) or, with SmallZhangJieId "0", of the
     * whole chapter (req BigZhangJieId), in a subject of the level (req DirectoryId, SubjectId).
     * Read as ZYKaoDianPaperBean.
     */
    static Object chapterPaper(Request request, State state) {
        if (state.sessionUser(request) == null) {
            return Reply.loginExpired();
        }
        TikuState tiku = state.tiku;
        TikuState.Subject subject = tiku.subject(request.integer("SubjectId", -1));
        if (subject == null || subject.DirectoryId != request.integer("DirectoryId", -1)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "科目不存在");
        }
        String bigId = request.str("BigZhangJieId");
        String smallId = request.str("SmallZhangJieId");
        for (TikuState.Chapter chapter : tiku.chapters) {
            if (chapter.SubjectId != subject.SubjectId || !chapter.BigZhangJieId.equals(bigId)) {
                continue;
            }
            if ("0".equals(smallId)) {
                return Reply.ok(paperInfo(tiku, tiku.anyPaper(chapter.PaperId), chapter.BigZhangJieName));
            }
            for (TikuState.Section section : chapter.Small) {
                if (section.SmallZhangJieId.equals(smallId)) {
                    return Reply.ok(paperInfo(tiku, tiku.anyPaper(section.PaperId), section.SmallZhangJieName));
                }
            }
        }
        return Reply.fail(Reply.CODE_BAD_REQUEST, "该章节暂无试卷");
    }

    private static Map<String, Object> paperInfo(TikuState tiku, TikuState.Paper paper, String name) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PaperId", String.valueOf(paper.PaperId));
        data.put("LanMuName", name);
        data.put("KaoShiTime", String.valueOf(paper.KaoShiTime));
        data.put("ZongTiShu", String.valueOf(paper.SbjIds.size()));
        data.put("ManFen", TikuHandlers.number(tiku.fullMarks(paper)));
        data.put("HeGeFen", TikuHandlers.number(tiku.passMarks(paper)));
        data.put("PaperDec", paper.PaperDec);
        return data;
    }

    /**
     * 智能组卷: builds the user a paper of a subject (req LanMuId) of the level (req DirectoryId):
     * questions the user got wrong first, then those never answered, then the rest, at most 6.
     * Read as ZYKaoDianPaperBean.
     */
    static Object smartPaper(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState tiku = state.tiku;
        TikuState.Subject subject = tiku.subject(request.integer("LanMuId", -1));
        if (subject == null || subject.DirectoryId != request.integer("DirectoryId", -1)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "科目不存在");
        }
        Set<Integer> wrong = new TreeSet<>();
        for (TikuState.Wrong entry : tiku.wrongs) {
            if (entry.UserTableId.equals(user.UserTableId)) {
                wrong.add(entry.SbjId);
            }
        }
        Set<Integer> answered = tiku.answeredBy(user);
        List<Integer> ids = new ArrayList<>();
        for (int pass = 0; pass < 3; pass++) {
            for (TikuState.Question question : tiku.questions) {
                if (question.SubjectId != subject.SubjectId || ids.contains(question.SbjId) || ids.size() >= 6) {
                    continue;
                }
                boolean take = pass == 0 ? wrong.contains(question.SbjId)
                        : pass == 1 ? !answered.contains(question.SbjId) : true;
                if (take) {
                    ids.add(question.SbjId);
                }
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "该科目暂无试题");
        }
        TikuState.Paper paper = new TikuState.Paper();
        paper.PaperId = tiku.nextPaperId();
        paper.PaperType = TikuState.ZHINENG;
        paper.DirectoryId = subject.DirectoryId;
        paper.SubjectId = subject.SubjectId;
        paper.PaperName = "智能组卷·" + subject.Name;
        paper.Years = "";
        paper.KaoShiTime = 2 * ids.size();
        paper.PaperStar = 3;
        paper.Isrem = "false";
        paper.PaperDec = "根据你的错题和未做题智能组卷，共" + ids.size() + "题";
        paper.UpdateDate = TikuState.today().toString();
        paper.SbjIds = ids;
        paper.Owner = user.UserTableId;
        tiku.papers.add(paper);
        return Reply.ok(paperInfo(tiku, paper, subject.Name));
    }

    /**
     * A paper's questions (req PaperId) for the session's user. With req RId above 0 they carry that
     * attempt's answers, score and hand-in time; otherwise those of the user's saved attempt unless
     * req IsChongZuo is 1 (重做). Read as ZYPaperQuestionListBean.
     */
    static Object paperQuestions(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState tiku = state.tiku;
        TikuState.Paper paper = tiku.paper(request.integer("PaperId", -1), user);
        if (paper == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "试卷不存在");
        }
        TikuState.Record record = null;
        int rid = request.integer("RId", 0);
        if (rid > 0) {
            record = tiku.record(String.valueOf(rid));
            if (record == null || !record.UserTableId.equals(user.UserTableId) || record.PaperId != paper.PaperId) {
                return Reply.fail(Reply.CODE_BAD_REQUEST, "做题记录不存在");
            }
        } else if (request.integer("IsChongZuo", 0) != 1) {
            record = tiku.openRecord(user, paper.PaperId);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : paper.SbjIds) {
            TikuState.Question question = tiku.question(id);
            TikuState.Answer answer = record == null ? null : record.answer(id);
            list.add(questionItem(state, user, question, list.size() + 1, tiku.score(paper, question), answer == null ? "" : answer.Answer,
                    answer == null ? 0 : answer.YongShiTime));
        }
        Map<String, Object> reply = paperReply(user, paper.PaperId, list);
        reply.put("TimeLimit", paper.KaoShiTime);
        reply.put("Score", TikuHandlers.number(tiku.fullMarks(paper)));
        reply.put("QuanZhanScore", TikuHandlers.number(tiku.averageScore(paper)));
        // The app appends "?Rid=..&PaperType=.." to this link.
        reply.put("BaoGaoFenXiangLianJie", webSite() + "/m/tiku/baogao.html");
        if (record != null) {
            boolean handedIn = "0".equals(record.IsBaoCun);
            reply.put("IsBaoCun", record.IsBaoCun);
            reply.put("YiZuoTiMuShu", String.valueOf(record.YiZuoTiMuShu));
            reply.put("ShengYuShiJian", String.valueOf(record.SpendTime));
            reply.put("SpendTime", record.SpendTime);
            reply.put("JiaoJuanTime", handedIn ? record.JiaoJuanTime : "");
            reply.put("DeFen", handedIn ? TikuHandlers.score(record.DeFen) : "");
        }
        return reply;
    }

    /**
     * The session's user's collected (req IsShouCang "1") or wrong (req IsCuoTi "1") questions of a
     * level (req DirectoryId), counted under a 题库类型 (req KaoShiMoShi), of one subject (req
     * SubjectId) or all (0), as one paper with id -1. A wrong question carries the last wrong
     * answer. Read as ZYPaperQuestionListBean.
     */
    static Object columnQuestions(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState tiku = state.tiku;
        int directoryId = request.integer("DirectoryId", -1);
        int subjectId = request.integer("SubjectId", 0);
        int mode = request.integer("KaoShiMoShi", 0);
        Map<Integer, String> picked = new LinkedHashMap<>();
        if ("1".equals(request.str("IsShouCang"))) {
            for (TikuState.Collect collect : tiku.collects) {
                TikuState.Question question = tiku.question(collect.SbjId);
                if (collect.UserTableId.equals(user.UserTableId) && collect.KaoShiMoShi == mode
                        && inLevel(tiku, question, directoryId, subjectId)) {
                    picked.put(collect.SbjId, "");
                }
            }
        } else if ("1".equals(request.str("IsCuoTi"))) {
            for (TikuState.Wrong wrong : tiku.wrongs) {
                TikuState.Paper paper = tiku.anyPaper(wrong.PaperId);
                if (wrong.UserTableId.equals(user.UserTableId) && TikuState.modeOf(paper.PaperType) == mode
                        && inLevel(tiku, tiku.question(wrong.SbjId), directoryId, subjectId)) {
                    picked.put(wrong.SbjId, wrong.Answer);
                }
            }
        } else {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请选择收藏或错题");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : picked.entrySet()) {
            TikuState.Question question = tiku.question(entry.getKey());
            list.add(questionItem(state, user, question, list.size() + 1, question.Score, entry.getValue(), 0));
        }
        return paperReply(user, -1, list);
    }

    private static boolean inLevel(TikuState tiku, TikuState.Question question, int directoryId, int subjectId) {
        return question != null && tiku.subject(question.SubjectId).DirectoryId == directoryId
                && (subjectId == 0 || question.SubjectId == subjectId);
    }

    private static Map<String, Object> paperReply(User user, int paperId, List<Map<String, Object>> questions) {
        Map<String, Object> reply = Reply.ok(null);
        reply.remove("Data");
        reply.put("UserGroupId", user.UserGroupId);
        reply.put("PaperId", paperId);
        reply.put("IsBaoCun", "0");
        reply.put("YiZuoTiMuShu", "0");
        reply.put("ShengYuShiJian", "0");
        reply.put("SpendTime", 0);
        reply.put("TimeLimit", 0);
        reply.put("Questions", questions);
        return reply;
    }

    /**
     * One question as httpbean.QuestionsBean: content, options, answer and explanation, the user's
     * answer and collection, and the site's statistics from every handed-in attempt.
     */
    private static Map<String, Object> questionItem(State state, User user, TikuState.Question question, int tiHao, double score,
                                                    String lastAnswer, int yongShiTime) {
        TikuState tiku = state.tiku;
        int doCount = 0, rightCount = 0, userAll = 0, userRight = 0;
        Map<String, Integer> wrongAnswers = new HashMap<>();
        for (TikuState.Record record : tiku.records) {
            TikuState.Answer answer = "0".equals(record.IsBaoCun) ? record.answer(question.SbjId) : null;
            if (answer == null || answer.Answer.isEmpty()) {
                continue;
            }
            boolean right = TikuState.isRight(question, answer.Answer);
            boolean mine = record.UserTableId.equals(user.UserTableId);
            doCount++;
            userAll += mine ? 1 : 0;
            if (right) {
                rightCount++;
                userRight += mine ? 1 : 0;
            } else if (question.SbjType < 5) {
                wrongAnswers.merge(answer.Answer, 1, Integer::sum);
            }
        }
        String yiCuo = "";
        int most = 0;
        for (Map.Entry<String, Integer> entry : wrongAnswers.entrySet()) {
            if (entry.getValue() > most) {
                most = entry.getValue();
                yiCuo = entry.getKey();
            }
        }
        String shouCangId = "0";
        for (TikuState.Collect collect : tiku.collects) {
            if (collect.UserTableId.equals(user.UserTableId) && collect.SbjId == question.SbjId) {
                shouCangId = String.valueOf(collect.ShouCangId);
            }
        }
        List<Map<String, Object>> choices = new ArrayList<>();
        for (TikuState.Choice choice : question.Choices) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Label", choice.Label);
            item.put("Text", choice.Text);
            choices.add(item);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("SbjId", question.SbjId);
        item.put("SbjType", question.SbjType);
        item.put("SbjTypeName", question.SbjTypeName);
        item.put("SbjNanDu", question.SbjNanDu);
        item.put("TiHao", tiHao);
        item.put("SbjContentList", texts(question.Content));
        item.put("SbjChoice", choices);
        item.put("Answer", question.Answer);
        item.put("AnswerList", texts(question.SbjType >= 5 ? question.AnswerText : question.Answer));
        item.put("ExplainList", texts(question.Explain));
        item.put("KaoDianList", texts(question.KaoDian));
        item.put("LastAnswer", lastAnswer);
        item.put("Score", TikuHandlers.number(Math.round(score * 100) / 100.0));
        item.put("YongShiTime", yongShiTime);
        item.put("ShouCangId", shouCangId);
        item.put("FenXiangLianJie", webSite() + "/m/tiku/shiti.html");
        item.put("DoCount", doCount);
        item.put("RightCount", rightCount);
        item.put("UserAllCount", userAll);
        item.put("UserRightCount", userRight);
        item.put("QuanZhanZuoDa", String.valueOf(doCount));
        item.put("QuanZhanRightRate", doCount == 0 ? "0%" : Math.round(rightCount * 100f / doCount) + "%");
        item.put("YiCuoXiang", yiCuo);
        return item;
    }

    /** A text as the app's content list: one text part (QType "1") per line. */
    private static List<Map<String, Object>> texts(String text) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String line : text.split("\n")) {
            Map<String, Object> part = new LinkedHashMap<>();
            part.put("QType", "1");
            part.put("QContent", line);
            list.add(part);
        }
        return list;
    }

    /**
     * 历年真题 of a level (req DirectoryId), of one subject (req SubjectId) or all (0): the years
     * (newest first), the subjects that have such papers, and the papers with the session's user's
     * progress (none without a login). Read as YearSubjectBean.
     */
    static Object yearPapers(Request request, State state) {
        TikuState tiku = state.tiku;
        User user = state.sessionUser(request);
        int directoryId = request.integer("DirectoryId", -1);
        int subjectId = request.integer("SubjectId", 0);
        int paperType = request.integer("PaperType", TikuState.LINIAN);
        Set<Integer> years = new TreeSet<>(Comparator.reverseOrder());
        List<Map<String, Object>> lanMu = new ArrayList<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (TikuState.Subject subject : tiku.subjects) {
            if (subject.DirectoryId == directoryId && hasPapers(tiku, subject, paperType)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("Name", subject.Name);
                item.put("SubjectID", String.valueOf(subject.SubjectId));
                lanMu.add(item);
            }
        }
        for (TikuState.Paper paper : tiku.papers) {
            if (paper.DirectoryId != directoryId || paper.PaperType != paperType || paper.Owner != null
                    || subjectId != 0 && paper.SubjectId != subjectId) {
                continue;
            }
            years.add(Integer.parseInt(paper.Years));
            list.add(yearPaper(tiku, user, paper));
        }
        list.sort(Comparator.comparing((Map<String, Object> item) -> (String) item.get("Years")).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("LanMu", lanMu);
        data.put("Paper", list);
        data.put("Years", new ArrayList<>(years));
        return Reply.ok(data);
    }

    private static Map<String, Object> yearPaper(TikuState tiku, User user, TikuState.Paper paper) {
        List<TikuState.Record> handedIn = tiku.handedIn(paper.PaperId);
        int mine = 0;
        for (TikuState.Record record : handedIn) {
            if (user != null && record.UserTableId.equals(user.UserTableId)) {
                mine++;
            }
        }
        TikuState.Record open = user == null ? null : tiku.openRecord(user, paper.PaperId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("SubjectId", String.valueOf(paper.SubjectId));
        item.put("SubjectName", tiku.subject(paper.SubjectId).Name);
        item.put("UpdateDate", paper.UpdateDate);
        item.put("PaperName", paper.PaperName);
        item.put("PaperId", String.valueOf(paper.PaperId));
        item.put("Time", paper.UpdateDate);
        item.put("IsTrue", mine > 0 ? "1" : "0");
        item.put("LeiXingName", TikuState.typeName(paper.PaperType));
        item.put("KaoShiTiShu", String.valueOf(paper.SbjIds.size()));
        item.put("KaoShiTime", String.valueOf(paper.KaoShiTime));
        item.put("ManFen", TikuHandlers.number(tiku.fullMarks(paper)));
        item.put("HeGeFen", TikuHandlers.number(tiku.passMarks(paper)));
        item.put("Isrem", paper.Isrem);
        item.put("IsBaoCun", open != null ? "1" : "0");
        item.put("ZuoTiMoShi", String.valueOf(TikuState.modeOf(paper.PaperType)));
        item.put("YiZuoTiMuShu", open != null ? String.valueOf(open.YiZuoTiMuShu) : "0");
        item.put("PaperStar", String.valueOf(paper.PaperStar));
        item.put("PaperCiShu", String.valueOf(handedIn.size()));
        item.put("TimeLimit", String.valueOf(paper.KaoShiTime));
        item.put("PaperDec", paper.PaperDec);
        item.put("PaperYiZuo", String.valueOf(mine + (open != null ? 1 : 0)));
        item.put("ShengYuShiJian", open != null ? String.valueOf(open.SpendTime) : "0");
        item.put("Years", paper.Years);
        return item;
    }

    /**
     * 交卷 / 保存 (multipart; req PaperId, StartTime and EndTime in ms, SpendTime s, IsBaoCun 1 to
     * save, KaoShiMoShi, YiZuoTiMuShu, Answers [{SbjId, Answer, YongShiTime}]). The answers go into
     * the user's saved attempt at the paper, or a new one; the session is added to the study time.
     * Handed in, the attempt is scored, its wrong answers are filed and a contest paper gets its
     * contest score. Read as ZYUploadExamAnswersBean.
     */
    static Object submitAnswers(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState tiku = state.tiku;
        TikuState.Paper paper = tiku.paper(request.integer("PaperId", -1), user);
        if (paper == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "试卷不存在");
        }
        long now = State.now();
        TikuState.Record record = tiku.openRecord(user, paper.PaperId);
        if (record == null) {
            record = new TikuState.Record();
            record.RId = tiku.nextRid();
            record.UserTableId = user.UserTableId;
            record.PaperId = paper.PaperId;
            record.StartTime = TikuState.format(now);
            record.Sessions = new ArrayList<>();
            tiku.records.add(record);
        }
        int newlyAnswered = 0;
        JsonElement answers = request.req.isJsonObject() ? request.req.getAsJsonObject().get("Answers") : null;
        if (answers != null && answers.isJsonArray()) {
            for (JsonElement element : (JsonArray) answers) {
                JsonObject entry = element.getAsJsonObject();
                int sbjId = entry.get("SbjId").getAsInt();
                if (!paper.SbjIds.contains(sbjId)) {
                    continue;
                }
                String text = entry.has("Answer") ? entry.get("Answer").getAsString().trim() : "";
                TikuState.Answer answer = record.answer(sbjId);
                if (answer == null) {
                    answer = new TikuState.Answer();
                    answer.SbjId = sbjId;
                    record.Answers.add(answer);
                }
                if (answer.Answer.isEmpty() && !text.isEmpty()) {
                    newlyAnswered++;
                }
                answer.Answer = text;
                answer.YongShiTime = entry.has("YongShiTime") ? entry.get("YongShiTime").getAsInt() : 0;
            }
        }
        record.KaoShiMoShi = request.integer("KaoShiMoShi", TikuState.modeOf(paper.PaperType));
        record.SpendTime = request.integer("SpendTime", 0);
        record.YiZuoTiMuShu = request.integer("YiZuoTiMuShu", 0);
        record.EndTime = TikuState.format(now);
        TikuState.Session session = new TikuState.Session();
        session.EndTime = record.EndTime;
        long seconds = (parseLong(request.str("EndTime")) - parseLong(request.str("StartTime"))) / 1000;
        session.Seconds = (int) Math.max(0, Math.min(seconds, 24 * 3600));
        session.Answered = newlyAnswered;
        record.Sessions.add(session);
        Map<String, Object> reply = Reply.ok(null);
        reply.remove("Data");
        reply.put("Rid", record.RId);
        if (request.integer("IsBaoCun", 0) == 1) {
            record.IsBaoCun = "1";
            reply.put("JiaoJuanTime", "");
            reply.put("Score", TikuHandlers.score(0));
        } else {
            tiku.handIn(record, now);
            MockPaper contest = tiku.contest(paper);
            if (contest != null) {
                MockScore score = new MockScore();
                score.RId = record.RId;
                score.PaperId = paper.PaperId;
                score.UserTableId = user.UserTableId;
                score.DeFen = record.DeFen;
                score.RightCount = record.RightCount;
                score.YongShi = record.SpendTime;
                score.SubmitTime = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(now), State.SERVER_ZONE).format(State.APP_TIME);
                state.mockScores.add(score);
            }
            reply.put("JiaoJuanTime", record.JiaoJuanTime);
            reply.put("Score", TikuHandlers.score(record.DeFen));
        }
        reply.put("QuanZhanScore", TikuHandlers.number(tiku.averageScore(paper)));
        reply.put("TotalNum", TikuHandlers.number(tiku.fullMarks(paper)));
        return reply;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * 结束答题: drops the session's user's saved attempt at a paper (req PaperId); nothing saved is
     * fine too. Read as ZYDeleteAppPaperBean.
     */
    static Object deleteUnfinished(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState.Record record = state.tiku.openRecord(user, request.integer("PaperId", -1));
        if (record != null) {
            record.Deleted = true;
        }
        return Reply.ok(null);
    }

    /**
     * 收藏 a question (req SbjId) met in a paper (req PaperId), counted under a 题库类型 (req
     * KaoShiMoShi). Collecting it again gives the same id. Read as ZYShiTiShouCangBean (ShouCangId).
     */
    static Object collect(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState tiku = state.tiku;
        TikuState.Question question = tiku.question(request.integer("SbjId", -1));
        if (question == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "试题不存在");
        }
        TikuState.Collect collect = null;
        for (TikuState.Collect existing : tiku.collects) {
            if (existing.UserTableId.equals(user.UserTableId) && existing.SbjId == question.SbjId) {
                collect = existing;
            }
        }
        if (collect == null) {
            collect = new TikuState.Collect();
            collect.ShouCangId = tiku.nextShouCangId();
            collect.UserTableId = user.UserTableId;
            collect.SbjId = question.SbjId;
            collect.PaperId = request.integer("PaperId", -1);
            collect.KaoShiMoShi = request.integer("KaoShiMoShi", 1);
            collect.DirectoryId = tiku.subject(question.SubjectId).DirectoryId;
            collect.Time = TikuState.format(State.now());
            tiku.collects.add(collect);
        }
        Map<String, Object> reply = Reply.ok(null);
        reply.remove("Data");
        reply.put("ShouCangId", collect.ShouCangId);
        return reply;
    }

    /** 取消收藏 (req ShouCangId) of the session's user. Read as ZYDeleteShiTiShouCangBean. */
    static Object uncollect(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        int id = request.integer("ShouCangId", -1);
        boolean removed = state.tiku.collects.removeIf(collect -> collect.ShouCangId == id && collect.UserTableId.equals(user.UserTableId));
        return removed ? Reply.ok(null) : Reply.fail(Reply.CODE_BAD_REQUEST, "收藏不存在");
    }

    /** 试题纠错: files a report on a question (req SbjId) of a paper (req PaperId). Read as EmptyBean. */
    static Object reportError(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        TikuState.Question question = state.tiku.question(request.integer("SbjId", -1));
        if (question == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "试题不存在");
        }
        TikuState.ErrorReport report = new TikuState.ErrorReport();
        report.UserTableId = user.UserTableId;
        report.PaperId = request.integer("PaperId", -1);
        report.SbjId = question.SbjId;
        report.Time = TikuState.format(State.now());
        state.tiku.errorReports.add(report);
        return Reply.ok(null);
    }
}
