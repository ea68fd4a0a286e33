/*
 * Shows an emoji picker with standard and VIP emojis. It builds pages of up to emojisPerPage
 * drawable ids from two typed arrays and shows them in a ViewFlow with a circle indicator.
 * Standard pages come first and VIP pages follow, so a page index below emotionPageCount means a
 * standard emoji. A tap turns the page and cell into an index in the matching code array and
 * reports it to the listener, with VIP emojis gated by the user's VIP level. Two buttons jump to
 * the first page of each group, and page switches keep their selected state in step.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.chatroom.adapter.EmotionPagerAdapter;
import app.gift4.ChatEmotion;
import app.roomutil.UserStore;
import app.util.ToastUtils;

import com.welvidor.natives.ivp.chatroom.viewflow.ChgCircleFlowIndicator;
import com.welvidor.natives.ivp.chatroom.viewflow.ViewFlow;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class EmotionBar extends LinearLayout {

    public interface EmotionListener {
        void emotionSelected(String emotionCode, boolean vip);
    }

    public ViewFlow viewFlow;
    public ChgCircleFlowIndicator indicator;

    public EmotionListener listener;
    /**
     * The page size; it sets the page counts and the index arithmetic in the click handler.
     */
    public int emojisPerPage = 18;

    /**
     * Each list holds one page's drawable ids, standard pages first.
     */
    public ArrayList<List<Integer>> pages = new ArrayList<List<Integer>>();

    public EmotionBar(Context context) {
        super(context);
        initView(context);
    }

    public EmotionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmotionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setEmotionAction(EmotionListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.ivp_common_emotion_bar, null);
        RelativeLayout.LayoutParams contentViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(contentView, contentViewParam);

        Button standard = (Button) findViewById(R.id.standard_expression_switch_btn);
        Button vip = (Button) findViewById(R.id.vip_expression__switch_btn);

        viewFlow = (ViewFlow) findViewById(R.id.input_emo_viewflow);
        indicator = (ChgCircleFlowIndicator) findViewById(R.id.input_emo_viewflowindic);
        indicator.init();

        TypedArray emotions = getResources().obtainTypedArray(R.array.imi_emoji_images);
        // Ceiling division: 40 emojis give 2 full pages plus 1, so 3 pages.
        int emotionPage = emotions.length() / emojisPerPage;
        if (emotions.length() % emojisPerPage != 0) {
            emotionPage += 1;
        }

        TypedArray vipEmotions = getResources().obtainTypedArray(R.array.imi_vip_expression_icon_array);
        int vipEmotionPage = vipEmotions.length() / emojisPerPage;
        if (vipEmotions.length() % emojisPerPage != 0) {
            vipEmotionPage += 1;
        }

        final int emotionPageCount = emotionPage;
        // Both the side buffer and the indicator's page count are set to the total page count.
        viewFlow.setmSideBuffer(vipEmotionPage + emotionPage);
        indicator.pageCount = emotionPage + vipEmotionPage;
        viewFlow.setFlowIndicator(indicator);

        for (int c = 0; c < emotionPage + vipEmotionPage; c++) {
            List<Integer> items = new ArrayList<Integer>();
            if (c < emotionPage) {
                int firstIndex = emojisPerPage * c;
                int count = emojisPerPage;
                // Shortens the last page: with 40 emojis, page 2 starts at 36 and holds 4.
                if (emotions.length() - firstIndex < emojisPerPage) {
                    count = emotions.length() - firstIndex;
                }
                for (int i = 0; i < count; i++) {
                    // An entry that is not a resource gives 0.
                    int resId = emotions.getResourceId(firstIndex + i, 0);
                    items.add(resId);
                }
            } else {
                // The index is counted from the first VIP page.
                int firstIndex = emojisPerPage * (c - emotionPage);
                int count = emojisPerPage;
                if (vipEmotions.length() - firstIndex < emojisPerPage) {
                    count = vipEmotions.length() - firstIndex;
                }
                for (int i = 0; i < count; i++) {
                    int resId = vipEmotions.getResourceId(firstIndex + i, 0);
                    items.add(resId);
                }
            }
            pages.add(items);
        }

        EmotionPagerAdapter pagerAdapter = new EmotionPagerAdapter(pages);
        pagerAdapter.setItemClickListener(new EmotionPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The page comes from the ViewFlow's selection and the position is the cell within
                // that page.
                int page = viewFlow.getSelectedItemPosition();

                if (page >= emotionPageCount) {
                    // VIP emojis are selectable only at getVip level 3 or above. Lower levels get
                    // a toast instead.
                    if (UserStore.getVip() >= 3) {
                        // Example: with 3 standard pages, page 4 and cell 5 give 18 * (4 - 3) + 5
                        // = 23 in vipEmojiCodes.
                        position = emojisPerPage * (page - emotionPageCount) + position;
                        if (listener != null) {
                            listener.emotionSelected(ChatEmotion.vipEmojiCodes[position], true);
                        }
                    } else {
                        ToastUtils.showToastResId(R.string.imi_vip_expression_use_tip);
                    }
                } else {
                    if (listener != null){
                        // Example: page 2 and cell 4 give 40; the code array must be in the same
                        // order as the image array for this to match.
                        listener.emotionSelected(ChatEmotion.emojiCodes[emojisPerPage * page + position], false);
                    }
                }

            }
        });

        viewFlow.setAdapter(pagerAdapter);
        viewFlow.setOnViewSwitchListener(new ViewFlow.OnViewSwitchListener() {
            @Override
            public void onViewSwitched(View view, int position) {
                // Keeps the two buttons in sync when swiping across the boundary between standard
                // and VIP pages.
                if (position < emotionPageCount) {
                    vip.setSelected(false);
                    standard.setSelected(true);
                }else {
                    vip.setSelected(true);
                    standard.setSelected(false);
                }
            }
        });

        vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vip.setSelected(true);
                standard.setSelected(false);
                // Jumps to the first VIP page; the standard button below jumps to page 0.
                viewFlow.setSelection(emotionPageCount);
            }
        });

        standard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vip.setSelected(false);
                standard.setSelected(true);
                viewFlow.setSelection(0);
            }
        });

        // The resource ids are already copied into pages, so the arrays can be released here.
        emotions.recycle();
        vipEmotions.recycle();
    }
}
