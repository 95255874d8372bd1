/*
 * The test parses a fixed question-list reply with Gson and saves each question through
 * ExamDatabaseHelper.saveQuestion while user 1001 is logged in. It then reads the paper back with
 * hasQuestionRecordByTime and getQuestionsByPaper. logIn writes the login state into LoginPrefs
 * and UserSettings. Switching that state to user 1002 before the final lookups shows that paper
 * 501, with the same update value, is found for the user who saved it and for no one else.
 */
package com.zalronix.zybuilder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The exam cache: a paper's questions saved for the logged-in user are found again for that user
 * through the content provider, and not for another user.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamCacheTest {

    /** A paper as the server's question-list reply carries it. */
    private static final String PAPER_REPLY = "{\"Result\":\"true\",\"PaperId\":501,\"TimeLimit\":120,"
            + "\"IsBaoCun\":\"0\",\"YiZuoTiMuShu\":\"0\",\"ShengYuShiJian\":\"7200\",\"QuanZhanScore\":\"61\","
            + "\"Questions\":["
            + "{\"SbjId\":9001,\"SbjType\":1,\"SbjTypeName\":\"单项选择题\",\"TiHao\":1,\"Answer\":\"B\",\"Score\":\"1\","
            + "\"SbjContentList\":[{\"QType\":\"0\",\"QContent\":\"建设工程项目管理的核心任务是什么？\"}],"
            + "\"SbjChoice\":[{\"Label\":\"A\",\"Text\":\"成本控制\"},{\"Label\":\"B\",\"Text\":\"目标控制\"}]},"
            + "{\"SbjId\":9002,\"SbjType\":2,\"SbjTypeName\":\"多项选择题\",\"TiHao\":2,\"Answer\":\"AC\",\"Score\":\"2\","
            + "\"SbjContentList\":[{\"QType\":\"0\",\"QContent\":\"施工方项目管理的目标包括哪些？\"}],"
            + "\"SbjChoice\":[{\"Label\":\"A\",\"Text\":\"安全\"},{\"Label\":\"B\",\"Text\":\"利润\"},{\"Label\":\"C\",\"Text\":\"质量\"}]}"
            + "]}";

    /** What the login screen stores from a successful login reply. */
    private static void logIn(String mobile, String userGroupId) {
        LoginPrefs.setMobile(mobile);
        // The auth key is derived from the id, for example "auth-1001", so each user gets a
        // distinct key.
        LoginPrefs.setAuthKey("auth-" + userGroupId);
        LoginPrefs.setUserGroupId(userGroupId);
        // The group id is also passed as the user table id, so both ids are equal for each test
        // user.
        UserSettings.setUserTableId(userGroupId);
    }

    @Test
    public void savedPaperIsFoundAgainForItsUserOnly() {
        Context context = RuntimeEnvironment.getApplication();
        logIn("13800000001", "1001");

        ZYPaperQuestionListBean paper = new Gson().fromJson(PAPER_REPLY, ZYPaperQuestionListBean.class);
        // This exact string is passed to every saveQuestion call and then to
        // hasQuestionRecordByTime, which looks for records saved under it.
        String updatePaper = "1709251200";
        // as BaseActivity.submitPaperAnswers caches a paper the server sent
        List<QuestionsBean> questions = paper.getQuestions();
        for (int i = 0; i < questions.size(); i++) {
            // Both position arguments are i + 1, so 9001 is 1 and 9002 is 2. The 0 and 3 match the
            // arguments of the getQuestionsByPaper lookups below.
            ExamDatabaseHelper.saveQuestion(context, questions.get(i), i + 1, i + 1,
                    paper.getPaperId(), 0, 3, paper.getBaoGaoFenXiangLianJie(), paper.getIsBaoCun(),
                    paper.getQuanZhanScore(), paper.getShengYuShiJian(), paper.getTimeLimit(), paper.getYiZuoTiMuShu(),
                    updatePaper, paper.getJiaoJuanTime(), paper.getDeFen());
        }

        assertTrue(ExamDatabaseHelper.hasQuestionRecordByTime(context, 501, updatePaper));
        // The rows come back in save order, 9001 then 9002, with the answer, type name and choice
        // text stored as they arrived.
        List<PaperQuestionRecord> saved = ExamDatabaseHelper.getQuestionsByPaper(context, 501, 0, 3);
        assertEquals(2, saved.size());
        assertEquals(9001, saved.get(0).serverId);
        assertEquals("B", saved.get(0).timuAnswer);
        assertEquals("单项选择题", saved.get(0).subjectTypeName);
        assertTrue(saved.get(0).timuChoice.contains("目标控制"));
        assertEquals(9002, saved.get(1).serverId);
        assertEquals("AC", saved.get(1).timuAnswer);

        // Switching the logged-in user without deleting anything is the whole test of per-user
        // scoping.
        logIn("13800000002", "1002");
        // With the same paper and update value, user 1002 finds no record and an empty list.
        assertFalse(ExamDatabaseHelper.hasQuestionRecordByTime(context, 501, updatePaper));
        assertTrue(ExamDatabaseHelper.getQuestionsByPaper(context, 501, 0, 3).isEmpty());
    }
}
