/*
 * Declares the HTTP endpoints as Retrofit-annotated methods, and ApiClient.buildService yields an
 * instance of it for each base URL. Nearly all methods post an okhttp RequestBody to the same
 * relative path open/open.do with an ACID query value. They differ only in that value and in the
 * type the reply is decoded into, usually ResponseInfo around a payload bean. A few instead put
 * caller-given segments into the path, one uploads multipart data and one returns a plain Call.
 * The Observable return types need an RxJava 2 call adapter on the Retrofit instance.
 */
package api.client;

import com.welvidor.natives.ivp.chatroom.entity.AllMoneyRemainResponse;
import com.welvidor.natives.ivp.chatroom.entity.FastFansListResponse;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.GoddessMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionStatusResponse;
import com.welvidor.natives.ivp.chatroom.entity.LiveBadgeResponse;
import com.welvidor.natives.ivp.chatroom.entity.ObtainGoddnessMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.RedEnvelopeStateResponse;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.common.bean.BuyGuardResponse;
import com.welvidor.natives.ivp.common.bean.ChargeRecordResponse;
import com.welvidor.natives.ivp.common.bean.LiveDurationResponse;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.common.bean.ReceivedGiftsResponse;
import com.welvidor.natives.ivp.chatroom.entity.ResponseInfo;
import com.welvidor.natives.ivp.common.bean.UploadImgResponse;
import com.welvidor.natives.ivp.common.bean.UrlResponse;
import com.welvidor.natives.ivp.common.bean.WithdrawResponse;
import com.welvidor.natives.ivp.common.bean.certification.CertificationStateResponse;
import com.welvidor.natives.ivp.common.bean.certification.ProvinceBankResponse;
import com.welvidor.natives.ivp.common.bean.certification.Step1RequestBean;
import com.welvidor.natives.ivp.common.bean.certification.Step2RequestBean;
import com.welvidor.natives.ivp.common.bean.certification.Step3RequestBean;
import com.welvidor.natives.ivp.common.bean.mainpage.AchieveTaskResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.CollectionResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.CommonResultResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.FocusResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.FollowResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftDetailResponseBean;
import com.welvidor.natives.ivp.common.bean.mainpage.GirlResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.HostOtherBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveResponseBean;
import com.welvidor.natives.ivp.common.bean.mainpage.NewMissionResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.RankGiftResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillActionResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillListResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.StarTypeRankResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.SummaryResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WatchedResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WeekResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WizardBeanResponse;
import com.welvidor.natives.ivp.common.bean.response.AchieveRankResponse;
import com.welvidor.natives.ivp.common.bean.response.BadgeListResponse;
import com.welvidor.natives.ivp.common.bean.response.CarListResponse;
import com.welvidor.natives.ivp.common.bean.response.ChargeTypeResponseBean;
import com.welvidor.natives.ivp.common.bean.response.CollectRebate;
import com.welvidor.natives.ivp.common.bean.response.FastMessageResponse;
import com.welvidor.natives.ivp.common.bean.response.GetAnnualTicketResponse;
import com.welvidor.natives.ivp.common.bean.response.GuardInfo;
import com.welvidor.natives.ivp.common.bean.response.LuckySpotResponse;
import com.welvidor.natives.ivp.common.bean.response.OneKeyLoginResponse;
import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryAnnualTicketResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryGameTokenResponse;
import com.welvidor.natives.ivp.common.bean.response.RebateInfo;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.ShareWithdrawInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.SignInPrizeResponse;
import com.welvidor.natives.ivp.common.bean.response.SignInStatusResponse;
import com.welvidor.natives.ivp.common.bean.response.SystemBroadcastPriceResponse;
import com.welvidor.natives.ivp.common.bean.response.TeenagerModeResponse;
import com.welvidor.natives.ivp.common.bean.response.WorshipResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.RequestBody;

