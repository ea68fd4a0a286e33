/*
 * Gift picker for a live room. It splits five gift category lists from CommonData plus the
 * backpack list into pages of eight and shows them in a ViewPager, with one tab per group, a
 * sliding cursor under the tabs and dots for the pages of the current group. bindData builds the
 * pages, binds views and computes where each group starts, creates the dots, then fills the pager.
 * Page changes and tab clicks move the cursor, update the dots and report button labels or login
 * requests through the GiftMessageHandler. onGiftSent lowers backpack counts shared in
 * CommonData.pendingGifts.
 */
package com.welvidor.natives.ivp.mobile.ui;

import app.base.CommonData;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.mobile.adapter.GiftPageAdapter;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.sdk.R;

import app.gift.GiftListFragment;
import app.gift2.GiftMessageHandler;
import app.roomutil.UserStore;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class MobGiftView extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public static final String TAG = "GiftView";
    /**
     * Number of gift groups (tabs), not pages; pageCounts and cumulativePages each hold one entry
     * per group.
     */
    public static final int PAGE_COUNT = 6;
    public static final int GIFTS_PER_PAGE = 8;
    public final int tabHot = 0;
    public final int tabLucky = 1;
    public final int tabInterest = 2;
    public final int tabLove = 3;
    public final int tabLuxury = 4;
    public final int tabStore = 5;
    public int maxPageCount = 0;    // 每个分类中最大的分页数量
    public EnterRoomData roomData;
    public View rootView;
    public Context context;
    public TextView hotTab;        // 热门
    public TextView luckyTab;        // 幸运
    public TextView interestTab;    // 有爱
    public TextView loveTab;        // 浪漫
    public TextView luxuryTab;    // 豪华
    public TextView storeTab;    // 背包
    public LinearLayout dotsLayout;
    public ImageView[] dots;
    public int currentPage = 0;
    public ImageView cursor;
    public int cursorWidth;
    public ViewPager viewPager;
    public int[] pageCounts;
    /**
     * Running totals of pageCounts, so group i covers pager positions cumulativePages[i-1] up to
     * cumulativePages[i]-1, with group 0 starting at 0.
     */
    public int[] cumulativePages;
    public FragmentManager sender;
    public GiftPageAdapter pagerAdapter;
    public GiftMessageHandler msgSender;
    /**
     * Last values seen by onPageScrolled, read again in onPageScrollStateChanged to check whether
     * the pager rests on the page before the last.
     */
    public int scrollPage;
    public int scrollOffset;
    /**
     * edgeScrollCount counts logged-out stops on that page; storeHintCount gates message 1015 so
     * it goes out once until setReqGiftStoreTimes resets it.
     */
    public int edgeScrollCount = 0;
    public int storeHintCount = 0;

    public int getCurrentPageIndex() {
        return currentPage;
    }

    public void setCurrentPageIndex(int index) {
        currentPage = index;
        viewPager.setCurrentItem(currentPage);
    }

    public View getTvStore() {
        return storeTab;
    }

    /**
     * One pager page: up to GIFTS_PER_PAGE gifts from a single group, with that group's index kept
     * in type.
     */
    public class GiftPage {
        public ArrayList<GiftInfo> gifts;
        public int type;

        public void setGifts(ArrayList<GiftInfo> gifts) {
            this.gifts = gifts;
        }

        public ArrayList<GiftInfo> getGifts() {
            return gifts;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public List<GiftPage> giftPages = new ArrayList<GiftPage>();
    public List<Fragment> fragments = new ArrayList<Fragment>();

    public MobGiftView(Context context) {
        super(context);
        this.context = context;
        // Inflated without a parent and then added as the only child; rootView keeps it for the
        // lookups in bindViews.
        View view = LayoutInflater.from(context).inflate(R.layout.ivp_live_gift_view, null);
        addView(view);
        rootView = view;
    }

    public MobGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.ivp_live_gift_view, null);
        addView(view);
        rootView = view;
    }

    /**
     * Order matters: buildPages fills pageCounts, which bindViews needs for cumulativePages, which
     * the dot code needs; initViewPager comes last because it uses the cursor and pager found in
     * bindViews.
     */
    public void bindData(EnterRoomData enterRoomData, FragmentManager sender, GiftMessageHandler msgSender) {
        this.roomData = enterRoomData;
        this.sender = sender;
        this.msgSender = msgSender;
        buildPages();
        bindViews();
        buildDots();
        initViewPager();
    }

    private void bindViews() {
        cursor = (ImageView) rootView.findViewById(R.id.cursor);
        hotTab = (TextView) rootView.findViewById(R.id.tv_gifthot);
        luckyTab = (TextView) rootView.findViewById(R.id.tv_giftlucky);
        interestTab = (TextView) rootView.findViewById(R.id.tv_giftinterest);
        loveTab = (TextView) rootView.findViewById(R.id.tv_giftlove);
        luxuryTab = (TextView) rootView.findViewById(R.id.tv_giftluxury);
        storeTab = (TextView) rootView.findViewById(R.id.tv_store);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_gift);
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.ll_dots);

        // With pageCounts {2,1,1,1,1,1} this yields {2,3,4,5,6,7}.
        cumulativePages = new int[PAGE_COUNT];
        int accumulated = 0;
        for (int i = 0; i < PAGE_COUNT; i++) {
            accumulated += pageCounts[i];
            cumulativePages[i] = accumulated;
        }

        // Each tab's tag is the pager position of its group's first page, read by onClick; with
        // the totals above the lucky tab gets 2 and the store tab 6.
        hotTab.setTag(0);
        luckyTab.setTag(cumulativePages[0]);
        interestTab.setTag(cumulativePages[1]);
        loveTab.setTag(cumulativePages[2]);
        luxuryTab.setTag(cumulativePages[3]);
        storeTab.setTag(cumulativePages[4]);

        hotTab.setOnClickListener(this);
        luckyTab.setOnClickListener(this);
        interestTab.setOnClickListener(this);
        loveTab.setOnClickListener(this);
        luxuryTab.setOnClickListener(this);
        storeTab.setOnClickListener(this);

        // Pager height is 210 units scaled by CommonData.scaleFactor.
        int height = (int) (210 * CommonData.scaleFactor);
        LinearLayout.LayoutParams viewPagerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        viewPager.setLayoutParams(viewPagerLayoutParams);
    }

    /**
     * @return 页所在的分组索引，找不到时为0
     */
    private int getGroupIndex(int position) {
        // Returns the first group whose running total exceeds the position; with totals
        // {2,3,4,5,6,7}, position 2 gives 1, and position 7 or beyond falls through to 0.
        for (int i = 0; i < PAGE_COUNT; i++) {
            if (position < cumulativePages[i]) {
                return i;
            }
        }
        return 0;
    }

    private void buildDots() {
        dotsLayout.removeAllViews();
        // One dot per page of the largest group, so any group's pages fit; each starts hidden
        // until setDotViewNumAndSelect shows the current group's share.
        dots = new ImageView[maxPageCount];

        // 分页指示点
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < maxPageCount; i++) {
            ImageView imageView = new ImageView(context);

            if (i == 0) {
                // 默认高亮
                imageView.setBackgroundResource(R.drawable.ivp_common_room_gift_highlight);
            } else {
                imageView.setBackgroundResource(R.drawable.ivp_common_room_gift_normal);
                // Dots after the first get a left margin of 5 scaled units.
                params.leftMargin = (int) (5 * CommonData.scaleFactor);
            }

            imageView.setLayoutParams(params);
            imageView.setVisibility(View.GONE);
            dotsLayout.addView(imageView);
            dots[i] = imageView;
        }

        setDotViewNumAndSelect(currentPage);
    }

    private void buildPages() {
        // A null backpack list is replaced with an empty one so the size call below and the page
        // loop can read it.
        if (CommonData.pendingGifts == null) {
            CommonData.pendingGifts = new ArrayList<GiftInfo>();
        }

        pageCounts = new int[PAGE_COUNT];
        // Ceiling division that never gives zero: 19 gifts give 18/8+1 = 3 pages, 8 give 1, and an
        // empty list gives (0-1)/8+1 = 1 because Java division truncates toward zero, so every
        // group has at least one page.
        pageCounts[0] = (CommonData.category1MobileGifts.size() - 1) / GIFTS_PER_PAGE + 1;
        pageCounts[1] = (CommonData.category2MobileGifts.size() - 1) / GIFTS_PER_PAGE + 1;
        pageCounts[2] = (CommonData.category3MobileGifts.size() - 1) / GIFTS_PER_PAGE + 1;
        pageCounts[3] = (CommonData.category4MobileGifts.size() - 1) / GIFTS_PER_PAGE + 1;
        pageCounts[4] = (CommonData.category5MobileGifts.size() - 1) / GIFTS_PER_PAGE + 1;
        pageCounts[5] = (CommonData.pendingGifts.size() - 1) / GIFTS_PER_PAGE + 1;

        for (int i = 0; i < PAGE_COUNT; i++) {
            // Keeps the largest page count of any group, which sizes the dots array.
            maxPageCount = pageCounts[i] > maxPageCount ? pageCounts[i] : maxPageCount;
        }

        // Pages are rebuilt in group order, so a page's list position matches its pager position
        // as counted by cumulativePages.
        giftPages.clear();

        for (int type = 0; type < pageCounts.length; type++) {
            for (int page = 0; page < pageCounts[type]; page++) {
                GiftPage giftPage = new GiftPage();
                List<GiftInfo> hugeGiftlist;

                switch (type) {
                    case 0:
                        hugeGiftlist = CommonData.category1MobileGifts;
                        break;
                    case 1:
                        hugeGiftlist = CommonData.category2MobileGifts;
                        break;
                    case 2:
                        hugeGiftlist = CommonData.category3MobileGifts;
                        break;
                    case 3:
                        hugeGiftlist = CommonData.category4MobileGifts;
                        break;
                    case 4:
                        hugeGiftlist = CommonData.category5MobileGifts;
                        break;
                    case 5:
                        hugeGiftlist = CommonData.pendingGifts;
                        break;
                    default:
                        hugeGiftlist = new ArrayList<GiftInfo>();
                        break;
                }

                ArrayList<GiftInfo> pageGifts = new ArrayList<GiftInfo>();

                // Copies one slice, stopping after eight items or at the list's end; with 19 gifts
                // page 2 takes indices 16 to 18, and an empty list yields an empty page.
                for (int i = page * GIFTS_PER_PAGE; i < (page + 1) * GIFTS_PER_PAGE && i != hugeGiftlist.size(); i++) {
                    pageGifts.add(hugeGiftlist.get(i));
                }

                giftPage.setGifts(pageGifts);
                giftPage.setType(type);
                giftPages.add(giftPage);
            }
        }
    }

    private void initViewPager() {
        // The cursor spans one tab, CommonData.retryCount divided into PAGE_COUNT equal widths and
        // 2 scaled units tall; cursorWidth keeps that width for the slide animations.
        LayoutParams cursorParams = new LayoutParams(CommonData.retryCount / PAGE_COUNT, (int) (2 * CommonData.scaleFactor));
        cursorWidth = CommonData.retryCount / PAGE_COUNT;
        Matrix cursorMatrix = new Matrix();
        cursorMatrix.postTranslate(0, 0);
        cursor.setLayoutParams(cursorParams);
        cursor.setImageMatrix(cursorMatrix);

        fragments.clear();

        for (int i = 0; i < giftPages.size(); i++) {
            /* 未登录时不显示背包 */
            if (giftPages.get(i).getType() == 5 && UserStore.getUid() <= 0) {
                continue;
            }

            GiftListFragment fragment = new GiftListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("gifts", giftPages.get(i).getGifts());
            // Only the very first page is flagged for default selection.
            boolean isDefaultSelect = (i == 0);
            bundle.putBoolean("isDefaultSelect", isDefaultSelect);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The adapter is created once; later calls only hand it the new page and fragment lists.
        if (pagerAdapter == null) {
            pagerAdapter = new GiftPageAdapter(sender, fragments, giftPages);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updatePages(giftPages, fragments);
        }

        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPage);
    }

    private void setDotViewNumAndSelect(int position) {
        // Finds the group holding position, its page count and the page's index within the group;
        // with totals {2,3,...}, position 2 gives count 1 and selectIdx 0, while position 1 gives
        // count 2 and selectIdx 1.
        int count = 0, selectIdx = position;

        for (int i = 0; i < PAGE_COUNT; i++) {
            if (position < cumulativePages[i]) {
                count = pageCounts[i];
                selectIdx = position;

                if (i > 0) {
                    selectIdx -= cumulativePages[i - 1];
                }

                break;
            }
        }

        // Shows only the first count dots and highlights selectIdx; a position past every total
        // leaves count 0 and hides all dots.
        for (int i = 0; i < maxPageCount; i++) {
            if (i < count) {
                dots[i].setVisibility(View.VISIBLE);

                if (i == selectIdx) {
                    dots[i].setBackgroundResource(R.drawable.ivp_common_room_gift_highlight);
                } else {
                    dots[i].setBackgroundResource(R.drawable.ivp_common_room_gift_normal);
                }

            } else {
                dots[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        scrollPage = arg0;
        scrollOffset = arg2;

        // Counts a stop exactly on the page before the last while logged out.
        if (UserStore.getUid() <= 0 && scrollPage == (giftPages.size() - 2) && scrollOffset == 0) {
            edgeScrollCount++;
        }
    }

    @Override
    public void onPageSelected(int currentPageIdx) {
        // The store group relabels the action with the use string and, for a logged-in user, sends
        // 1015 while storeHintCount is 0; any other group uses the send string.
        int pageType = getGroupIndex(currentPageIdx);
        if (pageType == tabStore) {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_use));
            if (UserStore.getUid() > 0) {
                if (storeHintCount == 0) {
                    storeHintCount++;
                    sendMessage(1015, 0, null);
                }
            }
        } else {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        }

        // currentPage still holds the previous page here, so the cursor slides from the old group
        // to the new one; currentPage is updated only after the dots.
        int oldPageType = getGroupIndex(currentPage);
        int interval = pageType - oldPageType;
        // A move within the same group gives interval 0 and leaves the cursor in place.
        if (interval > 0) {
            moveCursorForward(oldPageType, interval);
        } else if (interval < 0) {
            moveCursorBackward(oldPageType, 0 - interval);
        }

        setDotViewNumAndSelect(currentPageIdx);
        currentPage = currentPageIdx;
    }

    @Override
    public void onClick(View v) {
        // All five category tabs send the same send-label message; only the store tab differs.
        if (v.getId() == hotTab.getId()) {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        } else if (v.getId() == luckyTab.getId()) {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        } else if (v.getId() == interestTab.getId()) {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        } else if (v.getId() == loveTab.getId()) {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        } else if (v.getId() == luxuryTab.getId()) {
            sendMessage(1013, 0, context.getString(R.string.imi_gift_send));
        } else if (v.getId() == storeTab.getId()) {
            // 未登录时点击背包，请求登录
            if (UserStore.getUid() <= 0) {
                // Returns before reading the tag, so the pager stays where it is.
                sendMessage(1004, 2333, null);
                return;
            }
            sendMessage(1013, 0, context.getString(R.string.imi_gift_use));

            if (storeHintCount == 0) {
                storeHintCount++;
                sendMessage(1015, 0, null);
            }
        }

        // The tag set in bindViews is the first page of the tapped tab's group.
        int index = (Integer) v.getTag();
        viewPager.setCurrentItem(index);
    }

    /**
     * Wraps the type, code and payload in a Message and hands it to the handler given to bindData,
     * so bindData must run before any message is sent.
     */
    private void sendMessage(int msgType, int resultCode, Object object) {
        Message message = new Message();
        message.what = msgType;
        message.arg1 = resultCode;
        message.obj = object;
        msgSender.onSendMsg(message);
    }

    private void sendEmptyMessage(int msgType) {
        Message msg = new Message();
        msg.what = msgType;
        msgSender.onSendMsg(msg);
    }


    /* 更新已赠送背包礼物的剩余数量，并同步礼物列表界面 */
    public void onGiftSent(Message msg) {
        int sentID = -1;
        int sentNum = -1;
        int sentNumChange = -1;
        // Reads the gift and the number sent from the message's bundle under these keys.
        GiftInfo sentGiftInfo = (GiftInfo) msg.getData().get("sendGiftInfo");
        sentNum = ((Integer) msg.getData().get("sendGiftNum")).intValue();
        if (sentGiftInfo == null) return;
        sentID = sentGiftInfo.getGiftId();
        if (CommonData.pendingGifts == null) return;
        for (int i = 0; i < CommonData.pendingGifts.size(); i++) {
            if (CommonData.pendingGifts.get(i).getGiftId() == sentID) {
                // Lowers the matching backpack entry's count, clamped at 0; 3 stored and 5 sent
                // leaves 0. If no entry matches, sentNumChange stays -1 and is still passed on.
                sentNumChange = CommonData.pendingGifts.get(i).getStoreNum() - sentNum;
                if (sentNumChange < 0) {
                    sentNumChange = 0;
                }
                CommonData.pendingGifts.get(i).setStoreNum(sentNumChange);
                break;
            }
        }
        // 数据发生变化时，GiftList进行同步
        if (currentPage < 0) {
            return;
        }
        if (viewPager.getAdapter().getCount() <= 0) {
            return;
        }
        // Asks the adapter for the fragment at the current page and tells it the gift id and its
        // new count.
        GiftListFragment fragment = (GiftListFragment) viewPager.getAdapter().instantiateItem(viewPager, currentPage);
        if (fragment == null) {
            return;
        }
        fragment.onGiftListChanged(sentID, sentNumChange);
    }

    public void setReqGiftStoreTimes(int times) {
        // Stores the counter. If it is 0 and a logged-in user is on the store group, sends 1015
        // right away and bumps the counter so the message isn't sent twice.
        storeHintCount = times;
        int pageType = getGroupIndex(currentPage);
        if (pageType == tabStore && UserStore.getUid() > 0) {
            if (storeHintCount == 0) {
                storeHintCount++;
                sendMessage(1015, 0, null);
            }
        }
    }

    private void moveCursorForward(int oldPageType, int interval) {
        // Slides from the old tab's offset to the new one and stays there through fill-after; with
        // cursorWidth 120, old group 1 and interval 3, x animates from 120 to 480 in 300 ms.
        Animation animation = new TranslateAnimation(cursorWidth * oldPageType,
                cursorWidth * (oldPageType + interval), 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        cursor.startAnimation(animation);
    }

    private void moveCursorBackward(int oldPageType, int interval) {
        // Mirror of moveCursorForward: interval is positive here, so the target offset lies to the
        // left.
        Animation animation = new TranslateAnimation(cursorWidth * oldPageType,
                cursorWidth * (oldPageType - interval), 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        cursor.startAnimation(animation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 未登录时多次停在背包前一页，请求登录
        if (edgeScrollCount >= 3) {
            edgeScrollCount = 0;
            if (UserStore.getUid() > 0) {
                return;
            }
            if (scrollPage == (giftPages.size() - 2) && scrollOffset == 0) {
                sendMessage(1004, 2333, null);
            }
        }
    }
}
