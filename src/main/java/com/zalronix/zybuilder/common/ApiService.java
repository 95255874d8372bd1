/*
 * Declares the Retrofit contract for a server that is reached through one endpoint,
 * APIService.aspx/, and tells operations apart only by the method query value, not by path. Every
 * method except the two multipart uploads is a GET whose query carries method, v, timestamp and
 * req, with one exception: fetchWeiXinPayParms has no timestamp. Retrofit builds the
 * implementation from these annotations. Each call returns an RxJava Observable that sends the
 * request when subscribed and emits the reply parsed into the named bean type. Many methods share
 * a signature and a reply type, so the Java method only fixes the parse type, and the method
 * string picks the operation.
 */
package com.zalronix.zybuilder.common;

import io.reactivex.Observable;

import com.zalronix.zybuilder.httpbean.AllModeRankBean;
import com.zalronix.zybuilder.httpbean.CollectAndErrorBean;
import com.zalronix.zybuilder.httpbean.CreateOrderId;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.MessageNewListBean;
import com.zalronix.zybuilder.httpbean.ModeShareBean;
import com.zalronix.zybuilder.httpbean.MsgCountBean;
import com.zalronix.zybuilder.httpbean.MyModeRankBean;
import com.zalronix.zybuilder.httpbean.PlannerBean;
import com.zalronix.zybuilder.httpbean.StudyReportUrlBean;
import com.zalronix.zybuilder.httpbean.YouHuiQBean;
import com.zalronix.zybuilder.httpbean.ZYAddAddress;
import com.zalronix.zybuilder.httpbean.ZYAddFeedBack;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.httpbean.ZYAliPay;
import com.zalronix.zybuilder.httpbean.ZYCollection;
import com.zalronix.zybuilder.httpbean.ZYCollectionDetails;
import com.zalronix.zybuilder.httpbean.ZYConsultation;
import com.zalronix.zybuilder.httpbean.ZYConsultationHistroy;
import com.zalronix.zybuilder.httpbean.ZYCurriculumBean;
import com.zalronix.zybuilder.httpbean.ZYErrorSubject;
import com.zalronix.zybuilder.httpbean.ZYFragmentConsultation;
import com.zalronix.zybuilder.httpbean.ZYFreeAuditionsBean;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.httpbean.ZYGetAddressList;
import com.zalronix.zybuilder.httpbean.ZYGetCity;
import com.zalronix.zybuilder.httpbean.ZYGetOrderState;
import com.zalronix.zybuilder.httpbean.ZYGetUserInfo;
import com.zalronix.zybuilder.httpbean.ZYHistoricalTest;
import com.zalronix.zybuilder.httpbean.ZYHomePage;
import com.zalronix.zybuilder.httpbean.ZYInformationCarousel;
import com.zalronix.zybuilder.httpbean.ZYInformationDetails;
import com.zalronix.zybuilder.httpbean.ZYIsTranslate;
import com.zalronix.zybuilder.httpbean.ZYLiveClass;
import com.zalronix.zybuilder.httpbean.ZYLoginBean;
import com.zalronix.zybuilder.httpbean.ZYMessAgeCountBean;
import com.zalronix.zybuilder.httpbean.ZYMessageList;
import com.zalronix.zybuilder.httpbean.ZYMyLiveClassBean;
import com.zalronix.zybuilder.httpbean.ZYMyOrder;
import com.zalronix.zybuilder.httpbean.ZYOrderDetails;
import com.zalronix.zybuilder.httpbean.ZYPackage;
import com.zalronix.zybuilder.httpbean.ZYPayBean;
import com.zalronix.zybuilder.httpbean.ZYPhoneCodeBean;
import com.zalronix.zybuilder.httpbean.ZYPlayLuBoBean;
import com.zalronix.zybuilder.httpbean.ZYReadMessageBean;
import com.zalronix.zybuilder.httpbean.ZYRecommendation;
import com.zalronix.zybuilder.httpbean.ZYRecordingBean;
import com.zalronix.zybuilder.httpbean.ZYRegisterBean;
import com.zalronix.zybuilder.httpbean.ZYSFLogin;
import com.zalronix.zybuilder.httpbean.ZYSaveImageBean;
import com.zalronix.zybuilder.httpbean.ZYSaveUserInfo;
import com.zalronix.zybuilder.httpbean.ZYSingleSubmit;
import com.zalronix.zybuilder.httpbean.ZYStudyTime;
import com.zalronix.zybuilder.httpbean.ZYUpdateVersion;
import com.zalronix.zybuilder.httpbean.ZYWeiXinPayParms;
import com.zalronix.zybuilder.httpbean.ZYintersetBean;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import java.util.Map;