public interface ApiService {
    /**
     * The query key is the literal string ACID in every open/open.do method, whatever the Java
     * parameter is named, and the RequestBody goes out as the caller built it, with its own
     * content type, since Retrofit passes a RequestBody through without a converter.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<WorshipResponse>> getWorship(@Query("ACID") int ACID,
                                                                     @Body RequestBody request);

    /**
     * Shares path and parameters with getWorship, so on the wire the two differ only in the ACID
     * value and body the caller supplies; the reply is decoded into GoddessMissionResponse inside
     * ResponseInfo.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<GoddessMissionResponse>> getGoddessMission(@Query("ACID") int ACID,
                                                                                    @Body RequestBody request);

    /**
     * Has no HTTP method annotation and no path of its own; ApiClient.requestByPath reaches it
     * only when splitting the path yields zero segments, as for a path made only of slashes.
     */
    Observable<String> getString();

    /**
     * Retrofit reads the full generic return type, so the converter is asked for
     * ResponseInfo<BuyGuardResponse> rather than a bare ResponseInfo and can fill the payload with
     * that type.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<BuyGuardResponse>> getBuyGuard(@Query("ACID") int ACID,
                                                                       @Body RequestBody request);

    /**
     * Path values are URL-encoded and a slash inside one becomes %2F, so a multi-segment path
     * cannot go into one placeholder; requestByPath splits it first, and a/b fills group a and
     * action b.
     */
    @POST("{group}/{action}")
    Observable<String> postGroupAction(@Path("group") String group,
                                                   @Path("action") String action);

    /**
     * Three-segment variant: a/b/c fills group a, action b and act c. Like the other path-based
     * posts it sends an empty body and returns the reply as a String.
     */
    @POST("{group}/{action}/{act}")
    Observable<String> postGroupActAction(@Path("group") String group,
                                                      @Path("action") String action,
                                                      @Path("act") String act);

    /**
     * One-segment variant, chosen when the split path holds a single element; that includes an
     * empty path, since splitting an empty string yields one empty element.
     */
    @POST("{action}")
    Observable<String> postAction(@Path("action") String action);

    /**
     * Same open/open.do request as the methods above; only the BadgeListResponse type argument
     * changes how the payload is decoded.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<BadgeListResponse>> getBadgeList(@Query("ACID") int ACID,
                                                                         @Body RequestBody request);

    /**
     * Every value goes into the URL path and the two ints are written as decimal text: roomId r1,
     * type 2, batchCount 40 and randomNum x give mobile/userlist/r1/2/40/x. ApiClient.requestJson
     * fixes batchCount at 40.
     */
    @POST("mobile/userlist/{roomId}/{type}/{batchCount}/{randomNum}")
    Observable<String> getUserList(@Path("roomId") String roomId,
                                                         @Path("type") int type,
                                                         @Path("batchCount") int batchCount,
                                                         @Path("randomNum") String randomNum);

    /**
     * Despite the get prefix, this and most methods below are POSTs that carry a body; the prefix
     * does not change the HTTP method.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<RankTabPageResponse>> getRankTabPage(@Query("ACID") int ACID, @Body RequestBody request);

    /**
     * FastMessageResponse is the payload target; the request is built exactly as for
     * getRankTabPage.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<FastMessageResponse>> getFastMessage(@Query("ACID") int ACID, @Body RequestBody request);

    /**
     * This is the only method that returns retrofit2.Call instead of the reactive wrapper. Its result
     * needs the matching call adapter, not the reactive one.
     */
    @GET("lsvdm")
    retrofit2.Call<UrlResponse> getUrl();

    /**
     * Raw ResponseInfo leaves the payload type unbound, so callers get no typed payload and must
     * cast or inspect it themselves.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postResponse(@Query("ACID") int ACID, @Body RequestBody request);

    /**
     * The caller supplies both the ACID and the body, so nothing in this declaration ties
     * WatchedResponse to a particular ACID value; that pairing lives with the callers.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<WatchedResponse>> getWatched(@Query("ACID") int ACID, @Body RequestBody request);

    /**
     * PkInfoResponse payload, otherwise declared the same as getWatched.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<PkInfoResponse>> getPkInfo(@Query("ACID") int ACID, @Body RequestBody request);

    /**
     * HostMissionResponse payload; the whole signature sits on one line but follows the usual ACID
     * and body form.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<HostMissionResponse>> getHostMission(@Query("ACID") int ACID, @Body RequestBody request);

    @POST("open/open.do")
    Observable<ResponseInfo<WizardBeanResponse>> getWizardBean(@Query("ACID") int ACID, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<AchieveRankResponse>> getAchieveRank(@Query("ACID") int ACID,
                                                                             @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<RebateInfo>> getRebateInfo(@Query("ACID") int ACID,
                                                                   @Body RequestBody request);

    @POST("open/open.do")
    Observable<ResponseInfo<AchieveTaskResponse>> getAchieveTask(@Query("ACID") int ACID,
                                                                             @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<ProvinceBankResponse>> getProvinceBank(@Query("ACID") int ACID,
                                                                               @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<CollectionResponse>> getCollection(@Query("ACID") int ACID,
                                                                           @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<WithdrawResponse>> getWithdraw(@Query("ACID") int ACID,
                                                                       @Body RequestBody requestBody);

    /**
     * The only GET on open/open.do: it sends the ACID alone with no body and leaves the whole
     * reply untyped as Object, without the ResponseInfo wrapper.
     */
    @GET("open/open.do")
    Observable<Object> get(@Query("ACID") int ACID);

