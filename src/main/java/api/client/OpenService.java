package api.client;

import com.welvidor.natives.ivp.chatroom.entity.FestivalMission;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;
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

import reactive.RowIconcheckboxBinding;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import http.ApiRequest;

/**
 * Retrofit service interface of open.do.
 *
 */
public interface OpenService {
	/**
	 * Every method posts to the same path; the ACID query parameter is what tells the operations
	 * apart.
	 */
	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<RandomAvatarResponse>> getRandomAvatar(@Query("ACID") int acid,
			@Body ApiRequest params);


	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<RandomNickResponse>> getRandomNick(@Query("ACID") int acid,
			@Body ApiRequest params);


	/**
	 * Operations typed ResponseInfo<Object> leave the payload untyped, so callers must interpret
	 * it themselves.
	 */
	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<Object>> postOpenRequest(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<LoveInfoResponse>> getLoveInfo(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<Object>> postOpenAction(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<WulinStoreRaw>> getWulinStore(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<LoveWearResponse>> getLoveWear(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<MysteryResponse>> getMystery(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<LoveRankingResponse>> getLoveRanking(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<LoveHostResponse>> getLoveHost(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<BuyLoveResponse>> getBuyLove(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<LoveMemberResponse>> getLoveMember(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<GodDescentResponse>> getGodDescent(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<Object>> postOpenCommand(@Query("ACID") int acid,
			@Body ApiRequest params);

	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<Object>> postOpenUpdate(@Query("ACID") int acid,
			@Body ApiRequest params);
	/**
	 * The body is an ApiRequest, as built by BaseApi.toJsonBody, so it carries the request stamp
	 * wrapper when the HashMap form is used.
	 */
	@POST("open/open.do")
	RowIconcheckboxBinding<ResponseInfo<FestivalMission>> getFestivalMission(@Query("ACID") int acid,
			@Body ApiRequest params);
}
