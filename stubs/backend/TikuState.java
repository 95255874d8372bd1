// Part of the backend stand-in (the real API server can't be had): the question bank's data.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The question bank (题库): subjects, chapters, questions and papers seeded from tiku-*.json, and
 * what users do with them: attempts at papers (records with their answers), wrong questions,
 * collections, error reports, contest sign-ups, smart papers and study-report links.
 */
class TikuState {

    /** The form of the times kept here (StartTime, EndTime, JiaoJuanTime), in the server's zone. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** 试卷类型 (PaperType) */
    static final int KAODIAN = 1, LINIAN = 2, MOKAO = 3, ZHINENG = 4;

    final List<Subject> subjects = State.read("tiku-subjects.json", Subject.class);
    final List<Chapter> chapters = State.read("tiku-chapters.json", Chapter.class);
    final List<Question> questions = State.read("tiku-questions.json", Question.class);
    final List<Paper> papers = State.read("tiku-papers.json", Paper.class);
    final List<ExamDate> examDates = State.read("tiku-exam-dates.json", ExamDate.class);
    final List<Banner> banners = State.read("tiku-banners.json", Banner.class);
    final List<Record> records = State.read("tiku-records.json", Record.class);
    final List<Collect> collects = State.read("tiku-collects.json", Collect.class);
    final List<Wrong> wrongs = new ArrayList<>();
    final List<ErrorReport> errorReports = new ArrayList<>();
    final List<SignUp> signUps = new ArrayList<>();
    /** Study-report page tokens: token -> the user and level the page shows. */
    final Map<String, ReportToken> reportTokens = new HashMap<>();

    private final Map<Integer, Question> questionById = new HashMap<>();
    private final List<MockPaper> mockPapers;
    private final List<MockScore> mockScores;
    private int nextExamRecordId = 1;

    /** The contests' times and marks are the backend's mock-papers.json and mock-scores.json. */
    TikuState(List<MockPaper> mockPapers, List<MockScore> mockScores) {
        this.mockPapers = mockPapers;
        this.mockScores = mockScores;
        for (Question question : questions) {
            questionById.put(question.SbjId, question);
        }
        for (Record record : records) {
            if (record.Sessions == null) {
                // A seeded attempt counts as one study session ending at its last upload.
                record.Sessions = new ArrayList<>();
                Session session = new Session();
                session.EndTime = record.EndTime;
                session.Seconds = record.SpendTime;
                session.Answered = record.answeredCount();
                record.Sessions.add(session);
            }
            if ("0".equals(record.IsBaoCun)) {
                handIn(record, parse(record.EndTime));
            }
        }
    }

    // ---- lookups ----

    Subject subject(int subjectId) {
        for (Subject subject : subjects) {
            if (subject.SubjectId == subjectId) {
                return subject;
            }
        }
        return null;
    }

    Question question(int sbjId) {
        return questionById.get(sbjId);
    }

    /** A paper anyone may open, or a smart paper of this user; null otherwise. */
    Paper paper(int paperId, User user) {
        for (Paper paper : papers) {
            if (paper.PaperId == paperId && (paper.Owner == null || user != null && paper.Owner.equals(user.UserTableId))) {
                return paper;
            }
        }
        return null;
    }

    Record record(String rid) {
        for (Record record : records) {
            if (record.RId.equals(rid)) {
                return record;
            }
        }
        return null;
    }

    /** The user's saved, unfinished attempt at the paper (保存退出), or null. */
    Record openRecord(User user, int paperId) {
        for (Record record : records) {
            if (record.PaperId == paperId && record.UserTableId.equals(user.UserTableId)
                    && "1".equals(record.IsBaoCun) && !record.Deleted) {
                return record;
            }
        }
        return null;
    }

    /** Every handed-in attempt at the paper, anyone's, including those deleted from a history. */
    List<Record> handedIn(int paperId) {
        List<Record> list = new ArrayList<>();
        for (Record record : records) {
            if (record.PaperId == paperId && "0".equals(record.IsBaoCun)) {
                list.add(record);
            }
        }
        return list;
    }

    /** The question ids the user ever answered (in any attempt). */
    Set<Integer> answeredBy(User user) {
        Set<Integer> ids = new HashSet<>();
        if (user == null) {
            return ids;
        }
        for (Record record : records) {
            if (record.UserTableId.equals(user.UserTableId)) {
                for (Answer answer : record.Answers) {
                    if (!answer.Answer.isEmpty()) {
                        ids.add(answer.SbjId);
                    }
                }
            }
        }
        return ids;
    }