    @POST("open/open.do")
    Observable<ResponseInfo<LiveResponseBean>> getLiveResponse(@Query("ACID") int ACID,
                                                                           @Body RequestBody requestBody);

    /**
     * Same raw ResponseInfo shape and request as postResponse; nothing but the ACID value the
     * caller passes tells the two apart on the wire.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postRaw(@Query("ACID") int ACID, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo> postStatus(@Query("ACID") int ACID, @Body RequestBody requestBody);

    /**
     * ResponseInfo<Object> keeps the wrapper typed but leaves the payload as Object; getObjectInfo
     * declares the same shape.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postObject(@Query("ACID") int ACID,
                                                            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<LiveBadgeResponse>> getLiveBadge(@Query("ACID") int ACID, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<CarListResponse>> getCarList(@Query("ACID") int ACID,
                                                                     @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<HostOtherBean>> getHostOther(@Query("ACID") int ACID,
                                                                     @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo> postRawAlt(@Query("ACID") int ACID, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<FestivalMissionResponse>> getFestivalMission(@Query("ACID") int ACID, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<ChargeTypeResponseBean>> getChargeType
            (@Query("ACID") int ACID, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<SkillListResponse>> getSkillList(@Query("ACID") int ACID,
                                                                         @Body RequestBody requestBody);

    /**
     * Unlike postObject, Object here stands for the whole reply, with no ResponseInfo wrapper
     * around it.
     */
    @POST("open/open.do")
    Observable<Object> getObject(@Query("ACID") int ACID, @Body RequestBody requestBody);

