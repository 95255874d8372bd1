/*
 * Turns stored question rows back into a ZYPaperQuestionListBean by building a JSON tree with the
 * reply's key names and letting Gson map it, so the keys written here must match the names the
 * bean expects. Each record becomes one entry of Questions, in list order, while the paper-level
 * fields come from the first record only. The list columns come back through parse, which turns
 * stored JSON text into a JsonElement.
 */
package com.zalronix.zybuilder.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.service.PaperQuestionRecord;

import java.util.List;

/**
 * Rebuilds a paper from its rows in the local tiku table (ExamDatabaseHelper.saveQuestion wrote
 * one row per question, with the paper fields repeated on each row).
 */
public class BeanMapper {

    /**
     * @return null when there are no rows
     */
    public static ZYPaperQuestionListBean toPaperQuestionListBean(List<PaperQuestionRecord> records) {
        if (records == null || records.isEmpty()) {
            return null;
        }
        JsonArray questions = new JsonArray();
        for (PaperQuestionRecord record : records) {
            JsonObject question = new JsonObject();
            question.addProperty("SbjId", record.serverId);
            question.addProperty("SbjType", record.subjectType);
            question.addProperty("SbjTypeName", record.subjectTypeName);
            question.addProperty("SbjNanDu", record.sbjNandu);
            question.addProperty("TiHao", record.currentTimu);
            // The lists were stored as Gson JSON text.
            question.add("SbjContentList", parse(record.timuContentList));
            question.add("SbjChoice", parse(record.timuChoice));
            question.addProperty("Answer", record.timuAnswer);
            question.add("ExplainList", parse(record.timuExplain));
            question.add("KaoDianList", parse(record.timuKaodian));
            question.addProperty("LastAnswer", record.userAnswer);
            question.addProperty("Score", record.score);
            question.addProperty("YongShiTime", record.shichang);
            question.addProperty("ShouCangId", record.shoucangId);
            question.addProperty("FenXiangLianJie", record.shareUrl);
            question.addProperty("DoCount", record.doCount);
            question.addProperty("RightCount", record.rightCount);
            question.addProperty("UserAllCount", record.userAllCount);
            question.addProperty("UserRightCount", record.userRightCount);
            question.addProperty("QuanZhanZuoDa", record.quanZhanZuoDa);
            question.addProperty("QuanZhanRightRate", record.quanZhanRightRate);
            question.addProperty("YiCuoXiang", record.yiCuoXiang);
            questions.add(question);
        }
        // Only the first row's paper fields are read; later rows that differ from it have no
        // effect on the paper values.
        PaperQuestionRecord first = records.get(0);
        JsonObject paper = new JsonObject();
        paper.addProperty("Result", "true");
        paper.addProperty("PaperId", first.paperId);
        paper.addProperty("TimeLimit", first.paperTimeLimit);
        paper.addProperty("IsBaoCun", first.paperIsBaocun);
        paper.addProperty("YiZuoTiMuShu", first.paperYizuoTimu);
        paper.addProperty("ShengYuShiJian", first.paperShengyuTime);
        paper.addProperty("QuanZhanScore", first.paperQuanZhanScore);
        paper.addProperty("BaoGaoFenXiangLianJie", first.paperShareUrl);
        paper.addProperty("Score", first.paperScore);
        // saveQuestion keeps the hand-in time in data0 and the score in data1.
        paper.addProperty("JiaoJuanTime", first.data0);
        paper.addProperty("DeFen", first.data1);
        paper.add("Questions", questions);
        // Gson builds the bean straight from the tree, without turning it into a JSON string
        // first.
        return new Gson().fromJson(paper, ZYPaperQuestionListBean.class);
    }

    private static JsonElement parse(String json) {
        // Missing or empty text yields null, which JsonObject.add stores as JsonNull, so the bean
        // gets a null list for that field rather than an empty one.
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Text that is not valid JSON makes the parser throw JsonSyntaxException, and nothing here
        // catches it.
        return new JsonParser().parse(json);
    }
}
