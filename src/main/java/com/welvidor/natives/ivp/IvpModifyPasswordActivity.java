/*
 * Changes the user's password. Three inputs are checked locally, then the old and new values go to
 * the server. Clicking OK runs btnOkOnClick, which reads the fields into oldPassword and
 * newPassword and validates them in order: old length, new length, confirm length, and whether
 * confirm matches new. It stops at the first failure and shows that field's tip. modifyPassword
 * then sends the request. On success it writes the new password to UserStore and UserDao, and
 * closes the page.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.observer.ErrorHandlingObserver;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.widget.ClearEditText;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.http.RtHttp;

import java.util.HashMap;

import api.client.MiscApi;

import app.request.RequestParams;

import app.util.UserDao;

import app.roomutil.UserStore;

/**
 * 修改密码Activity<br>
 */
public class IvpModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "IvpModifyPasswordActivity";

    // 记录页面输入输入对应属性值
    public String oldPassword;
    /**
     * These are filled only in btnOkOnClick, so modifyPassword must not run before that method has
     * read them.
     */
    public String newPassword;

    // 记录页面输入的EditText
    public ClearEditText oldPswEdit, newPswEdit, confirmPswEdit;

    // 记录错误提示
    public TextView oldPswTipView, newPswTipView, confirmPswTipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        oldPswEdit = (ClearEditText) findViewById(R.id.et_oldpsw);
        oldPswTipView = (TextView) findViewById(R.id.tv_oldPswTip);
        newPswEdit = (ClearEditText) findViewById(R.id.et_newpsw);
        newPswTipView = (TextView) findViewById(R.id.tv_newPswTip);
        confirmPswEdit = (ClearEditText) findViewById(R.id.et_acknewpsw);
        confirmPswTipView = (TextView) findViewById(R.id.tv_acknewPswTip);
        // 注册监听事件
        findViewById(R.id.btn_ok).setOnClickListener(this);
        // Long-press is turned off on all three inputs, which blocks the long-press menu on these
        // fields.
        oldPswEdit.setLongClickable(false);
        newPswEdit.setLongClickable(false);
        confirmPswEdit.setLongClickable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_modify_password;
    }

    /**
     * 上传更改密码的请求，并把本地保存的文件做相应修改
     */
    private void modifyPassword() {

        // uid is captured as final so the success callback stores the new password under the same
        // user the request was sent for.
        final int uid = getUid();
        HashMap param = RequestParams.buildChangePwdParams(uid, oldPassword, newPassword);
        // The loading indicator is shown on subscribe and hidden on any termination. The stream is
        // bound to DESTROY so no callback touches a finished activity.
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(param, 1063)
                .doOnSubscribe(b -> showLoading())
                .doFinally(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(
                new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        showToast(getString(R.string.imi_toast_modify_psw_success));
                        // 更新数据库密码数据
                        UserStore.updatePassword(newPassword);
                        UserDao.updatePasswordByUserId(uid, newPassword);
                        finish();
                    }

                    @Override
                    public void onResultError(ApiException e) {
                        // A result error with code 201 gets the old-password toast. Every other
                        // code falls through to the base handling.
                        if (e.getCode() == 201) {
                            showToast(getString(R.string.imi_toast_old_psw_error));
                        } else {
                            super.onResultError(e);
                        }
                    }
                });
    }

    /**
     * 确认按钮事件<br>
     * 数据录入不完整提示:<br>
     * 旧密码长度小于6或为空，重新填写旧密码<br>
     * 新密码长度小于6，重新填写新密码<br>
     * 两次密码不相同，则提示请核对密码<br>
     */
    public void btnOkOnClick(View v) {
        // 判断密码合法性
        oldPassword = oldPswEdit.getText().toString();
        newPassword = newPswEdit.getText().toString();
        String confirmPassword = confirmPswEdit.getText().toString();

        // The length here is measured on the widget itself, not on the string just read. An empty
        // field counts as length 0, so it also shows the tip.
        if (oldPswEdit.length() < 6) {
            oldPswTipView.setVisibility(View.VISIBLE);
            oldPswTipView.setText(getString(R.string.imi_modify_password_psw_limit_tip));
            return;
        } else {
            oldPswTipView.setVisibility(View.INVISIBLE);
        }

        if (newPassword.length() < 6) {
            newPswTipView.setVisibility(View.VISIBLE);
            newPswTipView.setText(getString(R.string.imi_modify_password_psw_limit_tip));
            return;
        } else {
            newPswTipView.setVisibility(View.INVISIBLE);
        }

        // When the confirm field is too short, its tip is shown but never hidden on the same path.
        // The mismatch check below clears it once the inputs pass.
        if (confirmPassword.length() < 6) {
            confirmPswTipView.setVisibility(View.VISIBLE);
            confirmPswTipView.setText(getString(R.string.imi_modify_password_psw_limit_tip));
            return;
        }

        // This runs only after every length check has passed. A mismatch is reported on the
        // confirm field, and the request is not sent.
        if (!newPassword.equals(confirmPassword)) {
            confirmPswTipView.setVisibility(View.VISIBLE);
            confirmPswTipView.setText(getString(R.string.imi_modify_password_act_psw_error_tip));
            return;
        } else {
            confirmPswTipView.setVisibility(View.INVISIBLE);
        }

        modifyPassword();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                btnOkOnClick(v);
                break;

            default:
                break;
        }

    }

}