    /**
     * Same as getObject except that the parameter is the lower-case acid; the query key stays
     * ACID.
     */
    @POST("open/open.do")
    Observable<Object> getRaw(@Query("ACID") int acid,
                                                    @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<SummaryResponse>> getSummary(@Query("ACID") int acid,
                                                                     @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<FocusResponse>> getFocus(@Query("ACID") int acid,
                                                                 @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<FollowResponse>> getFollow(@Query("ACID") int acid,
                                                                   @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<GirlResponse>> getGirl(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<WeekResponse>> getWeek(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<QueryCurrencyResponse>> getQueryCurrency(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    /**
     * StarTypeRankResponse payload; the parameters are laid out one per line, but the request is
     * the usual ACID query plus RequestBody.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<StarTypeRankResponse>> getStarTypeRank(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    // 获取用户认证状态
    @POST("open/open.do")
    Observable<ResponseInfo<CertificationStateResponse>> getCertificationState(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    /**
     * getStep1 and getStep1Request have identical signatures and both decode the payload as
     * Step1RequestBean; only the ACID passed tells them apart on the wire.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<Step1RequestBean>> getStep1(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<Step1RequestBean>> getStep1Request(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    /**
     * The reply payload is read into Step2RequestBean; what is sent is only the caller's
     * RequestBody, not that bean.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<Step2RequestBean>> getStep2(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    /**
     * Step3RequestBean follows the same pattern as the two step methods before it.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<Step3RequestBean>> getStep3(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<RoomCommonInfoResponse>> getRoomCommonInfo(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<PkListResponse>> getPkList(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<NewMissionResponse>> getNewMission(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<RankGiftResponse>> getRankGift(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<SkillActionResponse>> getSkillAction(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<FastFansListResponse>> getFastFansList(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);


    @POST("open/open.do")
    Observable<ResponseInfo<ReceivedGiftsResponse>> getReceivedGifts(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<LiveDurationResponse>> getLiveDuration(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    // 获取红包状态
    @POST("open/open.do")
    Observable<ResponseInfo<RedEnvelopeStateResponse>> getRedEnvelopeState(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    /**
     * SystemBroadcastPriceResponse payload, sent through the same open/open.do post as the rest.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<SystemBroadcastPriceResponse>> getSystemBroadcastPrice(
            @Query("ACID") int acid,
            @Body RequestBody requestBody);

    /**
     * Multipart upload: the leading slash makes Retrofit resolve uploadservlet from the host root,
     * dropping any path in the base URL, while type still goes in the query string. The pic part
     * name embeds quote characters, so the Content-Disposition header Retrofit writes reads
     * form-data; name="pic"; filename="image.png", giving that part a file name. fileName is sent
     * as a separate form part.
     */
    @Multipart
    @POST("/uploadservlet")
    Observable<UploadImgResponse> uploadImage(@Query("type") int type,
                                                          @Part("fileName") String fileName,
                                                          @Part("pic\"; filename=\"image.png") RequestBody prams);

    @POST("open/open.do")
    Observable<ResponseInfo<LuckySpotResponse>> getLuckySpot(@Query("ACID") int acid,
                                                                         @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<GuardInfo>> getGuardInfo(@Query("ACID") int acid,
                                                                 @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<CommonResultResponse>>
    getCommonResult(@Query("ACID") int acid, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<TeenagerModeResponse>> getTeenagerMode(@Query("ACID") int acid,
                                                                               @Body RequestBody requestBody);

    /**
     * Another raw ResponseInfo declaration; counting postForResult and postForInfo below, seven
     * methods share this exact signature and request.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postRawInfo(@Query("ACID") int acid, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo> postForResult(@Query("ACID") int acid,
                                                      @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<HostMissionStatusResponse>> getHostMissionStatus
            (@Query("ACID") int acid, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<FoundGiftDetailResponseBean>> getFoundGiftDetail(@Query("ACID") int acid,
                                                                                         @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<SignInPrizeResponse>> getSignInPrize(@Query("ACID") int acid, @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo> postForInfo(@Query("ACID") int acid,
                                                 @Body RequestBody requestBody);

    /**
     * Same ResponseInfo<Object> shape as postObject.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<Object>> getObjectInfo(@Query("ACID") int acid,
                                                               @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<CollectRebate>> getCollectRebate(@Query("ACID") int acid,
                                                                         @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<QueryGameTokenResponse>> getQueryGameToken(@Query("ACID") int acid,
                                                                                   @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<GetAnnualTicketResponse>> getAnnualTicket(@Query("ACID") int acid,
                                                                                  @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<QueryAnnualTicketResponse>> getQueryAnnualTicket(@Query("ACID") int acid,
                                                                                         @Body RequestBody requestBody);

    /**
     * Like every open/open.do post, this goes to whatever base URL the service instance was built
     * with, so one declaration reaches different hosts through ApiClient's create methods.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<OneKeyLoginResponse>> getOneKeyLogin(@Query("ACID") int acid,
                                                                             @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<SignInStatusResponse>> getSignInStatus(@Query("ACID") int acid,
                                                                               @Body RequestBody requestBody);

    /**
     * Differs from getGoddessMission on the wire only by the ACID and body passed; the two decode
     * into different payload types.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<ObtainGoddnessMissionResponse>> getObtainGoddnessMission(@Query("ACID") int acid,
                                                                                   @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<AllMoneyRemainResponse>> getAllMoneyRemain(@Query("ACID") int acid,
                                                                                   @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<ShakeResponse>> getShake(@Query("ACID") int acid,
                                                                 @Body RequestBody requestBody);

    @POST("open/open.do")
    Observable<ResponseInfo<ShareWithdrawInfoResponse>> getShareWithdrawInfo(@Query("ACID") int acid,
                                                                                         @Body RequestBody requestBody);

    /**
     * Retrofit keeps the full generic type, so the converter receives ResponseInfo<List<String>>
     * and can build the list elements as strings.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<List<String>>> getStringList(@Query("ACID") int acid,
                                                                     @Body RequestBody requestBody);

    /**
     * The parameter is named ACID as in the early methods, while most later ones use acid; the
     * query key on the wire is the same.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<ChargeRecordResponse>> getChargeRecord(@Query("ACID") int ACID,
                                                                               @Body RequestBody requestBody);

}