/**
 * 接口公共参数：method 方法名，v 版本号，timestamp 时间戳，req 参数json串
 */
public interface ApiService {

    /**
     * Retrofit adds the query pairs in parameter order, giving a URL shaped like
     * APIService.aspx/?method=…&v=…&timestamp=…&req=…, so the Java parameter names have no effect
     * on the request.
     */
    @GET("APIService.aspx/")
    Observable<ZYHistoricalTest> fetchHistoricalTest(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("timestamp") String timestamp,
                                             @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYCollectionDetails> fetchCollectionDetails(@Query("method") String method,
                                                   @Query("v") String v,
                                                   @Query("timestamp") String timestamp,
                                                   @Query("req") String req);

    /**
     * CollectAndErrorBean is its own shape, apart from ZYCollection and ZYErrorSubject, so the
     * caller must pair this method with a method string whose reply fits it; the compiler cannot
     * catch a mismatch.
     */
    @GET("APIService.aspx/")
    Observable<CollectAndErrorBean> fetchCollectAndError(@Query("method") String method,
                                                 @Query("v") String v,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("req") String req);

    /**
     * Same signature and ZYAddFeedBack reply as postFeedBack, so either one serves any method
     * string whose reply fits that bean.
     */
    @GET("APIService.aspx/")
    Observable<ZYAddFeedBack> fetchAddFeedBack(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("timestamp") String timestamp,
                                       @Query("req") String req);

    /**
     * Nothing in this interface fills timestamp or v; each caller builds them for every request
     * and passes them in as text.
     */
    @GET("APIService.aspx/")
    Observable<ZYCollection> fetchCollection(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("timestamp") String timestamp,
                                     @Query("req") String req);

    /**
     * deleteAddress, deleteRecords, checkPassword, setDefaultAddress, eraseAddress and uploadStudyTime
     * share one signature and one reply type, ZYAddressDelete. At the Java level they are
     * interchangeable. Only the method string each caller passes decides what the server does.
     */
    @GET("APIService.aspx/")
    Observable<ZYAddressDelete> deleteAddress(@Query("method") String method,
                                      @Query("v") String v,
                                      @Query("timestamp") String timestamp,
                                      @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYAddressDelete> deleteRecords(@Query("method") String method,
                                      @Query("v") String v,
                                      @Query("timestamp") String timestamp,
                                      @Query("req") String req);

    /**
     * The order calls have distinct reply types: fetchOrderId yields CreateOrderId,
     * fetchOrderState yields ZYGetOrderState, fetchMyOrder yields ZYMyOrder and this one yields
     * ZYOrderDetails. None of them chains another, so any required order of calls is kept by the
     * callers.
     */
    @GET("APIService.aspx/")
    Observable<ZYOrderDetails> fetchOrderDetails(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("timestamp") String timestamp,
                                         @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYAddressDelete> checkPassword(@Query("method") String method,
                                    @Query("v") String v,
                                    @Query("timestamp") String timestamp,
                                    @Query("req") String req);

    /**
     * Identical in signature and reply type to saveUserInfo and differing only in name, so editing
     * one declaration leaves callers of the other unchanged.
     */
    @GET("APIService.aspx/")
    Observable<ZYSaveUserInfo> fetchSaveUserInfo(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("timestamp") String timestamp,
                                         @Query("req") String req);

    /**
     * Replies parse into ZYLiveClass, while fetchMyLiveClass at the same endpoint parses into
     * ZYMyLiveClass; the Java method, not the server, fixes which class the JSON fills.
     */
    @GET("APIService.aspx/")
    Observable<ZYLiveClass> fetchLiveClass(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("timestamp") String timestamp,
                                   @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYGetUserInfo> fetchUserInfo(@Query("method") String method,
                                    @Query("v") String v,
                                    @Query("timestamp") String timestamp,
                                    @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYGetCity> fetchCity(@Query("method") String method,
                            @Query("v") String v,
                            @Query("timestamp") String timestamp,
                            @Query("req") String req);

    /**
     * Returns ZYFragmentConsultation, while loadConsultation with identical parameters returns
     * ZYConsultation and fetchConsultationHistory returns ZYConsultationHistroy; picking the wrong
     * one of these reads the same reply into a different shape.
     */
    @GET("APIService.aspx/")
    Observable<ZYFragmentConsultation> fetchConsultation(@Query("method") String method,
                                                 @Query("v") String v,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("req") String req);

    /**
     * Message lists come in two shapes, ZYMessageList here and MessageNewListBean from
     * fetchMessageNewList, and each must be paired with the method string that produces it.
     */
    @GET("APIService.aspx/")
    Observable<ZYMessageList> fetchMessageList(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("timestamp") String timestamp,
                                       @Query("req") String req);

    /**
     * Adding an address goes through a GET like the other calls, so the new address travels inside
     * the req JSON in the URL and not in a request body.
     */
    @GET("APIService.aspx/")
    Observable<ZYAddAddress> addAddress(@Query("method") String method,
                                @Query("v") String v,
                                @Query("timestamp") String timestamp,
                                @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYPhoneCodeBean> fetchPhoneCode(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("timestamp") String timestamp,
                                       @Query("req") String req);

    /**
     * Replies parse into ZYSFLogin here and into ZYLoginBean in fetchLogin, so the two login calls
     * need separate result handling.
     */
    @GET("APIService.aspx/")
    Observable<ZYSFLogin> fetchSFLogin(@Query("method") String method,
                               @Query("v") String v,
                               @Query("timestamp") String timestamp,
                               @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYLoginBean> fetchLogin(@Query("method") String method,
                               @Query("v") String v,
                               @Query("timestamp") String timestamp,
                               @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYRegisterBean> fetchRegister(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("timestamp") String timestamp,
                                     @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYintersetBean> fetchInterest(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("timestamp") String timestamp,
                                     @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYCurriculumBean> fetchCurriculum(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("timestamp") String timestamp,
                                         @Query("req") String req);

    /**
     * fetchEmptyResult, requestEmptyResult, sendEmptyRequest, postEmptyRequest and
     * submitEmptyRequest share this signature and the EmptyBean reply, so they are interchangeable
     * in Java. Despite their names, postEmptyRequest and submitEmptyRequest are GETs too.
     */
    @GET("APIService.aspx/")
    Observable<EmptyBean> fetchEmptyResult(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("timestamp") String timestamp,
                                   @Query("req") String req);

    /**
     * Same signature and ZYFreeClassBean reply as loadFreeClass; fetchRecording and loadRecording
     * form a matching pair for ZYRecordingBean.
     */
    @GET("APIService.aspx/")
    Observable<ZYFreeClassBean> fetchFreeClass(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("timestamp") String timestamp,
                                       @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYFreeAuditionsBean> fetchFreeAuditions(@Query("method") String method,
                                               @Query("v") String v,
                                               @Query("timestamp") String timestamp,
                                               @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<EmptyBean> requestEmptyResult(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("timestamp") String timestamp,
                                     @Query("req") String req);

    /**
     * Unlike the other calls, this one has no timestamp parameter, so its URL carries only method,
     * v and req; adding one would change the query the server receives.
     */
    @GET("APIService.aspx/")
    Observable<ZYWeiXinPayParms> fetchWeiXinPayParms(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("req") String req);

    /**
     * Parses into AllModeRankBean, while fetchMyModeRank parses into MyModeRankBean and
     * fetchModeShare into ModeShareBean. These are separate types, so moving a caller between them
     * also means changing its result handling.
     */
    @GET("APIService.aspx/")
    Observable<AllModeRankBean> fetchAllModeRank(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("timestamp") String timestamp,
                                         @Query("req") String req);

    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYSaveImageBean> uploadSaveImage(@Query("method") String method,
                                        @Query("v") String v,
                                        @Query("timestamp") String timestamp,
                                        @Query("UImg") String uImg,
                                        @Query("req") String req
    );

    /**
     * No query string is added here. Each map key becomes a multipart part name and its
     * RequestBody becomes that part's content, so method, v, timestamp and req, if the server
     * needs them, must be put in the map as parts next to the image.
     */
    @Multipart
    @POST("APIService.aspx/")
    Observable<ZYSaveImageBean> uploadSaveImageParts(@PartMap Map<String, RequestBody> partMap
    );

    /**
     * Payment replies differ by call: fetchPay gives ZYPayBean, fetchAliPay gives ZYAliPay and
     * fetchWeiXinPayParms gives ZYWeiXinPayParms, and the caller picks the one whose bean matches
     * the method string it sends.
     */
    @GET("APIService.aspx/")
    Observable<ZYPayBean> fetchPay(@Query("method") String method,
                           @Query("v") String v,
                           @Query("timestamp") String timestamp,
                           @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYRecordingBean> fetchRecording(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("timestamp") String timestamp,
                                       @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYMyLiveClassBean> fetchMyLiveClass(@Query("method") String method,
                                           @Query("v") String v,
                                           @Query("timestamp") String timestamp,
                                           @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYRecordingBean> loadRecording(@Query("method") String method,
                                      @Query("v") String v,
                                      @Query("timestamp") String timestamp,
                                      @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYFreeClassBean> loadFreeClass(@Query("method") String method,
                                      @Query("v") String v,
                                      @Query("timestamp") String timestamp,
                                      @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYPackage> fetchPackage(@Query("method") String method,
                               @Query("v") String v,
                               @Query("timestamp") String timestamp,
                               @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYPlayLuBoBean> fetchPlayLuBo(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("timestamp") String timestamp,
                                     @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYSingleSubmit> fetchSingleSubmit(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("timestamp") String timestamp,
                                         @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<CreateOrderId> fetchOrderId(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("timestamp") String timestamp,
                                   @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYReadMessageBean> fetchReadMessage(@Query("method") String method,
                                           @Query("v") String v,
                                           @Query("timestamp") String timestamp,
                                           @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<MessageNewListBean> fetchMessageNewList(@Query("method") String method,
                                               @Query("v") String v,
                                               @Query("timestamp") String timestamp,
                                               @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYMessAgeCountBean> fetchMessageCount(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("timestamp") String timestamp,
                                             @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<EmptyBean> sendEmptyRequest(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("timestamp") String timestamp,
                                   @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<EmptyBean> postEmptyRequest(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("timestamp") String timestamp,
                                   @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<PlannerBean> fetchPlanner(@Query("method") String method,
                                 @Query("v") String v,
                                 @Query("timestamp") String timestamp,
                                 @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ModeShareBean> fetchModeShare(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("timestamp") String timestamp,
                                     @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<MyModeRankBean> fetchMyModeRank(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("timestamp") String timestamp,
                                       @Query("req") String req);

    /**
     * MsgCountBean differs from the ZYMessAgeCountBean that fetchMessageCount returns, even though
     * both calls take the same four parameters, so the two are not interchangeable.
     */
    @GET("APIService.aspx/")
    Observable<MsgCountBean> fetchMsgCount(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("timestamp") String timestamp,
                                   @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<YouHuiQBean> fetchCoupon(@Query("method") String method,
                                @Query("v") String v,
                                @Query("timestamp") String timestamp,
                                @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYHomePage> fetchHomePage(@Query("method") String method,
                                 @Query("v") String v,
                                 @Query("timestamp") String timestamp,
                                 @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYGetOrderState> fetchOrderState(@Query("method") String method,
                                        @Query("v") String v,
                                        @Query("timestamp") String timestamp,
                                        @Query("req") String req);

    /**
     * Reads study time into ZYStudyTime. Writing it goes through uploadStudyTime, whose reply
     * shape has nothing to do with this one.
     */
    @GET("APIService.aspx/")
    Observable<ZYStudyTime> fetchStudyTime(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("timestamp") String timestamp,
                                   @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<StudyReportUrlBean> fetchStudyReportUrl(@Query("method") String method,
                                               @Query("v") String v,
                                               @Query("timestamp") String timestamp,
                                               @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYAddressDelete> setDefaultAddress(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("timestamp") String timestamp,
                                     @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<EmptyBean> submitEmptyRequest(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("timestamp") String timestamp,
                                     @Query("req") String req);

    /**
     * v is whatever string the caller passes, here as on every call; this interface neither fills
     * nor checks it.
     */
    @GET("APIService.aspx/")
    Observable<ZYUpdateVersion> fetchUpdateVersion(@Query("method") String method,
                                           @Query("v") String v,
                                           @Query("timestamp") String timestamp,
                                           @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYIsTranslate> fetchIsTranslate(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("timestamp") String timestamp,
                                       @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYAddressDelete> eraseAddress(@Query("method") String method,
                                     @Query("v") String v,
                                     @Query("timestamp") String timestamp,
                                     @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYAddressDelete> uploadStudyTime(@Query("method") String method,
                                       @Query("v") String v,
                                       @Query("timestamp") String timestamp,
                                       @Query("req") String req);

    /**
     * Details and carousel replies use separate beans: ZYInformationDetails here and
     * ZYInformationCarousel in fetchInformationCarousel.
     */
    @GET("APIService.aspx/")
    Observable<ZYInformationDetails> fetchInformationDetails(@Query("method") String method,
                                                     @Query("v") String v,
                                                     @Query("timestamp") String timestamp,
                                                     @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYAddFeedBack> postFeedBack(@Query("method") String method,
                                   @Query("v") String v,
                                   @Query("timestamp") String timestamp,
                                   @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYInformationCarousel> fetchInformationCarousel(@Query("method") String method,
                                                       @Query("v") String v,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYAliPay> fetchAliPay(@Query("method") String method,
                             @Query("v") String v,
                             @Query("timestamp") String timestamp,
                             @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYSaveUserInfo> saveUserInfo(@Query("method") String method,
                                    @Query("v") String v,
                                    @Query("timestamp") String timestamp,
                                    @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYErrorSubject> fetchErrorSubject(@Query("method") String method,
                                         @Query("v") String v,
                                         @Query("timestamp") String timestamp,
                                         @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYConsultation> loadConsultation(@Query("method") String method,
                                        @Query("v") String v,
                                        @Query("timestamp") String timestamp,
                                        @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYConsultationHistroy> fetchConsultationHistory(@Query("method") String method,
                                                       @Query("v") String v,
                                                       @Query("timestamp") String timestamp,
                                                       @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYRecommendation> fetchRecommendation(@Query("method") String method,
                                             @Query("v") String v,
                                             @Query("timestamp") String timestamp,
                                             @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ZYMyOrder> fetchMyOrder(@Query("method") String method,
                               @Query("v") String v,
                               @Query("timestamp") String timestamp,
                               @Query("req") String req);

    /**
     * Lists addresses into ZYGetAddressList. None of the address write calls, addAddress or the
     * ZYAddressDelete group, returns this type.
     */
    @GET("APIService.aspx/")
    Observable<ZYGetAddressList> fetchAddressList(@Query("method") String method,
                                          @Query("v") String v,
                                          @Query("timestamp") String timestamp,
                                          @Query("req") String req);
}
