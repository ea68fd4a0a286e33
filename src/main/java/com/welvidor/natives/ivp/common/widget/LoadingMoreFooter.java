/*
 * A footer row for a RecyclerView list that shows one centered line of text saying whether more
 * items are loading or none remain, and hides itself otherwise. Callers switch it between its
 * three states with setState.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.sdk.R;

public class LoadingMoreFooter extends LinearLayout {

    // view状态
    public static final int STATE_LOADING = 0;
    public static final int STATE_HIDDEN = 1;
    public static final int STATE_NO_MORE = 2;

    public TextView textView;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化view
     */
    public void initView() {
        setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams is used because this view is added as an item view of a
        // RecyclerView, so it fills the row's width and is only as tall as its text.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));// 宽匹配父容器，高包含内容

        textView = new TextView(getContext());
        // The first text ends with dots. setState later uses the same words without them.
        textView.setText("正在加载...");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 设置文字与左边的间距
        lp.setMargins((int) getResources().getDimension(R.dimen.imi_gap_10dp), 0, 0, 0);
        textView.setLayoutParams(lp);

        addView(textView);
    }

    /**
     * Any value other than the three constants leaves both the text and the visibility unchanged.
     */
    public void setState(int state) {
        switch (state) {
        case STATE_LOADING:
            textView.setText("正在加载");
            setVisibility(VISIBLE);
            break;
        case STATE_NO_MORE:
            textView.setText("没有更多了");
            setVisibility(VISIBLE);
            break;
        case STATE_HIDDEN:
            textView.setText("正在加载");
            // The text is reset to the loading message before hiding, so showing the footer again
            // starts from the loading message and not from "no more".
            setVisibility(GONE);
            break;
        default:
            break;
        }
    }

    public void setProgressStyle(int style) {
    }
}
