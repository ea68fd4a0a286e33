/*
 * Shows one streamer's live-duration figures for the date range chosen on the previous screen. The
 * start and end dates arrive as "yyyy-MM-dd" intent extras. initIntent stores them, and initView
 * uses them to build the header and look up the result labels. initEvent sends one request for
 * that range. The returned hours, minutes and valid-day counts for PC and mobile are written into
 * five labels, and only then is the page made visible.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.LiveDurationResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;

import api.client.GameApi;

import app.util.TimeUtils;
import app.util.Logger2;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;

/**
 * 主播时长查询结果页
 */

public class IvpLiveDurationActivity extends BaseActivity {

    /**
     * Both dates are "yyyy-MM-dd" strings and are used twice: for the header text and as the
     * request range.
     */
    public String startDate;
    public String endDate;

    public LinearLayout rootLayout;

    public TextView pcDurationText;
    public TextView pcEffectiveDaysText;
    public TextView mobileDurationText;
    public TextView mobileEffectiveText;
    public TextView mobileDayEffectiveText;

    /**
     * Copies the two extras into fields. A missing extra leaves its field null, and initView then
     * parses that null.
     */
    @Override
    public void initIntent() {
        Intent intent = getIntent();
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
    }

    @Override
    public void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        // The page stays hidden until onNext has filled every label. If the request fails, the
        // page is never shown, so half-empty figures cannot appear.
        rootLayout.setVisibility(View.INVISIBLE);

        TextView dateText = (TextView) findViewById(R.id.tv_time_hint);
        pcDurationText = (TextView) findViewById(R.id.tv_pc_duration);
        pcEffectiveDaysText = (TextView) findViewById(R.id.tv_pc_duration_effective_days);
        mobileDurationText = (TextView) findViewById(R.id.tv_mobile_duration);
        mobileEffectiveText = (TextView) findViewById(R.id.tv_mobile_duration_effective);
        mobileDayEffectiveText = (TextView) findViewById(R.id.tv_mobile_day_effective);

        // Both strings are parsed with the same pattern, so the times are equal only when the
        // range covers a single day. For example, start and end both on the same day shows that
        // one date in the hint colour. Two different days use the HTML range hint with both dates
        // filled in.
        if (TimeUtils.parseDate(startDate, "yyyy-MM-dd").getTime()
                == TimeUtils.parseDate(endDate, "yyyy-MM-dd").getTime()) {
            dateText.setText(startDate);
            dateText.setTextColor(getResources().getColor(R.color.imi_live_duration_hint));
        } else {
            dateText.setText(Html.fromHtml(
                    getString(R.string.imi_profile_live_manager_duration_hint, startDate, endDate)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_profile_live_manager_duration;
    }

    @Override
    public void initEvent() {
        loadDuration();
    }

    private void loadDuration() {
        // The request range comes straight from the intent strings, and the current user's uid is
        // added.
        HashMap param = RequestParams.buildTimeRangeParams(getUid(), startDate, endDate);
        // The loading indicator appears on subscribe and is hidden in doFinally after success,
        // error or disposal. bindUntilEvent(DESTROY) cuts the stream so callbacks never reach a
        // destroyed activity.
        RtHttp.getInstance().setObservable(GameApi.fetchLiveDuration(param, 2334)
                .doOnSubscribe(o -> showLoading())
                .doFinally(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<LiveDurationResponse>() {
            @Override
            public void onNext(LiveDurationResponse liveDurationResponse) {
                Logger2.debug(liveDurationResponse.toString());
                // PC and mobile totals share the same format string, which takes an hour argument
                // and a minute argument.
                pcDurationText.setText(Html.fromHtml(getString(R.string.imi_profile_live_manager_duration_all,
                        liveDurationResponse.getPcAllTimeHour(), liveDurationResponse.getPcAllTimeMinute())));
                pcEffectiveDaysText.setText(Html.fromHtml(
                        getString(R.string.imi_profile_live_manager_duration_effective_days,
                                liveDurationResponse.getPcValidDay())));
                mobileDurationText.setText(Html.fromHtml(getString(R.string.imi_profile_live_manager_duration_all,
                        liveDurationResponse.getMAllTimeHour(), liveDurationResponse.getMAllTimeMinute())));
                mobileEffectiveText
                        .setText(Html.fromHtml(getString(R.string.imi_profile_live_manager_duration_effective_mobile_live,
                                liveDurationResponse.getMValiedTimeHour(), liveDurationResponse.getMValiedTimeMinute())));
                mobileDayEffectiveText.setText(Html.fromHtml(
                        getString(R.string.imi_profile_live_manager_duration_effective_days,
                                liveDurationResponse.getMValidDay())));

                // Runs last, so the page is revealed only after all five labels hold response
                // data.
                rootLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
