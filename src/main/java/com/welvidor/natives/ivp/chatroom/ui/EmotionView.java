/*
 * Builds a paged emoji picker in which the standard emoji pages come first and the VIP expression
 * pages follow. Each page holds up to 24 drawable ids read from two resource arrays. A tap is
 * mapped from the current page and the cell position back to an index into the matching code table
 * in ChatEmotion, and that code is handed to the registered listener. Two tab buttons jump to the
 * first page of each group, and page switches keep the tabs' selected state in step with the group
 * being shown.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.viewflow.ChgCircleFlowIndicator;
import com.welvidor.natives.ivp.chatroom.viewflow.ViewFlow;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.util.ArrayList;
import java.util.List;

import app.gift4.ChatEmotion;

import app.util.ToastUtils;

import app.chatroom.adapter.EmotionPagerAdapter;

import app.roomutil.UserStore;

public class EmotionView extends LinearLayout {

    @BindView(R2.id.viewFlow_emotion)
    public ViewFlow mViewFlow;
    @BindView(R2.id.indicator_emotion)
    public ChgCircleFlowIndicator mIndicator;
    @BindView(R2.id.btn_emotion_standard)
    public TextView mBtnStandard;
    @BindView(R2.id.btn_emotion_vip)
    public TextView mBtnVip;

    /**
     * Sets the number of cells per page, which both page counts and the tap-to-code index
     * calculation depend on.
     */
    public static final int PAGE_SIZE = 24;

    /**
     * Counts the leading standard pages, so any page index at or above this value is a VIP page.
     */
    public int standardPageCount;

    /**
     * Each inner list holds the drawable resource ids for one page, in display order.
     */
    public List<List<Integer>> pages = new ArrayList<>();

    public OnEmotionClickListener listener;

    public EmotionView(Context context) {
        this(context, null);
    }

    public EmotionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_emotion, this));

        mIndicator.init();

        TypedArray emojiIcons = getResources().obtainTypedArray(R.array.imi_emoji_images);
        // Ceiling division: for example, 50 icons give 50 / 24 = 2 with remainder 2, so the count
        // becomes 3.
        standardPageCount = emojiIcons.length() / PAGE_SIZE;
        if (emojiIcons.length() % PAGE_SIZE != 0) {
            standardPageCount++;
        }

        TypedArray vipExpressionIcons = getResources().obtainTypedArray(R.array.imi_vip_expression_icon_array);
        int vipPageCount = vipExpressionIcons.length() / PAGE_SIZE;
        if (vipExpressionIcons.length() % PAGE_SIZE != 0) {
            vipPageCount++;
        }

        // The flow's side buffer and the indicator are both sized to the total page count of the
        // two groups.
        mViewFlow.setmSideBuffer(standardPageCount + vipPageCount);
        mIndicator.pageCount = standardPageCount + vipPageCount;
        mViewFlow.setFlowIndicator(mIndicator);

        // 先排标准表情页, 再排 VIP 表情页
        for (int i = 0; i < standardPageCount + vipPageCount; i++) {
            List<Integer> page = new ArrayList<>();
            if (i < standardPageCount) {
                int offset = i * PAGE_SIZE;
                // The last page holds the leftover icons: with 50 icons, page 2 starts at offset
                // 48 and takes only 2.
                int currentSegmentLength = (emojiIcons.length() - offset) >= PAGE_SIZE ? PAGE_SIZE
                        : (emojiIcons.length() - offset);
                for (int j = 0; j < currentSegmentLength; j++) {
                    page.add(emojiIcons.getResourceId(offset + j, 0));
                }
            } else {
                // The VIP offset restarts at zero, so page standardPageCount + 1 reads VIP icons
                // 24 to 47.
                int offset = (i - standardPageCount) * PAGE_SIZE;
                int currentSegmentLength = (vipExpressionIcons.length() - offset) >= PAGE_SIZE ? PAGE_SIZE
                        : (vipExpressionIcons.length() - offset);
                for (int j = 0; j < currentSegmentLength; j++) {
                    page.add(vipExpressionIcons.getResourceId(offset + j, 0));
                }
            }
            pages.add(page);
        }

        EmotionPagerAdapter adapter = new EmotionPagerAdapter(pages);
        adapter.setItemClickListener((parent, view, position, id) -> {
            // The code treats position as the cell within the page, so the selected page number
            // supplies the rest of the index.
            int selectedItemPosition = mViewFlow.getSelectedItemPosition();
            if (selectedItemPosition >= standardPageCount) {
                // Only users whose VIP level is 3 or higher get the code. Everyone else sees a tip
                // toast, and nothing reaches the listener.
                if (UserStore.getVip() >= 3) {
                    // Example: with 3 standard pages, tapping cell 5 on page 4 gives (4 - 3) * 24
                    // + 5 = 29 in the VIP code table.
                    int emojiIndex = (selectedItemPosition - standardPageCount) * PAGE_SIZE + position;
                    String code = ChatEmotion.vipEmojiCodes[emojiIndex];
                    if (listener != null) {
                        listener.onVipEmotionClick(code);
                    }
                } else {
                    ToastUtils.showToastResId(R.string.imi_vip_expression_use_tip);
                }
                return;
            }

            // Example: tapping cell 7 on standard page 2 selects code 2 * 24 + 7 = 55.
            String code = ChatEmotion.emojiCodes[selectedItemPosition * PAGE_SIZE + position];
            if (listener != null) {
                listener.onStandardEmotionClick(code);
            }
        });
        mViewFlow.setAdapter(adapter);
        // Keeps the tab highlight matched to the group of whichever page was swiped to.
        mViewFlow.setOnViewSwitchListener((view, position) -> {
            if (position < standardPageCount) {
                mBtnVip.setSelected(false);
                mBtnStandard.setSelected(true);
            } else {
                mBtnVip.setSelected(true);
                mBtnStandard.setSelected(false);
            }
        });

        // The arrays are recycled only after every id has been copied into pages. The click
        // listener reads the ChatEmotion tables instead, so it needs neither array.
        emojiIcons.recycle();
        vipExpressionIcons.recycle();

        // The standard tab starts highlighted because the flow starts on the first standard page.
        mBtnStandard.setSelected(true);
    }

    @OnClick({R2.id.btn_emotion_standard, R2.id.btn_emotion_vip}) public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_emotion_standard) {
            mBtnVip.setSelected(false);
            mBtnStandard.setSelected(true);
            // Jumps to the first standard page, while the VIP tab below jumps to index
            // standardPageCount, the first VIP page.
            mViewFlow.setSelection(0);
        } else if (id == R.id.btn_emotion_vip) {
            mBtnVip.setSelected(true);
            mBtnStandard.setSelected(false);
            mViewFlow.setSelection(standardPageCount);
        }
    }

    /**
     * The listener may be null, in which case taps send nothing, though the VIP tip toast still
     * shows.
     */
    public void setListener(OnEmotionClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmotionClickListener {

        void onStandardEmotionClick(CharSequence code);

        void onVipEmotionClick(CharSequence code);
    }
}
