/*
 * Base for live-list fragments. It adds a pull-to-refresh header, a full-area empty view and a
 * custom load-more footer on the adapter, and it pages through the page and isLoadingMore fields.
 * Here requestData only logs, and on its first call it shows the empty view's loading state.
 * finishRefresh and finishLoadMore then settle the header and footer. onRefresh runs directly or
 * from a MainPageRefreshEvent delivered on the main thread, and it resets page to 1 before
 * requesting. initViews must run before initEvent, because requestData and finishRefresh both use
 * emptyView.
 */
package com.welvidor.natives.ivp.mainpage.live.child;

import app.base.BaseFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.mainpage.live.adapter.IvpLiveSelectAdapter;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ScreenUtils;
import app.util.Logger2;

public class LiveBaseFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
	public static final String TAG = "LiveBaseFragment";

	public static final int PAGE_SIZE = 20;

	@BindView(R.id.srl_home_live) public SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.recyclerview) public RecyclerView recyclerView;

	public IvpLiveSelectAdapter adapter;

	/**
	 * Cleared by the first requestData call, so the loading state is shown at most once per
	 * fragment instance.
	 */
	public boolean isFirstLoad = true;

	/**
	 * One-based page index. onRefresh resets it to 1, and finishLoadMore treats page 1 differently
	 * from later pages.
	 */
	public int page = 1;

	public LoadMoreView loadMoreView;
	public EmptyView emptyView;
	/**
	 * Decides whether a load-more request fetches again or ends the list, both in
	 * onLoadMoreRequested and in finishLoadMore.
	 */
	public boolean isLoadingMore;

	@Override
	public int getLayoutId() {
		return R.layout.ivp_live_fragment_base;
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public void initViews(View view) {
		super.initUi();
		// With a cache size of 0, no detached item views are kept by position, so items scrolled
		// back into view are rebound through the adapter.
		recyclerView.setItemViewCacheSize(0);
		mRefreshLayout.setRefreshHeader(new ImRefreshHeader(attachedContext));
		// The root view is passed only so the layout params resolve; the empty view is not
		// attached here (false).
		emptyView = (EmptyView) LayoutInflater.from(attachedContext).inflate(
				R.layout.ivp_common_empty_view, (ViewGroup) view, false);
		int w = ScreenUtils.getScreenWidth(attachedContext);
		// The empty view's height starts from screen height minus the navigation bar, then
		// subtracts the tab header and status bar. For example, 2000 − 100 = 1900, then 1900 − 120
		// − 60 − 150 = 1570 px.
		int h = ScreenUtils.getScreenHeight(attachedContext) - ScreenUtils.getNavigationBarHeight(
				attachedContext);
		int header = attachedContext.getResources().getDimensionPixelOffset(
				R.dimen.imi_live_tab_height);
		int bottomTabHeight = attachedContext.getResources().getDimensionPixelOffset(R.dimen.imi_tab_height);
		int statusHeight = ScreenUtils.getStatusBarHeight(attachedContext);
		//减去bottomtab的高度
		ScreenUtils.setViewSize(emptyView, w, h - header - statusHeight - bottomTabHeight);
		initLoadMoreView();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		requestData();
	}

	public void finishRefresh() {
		if (mRefreshLayout != null) {
			mRefreshLayout.finishRefresh();
		}
		// Called without a null check, so this depends on initViews having inflated emptyView.
		emptyView.hideLoading();
	}

	public void initLoadMoreView() {
		loadMoreView = new LoadMoreView() {
			@Override
			public int getLayoutId() {
				return R.layout.brvah_quick_view_load_more;
			}

			@Override
			public int getLoadingViewId() {
				return R.id.load_more_loading_view;
			}

			@Override
			public int getLoadFailViewId() {
				return R.id.load_more_load_fail_view;
			}

			@Override
			public int getLoadEndViewId() {
				return R.id.load_more_load_end_view;
			}
		};
		adapter.setLoadMoreView(loadMoreView);
	}

	@Override
	public void onLoadMoreRequested() {
		// Posting runs the decision after the current adapter callback returns instead of changing
		// load-more state from inside it.
		recyclerView.postDelayed(() -> {
			if (isLoadingMore) {
				requestData();
			} else {
				// When no further page is being loaded, the end view is hidden (gone = true) and
				// load-more stops.
				loadMoreView.setLoadMoreEndGone(true);
				adapter.loadMoreEnd(true);
			}
		}, 10);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNeedRefresh(MainPageRefreshEvent event) {
		onRefresh();
	}

	public void onRefresh() {
		page = 1;
		requestData();
	}

	public void finishLoadMore() {
		if (isLoadingMore) {
			// Sets the footer status and marks the current page complete, so the adapter can
			// request the next one.
			loadMoreView.setLoadMoreStatus(1);
			adapter.loadMoreComplete();
		} else {
			// On the first page the footer is removed entirely, so a short list shows no end
			// marker. On later pages the page is only completed.
			if (page == 1) {
				loadMoreView.setLoadMoreEndGone(true);
				adapter.loadMoreEnd(true);
			} else {
				loadMoreView.setLoadMoreStatus(1);
				adapter.loadMoreComplete();
			}
		}
	}

	public void requestData() {
		Logger2.debug("live base request");
		if (isFirstLoad) {
			isFirstLoad = false;
			// This is shown only on the first request; finishRefresh hides it again.
			emptyView.showLoading();
		}
	}
}
