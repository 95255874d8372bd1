/*
 * Stores one exam question together with fields of the paper it belongs to, and writes it to the
 * content provider at TikuContract.contentUri. Callers fill the public fields first and then call
 * one of the methods. insertRecord writes every field as a column. Each update method writes only
 * its own set of columns to the rows chosen by server_id and the user table id from UserSettings;
 * some also match paper_id. Every method does nothing when the context is null.
 */
package com.zalronix.zybuilder.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zalronix.zybuilder.common.UserSettings;

/**
 * 所有试卷题目
 */

public class PaperQuestionRecord {
    /**
     * Values for zuotiMoshi, which is stored in the zuoti_moshi column.
     */
    public static final int MODE_PRACTICE = 0;//顺序、随机练习
    public static final int MODE_EXAM = 1;//模拟考试
    public static final int MODE_PAPER_DOWNLOAD = 2;//试卷批量下载
    public static final int MODE_COLLECT_PRACTICE = 3;//收藏的顺序练习
    public static final int MODE_DELETED_PRACTICE = 4;//删除的顺序题库练习
    public static final int MODE_WRONG_PRACTICE = 5;//错题的顺序练习
    public int serverId;//题库站点 id
    public int parentId;//上级试卷 题库id
    public int subjectId;//科目id
    /**
     * Holds one of the MODE_ constants above.
     */
    public int zuotiMoshi;//0:顺序，随机练习，1：模拟考试，2 试卷批量下载。3：收藏的顺序练习。4：删除的顺序题库练习。5：错题的顺序练习
    public int paperId;//题库试卷 id
    public int subjectType;//题目类型
    public String shoucangId;//收藏id
    public int shichang;//做题总时长
    public int currentTimu;//当前题目id
    public int currentIndex;//下次进来的题目，
    public String sbjNandu;//试题难度
    public String subjectName;//试题
    public String paperTypeName;//试题所属 类型 上一级科目名称  实务  ，综合知识 二级科目
    public String subjectTypeName;//试题所属 类型  案例分析题
    public String subjectTypeLabel;//同 subjectTypeName
    public String timuContentList;//题目内容
    public String timuChoice;//题目选项 json字符串
    public String timuAnswer;//参考答案
    public String timuExplain;//参考解析
    public String timuKaodian;//考点描述
    public String userAnswer;//用户答案
    public String userScore;//每个题分数 json字符串
    public String score;//总分数
    public int isXiaoti;//0表示大题 1表示小题
    public int doCount;//试卷执行次数
    public int rightCount;//全站正确率
    public int userAllCount;//个人答题量
    public int userRightCount;//个人答对量
    public String updateTime;//修改时间
    public String shareUrl;//试题分享Url
    //下面是试卷相关字段
    public String paperQuanZhanScore;//paper全站分数
    /**
     * The only float field; ContentValues keeps it as a Float in paper_time_limit.
     */
    public float paperTimeLimit;//paper时间限制
    public String paperIsBaocun;//1表示缓存过了
    public String paperShareUrl;
    public String paperYizuoTimu;
    public String paperShengyuTime;
    public String paperScore;
    public String quanZhanZuoDa;//全站做答情况
    public String quanZhanRightRate;//全站正确率
    public String data0;//自定义1
    public String yiCuoXiang;//已傻瓜式错误选项
    public String data1;//自定义2
    public String user;//标记用户
    /**
     * 插入此题到数据库
     *
     * @return 此记录在数据库，对应的 Uri
     */
    public Uri insertRecord(Context context) {
        // Stays null when context is null; otherwise it holds whatever the resolver's insert
        // returns.
        Uri uri = null;
        if (context != null) {
            // The keys are table column names and must match the provider's schema exactly. Unset
            // String fields are put as null, and unset ints as 0, so the new row gets those
            // values.
            ContentValues contentValues = new ContentValues();
            contentValues.put("server_id", serverId);// 0
            contentValues.put("parent_id", parentId);// 1
            contentValues.put("subject_id", subjectId);// 2
            contentValues.put("zuoti_moshi", zuotiMoshi);// 3
            contentValues.put("paper_id", paperId);// 4
            contentValues.put("subject_type", subjectType);//5
            contentValues.put("shoucang_id", shoucangId);//6
            contentValues.put("shichang", shichang);//7
            contentValues.put("current_timu", currentTimu);//8
            contentValues.put("current_index", currentIndex);//9
            contentValues.put("sbj_nandu", sbjNandu);//10
            contentValues.put("subject_name", subjectName);//11
            contentValues.put("paper_type_name", paperTypeName);//12
            contentValues.put("subject_type_name", subjectTypeName);//13
            contentValues.put("timu_content_list", timuContentList);//14
            contentValues.put("timu_choice", timuChoice);//15
            contentValues.put("timu_answer", timuAnswer);//16
            contentValues.put("timu_explain", timuExplain);//17
            contentValues.put("timu_kaodian", timuKaodian);//18
            contentValues.put("user_answer", userAnswer);//19
            contentValues.put("user_score", userScore);//20
            contentValues.put("score", score);//21
            contentValues.put("isxiaoti", isXiaoti);//22
            contentValues.put("do_count", doCount);//23
            contentValues.put("right_count", rightCount);//24
            contentValues.put("user_all_count", userAllCount);//25
            contentValues.put("user_right_count", userRightCount);//26
            contentValues.put("update_time", updateTime);//27
            contentValues.put("share_url", shareUrl);//28
            contentValues.put("paper_quan_zhan_score", paperQuanZhanScore);//29
            contentValues.put("paper_time_limit", paperTimeLimit);//30
            contentValues.put("paper_is_baocun", paperIsBaocun);//31
            contentValues.put("paper_share_url", paperShareUrl);//32
            contentValues.put("paper_yizuo_timu", paperYizuoTimu);//33
            contentValues.put("paper_shengyu_time", paperShengyuTime);
            contentValues.put("paper_score", paperScore);
            contentValues.put("quan_zhan_zuo_da", quanZhanZuoDa);
            contentValues.put("quan_zhan_right_rate", quanZhanRightRate);
            contentValues.put("yi_cuo_xiang", yiCuoXiang);
            contentValues.put("data0", data0);
            contentValues.put("data1", data1);
            contentValues.put("user", user);
            // A single insert per call; nothing here checks for an existing row with the same
            // server_id, so calling it twice can store the question twice.
            uri = context.getContentResolver().insert(
                    TikuContract.contentUri, contentValues);
        }
        return uri;
    }

