/*
 * Shows the final certification screen, colors part of its first description red, and closes the
 * certification activity when finish is tapped.
 */
package app.certification;

import app.base.BaseFragment;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.yunshang.play17.R;

/**
 * Step4 认证
 */
public class CertificationStep4Fragment extends BaseFragment implements View.OnClickListener {
    public Button finishButton;
    public IvpCertificationActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_fragment_step4;
    }

    @Override
    public void initViews(View mContentView) {
        TextView tv = (TextView) mContentView.findViewById(R.id.step4_description_1);
        SpannableString spannableString = new SpannableString(tv.getText());
        // Colors characters 14 and 15, since the end index is exclusive; the description needs at
        // least 16 characters or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spannableString);

        finishButton = (Button) mContentView.findViewById(R.id.step4_finish);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity so the finish button can close the whole flow.
        activity = (IvpCertificationActivity) context;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step4_finish:
                activity.finish();
                break;
        }
    }
}
