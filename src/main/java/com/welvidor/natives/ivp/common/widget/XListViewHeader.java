/*
 * setVisiableHeight resizes the inner container while the owning list is pulled, and setState
 * swaps the arrow, spinner and hint to match. Gravity BOTTOM keeps the container against the
 * bottom edge, so its lower part shows first as the height grows. mState remembers the last state
 * so a repeated state leaves the views untouched.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

/**
 * Pull-to-refresh header of AutoLoadListView. Its visible height follows the finger; the state
 * (0 normal, 1 ready to refresh, 2 refreshing) picks the arrow, the spinner and the hint.
 */
public class XListViewHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    public LinearLayout mContainer;
    public ImageView mArrowImageView;
    public ProgressBar mProgressBar;
    public TextView mHintTextView;
    public int mState = STATE_NORMAL;

    public XListViewHeader(Context context) {
        super(context);
        // The header starts with no height: it only shows while pulled.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // Inflated with no parent and attached with the zero-height params, so the layout's own
        // root params do not apply.
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ivp_common_xlistview_header, null);
        addView(mContainer, lp);
        setGravity(Gravity.BOTTOM);

        // Looked up from this view, which finds them inside the container just added.
        mArrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
    }

    public void setState(int state) {
        if (state == mState) {
            return;
        }
        if (state == STATE_REFRESHING) {
            mArrowImageView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mHintTextView.setText(R.string.imi_xlistview_header_hint_loading);
        } else {
            mArrowImageView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
            // The arrow points down while pulling and up once a release would refresh.
            mArrowImageView.setRotation(state == STATE_READY ? 180 : 0);
            mHintTextView.setText(state == STATE_READY
                    ? R.string.imi_xlistview_header_hint_ready : R.string.imi_xlistview_header_hint_normal);
        }
        mState = state;
    }

    public void setVisiableHeight(int height) {
        // Clamped because a negative LayoutParams height would be read as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) instead of a size.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        // setLayoutParams requests a new layout; changing lp.height alone would not resize the
        // view.
        mContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the height last requested, 0 at first, not a measured size.
        return mContainer.getLayoutParams().height;
    }
}
