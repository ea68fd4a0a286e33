/*
 * Dialog with four buttons, each mapped to one of the CHOICE_ constants. A tap sends that value
 * together with the session key in one request, and when a response arrives it shows the response
 * message as a toast and closes. Nothing is stored between taps, so tapping again before a
 * response arrives issues another request.
 */
package chatroom.dialog;

import app.base.CommonData;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.welvidor.natives.ivp.sdk.R;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import api.client.MiscApi;

import app.request.RequestParams;

import org.json.JSONObject;

import app.util.ToastUtils;

public class SpriteAttributesDialog extends Dialog implements View.OnClickListener {
    /**
     * Consecutive codes passed to submitChoice, assigned to buttons a to d in declaration order.
     */
    public static final int CHOICE_A = 1944;
    public static final int CHOICE_B = 1945;
    public static final int CHOICE_C = 1946;
    public static final int CHOICE_D = 1947;
    public String sessionKey;
    public Context context;

    public SpriteAttributesDialog(Context context, String sessionKey) {
        super(context, R.style.imi_GiftStarDialog);
        this.context = context;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_chatroom_set_sprite_attributes);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_choice_a).setOnClickListener(this);
        findViewById(R.id.btn_choice_b).setOnClickListener(this);
        findViewById(R.id.btn_choice_c).setOnClickListener(this);
        findViewById(R.id.btn_choice_d).setOnClickListener(this);
        // Size is 342 by 275 scaled by CommonData.scaleFactor, for example 684 by 550 pixels at a
        // factor of 2.0.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = (int) (342 * CommonData.scaleFactor);
        attrs.height = (int) (275 * CommonData.scaleFactor);
        getWindow().setAttributes(attrs);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_choice_a) {
            submitChoice(CHOICE_A);
        } else if (id == R.id.btn_choice_b) {
            submitChoice(CHOICE_B);
        } else if (id == R.id.btn_choice_c) {
            submitChoice(CHOICE_C);
        } else if (id == R.id.btn_choice_d) {
            submitChoice(CHOICE_D);
        }
    }

    /**
     * Builds parameters from sessionKey and choice, passes them with the fixed 2364 argument to
     * MiscApi.fetchObjectInfo and subscribes; only onNext is overridden here, so the dialog closes
     * only when a response arrives.
     */
    private void submitChoice(int choice) {
        RtHttp.getInstance().setObservable(MiscApi
                .fetchObjectInfo(RequestParams.buildGiftRoomParams(sessionKey, choice), 2364))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // optString gives an empty string when "message" is absent, so the toast
                        // text can be empty, and the dialog is dismissed whatever the response
                        // contains.
                        ToastUtils.showToastText(context, jsonObject.optString("message"));
                        dismiss();
                    }
                });
    }
}
