/*
 * Fetches the gift catalogue from the server, stores it in the ObjectBox Gift box and then loads
 * gifts through CommonData.loadGifts. Separately, it fetches the user's treasures, packages and
 * stuff items into the shared CommonData.pendingGifts list. The catalogue path runs
 * requestGiftList, parseGiftListResponse, convertGifts and saveGifts, and reaches loadGifts both
 * after a reply and after a request error. The package path runs requestPackages or usePackage
 * into parsePackageResponse, which rebuilds pendingGifts and reports back through the GiftCallback
 * with a Message. pendingGifts must be non-null before parsing, so both request methods create it
 * first.
 */
package gift;

import app.base.CommonData;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Message;
import android.text.TextUtils;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.common.bean.entity.Gift;
import com.welvidor.natives.ivp.common.bean.response.GiftRaw;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.client.MiscApi;
import app.listener.GiftCallback;
import app.gift5.GiftSelectionUtil;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.TimeRange;
import app.roomutil.UserStore;
import app.util.FileUtils;
import app.util.JsonUtils;
import app.util.Logger3;
import app.util.ObjectBoxHolder;
import app.util.PrefsStore;
import app.util.ToastUtils;
import dalnelin.BitmapHelper;

public class GiftLoader {

    public static void loadLocalGifts(AssetManager manager, String[] assetFiles, String assetPath, GiftCallback callback) {
        loadGifts(manager, assetFiles, assetPath, callback);
    }

    /**
     * Deletes the four cached media directories; parseGiftListResponse calls it whenever the
     * server reports a gift version different from the stored one.
     */
    public static void clearGiftCache() {
        FileUtils.delete(CommonData.pngDir);
        FileUtils.delete(CommonData.swfDir);
        FileUtils.delete(CommonData.gifDir);
        FileUtils.delete(CommonData.png32Dir);
    }

