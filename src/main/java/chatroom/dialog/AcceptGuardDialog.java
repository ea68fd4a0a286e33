/*
 * Shows a bottom-anchored "guard summons" notice that works in one of two modes, chosen by the
 * isGrab argument. newInstance packs the sender name, message, runway serial, gift id, room id and
 * two flags into the arguments. onActivityCreated reads them back, builds the views and then sets
 * up the action. In the non-grab mode the accept button is hidden, a runway image for the gift is
 * loaded as the background, and a shared Handler closes the dialog after ten seconds unless it has
 * stopped. In grab mode the accept button requests the reward, and both success and error dismiss
 * the dialog and may re-enter the given room.
 */
package chatroom.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.util.ToastUtils;

import app.roomutil.UserStore;

import api.client.MiscApi;

import app.request.RequestParams;

import dalnelin.BitmapHelper;

import app.request.UrlHelper;

import app.util.ScreenUtils;

import app.util.Logger2;

/**
 * 直播间 接受守护
 */

public class AcceptGuardDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "AcceptGuardDialog";

    /**
     * Argument keys written by newInstance and read back by readArguments, so a key renamed in one
     * place must be renamed in the other.
     */
    public static final String KEY_FROM_NAME = "bundle_from_name";

    public static final String KEY_GUARD_MSG = "bundle_guard_msg";

    public static final String KEY_RUNWAY_SN = "bundle_runwaysn";

    public static final String KEY_GIFT_ID = "bundle_gift_id";

    public static final String KEY_ROOM_ID = "bundle_room_id";

    public static final String KEY_CHANGE_ROOM = "bundle_change_room";

    public static final String KEY_IS_GRAB = "bundle_isgrab";

    public View rootView;

    public String fromName;

    public String guardMsg;

    public String runwaySn;

    public int giftId;

    public String roomId;

    public Handler handler;

    /**
     * False between onResume and onStop; the delayed auto-dismiss reads it so that dismiss is
     * skipped once the dialog has stopped.
     */
    public boolean dismissed;

    /**
     * Starts true and readArguments also falls back to true when the key is absent, so a room
     * change happens unless the caller explicitly passes false.
     */
    public boolean changeRoom = true;

    public Button acceptButton;

    public Context context;

    /**
     * True shows the accept button and the drawable background; false hides the button, shows the
     * runway image and starts the ten-second timer.
     */
    public boolean isGrab;

    public ImageView bgImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.NoBackgroundDimDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Window setup happens here because the dialog exists by now and its content has not been
        // added yet; requestWindowFeature must run before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        rootView = inflater.inflate(R.layout.ivp_accept_guard_dialog, container);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.debug(TAG, "onActivityCreated()");
        // Order matters: readArguments creates the handler and fills fromName, isGrab and giftId,
        // initViews uses them and assigns acceptButton and bgImage, and updateActionView needs
        // both.
        readArguments();
        initViews();
        updateActionView();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Kept as the host activity; later code uses it for screen width, toasts, the cast to
        // Activity in scheduleAutoDismiss and the RoomLayoutInitActivity check.
        this.context = context;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = this.getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a 16:9 band of the screen width with integer division, e.g. width 1080 gives
        // 1080 * 9 / 16 = 607.
        params.height = ScreenUtils.getScreenWidth(context) * 9 / 16;
        this.getDialog().getWindow().setAttributes(params);
        super.onResume();
        dismissed = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending auto-dismiss so it cannot fire after the view is torn down.
        handler.removeCallbacksAndMessages(null);
    }

    public void initViews() {
        acceptButton = (Button) rootView.findViewById(R.id.accept_guard_btn);
        TextView name_tv_Tv = (TextView) rootView.findViewById(R.id.accept_guard_tv_name);
        bgImage = (ImageView) rootView.findViewById(R.id.ivp_accept_iv_bg);
        View parent = rootView.findViewById(R.id.parent);
        TextView content_tvTv = (TextView) rootView.findViewById(R.id.accept_guard_tv_content);

        TextView bean_tvTv = (TextView) rootView.findViewById(R.id.accept_guard_tv_bean);
        int width = ScreenUtils.getScreenWidth(context);
        // Same 16:9 height as the window in onResume; the name label's top margin is a quarter of
        // it, e.g. 607 * 0.25 = 151.
        int height = width * 9 / 16;

        name_tv_Tv.setText("来自" + fromName + "的召唤");
        content_tvTv.setText(guardMsg);

        // INVISIBLE rather than GONE keeps the hidden labels' space in the layout, so the content
        // text stays in the same place in both modes.
        if (!isGrab) {
            name_tv_Tv.setVisibility(View.INVISIBLE);
            bean_tvTv.setVisibility(View.INVISIBLE);
            bgImage.setVisibility(View.VISIBLE);
            ScreenUtils.setMargins(name_tv_Tv, 15, (int) (height * 0.25), 15, 0);
            parent.setBackgroundResource(R.color.imi_transparent);
            scheduleAutoDismiss();
        } else {
            // Left margin is 31% of the screen width, e.g. 1080 * 0.31 = 334 after truncation.
            ScreenUtils.setMargins(name_tv_Tv, (int) (width * 0.31), (int) (height * 0.25), 0, 0);
            bgImage.setVisibility(View.GONE);
            name_tv_Tv.setVisibility(View.VISIBLE);
            bean_tvTv.setVisibility(View.VISIBLE);
            parent.setBackgroundResource(R.drawable.ivp_accept_guard_bg);
        }
    }

    public void updateActionView() {
        if (isGrab) {
            acceptButton.setVisibility(View.VISIBLE);
            acceptButton.setOnClickListener(this);
        } else {
            acceptButton.setVisibility(View.GONE);
            // The background comes from the runway PNG URL for giftId, with white used if loading
            // fails.
            BitmapHelper
                    .loadImageWithError(context, bgImage, UrlHelper.getRunwayPngUrl(giftId), R.color.imi_white);
        }
    }

    /**
     * Values travel through the arguments Bundle rather than fields, so they survive fragment
     * recreation and are read again in readArguments.
     */
    public static AcceptGuardDialog newInstance(String fromName, int giftId, String guardMsg,
            String runwaySn, String roomId, boolean needChangeRoom, boolean isGrab) {
        AcceptGuardDialog dialog = new AcceptGuardDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROM_NAME, fromName);
        bundle.putInt(KEY_GIFT_ID, giftId);
        bundle.putString(KEY_GUARD_MSG, guardMsg);
        bundle.putString(KEY_RUNWAY_SN, runwaySn);
        bundle.putString(KEY_ROOM_ID, roomId);
        bundle.putBoolean(KEY_IS_GRAB, isGrab);
        bundle.putBoolean(KEY_CHANGE_ROOM, needChangeRoom);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void readArguments() {
        // Created only once, on the thread running the lifecycle callback, so its delayed posts
        // run on that thread.
        if (handler == null) {
            handler = new Handler();
        }
        Bundle bundle = getArguments();
        fromName = bundle.getString(KEY_FROM_NAME);
        guardMsg = bundle.getString(KEY_GUARD_MSG);
        runwaySn = bundle.getString(KEY_RUNWAY_SN);
        giftId = bundle.getInt(KEY_GIFT_ID);
        roomId = bundle.getString(KEY_ROOM_ID);
        changeRoom = bundle.getBoolean(KEY_CHANGE_ROOM, true);
        isGrab = bundle.getBoolean(KEY_IS_GRAB, false);
    }

    private void scheduleAutoDismiss() {
        // Clears any earlier pending callback so only one ten-second timer is ever pending.
        handler.removeCallbacksAndMessages(null);
        // 10秒后自动关闭召唤弹窗
        ((Activity) context).runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                // 10000 ms delay; the check of dismissed inside decides whether dismiss is still
                // called.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.debug(TAG, "dismissHandler dimiss()");
                        if (!dismissed) {
                            AcceptGuardDialog.this.dismiss();
                        }
                    }
                }, 10000);

            }
        }));
    }

    private void requestReceiveGift() {
        int uid = UserStore.getUid();
        // A non-positive uid sends no request and only shows the login prompt toast.
        if (uid > 0) {
            RtHttp.getInstance().setObservable(
                    MiscApi.fetchObjectInfo(RequestParams.buildRunwayParams(uid, runwaySn),
                            2196)).subscribe(new ErrorHandlingObserver<JSONObject>() {
                @Override
                public void onResultError(ApiException e) {
                    // Code 501 gets its own failure toast, other codes go to the base observer's
                    // handling, and both paths then dismiss and may change room.
                    if (e.getCode() == 501) {
                        ToastUtils.showToast(context, R.string.imi_runway_gift_fail);
                    } else {
                        super.onResultError(e);
                    }
                    dismissAndReenterRoom();
                }

                @Override
                public void onNext(JSONObject result) {
                    // optInt yields 0 for missing keys, so a reply without awardType counts as
                    // type 0 and shows the gold toast, with prize 0 if that key is also missing.
                    int gold = result.optInt("prize");
                    int type = result.optInt("awardType");
                    if (type == 0) {
                        ToastUtils.showToastText(context, context
                                .getString(R.string.imi_runway_gold_reward, String.valueOf(gold)));
                    }

                    dismissAndReenterRoom();
                }
            });
        } else {
            ToastUtils.showToast(context, R.string.imi_login_prompt_dlg_msg);
        }
    }

    @Override
    public void show(@NotNull FragmentManager manager, String tag) {
        // Above API 16, nothing is shown when manager.isDestroyed() is true. Any exception from show is
        // swallowed, so a failed show does not crash the room.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) > android.os.Build.VERSION_CODES.JELLY_BEAN
                && manager.isDestroyed()) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses first, then calls reEnterRoom(roomId) only when changeRoom is set and the host is
     * a RoomLayoutInitActivity; otherwise the user stays where they are.
     */
    private void dismissAndReenterRoom() {
        this.dismiss();

        // 召唤消息使接受者离开当前聊天室
        if (changeRoom && context instanceof RoomLayoutInitActivity) {
            ((RoomLayoutInitActivity) context).reEnterRoom(roomId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the accept button routes here, and it receives this listener only in grab mode.
        if (id == R.id.accept_guard_btn) {
            requestReceiveGift();
        }
    }
}
