/*
 * Shows whether teenager mode is on, based on the teenager_mode extra. Its switch button opens the
 * password screen with that flag. With teenager_lock set, every key event is swallowed, the up
 * arrow is hidden and an exit button appears. Exiting finishes this screen and posts an
 * ExitActivityEvent that names IvpMainActivity. The activity also subscribes to EventBus and
 * finishes when an ExitActivityEvent names this class, as TeenagerPwdActivity posts after closing
 * the mode.
 */
package com.welvidor.natives.ivp.ui;

import app.base.BaseActivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import carbon.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.ExitActivityEvent;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.greenrobot.eventbus.Subscribe;

import app.util.RouteNavigator;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/activity/teenager_mode")
public class TeenagerModeActivity extends BaseActivity {

    /**
     * From the teenager_lock extra, false when absent. It controls key blocking, the up arrow, the
     * exit button, and whether the switcher finishes this screen.
     */
    public boolean teenagerLock;
    @BindView(R.id.iv_teenager_mode_status)
    public ImageView mIvStatus;
    @BindView(R.id.tv_teenager_mode_status)
    public TextView mTvStatus;
    @BindView(R.id.iv_teenager_mode_dot2)
    public ImageView mIvDot2;
    @BindView(R.id.tv_teenager_mode_tip2)
    public TextView mTvTip2;
    @BindView(R.id.btn_teenager_mode_switcher)
    public Button mBtnSwitcher;
    @BindView(R.id.btn_teenager_mode_exit)
    public Button mBtnExit;
    /**
     * From the teenager_mode extra, false when absent. It picks the open or closed display and is
     * forwarded to the password screen.
     */
    public boolean teenagerMode;

    /**
     * Open state: the switcher offers to close, and the second tip row is hidden.
     */
    private void showOpenState() {
        mIvStatus.setImageResource(R.drawable.teenager_mode_open);
        mTvStatus.setText(R.string.teenager_mode_open);
        mBtnSwitcher.setText(R.string.teenager_mode_close);
        mIvDot2.setVisibility(View.GONE);
        mTvTip2.setVisibility(View.GONE);
    }

    /**
     * Closed state, using literal strings: the status says the mode is not on and the button says
     * to turn it on. The second tip row is shown.
     */
    private void showClosedState() {
        mIvStatus.setImageResource(R.drawable.teenager_mode_closed);
        mTvStatus.setText("青少年模式未开启！");
        mBtnSwitcher.setText("开启");
        mIvDot2.setVisibility(View.VISIBLE);
        mTvTip2.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager_mode;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming every key event, Back included, means a locked user can leave only through the
        // exit button.
        if (teenagerLock) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        teenagerLock = intent.getBooleanExtra("teenager_lock", false);
        teenagerMode = intent.getBooleanExtra("teenager_mode", false);
    }

    @Override
    public void initView() {
        super.initView();
        if (teenagerLock) {
            // getSupportActionBar may be null when the theme has no action bar.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            mBtnExit.setVisibility(View.VISIBLE);
        }

        if (teenagerMode) {
            showOpenState();
        } else {
            showClosedState();
        }
    }

    @Subscribe
    public void onExit(ExitActivityEvent event) {
        // Compares the class exactly, so events aimed at other activities are ignored.
        if (event.getClazz() == TeenagerModeActivity.class) {
            finish();
        }
    }

    @OnClick({R.id.btn_teenager_mode_switcher, R.id.btn_teenager_mode_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_teenager_mode_switcher:
                // The password screen receives the current mode, so it can choose between opening
                // and closing.
                RouteNavigator.toTeenagerPassword(teenagerMode);
                // When unlocked, this screen closes at once. When locked, it stays open underneath
                // until an ExitActivityEvent naming this class finishes it.
                if (!teenagerLock) {
                    finish();
                }
                break;
            case R.id.btn_teenager_mode_exit:
                // This screen finishes first. Then an event naming IvpMainActivity is posted, so
                // that a subscriber checking that class can close as well.
                finish();
                // 退出应用
                ExitActivityEvent exitActivityEvent = new ExitActivityEvent();
                exitActivityEvent.setClazz(IvpMainActivity.class);
                EventBus.getDefault().post(exitActivityEvent);
                break;
            default:
                break;
        }
    }
}
