/*
 * Shows a grid of seal IDs for one tier. When one is tapped, it checks that choice against the
 * target's current seal and the viewer's VIP and rich levels, then posts a purchase request. The
 * constructor picks the tier array before building the grid, and the click listener reads that
 * array by position. setRoomData must be called before any tap, since both the checks and the
 * request read roomInfo. The owning dialog, when given, is dismissed after every tap, whether or
 * not a request goes out.
 */
package app.audience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import app.http.RtHttp;

import java.util.HashMap;

import api.client.MiscApi;

import app.request.RequestParams;

import org.json.JSONObject;

import app.util.Logger2;
import app.util.ToastUtils;

import app.chatroom.adapter.SealAdapter;

import app.roomutil.UserStore;

import app.observer.ErrorHandlingObserver;

public class SealPage extends LinearLayout {

    public Context context;

    public View rootView;

    public RoomAudienceInfo roomInfo;
    /**
     * Owning dialog; only its dismiss is used here, and null is allowed.
     */
    public UserInfoSealDialog callback;

    public int[] sealIds;
    public final int[] normalSealIds = new int[]{4001, 4002, 4003, 4004, 4005, 4006, 4007, 4008, 4011, 4012, 4013, 4014, 4015, 4016, 4017};
    public final int[] seniorSealIds = new int[]{4018, 4019, 4020, 4021, 4022, 4023, 4024, 4025, 4026, 4027, 4028, 4029, 4030};
    public final int[] vipSealIds = new int[]{4101, 4102, 4103, 4104, 4105, 4106, 4107, 4108, 4109, 4110, 4111, 4112};
    public static final String emptyText = "";

    public SealPage(Context context, int resId, UserInfoSealDialog callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        rootView = LayoutInflater.from(context).inflate(R.layout.ivp_common_userinfo_seal_page, null);
        this.addView(rootView);
        // setResId has to run before initView, because the adapter is built from sealIds and would
        // otherwise receive the array before any tier was chosen.
        setResId(resId);
        initView();
    }

    private void initView() {
        GridView gvSeal = rootView.findViewById(R.id.gv_userinfo_seal);
        gvSeal.setAdapter(new SealAdapter(context, sealIds));
        gvSeal.setOnItemClickListener((parent, view, position, id) -> {
            Logger2.info("UserInfoSealPage", position + "_sealId>>" + sealIds[position]);
            sendSeal(sealIds[position]);

            if (callback != null) {
                callback.dismiss();
            }
        });
    }

    /**
     * Maps 0, 1 and 2 to the normal, senior and VIP arrays; any other value leaves sealIds as it
     * was.
     */
    public void setResId(int resId) {
        if (resId == 0) {
            sealIds = normalSealIds;
        } else if (resId == 1) {
            sealIds = seniorSealIds;
        } else if (resId == 2) {
            sealIds = vipSealIds;
        }
    }

    public void setRoomData(RoomAudienceInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    private void sendSeal(int sealId) {
        Logger2.debug("UserInfoSealPage", "sealId>>" + sealId);
        // A target whose current seal is above 4100 cannot be given one below 4100; for example,
        // current 4103 with chosen 4005 shows a toast and stops here.
        if (roomInfo.getSeal() > 4100 && sealId < 4100) {
            ToastUtils.showToastResId(R.string.imi_room_seal_no_over_senior);
            return;
        }

        if (sealId >= 4101) {
            // The final ID depends on the viewer. With VIP above 7 and rich above 26, 4105 becomes
            // 4305. With VIP above 7 and rich exactly 26, it becomes 4205. With VIP above 7 and
            // rich 25 or less, it stays 4105. With VIP 7 or less, the choice is refused with a
            // toast.
            int vipLevel = UserStore.getVip();
            int richLevel = UserStore.getCurrentUser().getRichLevel();
            Logger2.debug("UserInfoSealPage", "vip>>" + vipLevel);
            Logger2.debug("UserInfoSealPage", "rich>>" + richLevel);

            // 根据VIP和财富等级调整封号
            if (vipLevel > 7 && richLevel > 26) {
                sealId = sealId + 200;
            } else if (vipLevel > 7 && richLevel > 25) {
                sealId = sealId + 100;
            } else if (vipLevel <= 7) {
                ToastUtils.showToastResId(R.string.imi_room_seal_senior_seal_vip_limited);
                return;
            }
        } else if (sealId >= 4001 && sealId <= 4030) {
            //普通和高级封号保持原值
        } else {
            //无效封号
            sealId = 0;
        }

        // IDs that are neither from 4101 up nor within 4001–4030 were set to 0 above, so nothing
        // is sent for them.
        if (sealId > 0) {
            purchaseSeal(sealId);
        }
        Logger2.debug("UserInfoSealPage", sealId + emptyText);
    }

    private void purchaseSeal(int sealId) {
        // The request carries the viewer's uid and nickname, the target's id and name, and the
        // seal ID as a string, and goes out as request code 1099.
        HashMap<String, Object> params = RequestParams.buildReplyParams(
                UserStore.getUid(),
                UserStore.getCurrentUser().getNickName(),
                roomInfo.getId(),
                roomInfo.getName(),
                String.valueOf(sealId),
                emptyText
        );


        RtHttp.getInstance()
                .subscribe(MiscApi.fetchObjectInfo(params, 1099))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        long amount = jsonObject.optLong("amount");

                    }

                    @Override
                    public void onResultError(ApiException e) {
                        // Error code 10431 shows the charge tip instead of falling through to the
                        // observer's default error handling.
                        if (e.getCode() == 10431) {
                            ToastUtils.showToastResId(R.string.imi_const_tip_charge);
                            return;
                        }
                        super.onResultError(e);
                    }
                });
    }
}
