/*
 * Declares the Retrofit calls to a single endpoint. Every method POSTs a prebuilt RequestBody to
 * open/open.do, relative to the client's base URL, with the int passed as the ACID query
 * parameter. The methods differ only in the ResponseInfo payload type the response is read into,
 * so the ACID value and body contents decide what the server does. Returning Observable relies on
 * the Retrofit instance having an RxJava 2 call adapter.
 */
package api.client;

import com.welvidor.natives.ivp.chatroom.entity.FestivalMission;
import com.welvidor.natives.ivp.chatroom.entity.ResponseInfo;
import com.welvidor.natives.ivp.common.bean.WulinStoreRaw;
import com.welvidor.natives.ivp.common.bean.response.BuyLoveResponse;
import com.welvidor.natives.ivp.common.bean.response.GodDescentResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveHostResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveMemberResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveRankingResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveWearResponse;
import com.welvidor.natives.ivp.common.bean.response.MysteryResponse;
import com.welvidor.natives.ivp.common.bean.response.RandomAvatarResponse;
import com.welvidor.natives.ivp.common.bean.response.RandomNickResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.RequestBody;

/**
 * Retrofit service interface of open.do.
 *
 */
public interface OpenService {
	/**
	 * With acid 12, the request goes to open/open.do?ACID=12, and the body is sent as given, with
	 * its own content type.
	 */
	@POST("open/open.do")
	Observable<ResponseInfo<RandomAvatarResponse>> getRandomAvatar(@Query("ACID") int acid,
			@Body RequestBody params);


	@POST("open/open.do")
	Observable<ResponseInfo<RandomNickResponse>> getRandomNick(@Query("ACID") int acid,
			@Body RequestBody params);


	/**
	 * With an Object payload, the response data is not bound to a bean, so callers must inspect
	 * its shape themselves.
	 */
	@POST("open/open.do")
	Observable<ResponseInfo<Object>> postOpenRequest(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<LoveInfoResponse>> getLoveInfo(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<Object>> postOpenAction(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<WulinStoreRaw>> getWulinStore(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<LoveWearResponse>> getLoveWear(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<MysteryResponse>> requestMystery(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<LoveRankingResponse>> getLoveRanking(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<LoveHostResponse>> getLoveHost(@Query("ACID") int acid,
			@Body RequestBody params);

	/**
	 * The generic name request still binds the payload to BuyLoveResponse.
	 */
	@POST("open/open.do")
	Observable<ResponseInfo<BuyLoveResponse>> request(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<LoveMemberResponse>> getLoveMember(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<GodDescentResponse>> getGodDescent(@Query("ACID") int acid,
			@Body RequestBody params);

	/**
	 * Another untyped call, alongside postOpenRequest, postOpenAction and postOpenUpdate; all four
	 * share path and signature and differ only by name.
	 */
	@POST("open/open.do")
	Observable<ResponseInfo<Object>> postOpenCommand(@Query("ACID") int acid,
			@Body RequestBody params);

	@POST("open/open.do")
	Observable<ResponseInfo<Object>> postOpenUpdate(@Query("ACID") int acid,
			@Body RequestBody params);
	/**
	 * The body is an RequestBody, as built by BaseApi.toJsonBody, so it carries the request stamp
	 * wrapper when the HashMap form is used.
	 */
	@POST("open/open.do")
	Observable<ResponseInfo<FestivalMission>> post(@Query("ACID") int acid,
			@Body RequestBody params);
}
