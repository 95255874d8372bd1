package com.zalronix.zybuilder.common;

import a.a.ab;

import com.zalronix.zybuilder.httpbean.AgreementBean;
import com.zalronix.zybuilder.httpbean.BeforeModeBean;
import com.zalronix.zybuilder.httpbean.CourseBean;
import com.zalronix.zybuilder.httpbean.DownTimeBean;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.FoundBean;
import com.zalronix.zybuilder.httpbean.PlaySubjectBean;
import com.zalronix.zybuilder.httpbean.YearSubjectBean;
import com.zalronix.zybuilder.httpbean.ZYDeleteAppPaperBean;
import com.zalronix.zybuilder.httpbean.ZYDeleteShiTiShouCangBean;
import com.zalronix.zybuilder.httpbean.ZYDryCompeBeanExanListBean;
import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.httpbean.ZYShiTiShouCangBean;
import com.zalronix.zybuilder.httpbean.ZYShouYeListBean;
import com.zalronix.zybuilder.httpbean.ZYSubjectLanMuBean;
import com.zalronix.zybuilder.httpbean.ZYUploadExamAnswersBean;
import com.zalronix.zybuilder.httpbean.ZYWeiWanChengBean;
import com.zalronix.zybuilder.httpbean.ZYZhangJieExamListBean;

import d.ad;
import d.af;

import e.c.f;
import e.c.l;
import e.c.o;
import e.c.r;
import e.c.s;
import e.c.t;

import java.util.Map;

/**
 * Nearly every call goes to the same path, APIService.aspx/, with four String query values:
 * method, v, timestamp and req. The method value picks the server operation. The declared result
 * type only says how the reply is read, so each caller must pass a method whose reply fits that
 * type. All four parameters are String, so the compiler cannot catch arguments given in the wrong
 * order. getEmptyResult, getEmptyStatus and getEmptyPayload have the same annotations and
 * parameters and differ only in name. Any of them works for a reply read as EmptyBean.
 * getWangQiMoKaoList is the exception: its method and v=4 are written into the path, so callers
 * give only timestamp and req. uploadExamAnswers has no query parameters, so everything it sends,
 * including any method value, comes from the map entries. downloadFile puts the caller's path in
 * place of the fixed service path, so it can fetch any path and returns a different wrapper type
 * from the other calls.
 */
public interface ZYApiService {

   //往期模考列表
    @f(a = "APIService.aspx/?method=JianZaoApi.JZSTiKuV4.WangQiMoKaoList&v=4")
    ab<BeforeModeBean> getWangQiMoKaoList(@t(a = "timestamp") String time,
                                    @t(a = "req") String data);

    //科目和栏目
    @f(a = "APIService.aspx/")
    ab<ZYSubjectLanMuBean> getSubjectLanMu(@t(a = "method") String method,
                                 @t(a = "v") String v,
                                 @t(a = "timestamp") String time,
                                 @t(a = "req") String req);
    //多附件上传
    @l
    @o(a = "APIService.aspx/")
    ab<ZYUploadExamAnswersBean> uploadExamAnswers(@r Map<String, ad> mRequestBodyList);

    //下载文件
    @f(a = "{path}")
    e.b_2<af> downloadFile(@s(a = "path") String path);
    //年份下科目
    @f(a = "APIService.aspx/")
    ab<YearSubjectBean> getYearSubjects(@t(a = "method") String method,
                                @t(a = "v") String v,
                                @t(a = "timestamp") String time,
                                @t(a = "req") String req);

    //考试列表
    @f(a = "APIService.aspx/")
    ab<ZYDryCompeBeanExanListBean> getDryCompeExamList(@t(a = "method") String method,
                                @t(a = "v") String v,
                                @t(a = "timestamp") String time,
                                @t(a = "req") String req);

