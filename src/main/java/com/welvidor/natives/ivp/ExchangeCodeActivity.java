/*
 * Redeems a code typed by the user. Pressing the confirm button reads the trimmed text, rejects an
 * empty value, and sends it with the user's uid. On success it shows a toast, returns RESULT_OK
 * and closes. On failure, API error codes 501 and 502 get their own messages, and every other
 * error uses the observer's default handling.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import api.client.MiscApi;

import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.widget.ClearEditText;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.json.JSONObject;

public class ExchangeCodeActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "ExchangeCodeActivity";
    public Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        // Only the confirm button gets this listener here.
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_exchangecode;
    }

    @Override
    public void onClick(View v) {
        // Closing through the main container also reports RESULT_OK.
        if (v.getId() == R.id.rl_exchange_main) {
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.btn_ok) {
            ClearEditText editText = (ClearEditText) findViewById(R.id.ed_exchangecode);
            Editable editable = editText.getText();
            if (null == editable) {
                showToast(R.string.imi_exchangecode_tip);
                return;
            }
            String code = editable.toString().trim();
            // Whitespace-only input, such as "  ", trims to "" and gets the same tip as null text,
            // so no request is sent.
            if (code.isEmpty()) {
                showToast(R.string.imi_exchangecode_tip);
                return;
            }

            ImiRequestMap params = RequestParams.buildKeyParams(getUid(), code);
            RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 2135)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject data) {
                    ExchangeCodeActivity.this.showToast(R.string.imi_exchangecode_success);
                    ExchangeCodeActivity.this.setResult(RESULT_OK);
                    ExchangeCodeActivity.this.finish();
                }

                @Override
                public void onResultError(ApiException e) {
                    // This is the API error code. It hides the entered code string inside this
                    // method.
                    final int code = e.getCode();
                    if (code == 501) {
                        ExchangeCodeActivity.this.showToast(R.string.imi_exchangecode_exchanged);
                    } else if (code == 502) {
                        ExchangeCodeActivity.this.showToast(R.string.imi_exchangecode_failed);
                    } else {
                        // Codes other than 501 and 502 go to the default error handling of
                        // ErrorHandlingObserver.
                        super.onResultError(e);
                    }
                }
            });
        }
    }
}
