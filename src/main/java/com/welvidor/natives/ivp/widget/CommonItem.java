/*
 * Compound settings row: the constructor inflates the child views into this RelativeLayout and
 * fills the title and description from the commonTitle and commonDesc attributes; setDescText
 * changes the description later.
 */
package com.welvidor.natives.ivp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

/**
 * A settings row: a title on the left, a description (current value) and an arrow on the right.
 * The title and the first description come from the layout (commonTitle, commonDesc).
 */
public class CommonItem extends RelativeLayout {

    public TextView titleText;
    public TextView descText;

    public CommonItem(Context context) {
        this(context, null);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this layout, so findViewById
        // below finds them.
        LayoutInflater.from(context).inflate(R.layout.ivp_common_item, this, true);
        titleText = (TextView) findViewById(R.id.tv_common_item_title);
        descText = (TextView) findViewById(R.id.tv_common_item_desc);
        // With null attrs, as from the one-argument constructor, both strings are null and the
        // texts stay empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        titleText.setText(a.getString(R.styleable.CommonItem_commonTitle));
        descText.setText(a.getString(R.styleable.CommonItem_commonDesc));
        a.recycle();
    }

    public void setDescText(String text) {
        descText.setText(text);
    }
}
