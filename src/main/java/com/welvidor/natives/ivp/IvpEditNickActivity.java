/*
 * Edits the nickname passed in the 'nickname' extra and saves a trimmed, non-empty value for the
 * current uid. On success it updates UserStore, stamps today's date under a per-user key, and
 * returns the new name with RESULT_OK. The request is bound to DESTROY, so nothing is stored or
 * returned if the screen closes first.
 */
package com.welvidor.natives.ivp;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.trello.rxlifecycle3.android.ActivityEvent;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import api.client.MiscApi;
import app.base.BaseActivity;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.roomutil.UserStore;
import app.util.PrefsUtil;

/**
 * 修改昵称：保存到资料（1008），成功后把新昵称交回设置页；同一天只能改一次（设置页读 lastEditNick-uid）。
 */
public class IvpEditNickActivity extends BaseActivity {

    public EditText nickEdit;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_edit_nick;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_edit_nick_title);
        nickEdit = findViewById(R.id.et_edit_nick);
        // TextView treats a null extra as empty text, so a missing extra leaves the field blank.
        nickEdit.setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.btn_edit_nick_save).setOnClickListener(v -> saveNick());
    }

    private void saveNick() {
        // Trimmed before the check, so input that is only whitespace counts as empty.
        String nickname = nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.imi_edit_nick_empty);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("nickname", nickname);
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, 1008)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        UserStore.updateNickName(nickname);
                        // Formatted from the device clock in the default time zone, so the stored
                        // day follows the device.
                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                .format(Calendar.getInstance().getTime());
                        // The key is 'lastEditNick-' plus the uid, so each account on the device
                        // keeps its own date.
                        PrefsUtil.putString("lastEditNick" + "-" + getUid(), today);
                        Intent data = new Intent();
                        data.putExtra("nickname", nickname);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
    }
}
