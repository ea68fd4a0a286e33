/*
 * Tab built from XML. The two-argument constructor inflates the icon, name and count views, reads
 * tabType and annualFlag, and picks one of two icon arrays from the stored KEY_ANNUAL_CEREMONY
 * value. applyTabStyle then uses tabType both to choose the label and as the index into the chosen
 * icon array. The context must be an Activity, because it is cast and kept for string lookups.
 * After construction the setters change the icon, the colours and the count badge visibility.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvidor.natives.ivp.R;

import app.util.PrefsStore;

/**
 * 底部导航栏标签项
 */
public class TabItem extends ConstraintLayout implements View.OnClickListener {
    public ImageView iconIv;
    public TextView nameTv;
    public TextView countTv;
    public View itemView;
    public Activity activity;
    public int tabType;
    public int annualFlag;
    public final int mode = 0;

    public TabItem(Context context) {
        super(context);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        itemView = LayoutInflater.from(context).inflate(R.layout.ivp_item_tab, this);
        iconIv = (ImageView) itemView.findViewById(R.id.tab_iv);
        nameTv = (TextView) itemView.findViewById(R.id.tab_tv_name);
        countTv = (TextView) itemView.findViewById(R.id.tab_tv_count);
        // The count badge starts hidden, and setRedPointVisible can show it.
        countTv.setVisibility(View.GONE);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.imi_ItemTab);
        tabType = ta.getInt(0, 0);
        annualFlag = ta.getInt(1, 0);
        // Both icon arrays are loaded whether or not they are used, and both are recycled at the
        // end.
        TypedArray annualIcons = getResources().obtainTypedArray(R.array.navigation_annual_off_icons);// 原生-年会图标
        TypedArray defaultIcons = getResources().obtainTypedArray(R.array.navigation_default_off_icons);// 原生-默认图标

        // Empty hook called before the icon choice. A subclass override runs before the subclass's
        // own field initialisers.
        onSetup();
        String annual = PrefsStore.getDefault().getString("KEY_ANNUAL_CEREMONY");
        // Only annualFlag 0 gets an icon and label here. Any other value leaves the layout's
        // defaults.
        if (annualFlag == 0) {
            // An empty stored value or "0" selects the default icons, and any other number, such
            // as "1", selects the annual ones.
            if (TextUtils.isEmpty(annual) || Integer.valueOf(annual) == 0) {// 正常tab情况
                applyTabStyle(defaultIcons);
            } else {// 年会tab
                applyTabStyle(annualIcons);
            }
        }

        annualIcons.recycle();
        defaultIcons.recycle();
        ta.recycle();
    }

    public void onSetup() {

    }

    /**
     * tabType doubles as the array index: tabType 3 takes item 3 and the found label, and an item
     * without a resource yields id 0. Type 2 hides the name instead of labelling it, and types
     * outside 0 to 4 change nothing.
     */
    private void applyTabStyle(TypedArray tabIcons) {
        switch (tabType) {
            case 0:
                iconIv.setImageResource(tabIcons.getResourceId(tabType, 0));
                nameTv.setText(activity.getResources().getString(R.string.imi_tab_live));
                break;
            case 1:
                iconIv.setImageResource(tabIcons.getResourceId(tabType, 0));
                nameTv.setText(activity.getResources().getString(R.string.imi_tab_rank));

                break;
            case 2:
                iconIv.setImageResource(tabIcons.getResourceId(tabType, 0));
                nameTv.setVisibility(View.GONE);
                break;
            case 3:
                iconIv.setImageResource(tabIcons.getResourceId(tabType, 0));

                nameTv.setText(activity.getResources().getString(R.string.imi_tab_found));
                break;
            case 4:
                iconIv.setImageResource(tabIcons.getResourceId(tabType, 0));
                nameTv.setText(activity.getResources().getString(R.string.imi_tab_mine));
                break;
        }
    }

    public ImageView getIv() {
        return iconIv;
    }

    public void setIv(int resId) {
        iconIv.setImageResource(resId);
    }

    public void setNameTvColor(int color) {
        nameTv.setTextColor(color);
    }

    public void setCountTvColor(int color) {
        countTv.setTextColor(color);
    }

    public void setRedPointVisible(int visibility) {
        countTv.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Focus is requested on the name and count views before the listener is registered as
        // usual.
        nameTv.requestFocus();
        countTv.requestFocus();
        super.setOnClickListener(l);
    }

}
