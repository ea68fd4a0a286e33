/*
 * Shows a seal dialog with three pages in a ViewPager, two tabs, a cost label and two indicator
 * dots. setInfo must be called first, because it inflates the layout, binds the views and builds
 * the pages from the given room info. Pages 0 and 1 go with the common tab and page 2 with the
 * great tab. A swipe between pages 1 and 2 moves the tab highlight, and so does a tap on a tab.
 * previousPage and selectedTab are the state that both listeners read and update.
 */
package app.audience;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.chatroom.adapter.ViewPagerAdapter2;
import app.util.Logger2;
import app.util.SystemUtils;

public class UserInfoSealDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "UserInfoSealDialog";
    public static final int PAGE_TO = 2;
    public static final int PAGE_GREAT = 1;

    public Context context;
    public RoomAudienceInfo roomInfo;

    /**
     * Last page reached by a swipe or a tab tap; it is compared with the new page to detect a
     * crossing between pages 1 and 2.
     */
    public int previousPage = 0;
    /**
     * Holds 0 while the common tab is highlighted and PAGE_TO (2) while the great tab is.
     */
    public int selectedTab = 0;
    /**
     * Nothing in this class reads the flag except the getter.
     */
    public boolean sealEnabled;

    public TextView commonTab;
    public TextView greatTab;
    public TextView toTab;
    public TextView beanText;
    public ImageView dot1, dot2;
    public ViewPager viewPager;
    public SealPage[] sealPages = new SealPage[3];
    public List<View> pageViews = new ArrayList<>();

    public UserInfoSealDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UserInfoSealDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setSealEnabled(boolean enabled) {
        sealEnabled = enabled;
    }

    public boolean isSealEnabled() {
        return sealEnabled;
    }

    public void setInfo(RoomAudienceInfo info) {
        roomInfo = info;
        // The layout is set here, so the views bound next exist only after this call. roomInfo is
        // assigned first because setupPager reads its name.
        setContentView(R.layout.ivp_common_userinfo_seal_dialog);
        bindViews();
        setupPager();
    }

    private void bindViews() {
        commonTab = findViewById(R.id.tv_userinfo_seal_common);
        greatTab = findViewById(R.id.tv_userinfo_seal_great);
        toTab = findViewById(R.id.tv_userinfo_seal_to);
        beanText = findViewById(R.id.tv_userinfo_seal_bean);
        dot1 = findViewById(R.id.iv_userinfo_dot1);
        dot2 = findViewById(R.id.iv_userinfo_dot2);
        viewPager = findViewById(R.id.vp_userinfo_seal);

        ImageView closeBtn = findViewById(R.id.iv_userinfo_seal_close);
        closeBtn.setOnClickListener(this);
    }

    private void setupPager() {
        String abbr = SystemUtils.abbreviate6(roomInfo.getName());
        toTab.setText(context.getString(R.string.imi_chatroom_seal_to, abbr));
        // The common tab jumps to page 0 and the great tab to page 2, the first page of each
        // group.
        commonTab.setOnClickListener(new SealTabClickListener(0));
        greatTab.setOnClickListener(new SealTabClickListener(2));
        // The cost label starts at the common-tab value, matching page 0, which is shown first.
        beanText.setText(context.getString(R.string.imi_bean_400));
        for (int i = 0; i < 3; i++) {
            sealPages[i] = new SealPage(context, i, this);
            sealPages[i].setRoomData(roomInfo);
            pageViews.add(sealPages[i]);
        }
        viewPager.setAdapter(new ViewPagerAdapter2(pageViews));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new SealPageChangeListener());
    }

    /**
     * Page 0 or 1 selects the first dot and page 2 selects the second; any other position leaves
     * the dots unchanged.
     */
    private void updateDots(int position) {
        Logger2.debug(TAG, ("setDots index>>" + position));
        switch (position) {
            case 0:
            case 1:
                dot1.setBackgroundResource(R.drawable.ivp_common_viewpager_dot_selected);
                dot2.setBackgroundResource(R.drawable.ivp_common_viewpager_dot_normal);
                dot2.setVisibility(View.VISIBLE);
                return;
            case 2:
                dot1.setBackgroundResource(R.drawable.ivp_common_viewpager_dot_normal);
                dot2.setBackgroundResource(R.drawable.ivp_common_viewpager_dot_selected);
                dot2.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }

    public class SealPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // Only a swipe across the 1–2 boundary changes the tab, and moving between 0 and 1
            // stays on the common tab. Example: previousPage 1 and position 2 highlights the great
            // tab and sets the cost to the 2000 string.
            if (previousPage == 1 && position == 2) {
                UserInfoSealDialog.this.highlightGreatTab();
            } else if (previousPage == 2 && position == 1) {
                UserInfoSealDialog.this.highlightCommonTab();
            }
            previousPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    public class SealTabClickListener implements View.OnClickListener {

        public int tabIndex;

        public SealTabClickListener(int selectedTab) {
            this.tabIndex = selectedTab;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(tabIndex);
            // The highlight flips only when the tapped tab is not already selected. With
            // selectedTab 0, tapping the great tab (index 2) calls highlightGreatTab, while
            // tapping the common tab leaves the highlight alone.
            if (tabIndex != selectedTab) {
                if (selectedTab == 0) {
                    highlightGreatTab();
                } else if (selectedTab == 2) {
                    highlightCommonTab();
                }
            }
            updateDots(previousPage);
            // Set to the tapped index so that a later swipe from page 2 back to 1 counts as a
            // crossing.
            previousPage = tabIndex;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_userinfo_seal_close) {
            dismiss();
        }
    }

    /**
     * The null checks let this run before the views are bound. The chosen tab gets the pressed
     * background and gray text, the other tab the normal look, and the cost switches to the 2000
     * string.
     */
    private void highlightGreatTab() {
        selectedTab = PAGE_TO;
        if (greatTab != null) {
            greatTab.setTextColor(context.getResources().getColor(R.color.imi_text_gray_color));
            greatTab.setBackgroundResource(R.drawable.ivp_chatroom_seal_pressed);
        }

        if (commonTab != null) {
            commonTab.setTextColor(context.getResources().getColor(R.color.imi_text_hint));
            commonTab.setBackgroundResource(R.drawable.ivp_chatroom_seal_normal);
        }
        if (beanText != null) {
            beanText.setText(context.getString(R.string.imi_bean_2000));
        }
    }

    private void highlightCommonTab() {
        // PAGE_GREAT - 1 evaluates to 0, the common-tab value of selectedTab.
        selectedTab = PAGE_GREAT - 1;
        if (greatTab != null) {
            greatTab.setTextColor(context.getResources().getColor(R.color.imi_text_hint));
            greatTab.setBackgroundResource(R.drawable.ivp_chatroom_seal_normal);
        }
        if (commonTab != null) {
            commonTab.setTextColor(context.getResources().getColor(R.color.imi_text_gray_color));
            commonTab.setBackgroundResource(R.drawable.ivp_chatroom_seal_pressed);
        }
        if (beanText != null) {
            beanText.setText(context.getString(R.string.imi_bean_400));
        }
    }

}
