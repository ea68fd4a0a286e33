/*
 * Shows the new-noble reward page: a phone-binding button, three reward tasks and a countdown
 * clock. Each onResume, and each date-change broadcast, calls loadNobleInfo, which fetches request
 * 2321 and passes the raw result to handleNobleInfo to fill every view. Buttons for tasks 2 and 3
 * are wired once in initEvent, but task 1's button is rewired on every load to match its status.
 * claimReward posts request 2322 with the task type and marks the button as claimed on code 200.
 * The date receiver is registered in initEvent and unregistered in onDestroy, and when the clock
 * calls onFinish the page closes.
 */
package com.welvidor.natives.ivp.common.activity;

import app.base.BaseActivity;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.statusbar.StatusBarUtils;
import app.util.ChargeNavigator;
import app.util.Logger2;
import app.util.ResponseBeanParser;
import app.util.ToastUtils;
import api.client.MiscApi;
import dalnelin.BitmapHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.NewNobleInfo;
import com.welvidor.natives.ivp.common.util.CustomDigitalClock;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IvpNewNobleActivity extends BaseActivity implements View.OnClickListener, CustomDigitalClock.ClockListener {

    public static final String TAG = "IvpNewNobleActivity";

    /**
     * Stays hidden until a response with code 200 arrives, so an error response leaves the page
     * without data.
     */
    public RelativeLayout dataLayout;
    public ImageView ivClose;

    public Button btnBind;
    public TextView tvTask1Name;
    public TextView tvTask1Desc;
    public Button btnTask1;

    public ImageView ivTask2Icon;
    public TextView tvTask2Name;
    public TextView tvTask2Desc;
    public Button btnTask2;

    public ImageView ivTask3Icon;
    public TextView tvTask3Name;
    public TextView tvTask3Desc;
    public Button btnTask3;

    public TextView tvTimeHint;
    public CustomDigitalClock clock;

    /**
     * Last parsed response; handleNobleInfo replaces it on every reload.
     */
    public NewNobleInfo nobleInfo;
    /**
     * 1 means a phone is bound; any other value keeps the bind button enabled.
     */
    public int hasBindPhone;

    /**
     * Held so onDestroy can unregister it; nulled afterwards so a second unregister cannot happen.
     */
    public DateChangeReceiver dateChangeReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_pay_activity_new_noble;
    }

    @Override
    public void initEvent() {
        // Task 1's button is left out here because updateTask1 sets its listener from the task
        // status.
        ivClose.setOnClickListener(this);
        btnBind.setOnClickListener(this);
        btnTask2.setOnClickListener(this);
        btnTask3.setOnClickListener(this);
        // Registered here and unregistered in onDestroy; an open page then refetches when the date
        // changes.
        registerDataChangeReceiver();
    }

    private void registerDataChangeReceiver() {
        dateChangeReceiver = new DateChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // Filters ACTION_DATE_CHANGED, the system broadcast sent when the date changes.
        registerReceiver(dateChangeReceiver, intentFilter);
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setStatusBarStyle(mContext, true);
    }

    @Override
    public void initView() {
        dataLayout = (RelativeLayout) findViewById(R.id.rl_data);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        btnBind = (Button) findViewById(R.id.btn_bind);

        tvTask1Name = (TextView) findViewById(R.id.tv_task1_taskName);
        tvTask1Desc = (TextView) findViewById(R.id.tv_task1_taskDesc);
        btnTask1 = (Button) findViewById(R.id.btn_task1);

        ivTask2Icon = (ImageView) findViewById(R.id.iv_task2_icon);
        tvTask2Name = (TextView) findViewById(R.id.tv_task2_taskName);
        tvTask2Desc = (TextView) findViewById(R.id.tv_task2_taskDesc);
        btnTask2 = (Button) findViewById(R.id.btn_task2);

        ivTask3Icon = (ImageView) findViewById(R.id.iv_task3_icon);
        tvTask3Name = (TextView) findViewById(R.id.tv_task3_taskName);
        tvTask3Desc = (TextView) findViewById(R.id.tv_task3_taskDesc);
        btnTask3 = (Button) findViewById(R.id.btn_task3);

        tvTimeHint = (TextView) findViewById(R.id.tv_time_hint);
        clock = (CustomDigitalClock) findViewById(R.id.tv_clock);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume");
        // Reloading on each resume updates the bind button and tasks after the user returns from
        // binding a phone or recharging.
        loadNobleInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_bind) {
            //跳转到绑定手机界面
            startActivityFromIvp("com.welvidor.natives.ivp.IvpBindMobileActivity");
        } else if (id == R.id.btn_task2) {
            // Task types 2 and 3 match the buttons' positions on the page; task 1 is claimed with
            // type 1 from updateTask1.
            claimReward(2, btnTask2);
        } else if (id == R.id.btn_task3) {
            claimReward(3, btnTask3);
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    private void claimReward(int type, final Button button) {
        // Parameters are the uid plus the task type, for example type 3 for the third task.
        HashMap map = RequestParams.buildTaskTypeParams(getUid(), type);
        RtHttp.getInstance().request(MiscApi.fetchObjectCached(map, 2322)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .compose(this.<JSONObject>bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Only code 200 changes the button; any other code leaves it clickable so
                        // the user can try again.
                        if (jsonObject.optInt("code") == 200) {
                            button.setText(getString(R.string.imi_new_noble_got));
                            disableButton(button);
                            ToastUtils.showToastText(IvpNewNobleActivity.this, getString(R.string.imi_new_noble_reward_got));
                        }
                    }

                });
    }

    private void loadNobleInfo() {
        // Request 2321 for the current uid; the result is typed as Object and handled through its
        // string form.
        HashMap map = RequestParams.buildUidStringFromIntParams(getUid());
        RtHttp.getInstance().request(MiscApi.fetchObjectCached(map, 2321)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Logger2.debug(TAG, o.toString());
                        handleNobleInfo(o.toString());
                    }
                });
    }

    private void handleNobleInfo(String s) {
        try {
            // The string is parsed twice: once as JSONObject to check code, then as a NewNobleInfo
            // bean for the fields.
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 200) {
                dataLayout.setVisibility(View.VISIBLE);
                // The task list must hold at least three entries; index 0, 1 and 2 feed tasks 1, 2
                // and 3.
                nobleInfo = ResponseBeanParser.parseObject(s, NewNobleInfo.class);
                hasBindPhone = nobleInfo.getHasBindPhone();
                updateBindButton();
                updateTask1();
                bindTask2(nobleInfo.getTask().get(1));
                bindTask3(nobleInfo.getTask().get(2));
                tvTimeHint.setText(Html.fromHtml(getString(R.string.imi_new_noble_time_hint)));
                // restTime is a string of seconds, turned into milliseconds: "3600" gives
                // 3,600,000.
                clock.setRemainTime(Long.parseLong(nobleInfo.getRestTime()) * 1000);
                // The listener is set after the remaining time, and when the countdown ends
                // onFinish closes the page.
                clock.setClockListener(this);
            } else {
                Logger2.error(TAG, "newnoble error" + jsonObject.optInt("code"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateTask1() {
        NewNobleInfo.TaskBean data = nobleInfo.getTask().get(0);
        tvTask1Name.setText(data.getTaskName());
        tvTask1Desc.setText(data.getTaskDesc());
        // Status 1 claims type 1, status 0 sends the user to recharge and status 2 shows claimed;
        // any other value leaves the button's text, state and listener unchanged.
        switch (data.getStatus()) {
            case 1:
                btnTask1.setText(getString(R.string.collect));
                enableButton(btnTask1);
                // The listener is replaced on each load, so a button changed from recharge to
                // collect uses the new action.
                btnTask1.setOnClickListener(view -> claimReward(1, btnTask1));
                break;
            case 0:
                btnTask1.setText(getString(R.string.imi_new_noble_not_recharge));
                enableButton(btnTask1);
                btnTask1.setOnClickListener(view -> ChargeNavigator.openRechargeDefault());
                break;
            case 2:
                btnTask1.setText(getString(R.string.imi_new_noble_got));
                disableButton(btnTask1);
                break;
        }
    }

    private void bindTask2(NewNobleInfo.TaskBean data) {
        BitmapHelper.loadImage(this, ivTask2Icon, data.getImgUrl());
        tvTask2Name.setText(data.getTaskName());
        tvTask2Desc.setText(data.getTaskDesc());
        // Only the button's look changes here; the claim listener was set once in initEvent.
        bindTaskButton(btnTask2, data.getStatus());
    }

    private void bindTask3(NewNobleInfo.TaskBean data) {
        BitmapHelper.loadImage(this, ivTask3Icon, data.getImgUrl());
        tvTask3Name.setText(data.getTaskName());
        tvTask3Desc.setText(data.getTaskDesc());
        bindTaskButton(btnTask3, data.getStatus());
    }

    private void updateBindButton() {
        if (hasBindPhone == 1) {
            btnBind.setText(getString(R.string.imi_new_noble_bound));
            disableButton(btnBind);
        } else {
            btnBind.setText(getString(R.string.imi_new_noble_bind));
            enableButton(btnBind);
        }
    }

    /**
     * Status -1 expired, 0 collect (not yet available), 1 collect and enabled, 2 claimed; other
     * values leave the button untouched.
     */
    private void bindTaskButton(Button button, int status) {
        switch (status) {
            case -1:
                button.setText(getString(R.string.imi_new_noble_lapse));
                disableButton(button);
                break;
            case 0:
                button.setText(getString(R.string.collect));
                disableButton(button);
                break;
            case 1:
                button.setText(getString(R.string.collect));
                enableButton(button);
                break;
            case 2:
                button.setText(getString(R.string.imi_new_noble_got));
                disableButton(button);
                break;
        }
    }

    /**
     * Disabled buttons are also marked selected, and enabled ones unselected; the two flags always
     * change together in these helpers.
     */
    private void disableButton(Button button) {
        button.setEnabled(false);
        button.setSelected(true);
    }

    private void enableButton(Button button) {
        button.setEnabled(true);
        button.setSelected(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check matters because unregistering a receiver that is not registered throws.
        if (dateChangeReceiver != null) {
            unregisterReceiver(dateChangeReceiver);
            dateChangeReceiver = null;
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    public class DateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter admits only this one, so other
            // intents sent straight to the receiver are ignored.
            if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
                Logger2.debug(TAG, "received ACTION_DATE_CHANGED");
                // Refetches on the date change; the new response replaces all task statuses and
                // the remaining time.
                loadNobleInfo();
            }
        }
    }
}
