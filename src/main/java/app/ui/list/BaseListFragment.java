/*
 * Base activity for a paged list that loads on refresh and appends on scroll. onCreate attaches an
 * AutoLoadListView to a subclass adapter, registers itself for refresh and load-more, and starts
 * the first refresh. Subclasses issue requests in requestData. createObserver(page) builds the
 * observer that handles a response for that page, using parseResponse to turn it into items. The
 * shared page field is set to 1 on refresh, incremented on load-more and stepped back on a failed
 * later page. Results replace the data on page 1 and append after that, and they decide between
 * the empty view and the list and whether load-more stays enabled.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.live.ui.LoadingDialog;
import app.observer.ErrorHandlingObserver;
import app.util.Logger2;
import app.util.ScreenUtils;
import app.mireren.DataAdapter;

import com.welvidor.natives.ivp.common.widget.AutoLoadListView;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.yunshang.play17.R;

import java.util.List;

public abstract class BaseListFragment<T, E> extends BaseActivity implements AutoLoadListView.AutoLoadListener {

    public AutoLoadListView listView;
    public DataAdapter<T> adapter;

    /**
     * Pages start at 1. The field holds the page of the most recent request, not the last
     * successful one.
     */
    public int page = 1; // 当前页码
    /**
     * The progress dialog is shown only on the first refresh; later refreshes show none.
     */
    public boolean firstLoad = true;

    public LoadingDialog progressDialog;

    public EmptyView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_xlistview_auto_load;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        emptyView = (EmptyView) findViewById(R.id.view_empty);
        // This reads the support action bar height, so it runs after super.onCreate has set up the
        // layout.
        calculateListHeight();
        listView = ((AutoLoadListView) findViewById(R.id.xlistview_));
        // An adapter assigned before onCreate is kept; only a null adapter is replaced by
        // createAdapter.
        if (adapter == null) {
            adapter = createAdapter();
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(adapter);
        }
        listView.setXListViewListener(this);

        // This starts the initial load of page 1 and shows the progress dialog once.
        onRefresh();
    }

    public int listHeight;

    public void calculateListHeight() {
        // listHeight is the space left for the list. For example, a 1920 px screen minus a 60 px
        // status bar minus a 144 px action bar gives 1716 px.
        listHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this) - getSupportActionBar().getHeight();
    }

    public abstract DataAdapter<T> createAdapter();

    @Override
    public void onRefresh() {
        Logger2.debug("onRefresh");
        page = 1;
        if (firstLoad) {
            firstLoad = false;
            showProgressDialog();
        }
        requestData(page);

    }

    @Override
    public void onLoadMore() {
        Logger2.debug("onLoadMore");
        // The page number is incremented before the request, and onError steps it back.
        page++;
        requestData(page);
    }

    public abstract void requestData(int pageNumber);

    public ErrorHandlingObserver<E> createObserver(final int page) {
        return new ErrorHandlingObserver<E>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Steps back only for a failed later page, and only if no newer request has
                // changed page. If page 3 fails while page is still 3, page becomes 2. If a
                // refresh has reset page to 1 meanwhile, it is left alone.
                if (page > 1 && BaseListFragment.this.page == page) {
                    BaseListFragment.this.page = page - 1;
                }
                finishLoading(BaseListFragment.this);
            }

            @Override
            public void onNext(E response) {
                Logger2.debug("onNext " + response.toString());
                // Loading indicators stop before parsing, so they clear even when the result is
                // empty.
                finishLoading(BaseListFragment.this);
                List<T> list = parseResponse(response);
                int size = list.size();
                // An empty result disables load-more. The empty view replaces the list only for
                // page 1, so an empty later page keeps the rows already shown.
                if (size == 0) {
                    getListView(BaseListFragment.this).setPullLoadEnable(false);
                    if (page == 1) {
                        showEmptyView(BaseListFragment.this);
                    }
                } else {
                    showListView(BaseListFragment.this);
                    updateList(BaseListFragment.this, list, page);
                    // For page 1, load-more stays on only if the rows overflow the list area; any
                    // non-empty later page keeps it on. For example, 10 rows of 121 px including
                    // the divider take 1210 px, which is under 1716, so load-more is turned off.
                    if (page == 1 && !isListOverflow(size)) {
                        getListView(BaseListFragment.this).setPullLoadEnable(false);
                    } else {
                        getListView(BaseListFragment.this).setPullLoadEnable(true);
                    }
                }
            }
        };
    }

    public abstract List<T> parseResponse(E response);

    /**
     * These static helpers let the anonymous observer call private members on the given instance.
     */
    public static void finishLoading(BaseListFragment baseListFragment) {
        baseListFragment.stopLoading();
    }

    /**
     * Stops both the refresh header and the load-more footer, since the finished request could be
     * either.
     */
    private void stopLoading() {
        dismissProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void showProgressDialog() {
        // The dialog is built once, lazily, then reused.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setDimWindow();
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static AutoLoadListView getListView(BaseListFragment baseListFragment) {
        return baseListFragment.listView;
    }

    public static void updateList(BaseListFragment baseListFragment, List list, int page) {
        baseListFragment.refreshAdapter(list, page);
    }

    private void refreshAdapter(List<T> list, int page) {
        // Page 1 replaces the adapter contents; every other page appends.
        if (page == 1) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }

    public static void showEmptyView(BaseListFragment baseListFragment) {
        baseListFragment.switchToEmptyView();
    }

    public static void showListView(BaseListFragment baseListFragment) {
        baseListFragment.switchToListView();
    }

    private void switchToEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void switchToListView() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    /**
     * This estimates the total height rather than laying out all rows. It builds the adapter's
     * view for position 1, measures it with unspecified specs (0 means UNSPECIFIED mode), adds the
     * divider height and multiplies by resultSize. For example, (120 + 1) × 15 = 1815, which
     * exceeds 1716, so the result is true.
     */
    public boolean isListOverflow(int resultSize) {
        View scrapView = listView.getAdapter().getView(1, null, listView);
        scrapView.measure(0, 0);
        int itemViewHeight = scrapView.getMeasuredHeight();
        int dividerHeight = listView.getDividerHeight();
        int listTotalHeight = (itemViewHeight + dividerHeight) * resultSize;

        Logger2.debug((itemViewHeight + dividerHeight) + "," + listTotalHeight + "," + listHeight);

        return listTotalHeight - listHeight > 0;
    }

}
