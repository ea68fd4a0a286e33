/*
 * Shows gifts in tabbed pages of eight. setup must run first: it stores the room data, fragment
 * manager, message callback and lucky gift ids, then calls initPages, initTabs and setupPager in
 * that order, because each one reads arrays the previous one fills. initPages splits the shared
 * gift lists in CommonData into GiftPage objects. initTabs turns per-tab page counts into
 * cumulative end positions, and setupPager builds a GiftFragment for each shown page. Tab clicks
 * and page changes map pager positions back to tabs through tabEndIndices, update the tab
 * highlight and indicator dots, and report operations to the host through messageSender.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import app.base.CommonData;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftTabEvent;
import com.welvidor.natives.ivp.chatroom.entity.SendGiftInfo;
import com.welvidor.natives.ivp.chatroom.fragment.GiftFragment;
import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.gift4.RoomDataHolder;

import app.util.Logger2;
import app.util.PrefsStore;

import app.chatroom.adapter.GiftPagerAdapter;

import app.listener.GiftCallback;

/**
 * 按分类分页展示礼物的视图
 */
public class GiftView extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * The tab order sets both the order of pages in the pager and the index into pageCounts and
     * tabEndIndices.
     */
    public static final int TAB_HOT = 0;
    public static final int TAB_LUCK = 1;
    public static final int TAB_CONCH = 2;
    public static final int TAB_EXCLUSIVE = 3;
    public static final int TAB_LUXURY = 4;
    public static final int TAB_STORE = 5;
    public static final int TAB_COUNT = 6;//tab count
    /**
     * Gifts per page; each tab's page count rounds up by this size.
     */
    public static final int PAGE_SIZE = 8;

    public Context context;
    public RoomDataHolder userInfo;
    public List<String> luckyGiftIds;

    @BindView(R2.id.vp_gift)
    public ViewPager mViewPager;
    @BindView(R2.id.tv_gifthot)
    public TextView mTvHot;
    @BindView(R2.id.tv_giftlucky)
    public TextView mTvLuck;
    @BindView(R2.id.tv_giftConch)
    public TextView mTvConch;
    @BindView(R2.id.tv_giftExclusive)
    public TextView mTvExclusive;
    @BindView(R2.id.tv_giftluxury)
    public TextView mTvLuxury;
    @BindView(R2.id.tv_store)
    public TextView mTvStore;
    @BindView(R2.id.iv_store_point)
    public View mIvStorePoint;
    @BindView(R2.id.indicator_gift)
    public PagerIndicator mIndicator;

    /**
     * Flat list of every tab's pages in tab order; a pager position indexes into it.
     */
    public List<GiftPage> pages = new ArrayList<GiftPage>();

    /**
     * One page of at most PAGE_SIZE gifts plus the tab it belongs to, which setupPager reads to
     * leave out store pages.
     */
    public class GiftPage {
        public ArrayList<GiftInfo> gifts;
        public int tabIndex;

        public void setGifts(ArrayList<GiftInfo> gifts) {
            this.gifts = gifts;
        }

        public ArrayList<GiftInfo> getGifts() {
            return this.gifts;
        }

        public int getTabIndex() {
            return tabIndex;
        }

        public void setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
        }
    }

    public List<Fragment> fragments = new ArrayList<Fragment>();
    public FragmentManager fragmentCallback;
    public GiftPagerAdapter pagerAdapter;
    /**
     * Last selected pager position, which setupPager also restores when it runs again.
     */
    public int currentPageIndex = 0;
    /**
     * Counts scroll callbacks at rest on the second-to-last page while msgCount is not positive;
     * onPageScrollStateChanged acts once it reaches three.
     */
    public int scrollCount = 0;
    public int currScrollPosition;
    public int currtScrollOffset;

    /**
     * Pages per tab, filled by initPages.
     */
    public int[] pageCounts;
    /**
     * Cumulative page ends: tab i covers positions from tabEndIndices[i-1] (from 0 for the first
     * tab) up to, but not including, tabEndIndices[i].
     */
    public int[] tabEndIndices;
    /**
     * Stays 0 until the store tab has been entered once; operation 1015 is sent only while it is
     * 0.
     */
    public int giftStoreTimes = 0;
    //消息发送接口
    public GiftCallback messageSender;

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates gift_view into this layout and binds the annotated fields. setup must still be
        // called before any click or page callback, since those use userInfo and messageSender.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.gift_view, this));
    }

    public void setup(RoomDataHolder userInfo, FragmentManager fragmentCallback,
            GiftCallback messageSender, List<String> luckyGiftIds) {
        this.userInfo = userInfo;
        this.fragmentCallback = fragmentCallback;
        this.messageSender = messageSender;
        this.luckyGiftIds = luckyGiftIds;
        // Order matters: initTabs reads pageCounts from initPages, and setupPager reads pages and
        // tabEndIndices.
        initPages();
        initTabs();
        setupPager();
    }

    /**
     * 初始化礼物pager
     */
    private void initPages() {
        // The store list may be unset here; once created empty, it still gives the store tab one
        // page.
        if (CommonData.pendingGifts == null) {
            CommonData.pendingGifts = new ArrayList<GiftInfo>();
        }
        pageCounts = new int[TAB_COUNT];
        // Ceiling division that never yields zero. Size 0 gives (-1)/8+1 = 1 because integer
        // division truncates toward zero; size 8 gives 1 and size 9 gives 2.
        pageCounts[TAB_HOT] = (CommonData.category1Gifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[TAB_LUCK] = (CommonData.category2Gifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[TAB_CONCH] = (CommonData.category12Gifts.size() - 1) / PAGE_SIZE + 1;
        int exclusivePageNum = 0;
        // Each lucky id adds one slot to the exclusive tab's count. With 7 exclusive gifts and 2
        // ids, the tab gets (7-1+2)/8+1 = 2 pages.
        if (!luckyGiftIds.isEmpty()) {
            exclusivePageNum = luckyGiftIds.size();
        }
        pageCounts[TAB_EXCLUSIVE] =
                (CommonData.category13Gifts.size() - 1 + exclusivePageNum) / PAGE_SIZE + 1;
        pageCounts[TAB_LUXURY] = (CommonData.category5Gifts.size() - 1) / PAGE_SIZE + 1;
        pageCounts[TAB_STORE] = (CommonData.pendingGifts.size() - 1) / PAGE_SIZE + 1;

        pages.clear();
        GiftPage page;

        for (int tab = TAB_HOT; tab < TAB_COUNT; tab++) {
            List<GiftInfo> gifts;
            switch (tab) {
                case TAB_HOT:
                    gifts = CommonData.category1Gifts;
                    break;
                case TAB_LUCK:
                    gifts = CommonData.category2Gifts;
                    break;
                case TAB_CONCH:
                    gifts = CommonData.category12Gifts;
                    break;
                case TAB_EXCLUSIVE:
                    if (luckyGiftIds.isEmpty()) {
                        gifts = CommonData.category13Gifts;
                    } else {
                        // A copy, so lucky gifts are prepended without changing
                        // CommonData.category13Gifts.
                        gifts = new ArrayList<GiftInfo>(CommonData.category13Gifts);
                        for (GiftInfo gift : CommonData.allGifts) {
                            for (String giftId : luckyGiftIds) {
                                // Only gifts of category type 0 whose id equals the parsed string
                                // are added, each at the front, so later matches in allGifts end
                                // up first. A non-numeric id throws NumberFormatException.
                                if (gift.getGiftCategoryType() == 0
                                        && gift.getGiftId() == Integer.valueOf(giftId)) {
                                    gifts.add(0, gift);
                                }
                            }
                        }
                    }
                    break;

                case TAB_LUXURY:
                    gifts = CommonData.category5Gifts;
                    break;
                case TAB_STORE:
                    gifts = CommonData.pendingGifts;
                    break;
                default:
                    gifts = new ArrayList<GiftInfo>();
                    break;
            }

            for (int i = 0; i < pageCounts[tab]; i++) {
                page = new GiftPage();
                ArrayList<GiftInfo> gs = new ArrayList<GiftInfo>();

                // The j < size check ends the last, partial page; an empty list still yields one
                // empty page.
                for (int j = i * PAGE_SIZE; j < (i + 1) * PAGE_SIZE && j < gifts.size(); j++) {
                    gs.add(gifts.get(j));
                }
                page.setGifts(gs);
                page.setTabIndex(tab);
                pages.add(page);
            }
        }
    }

    private void setupPager() {
        fragments.clear();//一定要清理
        for (int i = 0; i < pages.size(); i++) {
            // Store pages are left out while msgCount is not positive, so fragments can be shorter
            // than pages; the pos argument still holds the index in pages.
            if (pages.get(i).getTabIndex() == TAB_STORE) {
                if (userInfo.msgCount <= 0) {
                    continue;
                }
            }
            Fragment giftFragment = new GiftFragment();
            Bundle b = new Bundle();
            b.putSerializable("gifts", pages.get(i).getGifts());
            b.putInt("pos", i);
            giftFragment.setArguments(b);
            fragments.add(giftFragment);
        }

        // The adapter is created once; later calls hand it the rebuilt lists instead of replacing
        // it.
        if (pagerAdapter == null) {
            pagerAdapter = new GiftPagerAdapter(context, fragmentCallback, fragments, pages);
            Logger2.debug(fragments.size() + "," + pages.size());
            mViewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updateTabs(pages, fragments);
        }
        mViewPager.addOnPageChangeListener(this);
        // Restores the last selected position, then syncs the tab highlight and dots, both of
        // which need tabEndIndices from initTabs.
        mViewPager.setCurrentItem(currentPageIndex);
        setTabFocus(getTabForPosition(currentPageIndex));
        mIndicator.setViewPager(mViewPager);
        updateIndicator();
    }

    private void initTabs() {
        PrefsStore prefs = PrefsStore.getDefault();
        // The store badge shows at most once: only when store_package is set and store_point is
        // not. Saving store_point then makes later setups skip it.
        if (!prefs.getBoolean("store_point")
                && prefs.getBoolean("store_package")) {
            mIvStorePoint.setVisibility(VISIBLE);
            prefs.putValue("store_point", true);
        }

        tabEndIndices = new int[TAB_COUNT];
        int totalPages = 0;
        // Example: page counts 2,1,1,1,3,1 give ends 2,3,4,5,8,9.
        for (int i = 0; i < TAB_COUNT; i++) {
            totalPages += pageCounts[i];
            tabEndIndices[i] = totalPages;
        }

        // Each tab label's tag is its tab's first pager position, which is the previous tab's end,
        // and onClick jumps to it. With the ends above, luxury gets 5 and store gets 8.
        mTvHot.setTag(0);
        mTvLuck.setTag(tabEndIndices[0]);
        mTvConch.setTag(tabEndIndices[1]);
        mTvExclusive.setTag(tabEndIndices[2]);
        mTvLuxury.setTag(tabEndIndices[3]);
        mTvStore.setTag(tabEndIndices[4]);
    }

    private void updateIndicator() {
        // 礼物总页数
        int pages = tabEndIndices[TAB_STORE];
        int index = getTabForPosition(currentPageIndex);

        // Only dots inside the current tab's range stay visible; with ends 2,3,4,5,8,9 and the
        // luxury tab current, dots 5, 6 and 7 show. The loop stops at the first missing child.
        for (int i = 0; i < pages; i++) {
            View view = mIndicator.getChildAt(i);
            if (view == null) {
                break;
            }
            if (index == TAB_HOT) {// 热门
                if (i < tabEndIndices[index]) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }
            } else {
                if (i >= tabEndIndices[index - 1] && i < tabEndIndices[index]) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    @OnClick({
            R2.id.tv_store, R2.id.tv_gifthot, R2.id.tv_giftlucky, R2.id.tv_giftConch,
            R2.id.tv_giftExclusive, R2.id.tv_giftluxury
    })
    public void onClick(View v) {
        // The store tab opens only when msgCount is positive. Otherwise operation 1004 with code
        // 2333 is sent and the pager stays where it is.
        if (v.getId() == R.id.tv_store) {
            if (userInfo.msgCount <= 0) {
                sendMessage(1004, 2333,
                        null);
                return;
            }
            sendMessage(1013, 0,
                    context.getString(R.string.imi_gift_use));
            //giftStoreTimes 为 0 时表示第一次进入礼物商店
            if (0 == giftStoreTimes) {
                giftStoreTimes++;
                sendMessage(1015, 0, null);
            }
            // Any visit to the store tab hides the badge.
            hideStorePoint();
        } else {
            sendMessage(1013, 0,
                    context.getString(R.string.imi_gift_send));
        }

        // Tags are the Integers set by initTabs, so this jumps to the first page of the clicked
        // tab.
        int position = (Integer) v.getTag();
        mViewPager.setCurrentItem(position);
    }

    private void hideStorePoint() {
        mIvStorePoint.setVisibility(GONE);
    }

    /**
     * 设置礼物商店的请求次数
     */
    public void setReqGiftStoreTimes(int times) {
        // Setting 0 while the store tab is showing with a positive msgCount sends operation 1015
        // at once and moves the count to 1.
        giftStoreTimes = times;
        if (getTabForPosition(currentPageIndex) == TAB_STORE) {
            if (userInfo.msgCount > 0 && 0 == giftStoreTimes) {
                giftStoreTimes++;
                sendMessage(1015, 0, null);
            }
        }
    }

    public void handleGiftSent(Message msg) {
        SendGiftInfo sendGiftInfo = (SendGiftInfo) msg.getData().get("sendGiftInfo");
        if (sendGiftInfo == null) {
            return;
        }
        int giftId = sendGiftInfo.getCurrentGift().getGiftId();
        // Stays -1 when the sent gift is not among pendingGifts, and that -1 is what the page
        // fragment then receives.
        int curNum = -1;
        if (CommonData.pendingGifts == null) {
            return;
        }
        for (int i = 0; i < CommonData.pendingGifts.size(); i++) {
            if (CommonData.pendingGifts.get(i).getGiftId() != giftId) {
                continue;
            }
            // The sent count is the selected number, times the repeat count when that is positive.
            // Stock 10 with selection "3" and repeat 2 leaves 4, and a result below zero is stored
            // as 0. A non-numeric selection throws NumberFormatException.
            int num = Integer.parseInt(sendGiftInfo.getCurrentSelectedNum());
            if (sendGiftInfo.getLiansongTime() > 0) {
                num *= sendGiftInfo.getLiansongTime();
            }
            curNum = CommonData.pendingGifts.get(i).getStoreNum() - num;
            if (curNum < 0) {
                curNum = 0;
            }
            CommonData.pendingGifts.get(i).setStoreNum(curNum);
            // Only the first matching entry is reduced.
            break;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        if (sendGiftInfo.getPageIndex() < 0) {
            return;
        }
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Asks the adapter for the fragment at the sent page index; the cast relies on every page
        // being a GiftFragment.
        GiftFragment fragment =
                (GiftFragment) adapter.instantiateItem(mViewPager, sendGiftInfo.getPageIndex());
        fragment.onPageShown(curNum);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        // Position and offset are kept on every call, so onPageScrollStateChanged can check where
        // scrolling stopped.
        currScrollPosition = position;
        currtScrollOffset = positionOffsetPixels;

        if (userInfo.msgCount > 0) {
            return;
        }

        // Counts only callbacks resting exactly on the second-to-last page, at zero pixel offset.
        if (position == pages.size() - 2 && positionOffsetPixels == 0) {
            scrollCount++;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Nothing happens until three such callbacks have built up; the counter then resets even
        // when the check below fails.
        if (scrollCount < 3) {
            return;
        }

        scrollCount = 0;
        if (userInfo.msgCount <= 0) {
            // Operation 1004 with code 2333 goes out only if the last scroll report was still at
            // rest on that page.
            if (currScrollPosition == pages.size() - 2 && currtScrollOffset == 0) {
                sendMessage(1004, 2333,
                        null);
            }
        }
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public View getTvStore() {
        return mTvStore;
    }

    @Override
    public void onPageSelected(int pos) {

        // Selecting a page sends the same store and send messages as a tab click, but the 1013
        // message here is not gated on msgCount.
        int index = getTabForPosition(pos);
        if (index == TAB_STORE) {
            sendMessage(1013, 0,
                    context.getString(R.string.imi_gift_use));
            //giftStoreTimes 为 0 时表示第一次进入礼物商店
            if (userInfo.msgCount > 0) {
                if (0 == giftStoreTimes) {
                    giftStoreTimes++;
                    sendMessage(1015, 0, null);
                }
            }
            hideStorePoint();
        } else {
            sendMessage(1013, 0,
                    context.getString(R.string.imi_gift_send));
        }

        // Subscribers on the default EventBus receive the new tab index.
        GiftTabEvent event = new GiftTabEvent();
        event.setTabIndex(index);
        EventBus.getDefault().post(event);

        // Stored before the two calls below, because updateIndicator reads currentPageIndex.
        currentPageIndex = pos;
        setTabFocus(index);
        updateIndicator();
    }

    /**
     * Returns the first tab whose end lies beyond the position: position 5 with ends 2,3,4,5,8,9
     * gives tab 4. A position past every end falls back to the hot tab.
     */
    private int getTabForPosition(int posIndex) {
        for (int i = 0; i < TAB_COUNT; i++) {
            if (posIndex < tabEndIndices[i]) {
                return i;
            }
        }

        return TAB_HOT;
    }

    private void setTabFocus(int index) {
        // All labels are cleared first, so exactly one is selected after the switch.
        mTvHot.setSelected(false);
        mTvLuck.setSelected(false);
        mTvConch.setSelected(false);
        mTvExclusive.setSelected(false);
        mTvLuxury.setSelected(false);
        mTvStore.setSelected(false);

        switch (index) {
            case TAB_HOT:
                mTvHot.setSelected(true);
                break;
            case TAB_LUCK:
                mTvLuck.setSelected(true);
                break;
            case TAB_CONCH:
                mTvConch.setSelected(true);
                break;
            case TAB_EXCLUSIVE:
                mTvExclusive.setSelected(true);
                break;
            case TAB_LUXURY:
                mTvLuxury.setSelected(true);
                break;
            case TAB_STORE:
                mTvStore.setSelected(true);
                break;
        }
    }

    // 通过回调把操作消息交给外部处理
    private void sendMessage(int operation, int code, Object obj) {
        // setup must already have set messageSender, or this call fails with a
        // NullPointerException.
        Message message = new Message();
        message.what = operation;
        message.arg1 = code;
        message.obj = obj;
        messageSender.onSendMsg(message);
    }
}
