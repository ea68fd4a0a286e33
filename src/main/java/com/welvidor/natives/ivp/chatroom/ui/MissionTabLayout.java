/*
 * Draws a horizontal row of numbered mission tabs and a separate guard button, kept in step with a
 * ViewPager. Each pager page except the last has one tab, and the last page belongs to the guard
 * button. bindViewPager stores the progress settings and builds the tab list once from the pager's
 * page count. After that, the pager's page changes drive selectTab or clearSelection, which
 * rewrite every tab's status and refresh the adapter, while tab and guard clicks only move the
 * pager. The pager must have its adapter set before binding.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.MissionTabBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OnItemClickListener;

import app.util.Logger2;

import app.chatroom.adapter.MissionTabAdapter;

/**
 * <h1>任务tab按钮组</h1>
 */
public class MissionTabLayout extends FrameLayout implements OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Status values written into each MissionTabBean; CURRENT marks the tab of the shown page and
     * replaces its locked or unlocked status.
     */
    public static final int TAB_STATUS_LOCKED = 0;
    public static final int TAB_STATUS_UNLOCKED = 1;
    public static final int TAB_STATUS_CURRENT = 2;

    @BindView(R.id.bg_mission_tab_star) public View mBgTabStar;
    @BindView(R.id.bg_mission_tab_guard) public View mBgTabGuard;
    @BindView(R.id.pb_mission_tab) public ProgressBar mProgressBar;
    @BindView(R.id.recycler_mission_tab) public RecyclerView mRecyclerView;

    public final Context context;

    public ViewPager viewPager;
    public MissionTabAdapter adapter;

    /**
     * 选中的tab颜色
     */
    public int selectedColor;

    /**
     * 未选中的tab颜色
     */
    public int unselectedColor;

    /**
     * Page count of the bound pager; tabs holds tabCount - 1 entries because the last page belongs
     * to the guard button, not to a tab.
     */
    public int tabCount;
    /**
     * When progressEnabled is set, only tabs whose index is below progress are unlocked; progress
     * is also the page opened right after binding.
     */
    public boolean progressEnabled;
    public int progress;

    /**
     * <h2>tab列表</h2>
     */
    public List<MissionTabBean> tabs;

    /**
     * True while a tab page is shown and false while the guard page is shown; it decides whether a
     * click on the selected tab is ignored and whether the guard button does anything.
     */
    public boolean clickToPage = true;

    /**
     * <h2>当前选中的tab位置</h2>
     */
    public int selectedPosition;

    public MissionTabLayout(Context context) {
        this(context, null);
    }

    public MissionTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; colors are read before the layout is inflated and bound, and the
     * tab list stays null until bindViewPager.
     */
    public MissionTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initColors(context);
        initLayout(context);
    }

    private void initColors(Context context) {
        selectedColor = ContextCompat.getColor(context, R.color.mission_tab_selected);
        unselectedColor = ContextCompat.getColor(context, R.color.mission_tab_unselected);
    }

    private void initLayout(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_mission_tab, this);
        // Fills the @BindView fields and hooks up the guard button click; every later method
        // relies on these views being set.
        ButterKnife.bind(this, rootView);
    }

    /**
     * <h2>选中指定的tab</h2>
     */
    private void selectTab(int position) {
        // The star background is highlighted and the guard background dimmed, the reverse of
        // clearSelection.
        mBgTabStar.setBackgroundColor(selectedColor);
        mBgTabGuard.setBackgroundColor(unselectedColor);

        clickToPage = true;
        selectedPosition = position;

        // Walks tabCount - 1 entries, the size of tabs. Each status is first reset from progress,
        // then the selected index is set to CURRENT, so with progress 2 and position 3, tab 3
        // shows CURRENT even though it lies past progress.
        for (int i = 0; i < tabCount - 1; i++) {
            if (progressEnabled) {
                if (i < progress) {
                    tabs.get(i).setStatus(TAB_STATUS_UNLOCKED);
                } else {
                    tabs.get(i).setStatus(TAB_STATUS_LOCKED);
                }
            } else {
                tabs.get(i).setStatus(TAB_STATUS_UNLOCKED);
            }
            if (i == position) {
                tabs.get(i).setStatus(TAB_STATUS_CURRENT);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * <h2>清空选中的tab状态</h2>
     */
    private void clearSelection() {
        mBgTabStar.setBackgroundColor(unselectedColor);
        mBgTabGuard.setBackgroundColor(selectedColor);

        // Turning this off lets onItemClick move to any tab, including the last selected one, and
        // makes the guard button ignore clicks while its page is already shown.
        clickToPage = false;

        for (int i = 0; i < tabs.size(); i++) {
            if (progressEnabled) {
                if (i < progress) {
                    tabs.get(i).setStatus(TAB_STATUS_UNLOCKED);
                } else {
                    tabs.get(i).setStatus(TAB_STATUS_LOCKED);
                }
            } else {
                tabs.get(i).setStatus(TAB_STATUS_UNLOCKED);
            }
        }

        adapter.notifyDataSetChanged();
        // -1 matches no tab index, so no tab counts as selected while the guard page is open.
        selectedPosition = -1;
    }

    /**
     * Must run after the pager has an adapter; progress is both the unlock limit for tabs and the
     * page opened first.
     */
    public void bindViewPager(ViewPager viewPager, int progress, boolean progressEnabled) {
        this.viewPager = viewPager;
        this.progress = progress;
        this.progressEnabled = progressEnabled;
        // The listener is added before the adapter check, so it stays registered even when the
        // method returns early.
        viewPager.addOnPageChangeListener(this);
        PagerAdapter pagerAdapter = this.viewPager.getAdapter();
        if (pagerAdapter == null) {
            Logger2.error("should set adapter first.");
            return;
        }
        setViews(pagerAdapter.getCount());
    }

    private void setViews(int tabCount) {
        this.tabCount = tabCount;
        // The bar spans tabCount - 2 steps, one fewer than the number of tabs: with 5 pages there
        // are 4 tabs and a max of 3, so progress 3 fills it.
        mProgressBar.setMax(tabCount - 2);
        mProgressBar.setProgress(progress);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tabs = new ArrayList<>();
        // Builds one bean per non-guard page, numbered from 1. With progress 2, beans 1 and 2 are
        // unlocked, bean 3 is current, and bean 4 keeps whatever status a new MissionTabBean
        // starts with.
        for (int i = 0; i < this.tabCount - 1; i++) {
            MissionTabBean bean = new MissionTabBean();
            bean.setNumber(i + 1);
            if (progressEnabled) {
                if (i < progress) {
                    bean.setStatus(TAB_STATUS_UNLOCKED);
                } else if (i == progress) {
                    bean.setStatus(TAB_STATUS_CURRENT);
                }
            } else {
                bean.setStatus(TAB_STATUS_UNLOCKED);
            }
            tabs.add(bean);
        }
        adapter = new MissionTabAdapter(tabs);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Moves the pager to the progress page; if that changes the page, onPageSelected then
        // marks the selection.
        setPage(progress);
    }

    private void setPage(int index) {
        // Guards calls made before a pager is bound.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // While a tab page is shown, a click on the tab already selected is ignored; on the guard
        // page every tab click navigates.
        if (!clickToPage || position != selectedPosition) {
            setPage(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        onPageChanged(position);
    }

    /**
     * <h2>页面切换监听</h2>
     *
     * @param position 当前页面
     */
    private void onPageChanged(int position) {
        // The last page is the guard page, so it clears the tab selection instead of selecting an
        // index outside tabs.
        if (position == tabCount - 1) {
            clearSelection();
        } else {
            selectTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // IGNORED
    }

    /**
     * <h2>跳转到守护页面</h2>
     */
    @OnClick(R.id.iv_mission_tab_guard)
    public void onViewClicked() {
        // Acts only while a tab page is shown; on the guard page clickToPage is false and the
        // click does nothing.
        if (clickToPage) {
            setPage(tabCount - 1);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
