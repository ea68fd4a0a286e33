/*
 * Inflates a shared title-bar layout into this RelativeLayout, finds its text and icon children,
 * and configures them from the Title XML attributes. The right text's colour and content, the
 * title and the back icon's visibility are applied for every type, and title_type then picks which
 * optional parts become visible. The getters hand the centre title and the buttons to callers, who
 * set text or listeners on them.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 通用标题view
 */
public class Title extends RelativeLayout implements View.OnClickListener {

    /**
     * title_type values; only 1 and 3 have cases below, alongside the literal values 5 and 6.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_RANK = 1;
    public static final int TYPE_SORT = 2;
    public static final int TYPE_SEARCH = 3;
    public static final int TYPE_SEARCH_LAYOUT = 4;

    public TextView centerTitle;
    public ImageView centerRightBtn;
    public ImageView sortBtn;
    public ImageView searchBtn;

    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ivp_title_main, this);
        view.findViewById(R.id.title_parent);
        centerTitle = (TextView) view.findViewById(R.id.title_center);
        centerRightBtn = (ImageView) view.findViewById(R.id.title_center_right);
        sortBtn = (ImageView) view.findViewById(R.id.title_sort);
        searchBtn = (ImageView) view.findViewById(R.id.title_search);
        View llSearch = view.findViewById(R.id.ll_search);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Title);
        // Defaults to 0, which changes nothing beyond the common setup; 2, 4 and any value without
        // a case do the same.
        int titleType = typedArray.getInt(R.styleable.Title_title_type, 0);//标题文字类型默认
        int color = typedArray
                .getColor(R.styleable.Title_right_tv_color, Color.BLACK);//默认黑色
        tvRight.setTextColor(color);
        String tvString = typedArray.getString(R.styleable.Title_right_text);
        // A missing right_text or title attribute keeps the text from the layout.
        if (tvString != null) {
            tvRight.setText(tvString);
        }
        String titleText = typedArray.getString(R.styleable.Title_title);
        if (titleText != null) {
            centerTitle.setText(titleText);
        }
        // The back icon stays hidden unless back is true.
        ivBack.setVisibility(
                typedArray.getBoolean(R.styleable.Title_back, false) ? View.VISIBLE : View.GONE);
        ivBack.setOnClickListener(this);
        switch (titleType) {
            case TYPE_DEFAULT:
                break;
            // The rank type replaces any title attribute with fixed text and shows the title and
            // the search icon.
            case TYPE_RANK:
                centerTitle.setText("排行榜");
                centerTitle.setVisibility(View.VISIBLE);
                searchBtn.setVisibility(View.VISIBLE);
                break;
            case TYPE_SEARCH:
                searchBtn.setVisibility(View.VISIBLE);
                break;
            // 5 reveals the search layout.
            case 5:
                llSearch.setVisibility(View.VISIBLE);
                break;
            case 6://只显示右侧文本
                tvRight.setVisibility(View.VISIBLE);
                break;
        }
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
    }

    public void setCenterTv(String string) {
        centerTitle.setText(string);
    }

    public TextView getTitleCenterTv() {
        return centerTitle;
    }

    public ImageView getIvSearch() {
        return searchBtn;
    }

    public ImageView getSortBtn() {
        return sortBtn;
    }

    public ImageView getCenterRightBtn() {
        return centerRightBtn;
    }
}
