/*
 * Loads room details, PK state, fan rankings, host badges and mission hints from the server, and
 * hands each result to the screen through MutableLiveData fields that it observes. Each loader
 * sends one request and, in onNext, filters or reshapes the response before setting the matching
 * LiveData; room info is also posted on the EventBus. Mission hints run as a chain:
 * loadGoddessMission, then checkGoddessMission, then checkFestivalMission, and each step runs only
 * while missionLiveData is not yet true. Two CountDownTimer fields hold the silver guardian wait
 * and the user-visible countdown, and onCleared cancels both.
 */
package app.chatroom.viewmodel;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvidor.natives.ivp.chatroom.entity.BadgeResponse;
import com.welvidor.natives.ivp.chatroom.entity.FastFansListResponse;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMissionItem;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.GoddessMissionBean;
import com.welvidor.natives.ivp.chatroom.entity.GoddessMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.LiveBadgeResponse;
import com.welvidor.natives.ivp.chatroom.entity.LiveHostBean;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.bean.response.GodDescentResponse;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import app.mapper.ResponseInfoMapper;
import app.request.RequestParams;
import app.http.ApiClient;
import app.http.RtHttp;
import api.client.GameApi;
import api.client.MiscApi;
import app.observer.ErrorHandlingObserver;
import app.util.Logger3;
import app.util.PrefsStore;
import app.roomutil.HonorBadgeUtils;
import app.roomutil.UserStore;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Loads room data for the chat room screen and publishes the results through MutableLiveData fields.
 */
public class RoomViewModel extends AndroidViewModel {

    /**
     * Used by buildBadgeList to look up badge name strings.
     */
    public Application application;
    // Room-related status info
    public CountDownTimer silverGuardianTimer;// Silver Guardian timer
    /**
     * A non-null value means a countdown is active, and startCountdown will not start another
     * until onFinish sets it back to null. The silver guardian field is never set back to null, so
     * that timer runs at most once per ViewModel.
     */
    public CountDownTimer countdownTimer;// countdown timer

    public MutableLiveData<PkInfoResponse> pkInfoLiveData = new MutableLiveData<>();//PK live data
    /**
     * Holds the day, week and month rankings joined into one list, in that order.
     */
    public MutableLiveData<List<FastFansListResponse.RankListBean>> fansRankListLiveData = new MutableLiveData<>();//rank list
    /**
     * The badge row built by loadLiveBadges: star badge, first honor badge, achievement badges,
     * then gift-star badges.
     */
    public MutableLiveData<List<HonorBadgeResponseInfo>> honorBadgesLiveData = new MutableLiveData<>();
    public MutableLiveData<RoomCommonInfoResponse> roomInfoLiveData = new MutableLiveData<>();
    /**
     * Set to true when the one-hour silver guardian timer finishes.
     */
    public MutableLiveData<Boolean> silverGuardianLiveData = new MutableLiveData<>();
    /**
     * Holds the remaining milliseconds on each tick and 0 when the countdown ends.
     */
    public MutableLiveData<Long> countdownLiveData = new MutableLiveData<>();

    /**
     * Passed to HonorBadgeUtils.padIndexList each time gift-star badges are parsed.
     */
    public ArrayList<Integer> badgeIndexes = new ArrayList<>();
    public MutableLiveData<Boolean> redirectLiveData = new MutableLiveData<>();
    /**
     * The mission checks only ever set this to true and nothing here resets it. Once it is true,
     * every later chained check stops early.
     */
    public MutableLiveData<Boolean> missionLiveData = new MutableLiveData<>();

    public RoomViewModel(@NonNull Application application) {
        super(application);
        Logger3.log("constructor");
        this.application = application;
    }


    /**
     * Second link of the mission-hint chain: asks for goddess missions with task-version
     * parameters and falls through to the festival check when no mission qualifies.
     */
    private void checkGoddessMission() {

        RtHttp.getInstance().subscribe(GameApi.getGoddessMission(RequestParams.buildTaskVersionParams(), 2366))
                .subscribe(new ErrorHandlingObserver<GoddessMissionResponse>() {

                    @Override
                    public void onNext(GoddessMissionResponse response) {
                        List<GoddessMissionBean> missionList = response.getList();
                        BREAK_LABEL:{
                            for (GoddessMissionBean missionBean : missionList) {
                                // Mission id 5 never triggers the hint here, even when its status
                                // is 1.
                                if (missionBean.getId() != 5 && missionBean.getStatus() == 1) {
                                    missionLiveData.setValue(true);
                                    break BREAK_LABEL;
                                }
                            }
                        }
                        // Identity comparison works because autoboxing true yields the cached
                        // Boolean.TRUE. A null or false value lets the chain continue.
                        if(Boolean.TRUE != missionLiveData.getValue())
                            checkFestivalMission();

                    }
                });
    }