    String nextRid() {
        int max = 0;
        for (Record record : records) {
            max = Math.max(max, Integer.parseInt(record.RId));
        }
        return String.valueOf(max + 1);
    }

    int nextPaperId() {
        int max = 9000;
        for (Paper paper : papers) {
            max = Math.max(max, paper.PaperId);
        }
        return max + 1;
    }

    int nextShouCangId() {
        int max = 800;
        for (Collect collect : collects) {
            max = Math.max(max, collect.ShouCangId);
        }
        return max + 1;
    }

    // ---- papers and scoring ----

    /** 题库类型 (KaoShiMoShi) of a paper type: 1 考点练习, 2 智能组卷, 3 历年真题, 4 模考大赛. */
    static int modeOf(int paperType) {
        switch (paperType) {
            case LINIAN:
                return 3;
            case MOKAO:
                return 4;
            case ZHINENG:
                return 2;
            default:
                return 1;
        }
    }

    static String typeName(int paperType) {
        switch (paperType) {
            case LINIAN:
                return "历年真题";
            case MOKAO:
                return "模考大赛";
            case ZHINENG:
                return "智能组卷";
            default:
                return "考点练习";
        }
    }

    /** The contest behind a 模考大赛 paper, or null. */
    MockPaper contest(Paper paper) {
        if (paper.PaperType != MOKAO) {
            return null;
        }
        for (MockPaper mock : mockPapers) {
            if (mock.PaperId == paper.PaperId) {
                return mock;
            }
        }
        return null;
    }

    /** A question's points in a paper: a contest shares its full marks equally, others use the question's own. */
    double score(Paper paper, Question question) {
        MockPaper mock = contest(paper);
        return mock != null ? (double) mock.ManFen / mock.KaoShiTiShu : question.Score;
    }

    /** 满分 */
    double fullMarks(Paper paper) {
        MockPaper mock = contest(paper);
        if (mock != null) {
            return mock.ManFen;
        }
        double total = 0;
        for (int id : paper.SbjIds) {
            total += question(id).Score;
        }
        return total;
    }

    /** 合格分: a contest's own, otherwise 60% of the full marks. */
    double passMarks(Paper paper) {
        MockPaper mock = contest(paper);
        return mock != null ? mock.HeGeFen : Math.round(fullMarks(paper) * 0.6);
    }

    /** Objective questions (types below 5) are right when the same options are chosen, in any order. */
    static boolean isRight(Question question, String answer) {
        return question.SbjType < 5 && !answer.isEmpty() && sorted(answer).equals(sorted(question.Answer));
    }

    private static String sorted(String answer) {
        char[] chars = answer.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        java.util.Arrays.sort(chars);
        return new String(chars);
    }

    /** The site's average score on the paper (its on-time contest scores for a contest). */
    double averageScore(Paper paper) {
        MockPaper mock = contest(paper);
        double total = 0;
        int count = 0;
        if (mock != null) {
            for (MockScore score : mockScores) {
                if (score.PaperId == paper.PaperId && State.millis(score.SubmitTime) <= State.millis(mock.EndTime)) {
                    total += score.DeFen;
                    count++;
                }
            }
        } else {
            for (Record record : handedIn(paper.PaperId)) {
                total += record.DeFen;
                count++;
            }
        }
        return count == 0 ? 0 : Math.round(total / count * 10) / 10.0;
    }

    /**
     * Hands an attempt in: scores it and files its wrong answers in the user's 错题本.
     */
    void handIn(Record record, long when) {
        record.IsBaoCun = "0";
        record.JiaoJuanTime = format(when);
        record.DeFen = 0;
        record.RightCount = 0;
        Paper paper = anyPaper(record.PaperId);
        for (Answer answer : record.Answers) {
            Question question = question(answer.SbjId);
            if (question == null) {
                continue;
            }
            if (isRight(question, answer.Answer)) {
                record.RightCount++;
                record.DeFen += score(paper, question);
            } else if (question.SbjType < 5 && !answer.Answer.isEmpty()) {
                Wrong wrong = new Wrong();
                wrong.ExamRecordId = nextExamRecordId++;
                wrong.UserTableId = record.UserTableId;
                wrong.RId = record.RId;
                wrong.PaperId = record.PaperId;
                wrong.SbjId = answer.SbjId;
                wrong.Answer = answer.Answer;
                wrong.Time = record.JiaoJuanTime;
                wrongs.add(wrong);
            }
        }
        record.DeFen = Math.round(record.DeFen * 100) / 100.0;
    }

    /** Any paper, smart papers of every user included. */
    Paper anyPaper(int paperId) {
        for (Paper paper : papers) {
            if (paper.PaperId == paperId) {
                return paper;
            }
        }
        return null;
    }

