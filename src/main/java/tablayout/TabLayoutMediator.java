/*
 * Keeps a TabLayout and a ViewPager2 in step. attach needs the pager to have an adapter already.
 * It registers a page callback that moves the tab selection and indicator while pages scroll, and
 * a tab listener that smooth-scrolls the pager to a tapped tab. When autoRefresh is on, it also
 * registers an adapter observer that rebuilds the tabs on every data change. populateTabs creates
 * one tab per adapter item through the TabConfigurator and then reselects the pager's current
 * page. detach removes all registrations and clears the state so attach can run again.
 */
package tablayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutMediator {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * The three-argument constructor sets this to true. When it is false, tabs are built once at
     * attach and are not rebuilt on later adapter changes.
     */
    public final boolean autoRefresh;
    public final TabConfigurator tabConfigurator;
    @Nullable
    public RecyclerView.AdapterDataObserver adapterObserver;
    @Nullable
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    @Nullable
    public PageChangeListener pageChangeListener;
    @Nullable
    public RecyclerView.Adapter<?> adapter;
    /**
     * Guards against registering twice. detach clears it.
     */
    public boolean attached;

    public TabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull TabConfigurator tabConfigurator) {
        this(tabLayout, viewPager, true, tabConfigurator);
    }

    public TabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, boolean autoRefresh, @NonNull TabConfigurator tabConfigurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.tabConfigurator = tabConfigurator;
    }

    public void attach() {
        if (this.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        } else {
            // The adapter is captured here and reused by populateTabs and detach, so a different
            // adapter set on the pager afterwards is only picked up after detach and a new attach.
            this.adapter = this.viewPager.getAdapter();
            if (this.adapter == null) {
                throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
            } else {
                this.attached = true;
                this.pageChangeListener = new PageChangeListener(this.tabLayout);
                this.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
                this.tabSelectedListener = new TabSelectedListener(this.viewPager);
                this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
                if (this.autoRefresh) {
                    this.adapterObserver = new AdapterObserver();
                    this.adapter.registerAdapterDataObserver(this.adapterObserver);
                }

                this.populateTabs();
                // An offset of 0 snaps the indicator to the current page, and true also updates
                // the tab selection.
                this.tabLayout.setScrollPosition(this.viewPager.getCurrentItem(), 0.0F, true);
            }
        }
    }

    public void detach() {
        // The observer exists only when autoRefresh was on, so unregistering is skipped otherwise.
        // Clearing adapter and attached lets a later attach read the pager's adapter again.
        if (this.autoRefresh && this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(this.adapterObserver);
            this.adapterObserver = null;
        }

        this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
        this.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
        this.tabSelectedListener = null;
        this.pageChangeListener = null;
        this.adapter = null;
        this.attached = false;
    }

    public void populateTabs() {
        // Existing tabs are dropped first, so each rebuild starts from an empty list and never
        // duplicates tabs.
        this.tabLayout.removeAllTabs();
        if (this.adapter != null) {
            int count = this.adapter.getItemCount();

            for (int i = 0; i < count; ++i) {
                TabLayout.Tab tab = this.tabLayout.newTab();
                this.tabConfigurator.configureTab(tab, i);
                // Tabs are added unselected so that adding them does not move the pager. The
                // current page is selected explicitly below.
                this.tabLayout.addTab(tab, false);
            }

            if (count > 0) {
                int lastItem = this.tabLayout.getTabCount() - 1;
                // Clamps the pager position to the last tab. For example, with 3 items and the
                // pager on item 5, lastItem is 2 and tab 2 is selected. With 0 items the block is
                // skipped.
                int currItem = Math.min(this.viewPager.getCurrentItem(), lastItem);
                if (currItem != this.tabLayout.getSelectedTabPosition()) {
                    this.tabLayout.selectTab(this.tabLayout.getTabAt(currItem));
                }
            }

        }
    }

    public interface TabConfigurator {
        void configureTab(@NonNull TabLayout.Tab tab, int position);
    }

    /**
     * A tapped tab smooth-scrolls the pager to its position. Unselect and reselect events are
     * ignored.
     */
    public static class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        public final ViewPager2 viewPager;

        public TabSelectedListener(ViewPager2 viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(@NonNull TabLayout.Tab tab) {
            this.viewPager.setCurrentItem(tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    public static class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        //TabLayout弱引用
        @NonNull
        public final WeakReference<TabLayout> tabLayoutRef;
        //手势滑动状态
        public int previousScrollState;
        public int scrollState;

        public PageChangeListener(TabLayout tabLayout) {
            this.tabLayoutRef = new WeakReference<>(tabLayout);
            this.reset();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeping the previous state as well lets the handlers below tell a user drag from a
            // programmatic settle that starts from idle.
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout == null || tabLayout.getSelectedTabPosition() == position || position >= tabLayout.getTabCount()) {
                return;
            }

            // The indicator moves with the selection when the pager is idle, or when it settles
            // straight from idle as after setCurrentItem. During a drag, onPageScrolled moves the
            // indicator instead.
            boolean updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE || (scrollState == ViewPager2.SCROLL_STATE_SETTLING && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
            tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                // Tracks the scroll every frame except during a settle that did not follow a drag.
                // In that case onPageSelected already moved the indicator.
                boolean updateIndicator = scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
                // The text stays unchanged only while settling straight from idle, that is, a
                // programmatic jump.
                boolean updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState != ViewPager2.SCROLL_STATE_IDLE;
                tabLayout.setScrollPosition(position, positionOffset, updateIndicator, updateText);
            }
        }

        public void reset() {
            scrollState = ViewPager2.SCROLL_STATE_IDLE;
            previousScrollState = ViewPager2.SCROLL_STATE_IDLE;
        }
    }


    /**
     * An inner class so it can call populateTabs on its mediator. Every kind of change, whatever
     * its range, rebuilds all tabs.
     */
    public class AdapterObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            populateTabs();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            populateTabs();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            populateTabs();
        }
    }
}
