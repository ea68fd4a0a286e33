/*
 * Builds one selectable recharge-amount cell from XML attributes. The constructor reads a position
 * tag, an amount index and a flag for an extra input area, then initView inflates the layout,
 * binds the child views and fills in the amount and a coloured gold-count label. setSelected later
 * mirrors selection onto the check mark and four edge lines. A selected cell shows all four edges,
 * and an unselected cell shows a subset chosen by its position.
 */
package com.welvidor.natives.ivp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.util.SpanUtils;

import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;
import app.util.SystemUtils;

public class RechargeItem extends FrameLayout {

    public Context context;
    /**
     * Matched against the position strings in setSelected, and never null after construction.
     */
    public String position;
    public String label;
    public int amountIndex;
    /**
     * Only the value 1 shows mFlOther, and any other value hides it.
     */
    public int otherType;

    @BindView(R.id.tv_item_recharge_amount)
    public TextView mTvAmount;
    @BindView(R.id.tv_item_recharge_gold_num)
    public TextView mTvGoldNum;
    @BindView(R.id.et_item_recharge)
    public EditText mEt;
    @BindView(R.id.fl_item_recharge_other)
    public FrameLayout mFlOther;
    @BindView(R.id.iv_item_recharge_selected)
    public ImageView mIvSelected;
    @BindView(R.id.line_recharge_item_top)
    public View mTopLine;
    @BindView(R.id.line_recharge_item_right)
    public View mRightLine;
    @BindView(R.id.line_recharge_item_bottom)
    public View mBottomLine;
    @BindView(R.id.line_recharge_item_left)
    public View mLeftLine;

    public RechargeItem(Context context) {
        this(context, null);
    }

    public RechargeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The getter indexes are positions within the R.styleable.RechargeItem array: 0 is the
        // position string, 1 the other-type flag and 2 the amount index, each falling back to 0 or
        // null when absent.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RechargeItem);
        amountIndex = ta.getInteger(2, 0);
        position = ta.getString(0);
        // A switch on a null String throws NullPointerException, so an absent position becomes the
        // empty string, which matches no case in setSelected.
        if(position == null) {
            position = "";
        }
        otherType = ta.getInt(1, 0);
        // The attribute values are copied into fields before recycling, and initView reads those
        // fields afterwards.
        ta.recycle();
        initView();
    }

    private void initView() {
        // Inflation attaches the layout to this view, and binding must come after it because the
        // bound ids exist only once inflated.
        LayoutInflater.from(context).inflate(R.layout.view_recharge_itme, this);
        ButterKnife.bind(this);
        // amountIndex picks an entry of R.array.recharge_amount, and an entry with no integer
        // value yields 0.
        final TypedArray amounts = getResources().obtainTypedArray(R.array.recharge_amount);
        int amount = amounts.getInt(amountIndex, 0);
        amounts.recycle();
        mTvAmount.setText(String.valueOf(amount));
        mTvGoldNum.setText(buildGoldSpan(amount).create());
        mFlOther.setVisibility(otherType == 1 ? VISIBLE : GONE);
    }

    private SpanUtils buildGoldSpan(int amount) {
        // Gold is the amount times 1000, so amount 6 gives 6000, which SystemUtils.formatNumber
        // turns into the displayed text.
        String goldNum = SystemUtils.formatNumber(amount * 1000);
        // Each setForegroundColor colours the segment appended just before it: the number in red,
        // then the unit text in the hint colour, then a 14dp square gold icon.
        return new SpanUtils()
                .append(String.valueOf(goldNum))
                .setForegroundColor(ContextCompat.getColor(context, R.color.imi_new_red))
                .append(context.getString(R.string.unit_gold))
                .setForegroundColor(ContextCompat.getColor(context, R.color.imi_text_hint))
                .appendImage(ContextCompat.getDrawable(context, R.drawable.ivp_common_icon_gold), ScreenUtils.dp2px(context, 14), ScreenUtils.dp2px(context, 14));
    }

    public EditText getEditText() {
        return mEt;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIvSelected.setSelected(selected);
        mIvSelected.requestLayout();

        // A selected cell always shows all four edges.
        if(selected) {
            mTopLine.setSelected(true);
            mRightLine.setSelected(true);
            mBottomLine.setSelected(true);
            mLeftLine.setSelected(true);

            mTopLine.setVisibility(VISIBLE);
            mRightLine.setVisibility(VISIBLE);
            mBottomLine.setVisibility(VISIBLE);
            mLeftLine.setVisibility(VISIBLE);
        } else {
            mTopLine.setSelected(false);
            mRightLine.setSelected(false);
            mBottomLine.setSelected(false);
            mLeftLine.setSelected(false);

            // When unselected, top_middle and top_right drop the left edge, bottom_left drops the
            // top edge, bottom_right drops both top and left, and top_left keeps all four. Any
            // other position, including the empty default, leaves visibility as it was.
            switch (position) {
                case "top_left":
                    mTopLine.setVisibility(VISIBLE);
                    mLeftLine.setVisibility(VISIBLE);
                    mBottomLine.setVisibility(VISIBLE);
                    mRightLine.setVisibility(VISIBLE);
                    break;
                case "top_middle":
                    mTopLine.setVisibility(VISIBLE);
                    mLeftLine.setVisibility(GONE);
                    mBottomLine.setVisibility(VISIBLE);
                    mRightLine.setVisibility(VISIBLE);
                    break;
                case "top_right":
                    mTopLine.setVisibility(VISIBLE);
                    mLeftLine.setVisibility(GONE);
                    mBottomLine.setVisibility(VISIBLE);
                    mRightLine.setVisibility(VISIBLE);
                    break;
                case "bottom_left":
                    mTopLine.setVisibility(GONE);
                    mLeftLine.setVisibility(VISIBLE);
                    mBottomLine.setVisibility(VISIBLE);
                    mRightLine.setVisibility(VISIBLE);
                    break;
                case "bottom_right":
                    mTopLine.setVisibility(GONE);
                    mLeftLine.setVisibility(GONE);
                    mBottomLine.setVisibility(VISIBLE);
                    mRightLine.setVisibility(VISIBLE);
                    break;
            }
        }
    }
}
