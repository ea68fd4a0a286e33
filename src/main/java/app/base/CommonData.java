/*
 * Holds process-wide static state: resource directory paths, gift lists grouped by category, and
 * login and config flags. Most settings are persisted through PrefsStore in the "UserInfoProfile",
 * "giftLists" and "fruit" stores, plus the default store. Login data enters through saveUser.
 * saveUser replaces the stored User in ObjectBox, then starts requestConfig and
 * requestTeenagerMode, whose responses write flags back through the setters here and may start a
 * loot prop download. initDirs must run before anything that builds paths from the directory
 * fields, such as downloadGift, the loot check in requestConfig and the asset copy in loadGifts.
 * loadGifts resets and rebuilds the static gift lists from the Gift box, then notifies a callback.
 */
package app.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.common.bean.entity.Gift;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.common.bean.mainpage.AristocratAuthBean;
import com.welvidor.natives.ivp.common.bean.response.TeenagerModeResponse;
import com.tencent.qcloud.timchat.ImLoginHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.client.GameApi;
import api.client.MiscApi;
import app.listener.GiftCallback;
import io.objectbox.Box;
import app.gift5.GiftDownloader;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.roomutil.UserStore;
import app.roomutil.UserUtils;
import app.util.AssetCopier;
import app.util.FileUtils;
import app.util.Logger2;
import app.util.Logger3;
import app.util.ObjectBoxHolder;
import app.util.PrefsStore;
import app.util.SystemUtils;
import app.util.ZipUtils;
import dalnelin.DalneLinImpl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommonData {
    public static final String TAG = "CommonData";

    /**
     * Most of these keys are read and written in the "UserInfoProfile" store, and the billboard,
     * game pay and domain keys in the default store. KEY_ARISTOCRAT_AUTH is only a prefix, with
     * the current uid appended.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_EXPIRES_IN = "expires_in";
    public static final String KEY_PAY_TOKEN = "pay_token";
    public static final String KEY_PF = "pf";
    public static final String KEY_PF_KEY = "pfkey";
    public static final String KEY_WULIN_SWITCH = "wulinSwitch";
    public static final String KEY_ARISTOCRAT_AUTH = "AristocratAuth";
    public static final String KEY_ARISTOCRAT_AUTH_URL = "AristocratAuthUrl";
    public static final String KEY_IM_IS_OPEN = "imIsOpen";
    public static final String KEY_IM_PAY_TYPE = "imPayType";
    public static final String KEY_IM_NO_RECORD = "imNoRecord";
    public static final String KEY_GAME_PAY_TYPE = "gamePayType";
    public static final String KEY_IS_SHOW_BILLBOARD = "isShowBillboard";
    public static final String KEY_BILLBOARD_TYPE = "billboardType";
    public static final String KEY_OFFICIAL_DOMAIN_INFO = "officialDomainInfo";

    public static String currentBaseDir;
    // 本地资源文件目录
    public static String pngDir;
    public static String swfDir;
    public static String gifDir;
    public static String png32Dir;
    public static String carPngDir;
    public static String carSwfDir;
    public static String badgePngDir;
    public static String zoneDir;
    public static String animaDir;
    public static String lootPropDir;

    //按分类的礼物列表
    public static List<GiftInfo> category1Gifts;
    public static List<GiftInfo> category2Gifts;
    public static List<GiftInfo> category5Gifts;
    public static List<GiftInfo> category12Gifts;
    public static List<GiftInfo> category13Gifts;
    public static List<GiftInfo> category11Gifts;
    public static List<GiftInfo> allGifts;    //全部显示的礼物

    //移动端直播间礼物专用（只显示移动端礼物）
    public static List<GiftInfo> category1MobileGifts;
    public static List<GiftInfo> category2MobileGifts;
    public static List<GiftInfo> category3MobileGifts;
    public static List<GiftInfo> category4MobileGifts;
    public static List<GiftInfo> category5MobileGifts;
    public static List<GiftInfo> pendingGifts;
    /**
     * buildGiftLists declares a local variable with this same name, so parsing a selected gift
     * there leaves this field at its initial -1.
     */
    public static int selectedGiftId = -1;

    public static boolean pendingFlag;

    public static int lastCount;

    public static int lastDownloadId = -1;

    public static String cachedCode;
    public static int retryCount;
    public static String emptyText = "";
    public static String lastVersion;

    public static boolean teenagerResultOk;
    public static boolean teenagerStatusOk;

    /**
     * loadGifts copies from the "quavevo/img/gift" asset folder, which sits under the same asset
     * root that this URL points at.
     */
    public static final String ASSET_BASE_URL = "file:///android_asset/quavevo/";
    public static String pendingToken;
    public static User currentUser;
    public static float scaleFactor;
    public static int maxDownloads;
    public static float defaultScale = 1.5f;

    /**
     * The channel check comes first, so when SystemUtils.isChannel1149() is true the result is
     * false whatever is stored. Otherwise it reads the flag that requestConfig sets from
     * "chiefAndIsOpen" and that logout resets to false.
     */
    public static boolean isWulinSwitchOn() {
        if (SystemUtils.isChannel1149()) {
            return false;
        }
        return PrefsStore.getInstance("UserInfoProfile")
                .getBoolean(KEY_WULIN_SWITCH);
    }

    /**
     * These update* wrappers only delegate to the matching setters; requestConfig writes through
     * them.
     */
    public static void updateWulinSwitch(boolean z) {
        setWulinSwitch(z);
    }

    public static void updateShowBillboard(boolean z) {
        setShowBillboard(z);
    }

    public static void updateAnnualCeremony(String str) {
        setAnnualCeremony(str);
    }

    /**
     * True when the config response had "billboardType" equal to 0, so the stored meaning is
     * inverted relative to the raw value.
     */
    public static boolean isBillboardType() {
        return PrefsStore.getDefault()
                .getBoolean(KEY_BILLBOARD_TYPE);
    }

    /**
     * True when the config response had "gamePayType" equal to 0, which is the same inverted
     * mapping as billboardType.
     */
    public static boolean isGamePayType() {
        return PrefsStore.getDefault()
                .getBoolean(KEY_GAME_PAY_TYPE);
    }

    public static void setGamePayType(boolean z) {
        PrefsStore.getDefault()
                .putValue(KEY_GAME_PAY_TYPE, z);
    }

    public static void setImPayType(int i) {
        PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_IM_PAY_TYPE, i);
    }

    public static int getImPayType() {
        return PrefsStore.getInstance("UserInfoProfile").getInt(KEY_IM_PAY_TYPE);
    }

    /**
     * accessToken
     */
    public static void setAccessToken(String accessToken) {
        // logout writes an empty string here rather than removing the key, so getAccessToken reads
        // back "" after logout.
        PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_ACCESS_TOKEN, accessToken);
    }

    public static void setPayToken(String token) {
        PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_PAY_TOKEN, token);
    }

    public static void setPf(String pf) {
        PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_PF, pf);
    }

    public static void setPfKey(String pfKey) {
        PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_PF_KEY, pfKey);
    }

    public static String getAccessToken() {
        return PrefsStore.getInstance("UserInfoProfile").getString(KEY_ACCESS_TOKEN);
    }

    /**
     * Written only through setExpiresIn, and logout sets it to 0.
     */
    public static long getExpiresIn() {
        return PrefsStore.getInstance("UserInfoProfile").getLong(KEY_EXPIRES_IN);
    }

    public static String getPayToken() {
        return PrefsStore.getInstance("UserInfoProfile").getString(KEY_PAY_TOKEN);
    }

    public static String getPf() {
        return PrefsStore.getInstance("UserInfoProfile").getString(KEY_PF);
    }

    public static String getPfKey() {
        return PrefsStore.getInstance("UserInfoProfile").getString(KEY_PF_KEY);
    }

    /**
     * 创建一些礼物列表
     */
    public static void initGiftLists() {
        // Lists are created only when null and then cleared, never replaced. Any reference held
        // elsewhere therefore stays the same object and sees the emptied list, and a repeated
        // loadGifts starts from empty instead of appending duplicates.
        if (allGifts == null) {
            allGifts = new ArrayList<>();
        }
        if (category1Gifts == null) {
            category1Gifts = new ArrayList<>();
        }
        if (category2Gifts == null) {
            category2Gifts = new ArrayList<>();
        }
        if (category5Gifts == null) {
            category5Gifts = new ArrayList<>();
        }
        if (category12Gifts == null) {
            category12Gifts = new ArrayList<>();
        }
        if (category13Gifts == null) {
            category13Gifts = new ArrayList<>();
        }
        if (category11Gifts == null) {
            category11Gifts = new ArrayList<>();
        }

        //重置礼物列表
        allGifts.clear();
        category1Gifts.clear();
        category2Gifts.clear();
        category5Gifts.clear();
        category12Gifts.clear();
        category13Gifts.clear();
        category11Gifts.clear();

        if (category1MobileGifts == null) {
            category1MobileGifts = new ArrayList<>();
        }
        if (category2MobileGifts == null) {
            category2MobileGifts = new ArrayList<>();
        }
        if (category3MobileGifts == null) {
            category3MobileGifts = new ArrayList<>();
        }
        if (category4MobileGifts == null) {
            category4MobileGifts = new ArrayList<>();
        }
        if (category5MobileGifts == null) {
            category5MobileGifts = new ArrayList<>();
        }

        // The mobile-only lists are reset the same way; pendingGifts is not touched by this reset.
        category1MobileGifts.clear();
        category2MobileGifts.clear();
        category3MobileGifts.clear();
        category4MobileGifts.clear();
        category5MobileGifts.clear();

    }

    /**
     * 全部礼物中是否已有该礼物
     */
    public static boolean hasGift(int giftInfos) {
        // A linear scan by gift id that returns false when allGifts is null or has no match.
        // buildGiftLists calls it once per gift, so building costs time proportional to the square
        // of the gift count.
        if (allGifts != null) {
            for (int i = 0; i < allGifts.size(); i++) {
                if (allGifts.get(i).getGiftId() == giftInfos) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 缓存礼物版本号
     *
     * @param version
     */
    public static void setGiftVersion(String version) {
        PrefsStore.getInstance("giftLists").commitValue("version_v2", version);
    }

    /**
     * 获取缓存的礼物版本号
     */
    public static String getGiftVersion() {
        // Returns "0" before any version has been cached, so callers never get null from this
        // getter.
        return PrefsStore.getInstance("giftLists")
                .getStringOrDefault("version_v2", "0");
    }

    /**
     * Each credential is overwritten with an empty or zero value in the "UserInfoProfile" store,
     * and the switch is turned off. The IM SDK logout is the last step.
     */
    public static void logout() {
        UserUtils.resetUser();
        setExpiresIn(0L);
        setAccessToken("");
        setPayToken("");
        setPf("");
        setPfKey("");
        setWulinSwitch(false);
        ImLoginHelper.getInstance().imSdkLogout();
    }

    public static void requestConfig() {
        // The first request fetches the config object for the current uid. The int fields are
        // mapped to booleans: "chiefAndIsOpen" 1 stores true, while "gamePayType" and
        // "billboardType" store true when they are 0. optInt returns 0 for a missing key, so a
        // response without these fields stores false for the switch and billboard flags, and true
        // for game pay and billboard type.
        RtHttp.getInstance().subscribe(MiscApi.fetchObjectCached(RequestParams.buildTypeUidVendorParams(UserStore.getUid()), 1091)).execute(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                updateWulinSwitch(jsonObject.optInt("chiefAndIsOpen") == 1);
                setGamePayType(jsonObject.optInt("gamePayType") == 0);
                updateShowBillboard(jsonObject.optInt("isShowBillboard") == 1);
                setBillboardType(jsonObject.optInt("billboardType") == 0);
                // optString yields "" for a missing key, so an absent domain info overwrites any
                // earlier value with an empty string.
                setOfficialDomainInfo(jsonObject.optString("officialDomainInfo"));
                // 第一次充值的活动
                PrefsStore.getDefault().putValue("first_charge_type", jsonObject.optString("payIntroTypeARatio", "100"));
                // 贵族认证
                setAristocratAuth(jsonObject.optInt("isShowBigCustomerReg"));
                // An empty or missing "bigCustomerUrl" is ignored by setAristocratAuthUrl, so the
                // previously stored URL survives.
                updateAristocratAuthUrl(jsonObject.optString("bigCustomerUrl"));

                // This reads back the stored value rather than the raw response. A stored 2 stays
                // 2 even when the server sends 1, and the result is always 0 when there is no uid.
                // The sticky post lets subscribers that register later still receive the event.
                if (getAristocratAuth() == 1) {
                    EventBus.getDefault().postSticky(new AristocratAuthBean());
                }

                // 保存掉宝活动配置
                try {
                    // Only the first entry of the array is used. A missing or empty array stores
                    // "", which clears the saved loot config.
                    JSONArray activityArray = jsonObject.optJSONArray("lootActivityConfig");
                    if (activityArray == null || activityArray.length() <= 0) {
                        CommonData.updateLootGiftConfig("");
                    } else {
                        // If the first element is not an object, obj is null and the exception it
                        // causes is caught below, so the ndsdStatus step still runs.
                        JSONObject obj = activityArray.optJSONObject(0);
                        int lootGiftId = obj.optInt("id");
                        CommonData.updateLootGiftConfig(obj.toString());
                        // 检测是否下载过ExportJson
                        String lootGiftJsonFile = CommonData.lootPropDir + lootGiftId
                                + "/" + lootGiftId + ".ExportJson";
                        // For id 7 this checks lootPropDir + "7/7.ExportJson", while downloadGift
                        // unzips "7.zip" into lootPropDir itself. The check passes on later runs
                        // only if the archive holds a "7/" folder with that file.
                        if (!FileUtils.exists(lootGiftJsonFile)) {
                            requestGiftDownload(lootGiftId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try block, so it is written even when the loot config
                // handling throws.
                String ndsdStatus = jsonObject.optString("ndsdStatus");
                CommonData.updateAnnualCeremony(ndsdStatus);
            }
        });


        // The second request runs independently of the first, and their responses may arrive in
        // either order.
        RtHttp.getInstance().subscribe(MiscApi.fetchObjectInfo(RequestParams.buildUserIdOnlyParams(), 2349)).execute(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // The IM token is stored ahead of the login call below.
                UserStore.updateImToken(jsonObject.optString("imKey"));
                boolean isOpen = jsonObject.optInt(KEY_IM_IS_OPEN) == 1;
                // Whether IM is open is persisted in every response, whether or not a login
                // follows.
                updateImIsOpen(isOpen);

                // IM是否已开通
                if (isOpen && ImLoginHelper.getInstance().getStatus() == ImLoginHelper.STATUS.OFFLINE) {
                    // 登录im
                    ImLoginHelper.getInstance().login();
                }
            }

            // The empty body means a failure of this request changes no state here.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public static void updateAristocratAuthUrl(String aristocratAuthUrl) {
        setAristocratAuthUrl(aristocratAuthUrl);
    }

    public static void updateLootGiftConfig(String str) {
        setLootGiftConfig(str);
    }

    public static void updateImIsOpen(boolean isOpen) {
        setImIsOpen(isOpen);
    }

    /**
     * The "fruit" store holds only exchangeMode and muteMode, which isExchangeMode and isMuteMode
     * read back.
     */
    public static void setExchangeMode(boolean mode) {
        PrefsStore.getInstance("fruit")
                .commitValue("exchangeMode", mode);
    }

    public static void setBillboardType(boolean type) {
        PrefsStore.getDefault()
                .putValue(KEY_BILLBOARD_TYPE, type);
    }

    /**
     * im不记录聊天的用户
     */
    public static void setImNoRecord(int i) {
        PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_IM_NO_RECORD, i);
    }

    /**
     * IM是否开通
     */
    public static void setImIsOpen(boolean flag) {
        PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_IM_IS_OPEN, flag);
    }

    public static void setMuteMode(boolean mode) {
        PrefsStore.getInstance("fruit")
                .commitValue("muteMode", mode);
    }

    public static void setShowBillboard(boolean flag) {
        PrefsStore.getDefault()
                .putValue(KEY_IS_SHOW_BILLBOARD, flag);
    }

    public static void setWulinSwitch(boolean flag) {
        PrefsStore.getInstance("UserInfoProfile")
                .commitValue(KEY_WULIN_SWITCH, flag);
    }

    public static boolean isMuteMode() {
        return PrefsStore.getInstance("fruit")
                .getBoolean("muteMode");
    }

    public static boolean isShowBillboard() {
        return PrefsStore.getDefault()
                .getBoolean(KEY_IS_SHOW_BILLBOARD);
    }

    /**
     * 下载道具
     */
    public static void requestGiftDownload(int id) {
        downloadGift(id);
    }

    public static String getAristocratAuthUrl() {
        return PrefsStore.getInstance("UserInfoProfile").getString(KEY_ARISTOCRAT_AUTH_URL);
    }

    public static void setAristocratAuthUrl(String url) {
        // A null or empty URL returns early, which keeps the previous URL in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_ARISTOCRAT_AUTH_URL, url);
    }

    public static boolean isExchangeMode() {
        return PrefsStore.getInstance("fruit")
                .getBoolean("exchangeMode");
    }

    public static void setAnnualCeremony(String ndsdStatus) {
        PrefsStore.getDefault().putValue("KEY_ANNUAL_CEREMONY", ndsdStatus);
    }

    public static void setAristocratAuth(int isShowBigCustomerReg) {
        // The value is stored under a key per user, so uid 123 uses "AristocratAuth123". Nothing
        // is written when there is no uid. A stored 2 rejects an incoming 1 but accepts other
        // changes: 2 then 0 writes 0, and 0 then 1 writes 1.
        if (UserStore.getUid() > 0) {
            int aristocratAuth = getAristocratAuth();
            // 值未变化，或已为2时不再改回1
            if (aristocratAuth == isShowBigCustomerReg ||
                    (aristocratAuth == 2 && isShowBigCustomerReg == 1)) {
                return;
            }
            PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_ARISTOCRAT_AUTH + UserStore.getUid(), isShowBigCustomerReg);
        }
    }

    public static void setExpiresIn(long expiresIn) {
        PrefsStore.getInstance("UserInfoProfile").commitValue(KEY_EXPIRES_IN, expiresIn);
    }

    public static int getAristocratAuth() {
        // With no logged-in uid there is no per-user key to read, so 0 is returned.
        if (UserStore.getUid() > 0) {
            return PrefsStore.getInstance("UserInfoProfile").getInt((KEY_ARISTOCRAT_AUTH + UserStore.getUid()));
        }
        return 0;
    }

    public static String getLootGiftConfig() {
        return PrefsStore.getInstance("giftLists").getString("lootGiftConfig");
    }

    public static void setLootGiftConfig(String str) {
        PrefsStore.getInstance("giftLists").commitValue("lootGiftConfig", str);
    }

    public static boolean isImIsOpen() {
        // Defaults to true when never stored, so IM counts as open until a response says
        // otherwise.
        return PrefsStore.getInstance("UserInfoProfile").getBooleanOrDefault(KEY_IM_IS_OPEN, true);
    }

    public static void setOfficialDomainInfo(String officialDomainInfo) {
        PrefsStore.getDefault().putValue(KEY_OFFICIAL_DOMAIN_INFO, officialDomainInfo);
    }

    public static int getImNoRecord() {
        return PrefsStore.getInstance("UserInfoProfile").getInt(KEY_IM_NO_RECORD);
    }

    public static void login2(final JSONObject jsonObj, final String account, final String password, final String openid) {
        // Delegates to saveUser with account type 1.
        saveUser(jsonObj, account, password, openid, 1);
    }

    public static void downloadGift(int id) {
        // Each call builds a new GiftDownloader, so calls repeated for the same id are not merged
        // here.
        Logger2.debug(TAG, "downGift>>" + id + ".zip");
        // The completion callback acts only if the zip exists. It unzips the archive into
        // lootPropDir and then deletes it.
        GiftDownloader loader = new GiftDownloader(() -> {
            String path = CommonData.lootPropDir + id + ".zip";
            if (FileUtils.exists(path)) {
                try {
                    ZipUtils.unzipFile(CommonData.lootPropDir + id + ".zip",
                            CommonData.lootPropDir, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The archive is deleted even when unzipping throws, because the delete sits after
                // the try/catch.
                new File(CommonData.lootPropDir + id + ".zip").delete();
            }
        });

        FileDownloadInfo downloadInfo = new FileDownloadInfo();
        // The zip is saved as lootPropDir + id + ".zip", e.g. lootPropDir + "7.zip" for id 7,
        // which is the same path the callback above checks.
        downloadInfo.setPath(CommonData.lootPropDir + id + ".zip");
        downloadInfo.setUrl(UrlHelper.getGameLootPropUrl(id));
        downloadInfo.setType(1);
        downloadInfo.setState(0);

        loader.downloadList.add(downloadInfo);
        // The entry must be added to downloadList before downloadMissing is called for it to be
        // fetched.
        loader.downloadMissing();
    }

    /**
     * 存储用户数据
     *
     * @param jsonObj 用户数据
     */
    public static void saveUser(JSONObject jsonObj, String account, String password, String openId, int accType) {
        // A null jsonObj skips parsing, storing and requestConfig. The live module is still
        // stopped and teenager mode is still requested below.
        if (jsonObj != null) {
            currentUser = UserUtils.parseUser(jsonObj);
            // The fixed id 1 together with removeAll before put leaves the box holding only this
            // user.
            currentUser.setId(1L);
            currentUser.setAccType(accType);
            currentUser.setAccount(account);
            currentUser.setOpenId(openId);
            // An empty password leaves whatever parseUser produced, instead of overwriting it with
            // an empty value.
            if (!TextUtils.isEmpty(password)) {
                currentUser.setPassword(password);
            }
            Logger3.print(currentUser.toString());

            // 保存用户数据
            Box<User> dao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
            dao.removeAll();
            dao.put(currentUser);

            //获取充值相关、im开通等
            requestConfig();
        }

        // Runs whether or not user data was supplied.
        DalneLinImpl.getInstance().stopLiveModule();

        requestTeenagerMode();
    }

    public static void requestTeenagerMode() {
        // Each flag is true only when its field equals 1. If the request fails, onNext is not
        // called and both fields keep their previous values, which are false by default.
        RtHttp.getInstance().subscribe(GameApi.fetchTeenagerMode(RequestParams.buildTypeOneParams(), 2414)).execute(new ErrorHandlingObserver<TeenagerModeResponse>() {
            @Override
            public void onNext(TeenagerModeResponse teenagerModeResponse) {
                boolean resultOk = teenagerModeResponse.getResult() == 1;
                boolean statusOk = teenagerModeResponse.getStatus() == 1;
                teenagerResultOk = resultOk;
                teenagerStatusOk = statusOk;
            }

        });
    }

    /**
     * 初始化本地资源目录，优先使用外部存储
     */
    public static void initDirs(Context context) {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. When storage is mounted but the
        // external files directory is null, the method returns early, so the path fields keep
        // their earlier values (null on first run) and no folders are created.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                Logger2.warn(TAG, "==> sd mounted but ExternalFilesDir is null !!!");
                return;
            }
            // Every path ends with "/", so callers append file names directly, as in lootPropDir +
            // id + ".zip".
            pngDir = externalFilesDir.getAbsolutePath() + "/png/";
            swfDir = externalFilesDir.getAbsolutePath() + "/swf/";
            gifDir = externalFilesDir.getAbsolutePath() + "/gif/";
            png32Dir = externalFilesDir.getAbsolutePath() + "/png32/";
            carPngDir = externalFilesDir.getAbsolutePath() + "/carpng/";
            carSwfDir = externalFilesDir.getAbsolutePath() + "/carswf/";
            badgePngDir = externalFilesDir.getAbsolutePath() + "/badgepng/";
            zoneDir = externalFilesDir.getAbsolutePath() + "/zone/";
            animaDir = externalFilesDir.getAbsolutePath() + "/anima/";
            lootPropDir = externalFilesDir.getAbsolutePath() + "/lootprop/";
        } else {
            // pngDir has its own folder, as in the external layout: a new gift version deletes it
            // (GiftLoader.clearGiftCache), which must leave the other folders (anima, lootprop) alone.
            pngDir = context.getFilesDir().getAbsolutePath() + "/png/";
            swfDir = context.getFilesDir().getAbsolutePath() + "/swf/";
            gifDir = context.getFilesDir().getAbsolutePath() + "/gif/";
            png32Dir = context.getFilesDir().getAbsolutePath() + "/png32/";
            carPngDir = context.getFilesDir().getAbsolutePath() + "/carpng/";
            carSwfDir = context.getFilesDir().getAbsolutePath() + "/carswf/";
            badgePngDir = context.getFilesDir().getAbsolutePath() + "/badgepng/";
            zoneDir = context.getFilesDir().getAbsolutePath() + "/zone/";
            animaDir = context.getFilesDir().getAbsolutePath() + "/anima/";
            lootPropDir = context.getFilesDir().getAbsolutePath() + "/lootprop/";
        }
        // Return values of mkdirs and mkdir are ignored, so a failure to create a folder goes
        // unreported.
        File pngFile = new File(pngDir);
        File swfFile = new File(swfDir);
        File gifFile = new File(gifDir);
        File png32File = new File(png32Dir);
        File carPngFile = new File(carPngDir);
        File carSwfFile = new File(carSwfDir);
        File badgePngFile = new File(badgePngDir);
        File zoneFile = new File(zoneDir);
        File animaFile = new File(animaDir);
        File lootPropFile = new File(lootPropDir);
        if (!pngFile.exists()) {
            pngFile.mkdirs();
        }
        if (!swfFile.exists()) {
            swfFile.mkdirs();
        }
        if (!gifFile.exists()) {
            gifFile.mkdirs();
        }
        if (!png32File.exists()) {
            png32File.mkdirs();
        }
        if (!carPngFile.exists()) {
            carPngFile.mkdirs();
        }
        if (!carSwfFile.exists()) {
            carSwfFile.mkdirs();
        }
        if (!badgePngFile.exists()) {
            badgePngFile.mkdirs();
        }
        if (!zoneFile.exists()) {
            zoneFile.mkdirs();
        }
        if (!animaFile.exists()) {
            // mkdir creates only the last level. The shared parent folder already exists by this
            // point, because the mkdirs calls above created it.
            animaFile.mkdir();
        }
        if (!lootPropFile.exists()) {
            lootPropFile.mkdirs();
        }
    }

    public static void loadGifts(AssetManager assetManager, String[] specialGiftArr, String selectedGiftStr, GiftCallback giftCallback) {
        // The order matters: lists are reset, then rebuilt from the Gift box, and then bundled
        // gift images are copied into pngDir, which initDirs must already have set.
        initGiftLists();
        buildGiftLists(specialGiftArr, selectedGiftStr);
        AssetCopier.copyAssets(assetManager, "quavevo/img/gift", CommonData.pngDir);

        //礼物初始化完成
        if (giftCallback != null) {
            // what is 1007 when there is no logged-in uid (uid <= 0) and 1008 otherwise, so the
            // callback can tell the two cases apart.
            Message msg = new Message();
            if (UserStore.getUid() <= 0) {
                msg.what = 1007;
            } else {
                msg.what = 1008;
            }
            giftCallback.onSendMsg(msg);
        }
    }

    public static void buildGiftLists(String[] specialGiftArr, String selectedGiftStr) {
        // 把特殊礼物列表放进map里
        Map<Integer, Integer> specialGiftMap = new HashMap<>();
        // Entries use the form "id-cateId", so "105-12" moves gift 105 into category 12 and forces
        // it visible. A malformed entry throws a parse or index exception and aborts the whole
        // build. For a repeated id, the later entry wins.
        if (specialGiftArr != null && specialGiftArr.length > 0) {
            for (String gift : specialGiftArr) {
                int id = Integer.parseInt(gift.split("-")[0]);
                int cateId = Integer.parseInt(gift.split("-")[1]);
                specialGiftMap.put(id, cateId);
            }
        }

        // 选中的礼物
        int selectedGiftId = -1;
        // A non-numeric selected gift string throws NumberFormatException here, before any gift is
        // processed.
        if (null != selectedGiftStr && !TextUtils.isEmpty(selectedGiftStr)) {
            selectedGiftId = Integer.parseInt(selectedGiftStr);
        }

        // Every giftSn must parse as an int. Category and display changes are made only on the
        // loaded objects and are not written back to the box in this method.
        for (Gift gift : ObjectBoxHolder.getBoxStore().boxFor(Gift.class).getAll()) {
            int sn = Integer.parseInt(gift.getGiftSn());

            if (specialGiftMap.containsKey(sn)) {
                Logger2.debug(TAG, "specialGift=" + sn);
                // 修改特殊礼物的分组
                gift.setCategoryId(specialGiftMap.get(sn));
                gift.setDisplayType(1);
            }
            // 把选中的礼物放进分组1中
            if (selectedGiftId == sn) {
                gift.setCategoryId(1);
                gift.setDisplayType(1);
            }

            GiftInfo g = new GiftInfo();
            g.setGiftId(sn);
            g.setGiftPrice(gift.getGiftSenderCurrency());
            g.setGiftLocalType(gift.getLotteryType());
            g.setGiftName(gift.getGiftName());
            g.setDisplayType(gift.getDisplayType());
            g.setGiftGifType(gift.getGiftType());
            g.setGiftCategoryType(gift.getCategoryId());
            g.setVipLevel(gift.getVipLevel());
            g.setRichLevel(gift.getRichLevel());
            g.setDesc(gift.getDesc());
            g.setIsNewUserGift(gift.getIsNewUserGift());
            g.setDeamonLevel(gift.getDeamonLevel());
            g.setAchieveLevel(gift.getAchieveLevel());
            g.setLoveLevel(gift.getLoveLevel());

            // Gifts with display type 0 are skipped entirely. Special and selected gifts were
            // forced to 1 above, so they are always included.
            if (g.getDisplayType() != 0) {
                if (!hasGift(sn)) {
                    // hasGift keeps allGifts free of duplicate ids. A gift repeated in the box is
                    // still added again to its category lists below.
                    CommonData.allGifts.add(g);
                }
                switch (g.getGiftCategoryType()) {
                    case 1:
                        // The selected gift is inserted at index 0, so it comes first in category
                        // 1 whatever its position in the box.
                        if (g.getGiftId() == selectedGiftId) {
                            CommonData.category1Gifts.add(0, g);
                        } else {
                            CommonData.category1Gifts.add(g);
                        }
                        if (gift.getMobileLiveShow() == 1) {
                            CommonData.category1MobileGifts.add(g);
                        }
                        break;
                    case 2:
                        CommonData.category2Gifts.add(g);
                        if (gift.getMobileLiveShow() == 1) {
                            CommonData.category2MobileGifts.add(g);
                        }
                        break;
                    // Categories 3 and 4 have only mobile lists. Categories 11, 12 and 13 have no
                    // mobile lists, and any other category id reaches only allGifts.
                    case 3:
                        if (gift.getMobileLiveShow() == 1) {
                            CommonData.category3MobileGifts.add(g);
                        }
                        break;
                    case 4:
                        if (gift.getMobileLiveShow() == 1) {
                            CommonData.category4MobileGifts.add(g);
                        }
                        break;
                    case 5:
                        CommonData.category5Gifts.add(g);
                        if (gift.getMobileLiveShow() == 1) {
                            CommonData.category5MobileGifts.add(g);
                        }
                        break;
                    case 12:
                        // Gifts flagged as new-user gifts are added only while
                        // UserStore.isTwoWeekUser() is true; other category 12 gifts are always
                        // added.
                        if (gift.getIsNewUserGift() == 1) {
                            // 新用户礼物只对新用户显示
                            if (UserStore.isTwoWeekUser()) {
                                CommonData.category12Gifts.add(g);
                            }
                        } else {
                            CommonData.category12Gifts.add(g);
                        }
                        break;
                    case 13:
                        // A gift with a positive user id is shown only to that uid, while 0 or a
                        // negative value shows it to everyone.
                        if (gift.getUserId() > 0) {
                            if (UserStore.getUid() == gift.getUserId()) {
                                CommonData.category13Gifts.add(g);
                            }
                        } else {
                            CommonData.category13Gifts.add(g);
                        }

                        break;
                    case 11:
                        CommonData.category11Gifts.add(g);
                        break;
                    default:
                        break;
                }
            }
        }

    }


}
