/*
 * Static facade over the game endpoints of ApiService. Each public method wraps its parameter map
 * with toJsonBody, sends it through a cached client for a server, and returns the call after
 * wrapCall adds ResponseInfoMapper and the default schedulers. The client and the server it was
 * built for live in static fields, so all callers share one client. currentClient reads the server
 * from AppConfig on every request and rebuilds only when it differs from serverId. fetchOnServer
 * is the one method that names a server explicitly, and doing so swaps the shared client and
 * UrlHelper's server for every later caller until the next switch.
 */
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

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 
 * <br>类描述:游戏相关的Api.
 *
 */
public class GameApi extends BaseApi {

	// Server the current client was built for.
	public static int serverId;
	/**
	 * Built lazily by clientForServer or eagerly by resetClient; null until one of them runs.
	 */
	public static ApiService client;

	/**
	 * Reads the server id from AppConfig on every call, so a change there takes effect on the next
	 * request without an explicit reset.
	 */
	public static ApiService currentClient() {
		return clientForServer(AppConfig.getServerId());
	}

	public static ApiService clientForServer(int serverId) {
		// Runs before the cache check, so UrlHelper is pointed at the requested server even when
		// the cached client is reused.
		UrlHelper.setServer(Server.getCurrentServer(serverId));
		// Only one client is kept. Alternating servers, for example 1, then 2, then 1, rebuilds
		// the client on each switch. The base URL is read from UrlHelper just after setServer, so
		// it matches the new server.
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
		// Unlike clientForServer, this does not call UrlHelper.setServer. The new client uses
		// whatever server UrlHelper was last pointed at, while serverId records AppConfig's value.
		serverId = AppConfig.getServerId();
		client = new RtHttp.Builder(getClient())
				.enableLogging()
				.withBaseUrl(UrlHelper.getBaseUrl())
				.enableRetry()
				.build();
	}

	/**
	 * Overwritten by every wrapCall in this class, so it holds only the most recent wrapped call,
	 * not one per caller.
	 */
	public static Observable lastCall;

	/**
	 * Adds only the logging step, ResponseInfoMapper as a flatMap, plus Builder's default io
	 * subscribe and main-thread observe.
	 */
	public static Observable wrapCall(Observable call) {
		Observable wrapped = new Builder(call)
				.enableLogging()
				.build();
		lastCall = wrapped;
		return wrapped;
	}

