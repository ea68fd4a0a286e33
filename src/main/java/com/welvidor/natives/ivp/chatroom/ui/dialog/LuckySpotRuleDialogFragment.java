/*
 * Bottom dialog that shows the lucky spot rules. When both CommonData.pendingToken and
 * CommonData.cachedCode are set, each is parsed as "HH:mm" and its hour fills the rule string;
 * otherwise a default text is shown.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BottomDialogFragment;
import app.base.CommonData;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LuckySpotRuleDialogFragment extends BottomDialogFragment {

    @BindView(R2.id.tv_lucky_spot_rule_desc)
    public TextView mTvRule;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lucky_spot_rule;
    }

    @Override
    public void initData3() {
        super.initData3();
        showRuleText();
    }

    public static LuckySpotRuleDialogFragment newInstance() {
        return new LuckySpotRuleDialogFragment();
    }

    private void showRuleText() {
        // Both values must be set; if either is null, the default rule text is used.
        if (CommonData.pendingToken != null && CommonData.cachedCode != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                final Calendar startTime = Calendar.getInstance();
                // Only the hour of each parsed time is used; the minutes are ignored.
                startTime.setTime(format.parse(CommonData.pendingToken));
                final int hour1 = startTime.get(Calendar.HOUR_OF_DAY);

                final Calendar endTime = Calendar.getInstance();
                endTime.setTime(format.parse(CommonData.cachedCode));
                int hour2 = endTime.get(Calendar.HOUR_OF_DAY);
                String tail = "";
                // An end hour that is not after the start hour is treated as the next day. For
                // example, "22:00" and "02:00" give hour1 22 and tail "次日2"; equal hours also get
                // the prefix.
                if (hour2 <= hour1) {
                    // 在第二天
                    tail += "次日";
                }
                tail += hour2;
                mTvRule.setText(String.format(Locale.getDefault(), getString(R.string.spot_lucky_rule),
                        hour1, tail));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            mTvRule.setText(R.string.spot_lucky_rule_default);
        }
    }

    @OnClick(R2.id.tv_lucky_spot_rule_back)
    public void onViewClicked() {
        dismiss();
    }
}
