/*
 * Shares web pages, images and mini-program cards to WeChat and QQ/Qzone, and reports shares to
 * the server. The WeChat paths build a WXMediaMessage, attach a thumbnail taken from a resource, a
 * URL or a Base64 string, and send a SendMessageToWX request whose transaction id is a timestamp.
 * A thumbnail that needs loading is fetched on a worker thread or through Glide before the request
 * goes out. The QQ paths put the share fields into a Bundle and pass a QqShareListener.
 * shareMiniProgramWithHost fetches a config first, picks a random title entry, and then hands off
 * to shareMiniProgramCard.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.common.bean.response.ShareMiniConfigResponse;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle3.android.ActivityEvent;

import ab.AppConfig;
import app.http.ApiClient;
import app.mapper.ResponseInfoMapper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.roomutil.UserStore;

import dalnelin.BitmapHelper;

import java.util.ArrayList;
import java.util.Random;

import event.ShareSuccessEvent;
import app.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享相关功能
 */
public class ShareUtils {

    /**
     * Callback for every QQ and Qzone share in this class. Only onComplete posts
     * ShareSuccessEvent, while errors and cancels are just logged, so EventBus subscribers see
     * successes only.
     */
    private static class QqShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Logger2.info("share qq onComplete");
            EventBus.getDefault().post(new ShareSuccessEvent());
        }

        @Override
        public void onError(UiError uiError) {
            Logger2.info("share qq onError");
        }

        @Override
        public void onCancel() {
            Logger2.info("share qq onCancel");
        }
    }


    /**
     * 分享至微信好友
     */
    public static void shareWebpageToWeChat(final Context context, final String url, final String title,
            final String description, final String thumbUrl) {
        // Passing 0 as the thumb resource id forces the URL-thumbnail branch of
        // sendWebpageToWeChat.
        sendWebpageToWeChat(context, SendMessageToWX.Req.WXSceneSession, url, title, 0, thumbUrl, description);
    }


    public static void shareWebpageToWeChatWithAppIcon(final Context context, final String url, final String title,
            final String description, final int thumbRsId) {
        // thumbRsId only has to be positive to select the app-icon branch. Its value is not used
        // as the image, which is always the app icon.
        sendWebpageToWeChat(context, SendMessageToWX.Req.WXSceneSession, url, title, thumbRsId, null, description);
    }

    /**
     * Picks the thumbnail source. A positive thumbRsId sends at once with the bundled app icon.
     * Otherwise a non-empty thumbUrl is downloaded on a new thread, and the request is sent from
     * that thread. If thumbRsId is 0 or less and thumbUrl is empty, or the download returns null,
     * nothing is sent and the caller is not told.
     */
    public static void sendWebpageToWeChat(final Context context, final int scene, final String url,
            final String title, int thumbRsId, final String thumbUrl,
            final String description) {

        if (thumbRsId > 0) {
            // The API object is created and registered with the WeChat app id on every call.
            // Nothing is kept between shares.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, AppConfig.getWechatAppId(), true);
            wxApi.registerApp(AppConfig.getWechatAppId());

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;

            // The bitmap is decoded from a fixed drawable, whatever thumbRsId holds.
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                    com.welvidor.natives.ivp.sdk.R.drawable.ivp_common_app_icon);

            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds identifies this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
        } else if (!TextUtils.isEmpty(thumbUrl)) {
            // The download blocks, so it runs on a plain Thread, and sendReq is then called from
            // that worker thread rather than the main thread.
            new Thread(new Runnable() {
                public void run() {
                    Bitmap thumbBitmap = BitmapHelper.downloadBitmap(context, thumbUrl);
                    if (thumbBitmap != null) {
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, AppConfig.getWechatAppId(), true);
                        wxApi.registerApp(AppConfig.getWechatAppId());

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = description;

                        msg.setThumbImage(thumbBitmap);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = scene;
                        wxApi.sendReq(req);
                    }
                }
            }).start();
        }
    }

    /**
     * 分享至微信朋友圈
     */
    public static void shareWebpageToWeChatTimeline(final Context context, final String url, final String title,
            final String description, final String thumbUrl) {
        // Same as shareWebpageToWeChat, but targets the timeline scene.
        sendWebpageToWeChat(context, SendMessageToWX.Req.WXSceneTimeline, url, title, 0, thumbUrl, description);
    }

    public static void shareWebpageToWeChatTimelineWithAppIcon(final Context context, final String url,
            final String title, final String description, final int thumbRsId) {
        sendWebpageToWeChat(context, SendMessageToWX.Req.WXSceneTimeline, url, title, thumbRsId, null, description);
    }

    /**
     * The description is forced to empty, and the cover is loaded through Glide. The request is
     * sent only from onResourceReady, so a failed load sends nothing. scene is captured by the
     * anonymous target, which needs it to be effectively final.
     */
    public static void shareWebpageWithCoverToWeChat(final Context context, int scene, final String url,
            final String title, final String coverUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = "";

        Glide.with(context)
                .asBitmap()
                .load(coverUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The cover is stretched to 150x150 and compressed to PNG for thumbData,
                        // so its aspect ratio is lost. For example, a 300x200 cover becomes a
                        // square.
                        Bitmap b = Bitmap.createScaledBitmap(resource, 150, 150, true);
                        msg.thumbData = BitmapHelper.compressBitmapToPng(b);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webpage" + System.currentTimeMillis();
                        req.message = msg;
                        req.scene = scene;
                        // Runs inside Glide's ready callback, so the request goes out only after
                        // the cover has loaded.
                        WXAPIFactory.createWXAPI(context, AppConfig.getWechatAppId()).sendReq(req);
                    }
                });
    }

    /**
     * The Bundle keys are the QQ SDK's share parameter names. imageUrl is left out when thumbUrl
     * is empty.
     */
    public static void shareWebpageToQq(Activity activity, String url, String title, String description, String thumbUrl) {
        Tencent mTencent = Tencent.createInstance(AppConfig.getQqAppId(), activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        if (!TextUtils.isEmpty(thumbUrl)) {
            params.putString("imageUrl", thumbUrl);
        }
        mTencent.shareToQQ(activity, params, new QqShareListener());
    }

    /**
     * Uses the same fields as shareWebpageToQq, but Qzone takes imageUrl as a list of strings, so
     * the single thumbnail is wrapped in a one-element ArrayList.
     */
    public static void shareWebpageToQzone(Activity activity, String url, String title, String description, String thumbUrl) {
        Tencent mTencent = Tencent.createInstance(AppConfig.getQqAppId(), activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        if (!TextUtils.isEmpty(thumbUrl)) {
            ArrayList<String> mThumbUrl = new ArrayList<>();
            mThumbUrl.add(thumbUrl);
            params.putStringArrayList("imageUrl", mThumbUrl);
        }
        mTencent.shareToQzone(activity, params, new QqShareListener());
    }

    /**
     * No req_type is set and summary is empty. appName comes from the application info's name
     * field, and imageUrl is put even when thumbUrl is null.
     */
    public static void shareWebpageToQqApp(Activity activity, String url, String title, String thumbUrl) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", url);
        params.putString("summary", "");
        params.putString("appName", activity.getApplicationInfo().name);
        params.putString("imageUrl", thumbUrl);
        Tencent.createInstance(AppConfig.getQqAppId(), activity).shareToQQ(activity, params, new QqShareListener());
    }

    /**
     * A hostId of 0 selects the index-page path in shareMiniProgramWithHost.
     */
    public static void shareMiniProgram(BaseActivity activity) {
        shareMiniProgramWithHost(activity, 0);
    }

    /**
     * Fetches the share config and then builds the card from it. The request is bound to the
     * activity and dropped on DESTROY, so no card is sent once the activity is gone. Errors are
     * handled by ErrorHandlingObserver.
     */
    public static void shareMiniProgramWithHost(BaseActivity activity, int hostId) {
        ApiClient.getSecondaryService()
                .fetch(UrlHelper.getConfigUrl())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<ShareMiniConfigResponse>() {
                    @Override
                    public void onNext(final ShareMiniConfigResponse response) {
                        // split takes a regex, so the pipes are escaped. Entries are separated by
                        // "||", and each entry is split by "__" into at least three fields: index
                        // 1 is the title and index 2 a CDN path. For example,
                        // "a__Hi__p.png||b__Yo__x.png" may pick the second entry, giving the title
                        // "Yo" and the thumb getCdnPath("x.png"). An entry with fewer than three
                        // fields throws ArrayIndexOutOfBoundsException here.
                        String[] sharedCities = response.getShareTitle().split("\\|\\|");
                        String sharedCity = sharedCities[new Random().nextInt(sharedCities.length)];
                        String[] shareInfo = sharedCity.split("__");
                        final String title = shareInfo[1];
                        final String thumbUrl = UrlHelper.getCdnPath(shareInfo[2]);
                        Logger2.debug(title + ", " + thumbUrl);

                        String path;
                        // A positive hostId points the mini program at that host's page. A hostId
                        // of 0 or less opens the index page. Both paths carry the current user id.
                        if (hostId > 0) {
                            path = "/pages/imi/imi?userId=" + UserStore.getUid() + "&hostId=" + hostId;
                        } else {
                            path = "/pages/index/index?userId=" + UserStore.getUid();
                        }

                        shareMiniProgramCard(activity, title, "http://m.share-site.example", thumbUrl, path);
                    }
                });
    }

    /**
     * page is the web URL used by clients that cannot open mini programs, and path is the page
     * inside the mini program. The thumbnail is loaded through Glide on the UI thread, as Glide's
     * into() requires, and the card is sent only after the thumbnail arrives.
     */
    public static void shareMiniProgramCard(Activity activity, String title, String page, String thumbUrl,
            String path) {
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(activity, AppConfig.getWechatAppId());
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = page; // 兼容低版本的网页链接
        // The release type points the card at the published mini program.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = title;
        activity.runOnUiThread(() -> {
            Glide.with(activity)
                    .asBitmap()
                    .load(thumbUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            // 以低质量 JPEG 压缩缩略图
                            byte[] thumbBytes = BitmapHelper.compressBitmap(resource, Bitmap.CompressFormat.JPEG, 10);
                            // The low-quality JPEG bytes keep the thumbnail small. They are
                            // decoded back into a Bitmap because setThumbImage takes a Bitmap.
                            Bitmap thumb = BitmapFactory.decodeByteArray(thumbBytes, 0, thumbBytes.length,
                                    new BitmapFactory.Options());

                            msg.setThumbImage(thumb);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;  //会话
                            mWxApi.sendReq(req);
                        }
                    });
        });
    }

    /**
     * Decodes a Base64 image and sends it to the timeline scene. The full bitmap goes into
     * WXImageObject, and a 150x150 copy, stretched if the image is not square, becomes thumbData
     * as PNG.
     */
    public static void shareImageToWeChat(Activity activity, String base64Bitmap) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, AppConfig.getWechatAppId());
        final Bitmap bitmap = BitmapHelper.decodeBase64Bitmap(base64Bitmap);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = BitmapHelper.compressBitmapToPng(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Posts action 2424 with the user id and channel and only logs success. Failures are left to
     * ErrorHandlingObserver, and nothing is returned to the caller.
     */
    public static void reportShare(String channel) {
        ApiClient.getService()
                .postOpenRequest(2424, ApiClient.toJsonBody(RequestParams.buildRoomParams(UserStore.getUid(), channel)))
                .flatMap(new ResponseInfoMapper())
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object result) {
                        Logger2.info("report success");
                    }
                });
    }

}