	/**
	 * Builds the body on the calling thread. The returned Observable is cold, so the HTTP request
	 * runs only when it is subscribed, on the io scheduler.
	 */
	public static Observable fetchSignInStatus (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getSignInStatus(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * acid is passed to the service method untouched; the params map is nested inside the stamped
	 * bean rather than sent at the top level.
	 */
	public static Observable getHostMissionStatus (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getHostMissionStatus(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Skill list, through the same body, client and wrapper pipeline as its neighbours.
	 */
	public static Observable fetchSkillList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getSkillList(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Charge records from the client for AppConfig's current server.
	 */
	public static Observable fetchChargeRecord (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getChargeRecord(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Live duration; rebuilds the client first if AppConfig's server changed since the last
	 * request.
	 */
	public static Observable fetchLiveDuration (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getLiveDuration(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Guard info; the same params map may be reused by the caller, since toJsonBody serialises it
	 * into a new body each time.
	 */
	public static Observable fetchGuardInfo (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getGuardInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Received gifts, routed through getReceivedGifts.
	 */
	public static Observable fetchReceivedGifts (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getReceivedGifts(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Object info through this class's client, with ResponseInfoMapper applied; MiscApi has a
	 * method of the same name that wraps differently.
	 */
	public static Observable fetchObjectInfo (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getObjectInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Weekly data through getWeek.
	 */
	public static Observable fetchWeek (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getWeek(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Maps to the service's getWithdraw.
	 */
	public static Observable fetchWithdrawList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getWithdraw(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Backed by the service's getHostOther, not a method named after tabs.
	 */
	public static Observable getTabHostList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getHostOther(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Backed by getWatched.
	 */
	public static Observable getWatchedList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getWatched(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Purchases go through the service's postRaw, so the response type is whatever postRaw
	 * declares.
	 */
	public static Observable buyGoods (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().postRaw(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Guard purchase info through getBuyGuard.
	 */
	public static Observable fetchBuyGuard (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getBuyGuard(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Maps to the singular getAchieveTask.
	 */
	public static Observable getAchieveTasks (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getAchieveTask(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Achievement ranking through getAchieveRank.
	 */
	public static Observable fetchAchieveRank (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getAchieveRank(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Collecting a rebate uses the service's getCollectRebate.
	 */
	public static Observable collectRebate (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getCollectRebate(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Room common info on the current server's client.
	 */
	public static Observable getRoomCommonInfo (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getRoomCommonInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * The raw Observable from wrapCall is returned as Observable<PkListResponse> by unchecked
	 * conversion, so the element type is not checked here.
	 */
	public static Observable<PkListResponse> fetchPkList(HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getPkList(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Rebate details through getRebateInfo.
	 */
	public static Observable getRebateInfo (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getRebateInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Routed through the service's postResponse.
	 */
	public static Observable postResponse (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().postResponse(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Goddess mission obtain call through getObtainGoddnessMission, spelled as the service
	 * declares it.
	 */
	public static Observable fetchObtainGoddnessMission (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getObtainGoddnessMission(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Maps to the singular getHostMission; getHostMissionStatus above is a separate endpoint.
	 */
	public static Observable getHostMissions (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getHostMission(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Third step through getStep3, complementing the step 1 and step 2 calls below.
	 */
	public static Observable getStep3Info (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getStep3(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * News list comes from the service's getNewMission.
	 */
	public static Observable fetchNewsList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getNewMission(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Routed through postRawInfo, distinct from postRaw used by buyGoods.
	 */
	public static Observable postRawInfo (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().postRawInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/** 一键登录 */
	public static Observable fetchOnServer (HashMap<String, Object> params, int acid, int serverId) {
		// Uses the serverId argument instead of AppConfig. For example, with AppConfig on server
		// 1, a call for server 3 rebuilds the client for 3, and the next currentClient request
		// rebuilds it back for 1.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = clientForServer(serverId).getOneKeyLogin(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Summary through getSummary on the current server.
	 */
	public static Observable fetchSummary (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getSummary(acid, apiRequest);
		return wrapCall(call);
	}

	/** 注册第一步 */
	public static Observable fetchStep1Info (HashMap<String, Object> params, int acid) {
		// Step 1 of registration through getStep1.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getStep1(acid, apiRequest);
		return wrapCall(call);
	}

	/** 注册第二步 */
	public static Observable getStep2Info (HashMap<String, Object> params, int acid) {
		// Step 2 of registration through getStep2.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getStep2(acid, apiRequest);
		return wrapCall(call);
	}

	/** 签到服务 */
	public static Observable fetchSignInPrize (HashMap<String, Object> params, int acid) {
		// Sign-in prize through getSignInPrize; fetchSignInStatus above is a separate endpoint.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getSignInPrize(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Province and bank data through getProvinceBank.
	 */
	public static Observable getProvinceBankInfo (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getProvinceBank(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Worship request through getWorship.
	 */
	public static Observable fetchWorship (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getWorship(acid, apiRequest);
		return wrapCall(call);
	}

	/** 查询年票信息 */
	public static Observable<QueryAnnualTicketResponse> queryAnnualTicket(
		   HashMap<String, Object> params, int acid) {
		// Returned typed as Observable<QueryAnnualTicketResponse> by unchecked conversion from the
		// raw wrapped call.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getQueryAnnualTicket(acid, apiRequest);
		return wrapCall(call);
	}

	/** 领取年票 */
	public static Observable<GetAnnualTicketResponse> queryGetAnnualTicket(
			HashMap<String, Object> params, int acid) {
		// Claims the ticket through the service's getAnnualTicket; the typed return is unchecked
		// like the query above.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getAnnualTicket(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Submits through postForResult, unlike submitStep1Info, which uses postForInfo.
	 */
	public static Observable submitStepInfo (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().postForResult(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Common result through getCommonResult.
	 */
	public static Observable fetchCommonResult (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getCommonResult(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Red envelope state through getRedEnvelopeState.
	 */
	public static Observable fetchRedEnvelopeState (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getRedEnvelopeState(acid, apiRequest);
		return wrapCall(call);
	}

	public static Observable<QueryGameTokenResponse> queryGameToken(
			HashMap<String, Object> params, int acid) {
		// Game token query; the declared QueryGameTokenResponse element type rests on an unchecked
		// conversion.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getQueryGameToken(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Badge list through getBadgeList.
	 */
	public static Observable fetchBadgeList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getBadgeList(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Certification state through getCertificationState.
	 */
	public static Observable getCertificationState (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getCertificationState(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Gift detail through getFoundGiftDetail.
	 */
	public static Observable getFoundGiftDetail (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getFoundGiftDetail(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Guard list is fetched with the service's generic postObject call.
	 */
	public static Observable fetchGuardList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().postObject(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Collection data through getCollection.
	 */
	public static Observable fetchCollection (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getCollection(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Goddess mission through getGoddessMission, spelled differently from the obtain call above.
	 */
	public static Observable getGoddessMission (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getGoddessMission(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Backed by the service's getFocus.
	 */
	public static Observable getFocusAmount (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getFocus(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Car list through getCarList.
	 */
	public static Observable fetchCarList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getCarList(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * String list through getStringList.
	 */
	public static Observable fetchStringList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getStringList(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Backed by getWizardBean.
	 */
	public static Observable fetchWizard (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getWizardBean(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Maps to the singular getLiveBadge.
	 */
	public static Observable getLiveBadges (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getLiveBadge(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Total balance through getAllMoneyRemain; queryCurrency below is a separate per-currency
	 * endpoint.
	 */
	public static Observable fetchAllMoneyRemain (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getAllMoneyRemain(acid, apiRequest);
		return wrapCall(call);
	}

	/** 查询各币种余额 */
	public static Observable<QueryCurrencyResponse> queryCurrency(
			HashMap<String, Object> params, int acid) {
		// Per-currency balances; the typed return is an unchecked conversion from the raw wrapped
		// call.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getQueryCurrency(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Live list comes from the service's getLiveResponse.
	 */
	public static Observable getLiveList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getLiveResponse(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Backed by getFollow.
	 */
	public static Observable getFollowList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getFollow(acid, apiRequest);
		return wrapCall(call);
	}

	public static Observable<ChargeTypeResponseBean> queryChargeType(
			HashMap<String, Object> params, int acid) {
		// Charge types, returned as Observable<ChargeTypeResponseBean> by unchecked conversion.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getChargeType(acid, apiRequest);
		return wrapCall(call);
	}

	/** 查询各个等级的聊天广播价码 */
	public static Observable<SystemBroadcastPriceResponse> querySystemBroadcastPrice(
			HashMap<String, Object> params, int acid) {
		// Broadcast prices per level; typed return by unchecked conversion.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getSystemBroadcastPrice(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Teenager mode state through getTeenagerMode.
	 */
	public static Observable fetchTeenagerMode (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getTeenagerMode(acid, apiRequest);
		return wrapCall(call);
	}

	/** 抽奖 */
	public static Observable<ShakeResponse> queryShake(
			HashMap<String, Object> params, int acid) {
		// Draw request through getShake; the ShakeResponse element type is not checked here.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getShake(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Fast fans list through getFastFansList; fetchFansList below uses a different service method.
	 */
	public static Observable getFastFansList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getFastFansList(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Rank gifts through getRankGift.
	 */
	public static Observable fetchRankGift (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getRankGift(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Fast message data through getFastMessage.
	 */
	public static Observable fetchFastMessage (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getFastMessage(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Toggling a switch goes through the service's postStatus.
	 */
	public static Observable modifySwitch (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().postStatus(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Lucky spot through getLuckySpot.
	 */
	public static Observable fetchLuckySpot (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getLuckySpot(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Share withdraw info through getShareWithdrawInfo.
	 */
	public static Observable fetchShareWithdrawInfo (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getShareWithdrawInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Star type ranking through getStarTypeRank.
	 */
	public static Observable fetchStarTypeRank (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getStarTypeRank(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Posts through postForInfo rather than the postForResult used by submitStepInfo.
	 */
	public static Observable submitStep1Info (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().postForInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Rank tab page through getRankTabPage.
	 */
	public static Observable fetchRankTabPage (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getRankTabPage(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Fans list is read through the service's generic getRaw.
	 */
	public static Observable fetchFansList (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getRaw(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * PK info through getPkInfo; fetchPkList above uses getPkList.
	 */
	public static Observable getPkInfo (HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getPkInfo(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Backed by the service's getSkillAction.
	 */
	public static Observable developSkill(HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getSkillAction(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Festival mission through getFestivalMission, logged and scheduled like every other call
	 * here.
	 */
	public static Observable getFestivalMission(HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getFestivalMission(acid, apiRequest);
		return wrapCall(call);
	}
}
