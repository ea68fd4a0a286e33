/*
 * Builds a labelled row from XML attributes: the three-argument constructor reads the styled
 * values, inflates the row layout into this FrameLayout and turns on each optional child only when
 * its attribute has text. Callers then read or change the row through the public view fields or
 * the setters. Each text setter makes its view visible before writing to it, so a child hidden by
 * the layout appears on first use.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

public class FindItemLayout extends FrameLayout {

    public TextView detailTv;

    public EditText detailEt;
    public TextView countTv;
    public TextView rightTv;
    public View arrowView;
    public Context context;
    public TextView nameTv;


    public FindItemLayout(Context context) {
        super(context);

    }

    /**
     * Passes defStyleAttr 0 so that inflation from XML runs the full setup in the three-argument
     * constructor.
     */
    public FindItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The numeric indexes below are positions in R.styleable.imi_FindItemLayout, so they must
        // follow the order of that array's entries.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.imi_FindItemLayout,
                defStyleAttr, 0);
        String text = typedArray.getString(9);
        String rightText = typedArray.getString(4);

        String detailEtText = typedArray.getString(0);
        String detailTvText = typedArray.getString(1);

        Drawable drawable = typedArray.getDrawable(3);
        // Missing boolean attributes read as false, which means top line hidden, arrow shown and
        // long bottom line hidden.
        Boolean toplined = typedArray.getBoolean(8, false);
        Boolean isHiddenArrow = typedArray.getBoolean(2, false);
        /**
         * 底部超长线
         */
        Boolean isLongHiddenLine = typedArray.getBoolean(5, false);

        // With this as root the layout's views are attached to the row and the row itself is
        // returned, so the lookups below search its children.
        View view = inflate(context, R.layout.ivp_main_activity_find_item, this);
        TextView itemText = (TextView) view.findViewById(R.id.item_text);
        detailTv = (TextView) view.findViewById(R.id.imi_tv_detail);
        rightTv = (TextView) view.findViewById(R.id.imi_right_tv);
        detailEt = (EditText) view.findViewById(R.id.imi_et_detail);
        countTv = (TextView) view.findViewById(R.id.tab_tv_count);
        arrowView = view.findViewById(R.id.imi_found_iv_arrow);
        nameTv = (TextView) view.findViewById(R.id.imi_tv_name);
        View topLine = view.findViewById(R.id.top_line);
        View longLine = view.findViewById(R.id.bottom_line_long);

        itemText.setText(text);

        // An empty or missing attribute leaves the input box in the layout's own visibility. The
        // attribute text becomes a hint, not content.
        if(!TextUtils.isEmpty(detailEtText)){
            detailEt.setVisibility(VISIBLE);
            detailEt.setHint(detailEtText);
        }//输入框

        if(!TextUtils.isEmpty(rightText)){
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(rightText);
        }

        // detailTv also gets its attribute as a hint, so the text shows in hint style until
        // setDetailTv writes real text.
        if(!TextUtils.isEmpty(detailTvText)){
            detailTv.setVisibility(View.VISIBLE);
            detailTv.setHint(detailTvText);
        }

        // A null drawable clears any left compound drawable on the label.
        itemText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        //顶部线
        topLine.setVisibility(toplined?VISIBLE:GONE);

        //隐藏或显示 后向箭头
        this.arrowView.setVisibility(isHiddenArrow?GONE:VISIBLE);

        longLine.setVisibility(isLongHiddenLine?VISIBLE:GONE);
        // Recycled only after every value has been read, because a TypedArray may not be read
        // after recycle.
        typedArray.recycle();
    }

    public EditText getDetailEt() {
        return detailEt;
    }

    public String getDetailEtString() {
        return detailEt.getText().toString();
    }

    public String getDetailTvString() {
        return detailTv.getText().toString();
    }

    public String getRightTvString(){
        return rightTv.getText().toString();
    }

    public void setDetailTv(String sex) {
        detailTv.setVisibility(VISIBLE);
        detailTv.setText(sex);
    }

    public void setRightTvString(String text) {
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(text);
    }

    /**
     * The cursor is moved to the end of the new text. Because its length is read, text must not be
     * null.
     */
    public void setDetailEt(String text) {
        detailEt.setVisibility(VISIBLE);
        detailEt.setText(text);
        detailEt.setSelection(text.length());
    }

    /**
     * The same visibility value goes to both the count and name views. The name gets the gift
     * string whatever the value is.
     */
    public void setFoundGiftVisible(int Visible) {
        countTv.setVisibility(Visible);
        nameTv.setVisibility(Visible);
        nameTv.setText(context.getResources().getString(R.string.find_item_gift));
    }

    /**
     * A state above 0 shows the name, and exactly 1 also shows the count. For example, 2 shows the
     * name with the count invisible, while 0 or less hides both. INVISIBLE keeps their space in
     * the layout.
     */
    public void setAristocratAuthState(int state){
        if(state>0){
            nameTv.setVisibility(VISIBLE);
        }else{
            nameTv.setVisibility(INVISIBLE);
        }
        if(state==1){
            countTv.setVisibility(VISIBLE);
        }else{
            countTv.setVisibility(INVISIBLE);
        }
        nameTv.setText(context.getResources().getString(R.string.imi_found_aristocrat_auth_tip));
    }
}
