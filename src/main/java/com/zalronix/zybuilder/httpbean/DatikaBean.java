/*
 * An answer-sheet group built from a name, a type and that type's questions. The list is stored by
 * reference, not copied, so later changes to the list also show here.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.List;

/**
 * 答题卡的一组: 一种题型 (type) 及其名称和该题型的试题.
 */
public class DatikaBean {

    private String name;
    private int type;
    private List<QuestionsBean> questionList;

    public DatikaBean(String name, int type, List<QuestionsBean> questionList) {
        this.name = name;
        this.type = type;
        this.questionList = questionList;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<QuestionsBean> getQuestionList() {
        return questionList;
    }
}
