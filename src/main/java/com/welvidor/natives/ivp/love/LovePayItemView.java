/*
 * A FrameLayout that inflates its own item layout, binds its label and tick icon, and reads two
 * styled attributes to set its starting text and selection. The length attribute (default 1)
 * becomes the month label. The checked attribute (default false) goes through setChecked, which
 * callers also use later to switch the item's look.
 */
package com.welvidor.natives.ivp.love;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.util.Locale;

/**
 * Selectable pay option showing a duration in months.
 */

public class LovePayItemView extends FrameLayout {
    @BindView(R2.id.tv_love_pay_item)
    public TextView mTvLength;
    @BindView(R2.id.iv_love_pay_item)
    public ImageView mIvSelected;

    /**
     * inflate with this as the parent attaches the layout and returns the parent, so this field is
     * the item itself and background changes apply to the whole item.
     */
    public View rootView;

    public LovePayItemView(@NonNull Context context) {
        this(context, null);
    }

    public LovePayItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LovePayItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        rootView = LayoutInflater.from(context).inflate(R.layout.item_love_pay, this);
        // Binding must come before the attribute block, which writes to mTvLength and mIvSelected.
        ButterKnife.bind(this, rootView);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LovePayItemView);
        // For example, length 3 gives a label of 3 followed by the months suffix, formatted in the
        // default locale.
        int length = ta.getInt(R.styleable.LovePayItemView_length, 1);
        mTvLength.setText(String.format(Locale.getDefault(), "%1$d个月", length));
        boolean isChecked = ta.getBoolean(R.styleable.LovePayItemView_checked, false);
        setChecked(isChecked);

        // The TypedArray must be recycled once its values have been read.
        ta.recycle();
    }

    /**
     * Checked shows the gradient background and the tick. Unchecked uses a flat colour and hides
     * the tick with GONE, so it takes no space.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            rootView.setBackgroundResource(R.drawable.gradient_button_bg);
            mIvSelected.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundColor(Color.parseColor("#bdbdd9"));
            mIvSelected.setVisibility(View.GONE);
        }
    }
}
