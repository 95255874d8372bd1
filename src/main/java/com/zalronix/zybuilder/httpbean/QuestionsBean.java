/*
 * One exam question as a Serializable value. The stem, reference answer, explanation and
 * test-point text are each lists of typed segments, and the choices are label and text pairs. Most
 * values have only getters. LastAnswer, YongShiTime and ShouCangId have setters, as does the local
 * hasViewAnswer flag, so these are the values a caller changes while the question is in use. Every
 * nested class also implements Serializable, because Java serialization writes the whole object
 * graph.
 */
package com.zalronix.zybuilder.httpbean;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷中的一道试题 (ZYPaperQuestionListBean.Questions 的元素).
 * SbjType 小于 5 为客观题, 以 Answer 与 LastAnswer (用户答案) 比较判对错.
 */
public class QuestionsBean implements Serializable {

    private int SbjId;
    /**
     * Whether a question is objective follows from this int under the class rule. An unset value
     * reads as 0, which counts as objective because 0 is below 5.
     */
    private int SbjType;
    private String SbjTypeName;
    private String SbjNanDu;
    private int TiHao;
    private List<SbjContentListBean> SbjContentList;
    private List<SbjChoiceBean> SbjChoice;
    /**
     * Answer and LastAnswer are both strings. If they are compared with equals, "AB" and "BA" do
     * not match unless a caller first puts them in the same order.
     */
    private String Answer;
    private List<AnswerListBean> AnswerList;
    private List<ExplainListBean> ExplainList;
    private List<KaoDianListBean> KaoDianList;
    /**
     * Despite its name, ShiPinList is a single object, not a list, and it reads as null when
     * unset.
     */
    private ShiPinListBean ShiPinList;
    /**
     * LastAnswer is the only answer field with a setter, so the user's choice is written here
     * locally.
     */
    private String LastAnswer;
    private String Score;
    /**
     * YongShiTime can be changed through its setter and starts at 0 when unset.
     */
    private int YongShiTime;
    /**
     * ShouCangId can be replaced through its setter and is null when unset.
     */
    private String ShouCangId;
    private String FenXiangLianJie;
    /**
     * These four counters are ints and all read as 0 when unset. Any ratio a caller builds from
     * them needs a zero check: for example, RightCount 3 over DoCount 0 would divide by zero.
     */
    private int DoCount;
    private int RightCount;
    private int UserAllCount;
    private int UserRightCount;
    /**
     * The site-wide values are kept as text, so a display shows them as given, with no number
     * formatting here.
     */
    private String QuanZhanZuoDa;
    private String QuanZhanRightRate;
    private String YiCuoXiang;
    /**
     * 本地标记: 用户已查看过参考答案, 不来自服务器.
     */
    private boolean hasViewAnswer;

    public int getSbjId() {
        return SbjId;
    }

    public int getSbjType() {
        return SbjType;
    }

    public String getSbjTypeName() {
        return SbjTypeName;
    }

    public String getSbjNanDu() {
        return SbjNanDu;
    }

    public int getTiHao() {
        return TiHao;
    }

    public List<SbjContentListBean> getSbjContentList() {
        return SbjContentList;
    }

    public List<SbjChoiceBean> getSbjChoice() {
        return SbjChoice;
    }

    public String getAnswer() {
        return Answer;
    }

    public List<AnswerListBean> getAnswerList() {
        return AnswerList;
    }

    public List<ExplainListBean> getExplainList() {
        return ExplainList;
    }

    public List<KaoDianListBean> getKaoDianList() {
        return KaoDianList;
    }

    public ShiPinListBean getShiPinList() {
        return ShiPinList;
    }

    public String getLastAnswer() {
        return LastAnswer;
    }

    public void setLastAnswer(String lastAnswer) {
        LastAnswer = lastAnswer;
    }

    public String getScore() {
        return Score;
    }

    public int getYongShiTime() {
        return YongShiTime;
    }

    public void setYongShiTime(int yongShiTime) {
        YongShiTime = yongShiTime;
    }

    public String getShouCangId() {
        return ShouCangId;
    }

    public void setShouCangId(String shouCangId) {
        ShouCangId = shouCangId;
    }

    public String getFenXiangLianJie() {
        return FenXiangLianJie;
    }

    public int getDoCount() {
        return DoCount;
    }

    public int getRightCount() {
        return RightCount;
    }

    public int getUserAllCount() {
        return UserAllCount;
    }

    public int getUserRightCount() {
        return UserRightCount;
    }

    public String getQuanZhanZuoDa() {
        return QuanZhanZuoDa;
    }

    public String getQuanZhanRightRate() {
        return QuanZhanRightRate;
    }

    public String getYiCuoXiang() {
        return YiCuoXiang;
    }

    /**
     * The flag is not transient, so it is written along with the object when serialized, and it
     * starts as false.
     */
    public boolean isHasViewAnswer() {
        return hasViewAnswer;
    }

    public void setHasViewAnswer(boolean hasViewAnswer) {
        this.hasViewAnswer = hasViewAnswer;
    }

    /**
     * 题干的一段: QType 1 文字, 2 图片; QContent 为文字或图片地址.
     */
    public static class SbjContentListBean implements Serializable {
        /**
         * QType is a String, so matching the segment codes means comparing text such as "1" or
         * "2", not numbers.
         */
        private String QType;
        private String QContent;

        public String getQType() {
            return QType;
        }

        /**
         * SbjContentListBean is the only segment type with setters, so a stem segment's type and
         * content can be rewritten locally.
         */
        public void setQType(String qType) {
            QType = qType;
        }

        public String getQContent() {
            return QContent;
        }

        public void setQContent(String qContent) {
            QContent = qContent;
        }
    }

    /**
     * 选项: 标签 (A/B/C...) 与文本.
     */
    public static class SbjChoiceBean implements Serializable {
        /**
         * A choice's label and text are read-only here.
         */
        private String Label;
        private String Text;

        public String getLabel() {
            return Label;
        }

        public String getText() {
            return Text;
        }
    }

    /**
     * 参考答案的一段: QType 1 文字, 2 图片.
     */
    public static class AnswerListBean implements Serializable {
        private String QType;
        private String QContent;

        public String getQType() {
            return QType;
        }

        public String getQContent() {
            return QContent;
        }
    }

    /**
     * 解析的一段: QType 1 文字, 2 图片.
     */
    public static class ExplainListBean implements Serializable {
        private String QType;
        private String QContent;

        public String getQType() {
            return QType;
        }

        public String getQContent() {
            return QContent;
        }
    }

    /**
     * 考点描述的一段.
     */
    public static class KaoDianListBean implements Serializable {
        /**
         * Test-point segments use the same QType and QContent pair as the other segment types.
         */
        private String QType;
        private String QContent;

        public String getQType() {
            return QType;
        }

        public String getQContent() {
            return QContent;
        }
    }

    /**
     * 试题讲解视频: 域名与地址.
     */
    public static class ShiPinListBean implements Serializable {
        private String ShiTingHost;
        /**
         * The video is split into a host and a path, and nothing here joins the two.
         */
        private String ShiPin;

        public String getShiTingHost() {
            return ShiTingHost;
        }

        public String getShiPin() {
            return ShiPin;
        }
    }
}
