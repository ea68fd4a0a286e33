/*
 * Lets a logged-in user bind a phone number in two steps on one screen. sendCode asks the
 * activity-scoped BaseViewModel to send a code for the uid, the typed number and the configured
 * zone. bind then submits the number and the typed code. Both steps read and trim the fields
 * afresh and stop with a toast if either is empty. On success the number goes into UserStore and
 * the screen finishes with RESULT_OK.
 */
package com.welvidor.natives.ivp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.json.JSONObject;

import api.client.MiscApi;
import app.base.BaseActivity;
import app.config.BaseViewModel;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.AppConfig;

/**
 * 绑定手机：发验证码（2170），再用验证码绑定（2171）；成功后把号码交回打开它的页面（extra "mobileNo"）。
 */
@Route(path = "/app/activity/bind_mobile")
public class IvpBindMobileActivity extends BaseActivity {

    public EditText mobileEdit;
    public EditText codeEdit;
    public BaseViewModel codeSender;

    /**
     * Starts the screen without asking for a result; use startForResult from a fragment to receive
     * the number.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, IvpBindMobileActivity.class));
    }

    public static void startForResult(Fragment fragment, Context context, int requestCode) {
        // The number comes back to the fragment's onActivityResult under this requestCode.
        fragment.startActivityForResult(new Intent(context, IvpBindMobileActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_bind_mobile;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_bind_mobile_title);
        mobileEdit = findViewById(R.id.et_bind_mobile);
        codeEdit = findViewById(R.id.et_bind_code);
        // Scoped to this activity, so the model survives rotation but not finish.
        codeSender = ViewModelProviders.of(this).get(BaseViewModel.class);
        // The delivered value is ignored; every result the model delivers shows the same toast.
        codeSender.getCodeResult().observe(this, info -> showToast(R.string.imi_bind_mobile_code_sent));
        findViewById(R.id.tv_bind_send_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_bind_mobile).setOnClickListener(v -> bind());
    }

    private void sendCode() {
        String mobileNo = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNo)) {
            showToast(R.string.imi_bind_mobile_empty);
            return;
        }
        // The zone comes from AppConfig rather than from anything on this screen.
        codeSender.sendCode(getUid(), mobileNo, AppConfig.getZone());
    }

    private void bind() {
        String mobileNo = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNo) || TextUtils.isEmpty(code)) {
            showToast(R.string.imi_bind_mobile_empty);
            return;
        }
        // bindUntilEvent(DESTROY) ends the request when the screen is destroyed, so setResult and
        // finish do not run on a closed activity.
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(
                RequestParams.buildBindMobileCodeParams(getUid(), mobileNo, code), 2171)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The local record is updated before the result is returned.
                        UserStore.updateMobileNo(mobileNo);
                        showToast(R.string.imi_bind_mobile_success);
                        Intent data = new Intent();
                        data.putExtra("mobileNo", mobileNo);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                });
    }
}
