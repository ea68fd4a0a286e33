package api.client;

import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.common.bean.response.ChargeTypeResponseBean;
import com.welvidor.natives.ivp.common.bean.response.GetAnnualTicketResponse;
import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryAnnualTicketResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryGameTokenResponse;
import com.welvidor.natives.ivp.common.bean.response.SystemBroadcastPriceResponse;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import app.http.RtHttp;
import app.request.UrlHelper;
import app.util.AppConfig;

import reactive.RowIconcheckboxBinding;

import java.util.HashMap;

import http.ApiRequest;

/**
 * 
 * <br>类描述:游戏相关的Api.
 *
 */
public class GameApi extends BaseApi {

	// Server the current client was built for.
	public static int serverId;
	/**
	 * Cached together with serverId; clientForServer rebuilds the client whenever the two no
	 * longer match.
	 */
	public static ApiService client;

	/**
	 * Uses the server id from AppConfig on every call, so a server change there is picked up on
	 * the next request.
	 */
	public static ApiService currentClient() {
		return clientForServer(AppConfig.getServerId());
	}

	/**
	 * The UrlHelper server is set before the check on every call, so getBaseUrl below already
	 * reflects serverId when a rebuild happens.
	 */
	public static ApiService clientForServer(int serverId) {
		UrlHelper.setServer(Server.getCurrentServer(serverId));
		// Rebuilds only on first use or when the server id changes; calling again with the same id
		// returns the same instance.
		if (client == null || GameApi.serverId != serverId) {
			GameApi.serverId = serverId;
			client = new RtHttp.Builder(getClient())
					.enableLogging()
					.withBaseUrl(UrlHelper.getBaseUrl())
					.enableRetry()
					.build();
		}
		return client;
	}

	/**
	 * Reset api client.
	 */
	public static void resetClient() {
		serverId = AppConfig.getServerId();
		client = new RtHttp.Builder(getClient())
				.enableLogging()
				.withBaseUrl(UrlHelper.getBaseUrl())
				.enableRetry()
				.build();
	}

	/**
	 * Shared by every request method in this class; it holds only the latest wrapped call.
	 */
	public static RowIconcheckboxBinding lastCall;

	/**
	 * Adds only logging; the sign, token and cache steps stay off for game calls.
	 */
	public static RowIconcheckboxBinding wrapCall(RowIconcheckboxBinding call) {
		lastCall = new Builder(call)
				.enableLogging()
				.build();
		return lastCall;
	}

	/**
	 * The request methods below all follow one pattern: wrap params with a request stamp, send
	 * through the current server's client with the ACID, then apply wrapCall.
	 */
	public static RowIconcheckboxBinding fetchSignInStatus (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getSignInStatus(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchHostMissionStatus (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getHostMissionStatus(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchSkillList (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getSkillList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchChargeRecord (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getChargeRecord(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchLiveDuration (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getLiveDuration(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchGuardInfo (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getGuardInfo(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchReceivedGifts (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getReceivedGifts(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchObjectInfo (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getObjectInfo(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchWeek (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getWeek(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchWithdraw (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getWithdraw(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchHostOther (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getHostOther(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchWatched (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getWatched(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding postRaw (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().postRaw(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchBuyGuard (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getBuyGuard(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchAchieveTask (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getAchieveTask(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchAchieveRank (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getAchieveRank(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchCollectRebate (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getCollectRebate(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchRoomCommonInfo (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getRoomCommonInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * The declared result type rests on an unchecked conversion, because the call and wrapCall are
	 * raw types.
	 */
	public static RowIconcheckboxBinding<PkListResponse> fetchPkList(HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getPkList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchRebateInfo (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getRebateInfo(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding postResponse (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().postResponse(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchObtainGoddnessMission (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getObtainGoddnessMission(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchHostMission (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getHostMission(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchStep3 (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getStep3(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchNewsList (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getNewsList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding postRawInfo (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().postRawInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/** 一键登录 */
	public static RowIconcheckboxBinding fetchOnServer (HashMap<String, Object> params, int acid, int serverId) {
		// Unlike the other methods, this targets an explicit server, and it also switches the
		// cached client and UrlHelper to that server for later calls.
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = clientForServer(serverId).getOneKeyLogin(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchSummary (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getSummary(acid, apiRequest);
		return wrapCall(call);
	}

	/** 注册第一步 */
	public static RowIconcheckboxBinding fetchStep1Info (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getStep1Info(acid, apiRequest);
		return wrapCall(call);
	}

	/** 注册第二步 */
	public static RowIconcheckboxBinding fetchStep2 (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getStep2(acid, apiRequest);
		return wrapCall(call);
	}

	/** 签到服务 */
	public static RowIconcheckboxBinding fetchSignInPrize (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getSignInPrize(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchProvinceBank (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getProvinceBank(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchWorship (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getWorship(acid, apiRequest);
		return wrapCall(call);
	}

	/** 查询年票信息 */
	public static RowIconcheckboxBinding<QueryAnnualTicketResponse> queryAnnualTicket(
		   HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getQueryAnnualTicket(acid, apiRequest);
		return wrapCall(call);
	}

	/** 领取年票 */
	public static RowIconcheckboxBinding<GetAnnualTicketResponse> queryGetAnnualTicket(
			HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getAnnualTicket(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchResponse (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getResponse(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchCommonResult (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getCommonResult(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchRedEnvelopeState (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getRedEnvelopeState(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding<QueryGameTokenResponse> queryGameToken(
			HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getQueryGameToken(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchBadgeList (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getBadgeList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchCertificationState (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getCertificationState(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchFoundGiftDetail (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getFoundGiftDetail(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchGuardList (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getGuardList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchCollection (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getCollection(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchHostMissionList (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getHostMissionList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchFocus (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getFocus(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchCarList (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getCarList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchStringList (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getStringList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchWizardBean (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getWizardBean(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchLiveBadge (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getLiveBadge(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchAllMoneyRemain (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getAllMoneyRemain(acid, apiRequest);
		return wrapCall(call);
	}

	/** 查询各币种余额 */
	public static RowIconcheckboxBinding<QueryCurrencyResponse> queryCurrency(
			HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getQueryCurrency(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchLiveResponse (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getLiveResponse(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchFollow (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getFollow(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding<ChargeTypeResponseBean> queryChargeType(
			HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getChargeType(acid, apiRequest);
		return wrapCall(call);
	}

	/** 查询各个等级的聊天广播价码 */
	public static RowIconcheckboxBinding<SystemBroadcastPriceResponse> querySystemBroadcastPrice(
			HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getSystemBroadcastPrice(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchTeenagerMode (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getTeenagerMode(acid, apiRequest);
		return wrapCall(call);
	}

	/** 抽奖 */
	public static RowIconcheckboxBinding<ShakeResponse> queryShake(
			HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getShake(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchFastFansList (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getFastFansList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchRankGift (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getRankGift(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchFastMessage (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getFastMessage(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding postStatus (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().postStatus(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchLuckySpot (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getLuckySpot(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchShareWithdrawInfo (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getShareWithdrawInfo(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchStarTypeRank (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getStarTypeRank(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchResponseInfo (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getResponseInfo(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchRankTabPage (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getRankTabPage(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchFansList (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getFansList(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchPkInfo (HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getPkInfo(acid, apiRequest);
		return wrapCall(call);
	}

	public static RowIconcheckboxBinding fetchFestivalMission(HashMap<String, Object> params, int acid) {
		final ApiRequest apiRequest = toJsonBody(params);
		final RowIconcheckboxBinding call = currentClient().getFestivalMission(acid, apiRequest);
		return wrapCall(call);
	}
}
