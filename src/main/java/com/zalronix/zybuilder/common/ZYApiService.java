/*
 * Retrofit endpoint declarations; most return RxJava Observables that Retrofit fills by parsing
 * the reply into the declared bean type. Most methods GET the same "APIService.aspx/" path with
 * four query parameters (method, v, timestamp, req), so the server picks the operation from the
 * method string. Three methods differ: getWangQiMoKaoList fixes method and v in its path and takes
 * only timestamp and req, uploadExamAnswers sends a multipart POST built from a map of parts, and
 * downloadFile returns a plain Call over a raw body. getEmptyResult, getEmptyStatus and
 * getEmptyPayload have identical signatures and all parse into EmptyBean.
 */
package com.zalronix.zybuilder.common;

import io.reactivex.Observable;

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

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

/**
 * For the shared-path methods, the Java method chosen fixes only the bean the reply is parsed
 * into; the method and v strings the caller passes decide what the server returns, so the two must
 * match. downloadFile uses encoded = true, so a path such as "files/a.pdf" is inserted as written
 * rather than with its slash escaped to %2F. Its Call runs only once the caller executes or
 * enqueues it.
 */
public interface ZYApiService {

   //往期模考列表
    @GET("APIService.aspx/?method=JianZaoApi.JZSTiKuV4.WangQiMoKaoList&v=4")
    Observable<BeforeModeBean> getWangQiMoKaoList(@Query("timestamp") String time,
                                    @Query("req") String data);

    //科目和栏目
    @GET("APIService.aspx/")
    Observable<ZYSubjectLanMuBean> getSubjectLanMu(@Query("method") String method,
                                 @Query("v") String v,
                                 @Query("timestamp") String time,
                                 @Query("req") String req);
    //多附件上传
    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYUploadExamAnswersBean> uploadExamAnswers(@PartMap Map<String, RequestBody> mRequestBodyList);

    //下载文件
    @GET("{path}")
    Call<ResponseBody> downloadFile(@Path(value = "path", encoded = true) String path);
    //年份下科目
    @GET("APIService.aspx/")
    Observable<YearSubjectBean> getYearSubjects(@Query("method") String method,
                                @Query("v") String v,
                                @Query("timestamp") String time,
                                @Query("req") String req);

    //考试列表
    @GET("APIService.aspx/")
    Observable<ZYDryCompeBeanExanListBean> getDryCompeExamList(@Query("method") String method,
                                @Query("v") String v,
                                @Query("timestamp") String time,
                                @Query("req") String req);

    // 无数据协议
    @GET("APIService.aspx/")
    Observable<EmptyBean> getEmptyResult(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("timestamp") String time,
                                         @Query("req") String req);
    //章节列表
    @GET("APIService.aspx/")
    Observable<ZYZhangJieExamListBean> getZhangJieExamList(@Query("method") String method,
                                                   @Query("v") String v,
                                                   @Query("timestamp") String time,
                                                   @Query("req") String req);
    //倒计时时间
    @GET("APIService.aspx/")
    Observable<DownTimeBean> getDownTime(@Query("method") String method,
                                @Query("v") String v,
                                @Query("timestamp") String time,
                                @Query("req") String req);
    //首页试卷
    @GET("APIService.aspx/")
    Observable<ZYShouYeListBean> getShouYeList(@Query("method") String method,
                                @Query("v") String v,
                                @Query("timestamp") String time,
                                @Query("req") String req);

    //考点试卷列表
    @GET("APIService.aspx/")
    Observable<ZYKaoDianPaperBean> getKaoDianPaper(@Query("method") String method,
                                @Query("v") String v,
                                @Query("timestamp") String time,
                                @Query("req") String req);

    // 试题
    @GET("APIService.aspx/")
    Observable<ZYPaperQuestionListBean> getPaperQuestionList(@Query("method") String method,
                                           @Query("v") String v,
                                           @Query("timestamp") String time,
                                           @Query("req") String req);

    // 试题收藏列表
    @GET("APIService.aspx/")
    Observable<ZYShiTiShouCangBean> getShiTiShouCangList(@Query("method") String method,
                                                 @Query("v") String v,
                                                 @Query("timestamp") String time,
                                                 @Query("req") String req);
    //课程列表
    @GET("APIService.aspx/")
    Observable<CourseBean> getCourse(@Query("method") String method,
                         @Query("v") String v,
                         @Query("timestamp") String time,
                         @Query("req") String req);
    // 无数据协议
    @GET("APIService.aspx/")
    Observable<EmptyBean> getEmptyStatus(@Query("method") String method,
                         @Query("v") String v,
                         @Query("timestamp") String time,
                         @Query("req") String req);

   // 发现
    @GET("APIService.aspx/")
    Observable<FoundBean> getFound(@Query("method") String method,
                            @Query("v") String v,
                            @Query("timestamp") String time,
                            @Query("req") String req);
    // 科目
    @GET("APIService.aspx/")
    Observable<PlaySubjectBean> getPlaySubject(@Query("method") String method,
                            @Query("v") String v,
                            @Query("timestamp") String time,
                            @Query("req") String req);

    // 删除试题收藏
    @GET("APIService.aspx/")
    Observable<ZYDeleteShiTiShouCangBean> deleteShiTiShouCang(@Query("method") String method,
                                                      @Query("v") String v,
                                                      @Query("timestamp") String time,
                                                      @Query("req") String req);
    // 未完成试卷列表
    @GET("APIService.aspx/")
    Observable<ZYWeiWanChengBean> getWeiWanCheng(@Query("method") String method,
                                    @Query("v") String v,
                                    @Query("timestamp") String time,
                                    @Query("req") String req);



    // 无数据协议
    @GET("APIService.aspx/")
    Observable<EmptyBean> getEmptyPayload(@Query("method") String method,
                                  @Query("v") String v,
                                  @Query("timestamp") String time,
                                  @Query("req") String req);

    // 删除试卷
    @GET("APIService.aspx/")
    Observable<ZYDeleteAppPaperBean> deleteAppPaper(@Query("method") String method,
                                            @Query("v") String v,
                                            @Query("timestamp") String time,
                                            @Query("req") String req);
    // 协议
    @GET("APIService.aspx/")
    Observable<AgreementBean> getAgreement(@Query("method") String method,
                                                @Query("v") String v,
                                                @Query("timestamp") String time,
                                                @Query("req") String req);
}
