/*
 * Holds one exam paper in a process-wide instance and derives views and totals from its question
 * list. Callers set the paper, then read grouped or filtered question lists, the JSON sent on
 * submission, and scores, counts and accuracy; clear drops the paper. A question counts as right
 * or wrong only when its type is below 5 and its lastAnswer is non-empty; it is right when
 * lastAnswer equals answer. Public readers guard against a missing paper and return null, zero or
 * an empty array.
 */
package com.zalronix.zybuilder.paper;

import android.text.TextUtils;

import com.zalronix.zybuilder.httpbean.DatikaBean;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.network.JsonParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 缓存一份试卷的题目数据
 */
public class PaperQuestionCache {
    private static PaperQuestionCache instance;
    /**
     * Shared by every method; setPaper replaces it and clear drops it.
     */
    private ZYPaperQuestionListBean paper;

    private PaperQuestionCache() {
    }

    public static PaperQuestionCache getInstance() {
        if (instance == null) {
            synchronized (PaperQuestionCache.class) {
                if (instance == null) {
                    instance = new PaperQuestionCache();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier paper, so all later reads use this one.
     */
    public void setPaper(ZYPaperQuestionListBean paper) {
        this.paper = paper;
    }

    public ZYPaperQuestionListBean getPaper() {
        return paper;
    }

    /**
     * 按照题目类型分组
     *
     * @param isWrong 是否是错题
     */
    public List<DatikaBean> groupByType(boolean isWrong) {
        // Returns null when there is no paper or no questions. Otherwise it returns one group per
        // type, in order of first appearance: types 1, 2, 1 give a type 1 group with the first and
        // third questions and a type 2 group with the second. With isWrong, the groups hold only
        // wrong questions, and the list may come back empty.
        List<DatikaBean> result = null;
        if (paper != null) {
            List<QuestionsBean> questions = paper.getQuestions();
            if (questions != null && questions.size() > 0) {
                result = new ArrayList<>();
                if (isWrong) {
                    List<QuestionsBean> wrongs = new ArrayList<>();
                    for (int i = 0; i < questions.size(); i++) {
                        QuestionsBean question = questions.get(i);
                        if (question.getSbjType() < 5) {
                            String answer = question.getAnswer();
                            String lastAnswer = question.getLastAnswer();
                            if (!TextUtils.isEmpty(lastAnswer) && !lastAnswer.equals(answer)) {
                                //放入错题集合中
                                wrongs.add(question);
                            }
                        }
                    }
                    for (int i = 0; i < wrongs.size(); i++) {
                        QuestionsBean question = wrongs.get(i);
                        int type = question.getSbjType();
                        int index = indexOfType(result, type);
                        if (index < 0) {
                            String name = question.getSbjTypeName();
                            // A question with an empty type name gets the fixed label, so every
                            // group has a display name.
                            name = TextUtils.isEmpty(name) ? "未知题型" : name;
                            result.add(new DatikaBean(name, type, new ArrayList<QuestionsBean>()));
                        }
                        // The lookup is repeated because index is still -1 when the group was only
                        // just added above.
                        result.get(indexOfType(result, type))
                                .getQuestionList()
                                .add(question);
                    }
                } else {
                    for (int i = 0; i < questions.size(); i++) {
                        QuestionsBean question = questions.get(i);
                        int type = question.getSbjType();
                        int index = indexOfType(result, type);
                        if (index < 0) {
                            ArrayList<QuestionsBean> temp = new ArrayList<>();
                            String name = question.getSbjTypeName();
                            name = TextUtils.isEmpty(name) ? "未知题型" : name;
                            result.add(new DatikaBean(name, type, temp));
                            temp.add(question);
                        } else {
                            result.get(index).getQuestionList().add(question);
                        }
                    }
                }
            }
        }
        return result;
    }

    public List<QuestionsBean> getDisplayQuestions(boolean isWrong) {
        // Yields null without questions. With isWrong it returns a new list of the wrong
        // questions; otherwise it returns the same list paper.getQuestions() gave.
        if (paper == null) {
            return null;
        }
        List<QuestionsBean> questions = paper.getQuestions();
        if (questions == null || questions.size() <= 0) {
            return null;
        }
        List<DatikaBean> result = new ArrayList<>();
        List<QuestionsBean> wrongQuestions = questions;
        if (isWrong) {
            wrongQuestions = new ArrayList<>();
            for (int i = 0; i < questions.size(); i++) {
                QuestionsBean question = questions.get(i);
                if (question.getSbjType() < 5) {
                    String answer = question.getAnswer();
                    String lastAnswer = question.getLastAnswer();
                    if (!TextUtils.isEmpty(lastAnswer) && !lastAnswer.equals(answer)) {
                        //放入错题集合中
                        wrongQuestions.add(question);
                    }
                }
            }
        } else {
            for (int i = 0; i < questions.size(); i++) {
                QuestionsBean question = questions.get(i);
                int type = question.getSbjType();
                ArrayList<QuestionsBean> temp = new ArrayList<>();
                String name = question.getSbjTypeName();
                name = TextUtils.isEmpty(name) ? "未知题型" : name;
                result.add(new DatikaBean(name, type, temp));
                temp.add(question);
            }
        }
        return wrongQuestions;
    }

    /**
     * Linear scan over the groups; returns -1 for a null or empty list or a type not present.
     */
    private int indexOfType(List<DatikaBean> source, int type) {
        if (source == null || source.size() == 0) {
            return -1;
        }
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    public JSONArray toSubmitJson() {
        // Builds one JSON object per question in list order, with SbjId as a string, UserScore
        // fixed at 0, an empty Answer when none was given, and that question's own time. With no
        // paper or no questions the array is empty.
        JSONArray result = new JSONArray();
        if (paper != null) {
            List<QuestionsBean> questions = paper.getQuestions();
            if (questions != null && questions.size() > 0) {
                for (int i = 0, size = questions.size(); i < size; i++) {
                    QuestionsBean question = questions.get(i);
                    int type = question.getSbjType();
                    String lastAnswer = question.getLastAnswer();
                    JsonParams params = new JsonParams();
                    params.putString("SbjId", String.valueOf(question.getSbjId()));
                    params.putInt("SbjType", type);
                    params.putInt("UserScore", 0);
                    params.putString("Answer", TextUtils.isEmpty(lastAnswer) ? "" : lastAnswer);
                    params.putInt("YongShiTime", getYongShiTimeAt(i));
                    result.put(params.toJsonObject());
                }
            }
        }
        return result;
    }

    /**
     * Relies on paper being non-null, which toSubmitJson checks first; an index past the end of
     * the list yields 0.
     */
    private int getYongShiTimeAt(int index) {
        List<QuestionsBean> questions = paper.getQuestions();
        if (questions != null && questions.size() > index) {
            return questions.get(index).getYongShiTime();
        }
        return 0;
    }

    /**
     * 计算正确的分数总和
     */
    public float getCorrectScore() {
        // Adds the parsed score of each right question of type below 5, so scores "2" and "3" with
        // only the first right give 2.0. A score string that Float.valueOf can't parse throws
        // NumberFormatException.
        float result = 0.0f;
        if (paper != null) {
            List<QuestionsBean> questions = paper.getQuestions();
            if (questions != null && questions.size() > 0) {
                for (int i = 0, size = questions.size(); i < size; i++) {
                    QuestionsBean question = questions.get(i);
                    if (question.getSbjType() < 5) {
                        String answer = question.getAnswer();
                        String lastAnswer = question.getLastAnswer();
                        if (!TextUtils.isEmpty(answer) && answer.equals(lastAnswer)
                                && question.getScore() != null) {
                            result += Float.valueOf(question.getScore());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取试卷总分数
     */
    public float getTotalScore() {
        // Sums the parsed scores of all questions regardless of type or answer, skipping null
        // scores, so it can exceed what getCorrectScore reaches.
        float result = 0.0f;
        if (paper != null) {
            List<QuestionsBean> questions = paper.getQuestions();
            if (questions != null && questions.size() > 0) {
                for (int i = 0, size = questions.size(); i < size; i++) {
                    QuestionsBean question = questions.get(i);
                    String s = question.getScore();
                    if (s != null) {
                        result += Float.valueOf(s);
                    }
                }
            }
        }
        return result;
    }

    public int getQuestionCount() {
        // Counts every question, of any type.
        return paper == null ? 0 : paper.getQuestions().size();
    }

    /**
     * Counts right answers among questions of type below 5; returns 0 when there is no paper or no
     * questions.
     */
    public int getRightCount() {
        if (paper != null) {
            List<QuestionsBean> questions = paper.getQuestions();
            if (questions != null && questions.size() > 0) {
                int result = 0;
                for (int i = 0, size = questions.size(); i < size; i++) {
                    QuestionsBean question = questions.get(i);
                    if (question.getSbjType() < 5) {
                        String answer = question.getAnswer();
                        String lastAnswer = question.getLastAnswer();
                        if (!TextUtils.isEmpty(lastAnswer) && lastAnswer.equals(answer)) {
                            result += 1;
                        }
                    }
                }
                return result;
            }
        }
        return 0;
    }

    /**
     * 获取正确率
     */
    public float getAccuracy() {
        // Returns a fraction from 0 to 1, not a percentage. Unanswered questions of type below 5
        // count in the total but not as right, so 3 right out of 4 such questions gives 0.75.
        // Types of 5 or more are left out of both counts.
        float result = 0.0f;
        if (paper != null) {
            List<QuestionsBean> questions = paper.getQuestions();
            if (questions != null && questions.size() > 0) {
                float total = 0.0f;
                float corrCount = 0.0f;
                for (int i = 0, size = questions.size(); i < size; i++) {
                    QuestionsBean question = questions.get(i);
                    if (question.getSbjType() < 5) {
                        String answer = question.getAnswer();
                        String lastAnswer = question.getLastAnswer();
                        if (!TextUtils.isEmpty(lastAnswer) && lastAnswer.equals(answer)) {
                            corrCount += 1.0f;
                        }
                        total += 1.0f;
                    }
                }
                result = (total == 0.0f) ? 0.0f : (corrCount / total);
            }
        }
        return result;
    }

    public List<QuestionsBean> getQuestionList(boolean wrongOnly) {
        // With wrongOnly false this is whatever paper.getQuestions() returns, null included. With
        // wrongOnly it is a new list of the wrong questions, or null when the paper has no
        // question list.
        List<QuestionsBean> result = null;
        if (paper == null) {
            return null;
        }
        if (wrongOnly) {
            List<QuestionsBean> questions = paper.getQuestions();
            if (questions != null) {
                List<QuestionsBean> list = new ArrayList<>();
                for (int i = 0; i < questions.size(); i++) {
                    QuestionsBean item = questions.get(i);
                    final int type = item.getSbjType();
                    String answer = item.getAnswer();
                    String lastAnswer = item.getLastAnswer();
                    if (type < 5) {
                        if (!TextUtils.isEmpty(lastAnswer) && !lastAnswer.equals(answer)) {
                            list.add(item);
                        }
                    }
                }
                result = list;
            }
        } else {
            result = paper.getQuestions();
        }

        return result;
    }

    public void setSpendTime(int time) {
        // Ignored when no paper is set.
        if (paper != null) {
            paper.setSpendTime(time);
        }
    }

    public int getUnansweredCount() {
        // Counts questions of every type whose lastAnswer is null or empty; returns 0 with no
        // paper.
        int count = 0;
        if (paper != null) {
            List<QuestionsBean> questions = paper.getQuestions();
            for (int i = 0; i < questions.size(); i++) {
                QuestionsBean item = questions.get(i);
                String lastAnswer = item.getLastAnswer();
                if (TextUtils.isEmpty(lastAnswer)) {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * Afterwards the readers behave as if setPaper had never been called.
     */
    public void clear() {
        paper = null;
    }
}
