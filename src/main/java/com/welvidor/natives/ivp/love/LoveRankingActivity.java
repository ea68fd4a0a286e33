/*
 * Shows a room's ranking list with the viewer's own entry pinned in a header row, loading the list
 * page by page through one chain of requests. initIntent reads the room id, and initEvent loads
 * page one and hooks up pull-to-refresh and the adapter's follow callback. Each accepted page is
 * appended, and while the reported total exceeds the rows held it triggers the next request. A
 * refresh resets the page and the adapter and bumps loadGeneration, so replies from the old chain
 * are dropped. Tapping follow on a row sends a follow request and marks that row followed.
 */
package com.welvidor.natives.ivp.love;

import app.base.BaseActivity;
import app.http.ApiClient;
import app.http.RtHttp;
import app.love.ui.LoveRankAdapter;
import app.love.ui.LoveTextUtils;
import app.mapper.ResponseInfoMapper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.statusbar.StatusBarUtils;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.client.MiscApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.common.bean.response.LoveRankingResponse;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dalnelin.BitmapHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@Route(path = "/sdk/activity/love_ranking")
public class LoveRankingActivity extends BaseActivity {

    @BindView(R.id.recycler_love_rank)
    public RecyclerView mRecycler;
    @BindView(R.id.refreshLayout_love_rank)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_love_rank_mine_place)
    public ImageView mIvMinePlace;
    @BindView(R.id.tv_love_rank_mine_place)
    public carbon.widget.TextView mTvMinePlace;
    @BindView(R.id.iv_love_rank_mine_avatar)
    public ImageView mIvMineAvatar;
    @BindView(R.id.tv_love_rank_mine_nick)
    public TextView mTvMineNick;
    @BindView(R.id.tv_love_rank_mine_value)
    public TextView mTvMineValue;
    @BindView(R.id.tv_love_rank_mine_diff)
    public TextView mTvMineDiff;

    public LoveRankAdapter adapter;

    /**
     * Room whose ranking is requested; read from the "roomId" intent extra in initIntent and sent
     * with every page request.
     */
    public String roomId;
    /**
     * Next page to request, 1-based; advanced after each accepted reply and reset to 1 on refresh.
     */
    public int page = 1;
    /** Bumped on every refresh so that responses from an earlier page chain are ignored. */
    private int loadGeneration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_ranking;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new LoveRankAdapter(new ArrayList<LoveRankingResponse.ListBean>());
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Starts the chain with the first page; later pages are requested from inside loadRanking
        // itself.
        loadRanking(1);
        // SmartRefreshLayout gets its header and the pull-to-refresh the header and the pull-to-refresh
        // listener.
        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(mContext));
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh());
        // The adapter reports the position of the row whose follow control was tapped.
        adapter.setListener((position) -> followEmcee(position));
    }

    @Override
    public void initIntent() {
        super.initIntent();
        roomId = getIntent().getStringExtra("roomId");
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    /**
     * Sends a follow request for the emcee of the row at position; only on success is the bean set
     * to followed (1) and the row redrawn through adapter.change, otherwise the row is left
     * unchanged.
     */
    private void followEmcee(final int position) {
        final LoveRankingResponse.ListBean bean = adapter.getData().get(position);
        HashMap<String, Object> params = RequestParams.buildFollowParams(
            getUid(),
            bean.getEmceeId()
        );
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, 1025))
            .subscribe(new ErrorHandlingObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    bean.setIsFollow(1);
                    adapter.change(position, bean);
                }
            });
    }

    private void onRefresh() {
        page = 1;
        // Bumped before the new request so any reply still in flight from the previous chain fails
        // the check in onNext and neither appends stale rows nor continues the old chain.
        loadGeneration++;
        adapter.clear();
        loadRanking(page);
    }

    private void finishRefresh() {
        // Guards against the layout field having been set to null, as the binding's unbind does.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * The page parameter shadows the field: it names the page being requested, while the field is
     * advanced only when a reply is accepted.
     */
    private void loadRanking(final int page) {
        HashMap<String, Object> params = RequestParams.buildRoomPageParams(
            roomId,
            page
        );
        // Captures the generation at request time, to compare with the field's value when the
        // reply arrives.
        final int generation = loadGeneration;
        // bindUntilEvent stops delivery once the activity is destroyed, and the flatMap through
        // ResponseInfoMapper hands the observer a LoveRankingResponse.
        ApiClient.getService().getLoveRanking(2420, ApiClient.toJsonBody(params))
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .flatMap(new ResponseInfoMapper())
            .subscribe(new ErrorHandlingObserver<LoveRankingResponse>() {
                @Override
                public void onNext(LoveRankingResponse response) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    // The viewer's own entry is taken only from the first page's reply.
                    if (page == 1 && response.getLoveInfo() != null) {
                        showMineInfo(response.getLoveInfo());
                    }

                    finishRefresh();
                    // Advances the field, not the parameter, so the next request asks for the
                    // following page.
                    LoveRankingActivity.this.page++;
                    adapter.add(response.getList());

                    // keep requesting pages until every entry is listed
                    if (response.getTotal() > adapter.getItemCount()) {
                        // Example: with a total of 45 and 20 rows per page, pages 1 and 2 leave 20
                        // and then 40 rows, so pages 2 and 3 are requested; after page 3 the count
                        // is 45, which is not above 45, so the chain stops.
                        loadRanking(LoveRankingActivity.this.page);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed page ends the refresh animation and also ends the chain, because no
                    // further page is requested.
                    finishRefresh();
                }
            });
    }

    /**
     * Fills the pinned row for the viewer: rank drives both the badge and the difference text, and
     * the value string resource is formatted with the love count and parsed as HTML so markup
     * inside it is rendered.
     */
    private void showMineInfo(LoveRankingResponse.LoveInfoBean info) {
        final String rank = info.getRank();
        LoveTextUtils.setRankBadge(mTvMinePlace, mIvMinePlace, rank);

        BitmapHelper.loadImageNoAnimation(mContext, mIvMineAvatar, info.getAvatar());
        mTvMineNick.setText(String.format("%s的真爱团", info.getNickname()));
        mTvMineValue.setText(Html.fromHtml(String.format(getString(R.string.love_value_format), info.getLoveNum())));

        LoveTextUtils.setDiffText(mContext, mTvMineDiff, info.getNeedNum(), rank);
    }

    @OnClick(R.id.iv_love_rank_back)
    public void onViewClicked() {
        finish();
    }
}