    /**
     * 直接更新数据库的试卷+题目
     */
    public void updateRecord(Context context) {
        if (context != null) {

            // Every column is written, not only the changed ones, so any field left unset on this
            // object overwrites the stored value with 0 or null.
            ContentValues contentValues = new ContentValues();
            contentValues.put("server_id", serverId);// 站点id
            contentValues.put("parent_id", parentId);//上级试卷 题库id
            contentValues.put("subject_id", subjectId);//科目id
            contentValues.put("zuoti_moshi", zuotiMoshi);// 3
            contentValues.put("paper_id", paperId);// 试卷id
            contentValues.put("subject_type", subjectType);//题目类型
            contentValues.put("shoucang_id", shoucangId);//收藏id
            contentValues.put("shichang", shichang);//做题总时长
            contentValues.put("current_timu", currentTimu);//当前题目id
            contentValues.put("current_index", currentIndex);//当前题目在试题id的顺序
            contentValues.put("sbj_nandu", sbjNandu);//试题难度
            contentValues.put("subject_name", subjectName);//试题名称
            contentValues.put("paper_type_name", paperTypeName);//试卷名称
            contentValues.put("subject_type_name", subjectTypeName);//大题 子题名称
            contentValues.put("timu_content_list", timuContentList);//题目内容
            contentValues.put("timu_choice", timuChoice);//试题选项
            contentValues.put("timu_answer", timuAnswer);//参考答案
            contentValues.put("timu_explain", timuExplain);//参考解析
            contentValues.put("timu_kaodian", timuKaodian);//标准答案 无特别说明与参考答案一致
            contentValues.put("user_answer", userAnswer);//用户答案
            contentValues.put("user_score", userScore);//用户成绩
            contentValues.put("score", score);//试题分数
            contentValues.put("isxiaoti", isXiaoti);//是否是小题
            contentValues.put("do_count", doCount);
            contentValues.put("right_count", rightCount);
            contentValues.put("user_all_count", userAllCount);
            contentValues.put("user_right_count", userRightCount);
            contentValues.put("update_time", updateTime);
            contentValues.put("share_url", shareUrl);
            contentValues.put("paper_quan_zhan_score", paperQuanZhanScore);
            contentValues.put("paper_time_limit", paperTimeLimit);
            contentValues.put("paper_is_baocun", paperIsBaocun);
            contentValues.put("paper_share_url", paperShareUrl);
            contentValues.put("paper_yizuo_timu", paperYizuoTimu);
            contentValues.put("paper_shengyu_time", paperShengyuTime);
            contentValues.put("paper_score", paperScore);
            contentValues.put("quan_zhan_zuo_da", quanZhanZuoDa);
            contentValues.put("quan_zhan_right_rate", quanZhanRightRate);
            contentValues.put("yi_cuo_xiang", yiCuoXiang);
            contentValues.put("data0", data0);
            contentValues.put("data1", data1);
            contentValues.put("user", user);//标记用户
            // The selection is built by string concatenation with no selectionArgs: ids go in as
            // bare numbers and the user table id inside single quotes. For serverId 12, paperId 3
            // and user id u1 it reads: server_id=12 and user='u1' and paper_id=3. Every row that
            // matches is updated.
            context.getContentResolver().update(TikuContract.contentUri, contentValues,
                    "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "' and paper_id=" + paperId, null);
        }
    }

    /**
     * 更新试卷提交状态  包含服务器id/试卷分数/试卷全站分数/试卷是否提交/试卷已做题数
     */
    public void updatePaperState(Context context) {
        if (context != null) {
            // Writes only the paper-state columns. Note that paper_score takes the value of the
            // score field, not paperScore.
            ContentValues contentValues = new ContentValues();
            contentValues.put("server_id", serverId);//服务器id
            contentValues.put("paper_id", paperId);//试卷id
            contentValues.put("shoucang_id", shoucangId);//收藏ID
            contentValues.put("paper_score", score);//试卷分数  score
            contentValues.put("paper_quan_zhan_score", paperQuanZhanScore);//试卷全站分数
            contentValues.put("paper_is_baocun", paperIsBaocun);//试卷上传状态
            contentValues.put("paper_yizuo_timu", paperYizuoTimu);//已做题数
            contentValues.put("paper_shengyu_time", paperShengyuTime);
            // This selection has no paper_id term, so every row of this user with this server_id
            // receives these values.
            context.getContentResolver().update(TikuContract.contentUri, contentValues, "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
        }
    }

    /**
     * 更新答题进度 按题
     */
    public void updateAnswerProgress(Context context) {
        if (context != null) {
            // Saves per-question progress: the user's answer and elapsed time, plus the paper
            // counters, for the row matching server_id, user and paper_id.
            ContentValues contentValues = new ContentValues();
            contentValues.put("server_id", serverId);//服务器id
            contentValues.put("paper_id", paperId);//试卷id
            contentValues.put("shoucang_id", shoucangId);//收藏ID
            contentValues.put("paper_is_baocun", paperIsBaocun);//试卷上传状态
            contentValues.put("paper_yizuo_timu", paperYizuoTimu);//已做题数
            contentValues.put("paper_shengyu_time", paperShengyuTime);
            contentValues.put("user_answer", userAnswer);//用户答案
            contentValues.put("shichang", shichang);//答题时长
            context.getContentResolver().update(TikuContract.contentUri, contentValues, "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "' and paper_id=" + paperId, null);
        }
    }

    /**
     * 更新答题进度 按题  (答题时间)
     */
    public void updateAnswerTime(Context context) {
        if (context != null) {
            // Writes only the answer and elapsed time, selecting by server_id and user but not by
            // paper_id.
            ContentValues contentValues = new ContentValues();
            contentValues.put("server_id", serverId);//服务器id
            contentValues.put("user_answer", userAnswer);//用户答案
            contentValues.put("shichang", shichang);//答题时长
            context.getContentResolver().update(TikuContract.contentUri, contentValues, "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
        }
    }

    /**
     * 更新收藏状态
     */
    public void updateCollect(Context context) {
        if (context != null) {
            // Writes only shoucang_id, for the row matching server_id, user and paper_id.
            ContentValues contentValues = new ContentValues();
            contentValues.put("server_id", serverId);//服务器id
            contentValues.put("shoucang_id", shoucangId);//收藏ID
            context.getContentResolver().update(TikuContract.contentUri, contentValues, "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "' and paper_id=" + paperId, null);
        }
    }


    /**
     * 直接更新数据库
     */
    public void updateUserScore(Context context) {
        if (context != null) {

            // Only user_score changes; the row is chosen by server_id and user alone.
            ContentValues contentValues = new ContentValues();
            contentValues.put("user_score", userScore);//用户成绩
            context.getContentResolver().update(TikuContract.contentUri, contentValues,
                    "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
        }
    }

    /**
     * 更新收藏参数
     */
    public void updateSubjectContent(Context context) {
        if (context != null) {
            // Refreshes the question content columns and score. It also overwrites the user column
            // from the user field, while the selection uses UserSettings.getUserTableId(). Rows
            // only stay reachable by the other update methods if these two values are equal.
            ContentValues contentValues = new ContentValues();
            contentValues.put("timu_content_list", timuContentList);//题目内容
            contentValues.put("timu_choice", timuChoice);//试题选项
            contentValues.put("timu_answer", timuAnswer);//参考答案
            contentValues.put("timu_explain", timuExplain);//参考解析
            contentValues.put("timu_kaodian", timuKaodian);//标准答案 无特别说明与参考答案一致
            contentValues.put("score", score);//试题分数
            contentValues.put("isxiaoti", isXiaoti);//是否是小题
            contentValues.put("user", user);//标记用户
            context.getContentResolver().update(TikuContract.contentUri, contentValues, "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
        }
    }
}