    // ---- time ----

    static String format(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), State.SERVER_ZONE).format(TIME);
    }

    static long parse(String time) {
        return LocalDateTime.parse(time, TIME).atZone(State.SERVER_ZONE).toInstant().toEpochMilli();
    }

    static LocalDate today() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(State.now()), State.SERVER_ZONE).toLocalDate();
    }

    // ---- seed and state records ----

    /** 科目 of a level (DirectoryId 3 一级, 4 二级). */
    static class Subject {
        int SubjectId;
        int DirectoryId;
        String Name;
    }

    /** A big chapter (大章节) with its sections; each has its practice paper. */
    static class Chapter {
        int SubjectId;
        String BigZhangJieId;
        String BigZhangJieName;
        int PaperId;
        List<Section> Small;
    }

    static class Section {
        String SmallZhangJieId;
        String SmallZhangJieName;
        int PaperId;
    }

    /**
     * A question. SbjType 1 单选, 2 多选, 3 判断, 5 案例 (not scored automatically; AnswerText is
     * its reference answer). Answer holds the right option labels, e.g. "ABD".
     */
    static class Question {
        int SbjId;
        int SubjectId;
        int SbjType;
        String SbjTypeName;
        String SbjNanDu;
        double Score;
        String Content;
        List<Choice> Choices;
        String Answer;
        String AnswerText;
        String Explain;
        String KaoDian;
    }

    static class Choice {
        String Label;
        String Text;
    }

    /**
     * A paper: PaperType 1 考点练习 (chapter practice), 2 历年真题, 3 模考大赛 (its times and marks
     * in mock-papers.json), 4 智能组卷 (built for one user, Owner). KaoShiTime is in minutes.
     */
    static class Paper {
        int PaperId;
        int PaperType;
        int DirectoryId;
        int SubjectId;
        String PaperName;
        String Years;
        int KaoShiTime;
        int PaperStar;
        String Isrem;
        String PaperDec;
        String UpdateDate;
        List<Integer> SbjIds;
        String Owner;
    }

    static class ExamDate {
        int DirectoryId;
        /** yyyy/MM/dd */
        String KaoShiRiQi;
    }

    /** A banner of a column (LanMuId); NewImage is a file of the stand-in, NewSrc a path on the web site. */
    static class Banner {
        String LanMuId;
        int OrderId;
        String NewTitle;
        String NewImage;
        String NewSrc;
        String HuoDongTypeId;
    }

    /**
     * One user's attempt at a paper: saved to continue (IsBaoCun "1") or handed in ("0"), with the
     * answers, time spent (s), the question to resume at and, once handed in, its score. Deleted
     * attempts leave the user's history but still count for the site's statistics.
     */
    static class Record {
        String RId;
        String UserTableId;
        int PaperId;
        int KaoShiMoShi;
        String StartTime;
        String EndTime;
        int SpendTime;
        String IsBaoCun;
        int YiZuoTiMuShu;
        List<Answer> Answers = new ArrayList<>();
        List<Session> Sessions;
        String JiaoJuanTime;
        double DeFen;
        int RightCount;
        boolean Deleted;

        Answer answer(int sbjId) {
            for (Answer answer : Answers) {
                if (answer.SbjId == sbjId) {
                    return answer;
                }
            }
            return null;
        }

        int answeredCount() {
            int count = 0;
            for (Answer answer : Answers) {
                if (!answer.Answer.isEmpty()) {
                    count++;
                }
            }
            return count;
        }
    }

    static class Answer {
        int SbjId;
        String Answer = "";
        int YongShiTime;
    }

    /** One upload of an attempt: when it ended, the seconds studied and the questions newly answered. */
    static class Session {
        String EndTime;
        int Seconds;
        int Answered;
    }

    /** A wrong answer in a handed-in attempt (an entry of the 错题本), deleted by its ExamRecordId. */
    static class Wrong {
        int ExamRecordId;
        String UserTableId;
        String RId;
        int PaperId;
        int SbjId;
        String Answer;
        String Time;
    }

    /** A collected question, counted under the 题库类型 (KaoShiMoShi) it was collected in. */
    static class Collect {
        int ShouCangId;
        String UserTableId;
        int SbjId;
        int PaperId;
        int KaoShiMoShi;
        int DirectoryId;
        String Time;
    }

    /** 试题纠错 */
    static class ErrorReport {
        String UserTableId;
        int PaperId;
        int SbjId;
        String Time;
    }

    /** 模考报名 */
    static class SignUp {
        String UserTableId;
        int PaperId;
        String Time;
    }

    static class ReportToken {
        String UserTableId;
        int DirectoryId;
    }
}