    // 无数据协议
    @f(a = "APIService.aspx/")
    ab<EmptyBean> getEmptyResult(@t(a = "method") String method,
                                         @t(a = "v") String v,
                                         @t(a = "timestamp") String time,
                                         @t(a = "req") String req);
    //章节列表
    @f(a = "APIService.aspx/")
    ab<ZYZhangJieExamListBean> getZhangJieExamList(@t(a = "method") String method,
                                                   @t(a = "v") String v,
                                                   @t(a = "timestamp") String time,
                                                   @t(a = "req") String req);
    //倒计时时间
    @f(a = "APIService.aspx/")
    ab<DownTimeBean> getDownTime(@t(a = "method") String method,
                                @t(a = "v") String v,
                                @t(a = "timestamp") String time,
                                @t(a = "req") String req);
    //首页试卷
    @f(a = "APIService.aspx/")
    ab<ZYShouYeListBean> getShouYeList(@t(a = "method") String method,
                                @t(a = "v") String v,
                                @t(a = "timestamp") String time,
                                @t(a = "req") String req);

    //考点试卷列表
    @f(a = "APIService.aspx/")
    ab<ZYKaoDianPaperBean> getKaoDianPaper(@t(a = "method") String method,
                                @t(a = "v") String v,
                                @t(a = "timestamp") String time,
                                @t(a = "req") String req);

    // 试题
    @f(a = "APIService.aspx/")
    ab<ZYPaperQuestionListBean> getPaperQuestionList(@t(a = "method") String method,
                                           @t(a = "v") String v,
                                           @t(a = "timestamp") String time,
                                           @t(a = "req") String req);

    // 试题收藏列表
    @f(a = "APIService.aspx/")
    ab<ZYShiTiShouCangBean> getShiTiShouCangList(@t(a = "method") String method,
                                                 @t(a = "v") String v,
                                                 @t(a = "timestamp") String time,
                                                 @t(a = "req") String req);
    //课程列表
    @f(a = "APIService.aspx/")
    ab<CourseBean> getCourse(@t(a = "method") String method,
                         @t(a = "v") String v,
                         @t(a = "timestamp") String time,
                         @t(a = "req") String req);
    // 无数据协议
    @f(a = "APIService.aspx/")
    ab<EmptyBean> getEmptyStatus(@t(a = "method") String method,
                         @t(a = "v") String v,
                         @t(a = "timestamp") String time,
                         @t(a = "req") String req);

   // 发现
    @f(a = "APIService.aspx/")
    ab<FoundBean> getFound(@t(a = "method") String method,
                            @t(a = "v") String v,
                            @t(a = "timestamp") String time,
                            @t(a = "req") String req);
    // 科目
    @f(a = "APIService.aspx/")
    ab<PlaySubjectBean> getPlaySubject(@t(a = "method") String method,
                            @t(a = "v") String v,
                            @t(a = "timestamp") String time,
                            @t(a = "req") String req);

    // 删除试题收藏
    @f(a = "APIService.aspx/")
    ab<ZYDeleteShiTiShouCangBean> deleteShiTiShouCang(@t(a = "method") String method,
                                                      @t(a = "v") String v,
                                                      @t(a = "timestamp") String time,
                                                      @t(a = "req") String req);
    // 未完成试卷列表
    @f(a = "APIService.aspx/")
    ab<ZYWeiWanChengBean> getWeiWanCheng(@t(a = "method") String method,
                                    @t(a = "v") String v,
                                    @t(a = "timestamp") String time,
                                    @t(a = "req") String req);



    // 无数据协议
    @f(a = "APIService.aspx/")
    ab<EmptyBean> getEmptyPayload(@t(a = "method") String method,
                                  @t(a = "v") String v,
                                  @t(a = "timestamp") String time,
                                  @t(a = "req") String req);

    // 删除试卷
    @f(a = "APIService.aspx/")
    ab<ZYDeleteAppPaperBean> deleteAppPaper(@t(a = "method") String method,
                                            @t(a = "v") String v,
                                            @t(a = "timestamp") String time,
                                            @t(a = "req") String req);
    // 协议
    @f(a = "APIService.aspx/")
    ab<AgreementBean> getAgreement(@t(a = "method") String method,
                                                @t(a = "v") String v,
                                                @t(a = "timestamp") String time,
                                                @t(a = "req") String req);
}
