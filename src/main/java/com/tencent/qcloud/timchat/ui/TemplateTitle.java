/*
 * Title bar of the chat dialog: it inflates its own layout and takes the initial title text from
 * the titleText XML attribute. init stores the ChatFragmentDialog, applies the compact room
 * styling when asked, and wires the back area to dismiss that dialog. Because the back listener is
 * only attached in init, init must be called before the back area can close anything.
 */
package com.tencent.qcloud.timchat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import app.util.ScreenUtils;

/**
 *    desc   : 聊天界面头部
 */
public class TemplateTitle extends RelativeLayout {
    public String titleText;
    public boolean canBack;

    public boolean isRoomBoolean;

    public ChatFragmentDialog chatFragmentDialog;

    /**
     * Title相关属性的初始化
     */
    public TemplateTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.im_title, this);
        // The TypedArray is recycled in the finally block even if reading the attribute throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle, 0, 0);
        try {
            titleText = ta.getString(R.styleable.TemplateTitle_titleText);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Must be called with the dialog that the back area should dismiss; resetView attaches the
     * listener.
     */
    public void init(Boolean isRoomBoolean, ChatFragmentDialog chatFragmentDialog) {
        this.chatFragmentDialog = chatFragmentDialog;
        this.isRoomBoolean = isRoomBoolean;
        resetView();
    }

    private void resetView() {
        // Room mode uses a 16 sp dark name, hides the profile icon and sets the title height from
        // the imi_im_title dimension.
        if (isRoomBoolean) {
            ((TextView) findViewById(R.id.im_tv_name)).setTextSize(16);
            ((TextView) findViewById(R.id.im_tv_name)).setTextColor(getResources().getColor(R.color.imi_text_color));
            findViewById(R.id.im_iv_profile).setVisibility(GONE);
            ScreenUtils.setViewSize(findViewById(R.id.parent), 0,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.imi_im_title));
        }
        setUpView();
    }

    private void setUpView() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.title_back);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog passed to init.
                chatFragmentDialog.dismiss();
            }
        });
    }

    /**
     * 设置标题文字
     */
    public void setTitleText(String text) {
        this.titleText = text;
        ((TextView) findViewById(R.id.im_tv_name)).setText(text);
    }

    /**
     * When isHideProfile is true the icon keeps its current visibility; the listener is attached
     * in both cases.
     */
    public void setProfileListener(OnClickListener listener, boolean isHideProfile) {
        ImageView iv = (ImageView) findViewById(R.id.im_iv_profile);
        if (!isHideProfile) {
            iv.setVisibility(VISIBLE);
        }
        iv.setOnClickListener(listener);
    }

}
