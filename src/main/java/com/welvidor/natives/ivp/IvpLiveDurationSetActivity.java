/*
 * Lets the user pick a begin date and an end date, then opens the duration result page for that
 * range. Both pickers and both fields start at the moment the page was created. Each picker's
 * listener updates its Date field and its label, and the end picker clamps future dates back to
 * that moment. The calculate button checks the order of the dates and passes them on as
 * "yyyy-MM-dd" extras.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.util.Logger2;

/**
 * 主播时长设置页
 */

public class IvpLiveDurationSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initialDate is the creation moment. It serves as both pickers' default and as the latest end
     * date allowed.
     */
    public Date initialDate;
    public Date beginDate;
    public Date endDate;

    public TimePickerView beginPicker;
    public TimePickerView endPicker;

    public TextView beginTimeText;
    public TextView endTimeText;

    @Override
    public void initView() {
        // This must run before the pickers are built, because setTime and the labels read
        // initialDate.
        initDates();
        // 开始日期
        beginPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Years run from 2010 to the current year. Cyclic scrolling wraps each wheel within that
        // range.
        beginPicker.setRange(2010, Calendar.getInstance().get(Calendar.YEAR));
        beginPicker.setTime(initialDate);
        beginPicker.setOnTimeSelectListener(beginPickListener);
        beginPicker.setCyclic(true);
        // 结束日期
        endPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endPicker.setRange(2010, Calendar.getInstance().get(Calendar.YEAR));
        endPicker.setTime(initialDate);
        endPicker.setOnTimeSelectListener(endPickListener);
        endPicker.setCyclic(true);

        beginTimeText = (TextView) findViewById(R.id.tv_begin_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);

        beginTimeText.setText(formatDate(initialDate));
        endTimeText.setText(formatDate(initialDate));
    }

    private void initDates() {
        initialDate = new Date();
        beginDate = initialDate;
        endDate = initialDate;
    }

    @Override
    public void initEvent() {
        findViewById(R.id.rl_begin).setOnClickListener(this);
        findViewById(R.id.rl_end).setOnClickListener(this);
        findViewById(R.id.btn_calculate).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_profile_live_manager_duration_set;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_begin:
                beginPicker.show();
                break;
            case R.id.rl_end:
                endPicker.show();
                break;
            case R.id.btn_calculate:
                // The dates are compared as full timestamps, including time of day. An end date
                // earlier than the begin date shows a toast and opens nothing.
                if (beginDate.getTime() > endDate.getTime()) {
                    showToast("结束时间不能早于开始时间哦");
                    return;
                }
                Intent intent = new Intent(this, IvpLiveDurationActivity.class);
                // Only the day part reaches the result page, because formatDate drops the time.
                intent.putExtra("startDate", formatDate(beginDate));
                intent.putExtra("endDate", formatDate(endDate));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts any date the picker offers, with no upper limit, and mirrors it into the begin
     * label.
     */
    public TimePickerView.OnTimeSelectListener beginPickListener = new TimePickerView.OnTimeSelectListener() {

        @Override
        public void onTimeSelect(Date date) {
            beginDate = date;
            Logger2.debug(beginDate.getTime() + "");
            beginTimeText.setText(formatDate(date));
        }

    };

    public TimePickerView.OnTimeSelectListener endPickListener = new TimePickerView.OnTimeSelectListener() {

        @Override
        public void onTimeSelect(Date date) {
            // 结束日期不能晚于今天
            if (date.getTime() > initialDate.getTime()) {
                endDate = initialDate;
                endTimeText.setText(formatDate(initialDate));
            } else {
                endDate = date;
                Logger2.debug(beginDate.getTime() + "");
                endTimeText.setText(formatDate(date));
            }
        }

    };

    /**
     * A new SimpleDateFormat is built on each call, using the default locale and time zone.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