    /**
     * Asks the server for the catalogue with request code 1090 and a version to compare against. A
     * request error falls back to loading local gifts, and a reply goes to onGiftListResponse, so
     * both outcomes end in loadGifts.
     */
    public static void requestGiftList(Context context, String[] assetFiles, String assetPath, GiftCallback callback) {
        RtHttp http = RtHttp.getInstance();
        HashMap<String, Object> params = null;

        // With an empty Gift box the version sent is "0" rather than the stored one, so a store
        // that was cleared or never filled does not send the cached version even if CommonData
        // still holds it.
        Object version = "0";
        if(!ObjectBoxHolder.getBoxStore().boxFor(Gift.class).isEmpty()) {
            version = CommonData.getGiftVersion();
        }

        params = RequestParams.buildVersionOnlyParams(((String)version));
        http.execute(MiscApi.fetchObjectCached(params, 1090)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                GiftLoader.loadLocalGifts(context.getAssets(), assetFiles, assetPath, callback);
            }

            @Override
            public void onNext(JSONObject response) {
                GiftLoader.onGiftListResponse(context, response, context.getAssets(), assetFiles, assetPath, callback);
            }
        });
    }

    public static void onGiftListResponse(Context context, JSONObject response, AssetManager manager, String[] assetFiles, String assetPath, GiftCallback callback) {
        parseGiftListResponse(context, response, manager, assetFiles, assetPath, callback);
    }

    /**
     * Handles the catalogue reply by its "code": 200 updates the caches and the stored catalogue,
     * 501 and 701 show the common server-error toast, and any other code shows the server's
     * "message". Under that default case, a reply without "message" makes getString throw a
     * JSONException, which is only printed before the finally block runs.
     */
    public static void parseGiftListResponse(Context context, JSONObject response, AssetManager manager, String[] assetFiles, String assetPath, GiftCallback callback) {
        try {
            int status = response.optInt("code");
            switch(status){
                case 200:
                    String version = response.optString("version");
                    // A changed version clears the cached media files and the image cache before
                    // the new version is saved. optString yields "" for a missing key, which
                    // differs from any nonempty stored version and so also triggers the clear.
                    if(!version.equals(CommonData.getGiftVersion())) {
                        GiftLoader.clearGiftCache();
                        BitmapHelper.clearImageCacheAsync(context);
                        CommonData.setGiftVersion(version);// 保存新版本号
                    }

                    JSONObject data = response.optJSONObject("data");
                    if(data != null) {
                        String giftList = data.optString("giftList");
                        // Only a nonempty giftList string replaces the stored catalogue; a missing
                        // data object or an empty list leaves the Gift box unchanged.
                        if(!TextUtils.isEmpty(giftList)) {
                            List<GiftRaw> GiftRawList = JsonUtils.parseList(giftList,new com.google.gson.reflect.TypeToken<List<GiftRaw>>() {

                            }.getType());
                            List<Gift> list = convertGifts(GiftRawList);
                            saveGifts(list);
                        }
                    }
                    break;
                case 501:
                case 701:
                   ToastUtils.showToastResId(R.string.imi_toast_common_server_error);
                   break;
                default:
                    ToastUtils.showToastMessage(response.getString("message"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // the local gifts are loaded whatever the response was
            loadGifts(manager, assetFiles, assetPath, callback);
        }
    }

    /**
     * Maps each raw entry to a Gift, giving ids by list position starting at 1, copying the level
     * and type fields, and taking loveLevel from the raw realloveLevel. The description joins the
     * nonempty tip texts in a fixed order: prize, luxury, tool, plain, special. Every part except
     * the plain one is preceded by its bracketed label, and parts are separated by newlines. For
     * example, prize tips "A", empty luxury and tool tips, plain tips "B" and empty special tips
     * give the prize label with "A", a newline, then "B".
     */
    @NotNull
    public static List<Gift> convertGifts(List<GiftRaw> giftRawList) {
        List<Gift> listData = new ArrayList<>();
        for (int i = 0; i < giftRawList.size(); i++) {
            GiftRaw raw =  giftRawList.get(i);
            Gift gift = new Gift();
            gift.setId(i + 1);
            gift.setAchieveLevel(raw.getAchieveLevel());
            gift.setCategoryId(raw.getCategoryId());
            gift.setDeamonLevel(raw.getDeamonLevel());
            gift.setDisplayType(raw.getDisplayType());
            gift.setGiftName(raw.getGiftName());
            gift.setGiftSenderCurrency(raw.getGiftSenderCurrency());
            gift.setGiftSn(raw.getGiftSn());
            gift.setGiftType(raw.getGiftType());
            gift.setIsNewUserGift(raw.getIsNewUserGift());
            gift.setLotteryType(raw.getLotteryType());
            gift.setMobileLiveShow(raw.getMobileLiveShow());
            gift.setRichLevel(raw.getRichLevel());
            gift.setUserId(raw.getUserId());
            gift.setVipLevel(raw.getVipLevel());
            gift.setLoveLevel(raw.getRealloveLevel());

            String desc = "";
            if (!raw.getPrizeTips().equals("")) {
                desc = "【中奖】" + raw.getPrizeTips();
            }
            if (!raw.getLuxuryTips().equals("")) {
                // The length check puts a newline only between parts, so the text never starts
                // with one.
                if (desc.length() > 0) {
                    desc = desc + "\n";
                }
                desc = desc + "【奢侈】" + raw.getLuxuryTips();
            }
            if (!raw.getToolTips().equals("")) {
                if (desc.length() > 0) {
                    desc = desc + "\n";
                }
                desc = desc + "【道具】" + raw.getToolTips();
            }
            // Plain tips are appended without any label.
            if (!raw.getPlainTips().equals("")) {
                if (desc.length() > 0) {
                    desc = desc + "\n";
                }

                desc = desc + raw.getPlainTips();
            }
            if (!raw.getSpecialTips().equals("")) {
                if (desc.length() > 0) {
                    desc = desc + "\n";
                }
                desc = desc + "【特殊】" + raw.getSpecialTips();
            }
            gift.setDesc(desc);
            listData.add(gift);
        }
        return listData;
    }

    public static void loadGifts(AssetManager manager, String[] assetFiles, String assetPath, GiftCallback callback) {
        CommonData.loadGifts(manager, assetFiles, assetPath, callback);
    }

    /**
     * Replaces the whole Gift box by removing every stored gift before putting the new list.
     * Because requestGiftList checks whether this box is empty, saving an empty list makes the
     * next request send version "0".
     */
    public static void saveGifts(List<Gift> list) {
        io.objectbox.Box<Gift> dao = ObjectBoxHolder.getBoxStore().boxFor(Gift.class);
        dao.removeAll();
        dao.put(list);
    }

    /**
     * Fetches the user's package data with request code 1101 for the current uid and hands the
     * reply to onPackageResponse. pendingGifts is created first because parsePackageResponse
     * returns at once while it is null. Only onNext is overridden, so nothing here sends a
     * callback message when the request fails.
     */
    public static void requestPackages(GiftInfo firstGift, GiftCallback callback) {
        if(CommonData.pendingGifts == null) {
            CommonData.pendingGifts = new ArrayList();
        }

        HashMap<String, Object> params = RequestParams.buildUserIdParams(UserStore.getUid());
        RtHttp.getInstance().execute(MiscApi.fetchObjectInfo(params, 1101)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                GiftLoader.onPackageResponse(response, firstGift, callback);
            }
        });
    }

    public static void onPackageResponse(JSONObject response, GiftInfo firstGift, GiftCallback callback) {
        parsePackageResponse(response, firstGift, callback);
    }

    /**
     * Rebuilds CommonData.pendingGifts in a fixed order: firstGift at index 0 if one is given,
     * then one entry per treasure, one per package, and one per stuff item. It then sends message
     * 1009 with arg1 0 to the callback. Required keys are read with getInt, getString or
     * getJSONArray, so a missing key throws a JSONException that is caught at the end. That leaves
     * the list partly rebuilt and the callback unsent. The one exception is a package without
     * "detail", which is skipped on its own.
     */
    public static void parsePackageResponse(JSONObject response, GiftInfo firstGift, GiftCallback callback) {
        try {
            GiftInfo giftInfo;
            if(CommonData.pendingGifts == null) {
                return;
            }

            // Clearing before refilling makes each reply replace the previous list rather than
            // append to it.
            CommonData.pendingGifts.clear();
            if(firstGift != null) {
                CommonData.pendingGifts.add(0, firstGift);
            }

            JSONArray treasureList = response.getJSONArray("treasureList");
            int i;
            for (i = 0; i < treasureList.length(); ++i) {
               JSONObject treasureJson = treasureList.getJSONObject(i);
               giftInfo = new GiftInfo();
               giftInfo.setIsTreasure(true);
               // The treasure's "treasureId" becomes the gift id and its own "id" the treasure id;
               // each treasure counts as one in store and has category type 6.
               giftInfo.setGiftId(treasureJson.getInt("treasureId"));
               giftInfo.setStoreNum(1);
               giftInfo.setTreasureId(treasureJson.getInt("id"));
               giftInfo.setGiftName(treasureJson.getString("treasureName"));
               giftInfo.setGiftCategoryType(6);
               giftInfo.setPackageType(0);
               CommonData.pendingGifts.add(giftInfo);
            }

            JSONArray packageList = response.getJSONArray("packageList");
            i = 0;
            while(i < packageList.length()) {

                JSONObject packageJson = packageList.getJSONObject(i);
                GiftInfo  packageInfo = new GiftInfo();
                packageInfo.setGiftId(packageJson.getInt("packageId"));
                packageInfo.setGiftName(packageJson.getString("packageName"));
                packageInfo.setStoreNum(1);
                packageInfo.setStoreType(packageJson.getInt("useType"));
                packageInfo.setGiftCategoryType(6);
                packageInfo.setVipLevel(packageJson.optInt("vipLevel"));
                packageInfo.setRichLevel(packageJson.optInt("richLevel"));
                int packageType = packageJson.getInt("packageType");
                packageInfo.setPackageType(packageType);
                // The image file follows packageType. Zero or negative gives an empty name; 1001,
                // 1002, 1003, 2001 and 2002 give the five grade-level images in that order; every
                // other positive type gives giftPackage1.png. For example, packageType 2001 passes
                // the checks for 1001 to 1003 and fails the 2001 check, so the file is
                // gradLevel4.png.
                if(packageType > 0) {
                    if(packageType != 1001){
                        if(packageType != 1002) {
                            if(packageType != 1003) {
                                if(packageType != 2001){
                                    if (packageType != 2002){
                                        if (packageType != 1 && packageType != 2 && packageType != 3){
                                            packageInfo.setFileName("giftPackage1.png");
                                        } else {
                                            packageInfo.setFileName("giftPackage1.png");
                                        }
                                    }else {
                                        packageInfo.setFileName("gradLevel5.png");
                                    }
                                }else {
                                    packageInfo.setFileName("gradLevel4.png");
                                }
                            }else {
                                packageInfo.setFileName("gradLevel3.png");
                            }
                        }else {
                            packageInfo.setFileName("gradLevel2.png");
                        }
                    }else {
                        packageInfo.setFileName("gradlevel1.png");
                    }
                }else {
                    packageInfo.setFileName("");
                }

                Logger3.log("packageType>>"+ packageType+ "||id>>"+ packageInfo.getGiftId() + "||fileName>>"+ packageInfo.getFileName());

                JSONArray details = null;
                // A package without a "detail" array is logged and skipped, and it is not added to
                // pendingGifts. i is advanced before continue, because the while loop would
                // otherwise re-read the same index forever.
                try {
                    details = packageJson.getJSONArray("detail");
                }catch(JSONException e) {
                    e.printStackTrace();
                    ++i;
                    continue;
                }

                ArrayList<GiftItemInfo>  arrayList = new ArrayList<GiftItemInfo>();
                for(int j = 0; j < details.length(); ++j) {
                    JSONObject itemJson = details.getJSONObject(j);
                    GiftItemInfo item = new GiftItemInfo();
                    item.setId(itemJson.getInt("stuffSn"));
                    item.setName(itemJson.getString("stuffName"));
                    item.setType(itemJson.getInt("stuffType"));
                    item.setNum(itemJson.getInt("stuffNums"));
                    int itemPackageType = itemJson.getInt("packageType");
                    item.setPackageType(itemPackageType);
                    // Each detail item picks its image by its own packageType, using the same
                    // rules as the package itself.
                    if(itemPackageType > 0) {
                        if(itemPackageType != 1001){
                            if(itemPackageType != 1002) {
                                if(itemPackageType != 1003) {
                                    if(itemPackageType != 2001){
                                        if (itemPackageType != 2002){
                                            if (itemPackageType != 1 && itemPackageType != 2 && itemPackageType != 3){
                                                item.setFileName("giftPackage1.png");
                                            } else {
                                                item.setFileName("giftPackage1.png");
                                            }
                                        }else {
                                            item.setFileName("gradLevel5.png");
                                        }
                                    }else {
                                        item.setFileName("gradLevel4.png");
                                    }
                                }else {
                                    item.setFileName("gradLevel3.png");
                                }
                            }else {
                                item.setFileName("gradLevel2.png");
                            }
                        }else {
                            item.setFileName("gradlevel1.png");
                        }
                    }else {
                        item.setFileName("");
                    }

                    Logger3.log("pType"+ itemPackageType+ "||id>>"+ item.getId() + "||fileName>>"+ item.getFileName());
                    arrayList.add(item);
                }
                packageInfo.setItems(arrayList);
                CommonData.pendingGifts.add(packageInfo);
                ++i;
        }

        PrefsStore prefs = PrefsStore.getDefault();
       // The store_package flag is written only while store_point is false. It is true when there
       // is a first gift or the reply had any treasures or packages, counting packages skipped for
       // lacking details; stuff items do not affect it.
       if(!prefs.getBoolean("store_point")){
           prefs.putValue("store_package", Boolean.valueOf(firstGift != null || treasureList.length() > 0 || packageList.length() > 0));
       }

        JSONArray stuffList = response.getJSONArray("stuffList");
        // Stuff entries keep their own stuffNums as the store count and always get package type 0
        // and category type 6.
        for(i = 0; i < stuffList.length(); ++i) {
            JSONObject stuffJson  = stuffList.getJSONObject(i);
            giftInfo = new GiftInfo();
            giftInfo.setGiftId(stuffJson.getInt("stuffSn"));
            giftInfo.setGiftName(stuffJson.getString("name"));
            giftInfo.setStoreNum(stuffJson.getInt("stuffNums"));
            giftInfo.setStoreType(stuffJson.getInt("useType"));
            giftInfo.setGiftCategoryType(6);
            giftInfo.setPackageType(0);
            giftInfo.setVipLevel(stuffJson.optInt("vipLevel"));
            giftInfo.setRichLevel(stuffJson.optInt("richLevel"));
            CommonData.pendingGifts.add(giftInfo);
        }

        // Reached only when all three arrays parsed without an exception, so message 1009 always
        // follows a fully rebuilt list.
        Message message = new Message();
        message.what = 1009;
        message.arg1 = 0;
        callback.onSendMsg(message);
       }catch (JSONException e) {
            e.printStackTrace();
         }
    }



    /**
     * Sends a package-use request with code 1102 for the current uid and packageId. On a reply, it
     * first rebuilds pendingGifts from the reply's "data" object and then shows the package toast.
     * Next it sends message 1010, whose obj wraps "amount" and "conchAmount" (0 when missing), and
     * finally it clears the gift selection.
     */
    public static void usePackage(int packageId, GiftInfo firstGift, GiftCallback callback) {
        if(CommonData.pendingGifts == null) {
            CommonData.pendingGifts = new ArrayList();
        }

        HashMap<String, Object> pkgParams = RequestParams.buildPkgParams(UserStore.getUid(), packageId);
        RtHttp.getInstance().execute(MiscApi.fetchObjectCached(pkgParams, 1102)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                GiftLoader.onPackageResponse(response.optJSONObject("data"), firstGift, callback);
                ToastUtils.showToastResId(R.string.imi_toast_giftpackage_put);
                TimeRange amounts = new TimeRange(response.optLong("amount"), response.optLong("conchAmount"));
                Message msg = new Message();
                msg.what = 1010;
                msg.arg1 = 0;
                msg.obj = amounts;
                callback.onSendMsg(msg);
                GiftSelectionUtil.clearGiftSelection();

            }
        });
    }

    public static final int DEFAULT_VALUE = 0;

}