    /**
     * Called after a successful silver guardian submit with status 0. The null check makes
     * repeated calls do nothing, because the field is never cleared.
     */
    private void startSilverGuardianTimer(){
        if (silverGuardianTimer != null) {
            //already running, just return
            Logger3.log("silver guardian timer not null, return");
            return;
        }
        Logger3.log("silver guardian start timer");
        // 3,600,000 ms is one hour, ticking once per second, and only onFinish has an effect.
        silverGuardianTimer = new CountDownTimer(3600000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // do nothing, default slient
            }

            @Override
            public void onFinish() {
                // Signals observers once the full hour has elapsed without cancellation.
                silverGuardianLiveData.setValue(true);
            }
        };
        silverGuardianTimer.start();
    }

    @Override
    public void onCleared() {
        // Cancelling both timers stops their callbacks from setting LiveData after the ViewModel
        // is cleared.
        super.onCleared();
        Logger3.log("RoomViewModel onCleared");
        if(silverGuardianTimer != null)
            silverGuardianTimer.cancel();
        if(countdownTimer != null)
            countdownTimer.cancel();
    }

    /**
     * Last link of the mission-hint chain. It shows the hint for a festival the user has not seen
     * before, or for any festival task with status 1.
     */
    private void checkFestivalMission() {
        HashMap<String,Object> map = RequestParams.buildUidAndUserIdParams(UserStore.getUid());
        RtHttp.getInstance().subscribe(GameApi.getFestivalMission(map, 2161)).subscribe(new ErrorHandlingObserver<FestivalMissionResponse>() {
            @Override
            public void onNext(FestivalMissionResponse response) {
                // The previous name is read before it is overwritten below, so the comparison sees
                // the last stored festival.
                String savedName = PrefsStore.getDefault().getString("festival_name");
                // A task count of 0 or less leaves missionLiveData and the stored name untouched.
                if (response.getTaskNum() > 0) {
                    String name = response.getName();
                    // Saving the name first means a repeat call with the same festival goes on to
                    // the task loop. Example: saved "A", response "B" shows the hint and stores
                    // "B"; the next "B" response shows it only if a task has status 1.
                    PrefsStore.getDefault().putValue("festival_name", (Object) name);
                    // a new festival always shows the mission hint
                    if (!name.equals(savedName)) {
                        missionLiveData.setValue(true);
                        return;
                    }
                    // The first task with status 1 sets the hint and ends the loop.
                    for (FestivalMissionItem item : response.getTaskList()) {
                        if (item.getStatus() == 1) {
                            missionLiveData.setValue(true);
                            return;
                        }
                    }
                }
            }
        });
    }


    /**
     * Fetches PK state for the room and publishes it only while a PK stage is active.
     */
    public void loadPkInfo(String roomId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("roomId",roomId);
        RtHttp.getInstance().subscribe(GameApi.getPkInfo(map, 2393)).subscribe(new ErrorHandlingObserver<PkInfoResponse>() {
            @Override
            public void onNext(PkInfoResponse response) {

                // A stage of 0 or less is not published, so observers keep the previous value.
                if (response.getStage() > 0) {
                    pkInfoLiveData.setValue(response);
                }
            }
        });
    }

    public MutableLiveData<List<FastFansListResponse.RankListBean>> getFansRankListLiveData() {
        return fansRankListLiveData;
    }

    public MutableLiveData<PkInfoResponse> getPkInfoLiveData() {
        return pkInfoLiveData;
    }

    public MutableLiveData<Boolean> getSilverGuardianLiveData() {
        return silverGuardianLiveData;
    }

    /**
     * loadGoddessMission
     */
    public void loadGoddessMission() {


        // First link of the mission-hint chain: any mission with status 1 sets the hint, and
        // otherwise checkGoddessMission runs.
        RtHttp.getInstance().subscribe(GameApi.getGoddessMission(RequestParams.buildUserIdOnlyParams(), 2371))
                .subscribe(new ErrorHandlingObserver<GoddessMissionResponse>() {

                    @Override
                    public void onNext(GoddessMissionResponse response) {
                        List<GoddessMissionBean> missionList = response.getList();
                        // The labeled break leaves the loop at the first matching mission.
                        BREAK_LABEL:{
                            for (GoddessMissionBean missionBean : missionList) {
                                if (missionBean.getStatus() == 1) {
                                    missionLiveData.setValue(true);
                                    break BREAK_LABEL;
                                }
                            }
                        }

                        // The check also stops when an earlier call already set the hint to true.
                        if(Boolean.TRUE != missionLiveData.getValue())
                            checkGoddessMission();
                    }
                });


    }

    public MutableLiveData<RoomCommonInfoResponse> getRoomInfoLiveData() {
        return roomInfoLiveData;
    }

    /**
     * Copies host fields from the enter-room data into a new bean. It reads getUserMsg() without a
     * null check, so EnterRoomData must carry user info.
     */
    public LiveHostBean toLiveHostBean(EnterRoomData data){
        LiveHostBean liveHostBean = new LiveHostBean();
        liveHostBean.setAvatar(data.getHostAvatar());
        liveHostBean.setLevel(data.getZLevel());
        liveHostBean.setNickname(data.getZNickName());
        liveHostBean.setGoodNum(data.getUserMsg().getGoodNum());
        liveHostBean.setUserId(data.getHostId());
        // Only an isFollow value of 1 counts as followed; 0 and any other value give false.
        liveHostBean.setFollowed(data.getIsFollow() == 1);

        return liveHostBean;
    }

    public MutableLiveData<List<HonorBadgeResponseInfo>> getHonorBadgesLiveData() {
        return honorBadgesLiveData;
    }


    /**
     * Loads the room's common info and passes it both to LiveData observers and to EventBus
     * subscribers.
     */
    public void loadRoomInfo(final String roomId) {
        HashMap<String,Object> map = RequestParams.buildUserRoomIdParams(UserStore.getUid(), roomId);
        RtHttp.getInstance().subscribe(GameApi.getRoomCommonInfo(map, 2413)).subscribe(new ErrorHandlingObserver<RoomCommonInfoResponse>() {
            @Override
            public void onNext(RoomCommonInfoResponse response) {
                // Any non-zero result code drops the response, so neither LiveData nor EventBus
                // sees it.
                if (response.getResult() != 0) {
                    return;
                }
                roomInfoLiveData.setValue(response);
                // Posting the same object lets components outside this ViewModel react to the room
                // info.
                EventBus.getDefault().post(response);
            }
        });

    }

    /**
     * Builds the star badge that leads the badge row, with type 8 and an icon chosen by star
     * count.
     */
    private HonorBadgeResponseInfo createHonorBadge(int currStar){
        HonorBadgeResponseInfo honor = new HonorBadgeResponseInfo();

        // Star counts outside 0–5 keep this level-0 icon.
        int imgRes = R.drawable.live_mission_ic_0;
        switch (currStar) {
            case 0:
                imgRes = R.drawable.live_mission_ic_0;
                break;
            case 1:
                imgRes = R.drawable.live_mission_ic_1;
                break;
            case 2:
                imgRes = R.drawable.live_mission_ic_2;
                break;
            case 3:
                imgRes = R.drawable.live_mission_ic_3;
                break;
            case 4:
                imgRes = R.drawable.live_mission_ic_4;
                break;
            case 5:
                imgRes = R.drawable.live_mission_ic_5;
                break;
        }
        honor.setType(8);
        honor.setIcon(imgRes);
        return honor;

    }

    /**
     * Loads the fan rankings for a room and publishes the three lists merged into one.
     */
    public void loadFansList(String roomId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("roomId",roomId);
        RtHttp.getInstance().subscribe(GameApi.getFastFansList(map, 2087)).subscribe(new ErrorHandlingObserver<FastFansListResponse>() {
            @Override
            public void onNext(FastFansListResponse response) {
                List<FastFansListResponse.RankListBean> rankList = new ArrayList<>();
                // Concatenation order is day, then week, then month. Observers that split the list
                // need each segment's length from elsewhere.
                rankList.addAll(response.getDayRankList());
                rankList.addAll(response.getWeekRankList());
                rankList.addAll(response.getMonthRankList());
                fansRankListLiveData.setValue(rankList);
            }
        });
    }


    /**
     * Builds the host's badge row from one response and sets honorBadgesLiveData once, after every
     * part is added.
     */
    public void loadLiveBadges(final int userId) {
        HashMap<String,Object> map = RequestParams.buildEmceeUserParams(UserStore.getUid(), userId);
        RtHttp.getInstance().subscribe(GameApi.getLiveBadges(map, 2406)).subscribe(new ErrorHandlingObserver<LiveBadgeResponse>() {
            @Override
            public void onNext(LiveBadgeResponse response) {

                List<HonorBadgeResponseInfo> honorBadges = new ArrayList<>();
                int currStar = response.getCurrStar();
                honorBadges.add(createHonorBadge(currStar));

                // Both helpers set the type field on the objects in the response in place before
                // those objects are added to the list.
                HonorBadgeResponseInfo honor = firstHonorBadge(response.getHonorBadgeInfoList());
                List<HonorBadgeResponseInfo> list = buildBadgeList(response.getBadgeResponse());
                if (honor != null) {
                    honorBadges.add(honor);
                }
                honorBadges.addAll(list);


                String giftStar = response.getGiftStar();
                // Gift-star badges are parsed only when the string is non-empty, and they go last
                // in the row.
                if (!TextUtils.isEmpty(giftStar)) {
                    List<HonorBadgeResponseInfo> giftStarList = parseGiftStarBadges(giftStar, userId);
                    if (!giftStarList.isEmpty()) {
                        honorBadges.addAll(giftStarList);
                    }

                }

                honorBadgesLiveData.setValue(honorBadges);
            }
        });
    }


    /**
     * Returns the first entry retyped to 0, or null for a null or empty list.
     */
    private HonorBadgeResponseInfo firstHonorBadge(List<HonorBadgeResponseInfo> list) {
        if (list != null && list.size() > 0) {
            HonorBadgeResponseInfo honor = list.get(0);
            honor.setType(0);
            return honor;
        }
        return null;
    }

    /**
     * Turns each non-null badge section into a typed, labeled entry in a fixed order: biao (7),
     * spirit (5 or 6), lover (3), car (4), guard (1), angel (2). A null BadgeResponse gives an
     * empty list.
     */
    private List<HonorBadgeResponseInfo> buildBadgeList(BadgeResponse badge) {

        List<HonorBadgeResponseInfo> list = new ArrayList<>();

        if (badge != null) {
            if (badge.getBiaoInfo() != null) {

                // biao badge
                HonorBadgeResponseInfo bicar = badge.getBiaoInfo();
                bicar.setType(7);
                int carCategoryType = bicar.getCarCategoryType();
                // A category other than 1, 2 or 3 keeps whatever name and icons came in the
                // response, with type still set to 7.
                switch (carCategoryType) {
                    case 1:
                        bicar.setBadgeName(application.getString(R.string.imi_host_achievebadge_biao_gold));
                        bicar.setIcon(R.drawable.ivp_chatroom_honor_biao_gold);
                        bicar.setSmallIcon(R.drawable.ivp_chatroom_honor_biao_gold_small);
                        break;
                    case 2:
                        bicar.setBadgeName(application.getString(R.string.imi_host_achievebadge_biao_silver));
                        bicar.setIcon(R.drawable.ivp_chatroom_honor_biao_silver);
                        bicar.setSmallIcon(R.drawable.ivp_chatroom_honor_biao_silver_small);
                        break;
                    case 3:
                        bicar.setBadgeName(application.getString(R.string.imi_host_achievebadge_biao_copper));
                        bicar.setIcon(R.drawable.ivp_chatroom_honor_biao_copper);
                        bicar.setSmallIcon(R.drawable.ivp_chatroom_honor_biao_copper_small);
                        break;
                }


                list.add(bicar);
            }

            if (badge.getSpiritInfo() != null) {
                // spirit badge
                HonorBadgeResponseInfo spirit = badge.getSpiritInfo();
                String roomAttr = spirit.getRoomAttr();
                // An empty roomAttr gives type 5 with only a large icon. The four listed codes
                // give type 6 with both icons, and any other value leaves the response's own type
                // and icons.
                switch (roomAttr) {
                    case "":
                        spirit.setType(5);
                        spirit.setBadgeName(application.getString(R.string.imi_host_achievebadge_spirit_undefined));
                        spirit.setIcon(R.drawable.ivp_chatroom_honor_spirit_undefined);
                        break;
                    case "1944":
                        spirit.setType(6);
                        spirit.setBadgeName(application.getString(R.string.imi_host_achievebadge_spirit_wind));
                        spirit.setIcon(R.drawable.ivp_chatroom_honor_spirit_wind);
                        spirit.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_wind_small);
                        break;
                    case "1945":
                        spirit.setType(6);
                        spirit.setBadgeName(application.getString(R.string.imi_host_achievebadge_spirit_flower));
                        spirit.setIcon(R.drawable.ivp_chatroom_honor_spirit_flower);
                        spirit.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_flower_small);
                        break;
                    case "1946":
                        spirit.setType(6);
                        spirit.setBadgeName(application.getString(R.string.imi_host_achievebadge_spirit_snow));
                        spirit.setIcon(R.drawable.ivp_chatroom_honor_spirit_snow);
                        spirit.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_snow_small);
                        break;
                    case "1947":
                        spirit.setType(6);
                        spirit.setBadgeName(application.getString(R.string.imi_host_achievebadge_spirit_moon));
                        spirit.setIcon(R.drawable.ivp_chatroom_honor_spirit_moon);
                        spirit.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_moon_small);
                        break;
                }

                list.add(spirit);
            }
            if (badge.getLoverInfo() != null) {


                // lover badge
                HonorBadgeResponseInfo lover = badge.getLoverInfo();
                lover.setType(3);
                lover.setBadgeName(application.getString(R.string.imi_host_achievebadge_lover));
                lover.setIcon(R.drawable.ivp_chatroom_honor_lover);

                list.add(lover);
            }
            if (badge.getCarInfo() != null) {
                // car badge

                HonorBadgeResponseInfo car = badge.getCarInfo();

                car.setType(4);
                car.setBadgeName(application.getString(R.string.imi_host_achievebadge_car));
                car.setIcon(R.drawable.ivp_chatroom_honor_car);

                list.add(car);
            }


            if (badge.getGuardInfo() != null) {
                // guard badge
                HonorBadgeResponseInfo guard = badge.getGuardInfo();
                guard.setType(1);
                guard.setBadgeName(application.getString(R.string.imi_host_achievebadge_guard));
                guard.setIcon(R.drawable.ivp_chatroom_honor_guard);
                list.add(guard);
            }

            if (badge.getAngelInfo() != null) {

                // angel badge
                HonorBadgeResponseInfo angel = badge.getAngelInfo();
                angel.setType(2);
                angel.setBadgeName(application.getString(R.string.imi_host_achievebadge_angel));
                angel.setIcon(R.drawable.ivp_chatroom_honor_angel);

                list.add(angel);
            }
        }

        return list;
    }

    /**
     * start countdown
     */
    public void startCountdown(final long seconds) {

        // The existing timer is kept and the new duration is ignored.
        if (countdownTimer != null) {
            //already running, just return
            return;
        }
        // The duration is given in seconds. For example, 30 becomes a 30,000 ms timer that reports
        // the remaining milliseconds about once per second.
        countdownTimer = new CountDownTimer(seconds * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                countdownLiveData.setValue(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                countdownLiveData.setValue(0L);
                // Clearing the field lets a later startCountdown call begin a new countdown.
                countdownTimer = null;
            }
        };
        countdownTimer.start();

    }

    /**
     * Sends the silver guardian status for the room. A success with status 0 starts the one-hour
     * silver guardian timer.
     */
    public void submitSilverGuardian(String roomId, final int status) {

        HashMap<String,Object> map = RequestParams.buildRoomStatusParams(roomId, status);
        RtHttp.getInstance().subscribe(MiscApi.fetchObjectCached(map, 2407))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    // The empty override means result errors from this request get no handling and
                    // no UI update.
                    @Override
                    public void onResultError(ApiException e) {
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {

                        // Non-zero statuses only send the request and start no timer.
                        if(status == 0) {
                            startSilverGuardianTimer();
                        }
                    }
                });


    }


    /**
     * Splits the gift-star string with HonorBadgeUtils. It then builds badges for the user, using
     * an index list that padIndexList derives from the piece count and badgeIndexes.
     */
    @NotNull
    public List<HonorBadgeResponseInfo> parseGiftStarBadges(String giftStar, int userId) {
        List<String> splitList = HonorBadgeUtils.splitMessage(giftStar);
        return HonorBadgeUtils.buildHonorBadges(splitList, userId, HonorBadgeUtils.padIndexList(splitList.size(), badgeIndexes));
    }

    /**
     * Asks the server about a god-descent jump and publishes whether the client should redirect.
     */
    public void requestGodDescent(int userId,String roomId,int sjId,String fromRid){
        HashMap<String,Object> map = RequestParams.buildSjParams(userId,roomId,sjId,fromRid);
        // Calls ApiClient directly and maps the raw response through ResponseInfoMapper, instead
        // of going through RtHttp like the other requests.
        ApiClient.getService().request(2430, ApiClient.toJsonBody(map))
                .map(new ResponseInfoMapper())
                .subscribe(new ErrorHandlingObserver<GodDescentResponse>() {
                    @Override
                    public void onNext(GodDescentResponse response) {
                        int redirect = response.getRedirect();
                        // Only a redirect value of 1 publishes true; any other value publishes
                        // false.
                        redirectLiveData.setValue(redirect == 1);
                    }
                });
    }
}
