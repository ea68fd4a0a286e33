/*
 * Shows a host's honors as one scrolling list: a host-honor header, one row holding all badges,
 * then a header and fan rows for each non-empty hourly, daily, weekly and monthly ranking.
 * loadHonorData fetches everything in a single request keyed by the emcee id, rebuilds the shared
 * items list from scratch, hands it to the adapter and keeps the four per-period data arrays.
 * Those arrays feed the summary text, which is set after each load and replaced by the scroll
 * listener when a ranking's first fan row reaches the top. Tapping a fan row or the summary posts
 * an EventBus event for other components.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvidor.natives.ivp.chatroom.adapter.HonorAdapter;
import com.welvidor.natives.ivp.chatroom.entity.BadgeResponse;
import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorItem;
import com.welvidor.natives.ivp.chatroom.entity.HonorResponseInfo;
import com.welvidor.natives.ivp.common.bean.event.HonorItemClickEvent;
import com.welvidor.natives.ivp.common.bean.event.HonorShowEvent;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.request.RequestParams;
import api.client.MiscApi;

import org.json.JSONObject;

import app.observer.ErrorHandlingObserver;
import app.util.Logger2;
import app.util.SystemUtils;

public class HonorRvFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Codes 0 to 3 name the ranking periods and select the data arrays in getDataByType. Badges
     * reuse 0 to 3 for the host, guard, angel and lover badges, so a type's meaning depends on
     * whether it sits on a badge or on a fan row.
     */
    public static final int TYPE_RANK_HOUR = 0;
    public static final int TYPE_RANK_DAY = 1;
    public static final int TYPE_RANK_WEEK = 2;
    public static final int TYPE_RANK_MONTH = 3;
    public static final int TYPE_CAR = 4;
    public static final int TYPE_SPIRIT_UNDEFINED = 5;
    public static final int TYPE_SPIRIT = 6;
    public static final int TYPE_BIAO = 7;
    @BindView(R2.id.recycler_honor)
    public RecyclerView mRecycler;
    @BindView(R2.id.refresh_layout_honor)
    public RefreshLayout mRefreshLayout;
    @BindView(R2.id.tv_honor_show)
    public TextView mTvShow;
    @BindView(R2.id.tv_honor_show_desc)
    public TextView mTvShowDesc;

    /**
     * Holds the same list object as items, which loadHonorData clears and refills.
     */
    public HonorAdapter adapter;
    public Unbinder unbinder2;
    /**
     * Layout: index 0 is the host-honor header, index 1 the badge row, then each ranking
     * contributes a header followed by its fan rows.
     */
    public ArrayList<HonorItem> items;
    public List<HonorBadgeResponseInfo> badgeInfos;
    public int emceeId;
    /**
     * The four data arrays stay null until the first successful load and are replaced on every
     * refresh.
     */
    public int[] hourData;
    public int[] dayData;
    public int[] weekData;
    public int[] monthData;
    /**
     * Latest summary span; empty until a load or a scroll builds one, and posted as text by
     * onViewClicked.
     */
    public SpannableStringBuilder showText;

    public static HonorRvFragment newInstance(int emceeId) {
        HonorRvFragment fragment = new HonorRvFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("emceeId", emceeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUi() {
        super.initUi();
        mRecycler.setLayoutManager(new LinearLayoutManager(attachedContext));
        items = new ArrayList<>();
        // The adapter is given the items list itself, so it shows whatever loadHonorData puts
        // there once setNewData is called.
        adapter = new HonorAdapter(R.layout.item_honor_section_header, items);
        mRecycler.setAdapter(adapter);
        // Pull-to-refresh reloads the whole page; the first load is also started here.
        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(attachedContext));
        mRefreshLayout.setOnRefreshListener(layout -> loadHonorData());
        loadHonorData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only fan rows whose rankIndex is 0 change the summary; indexes 0 and 1, the header and
        // badge row, are passed over by the firstPosition > 1 test.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    // Example: with three hourly fans at 3 to 5 and the daily header at 6, the
                    // first daily fan is at 7; once 7 is the first visible item, the summary
                    // switches to the daily data.
                    if (firstPosition > 1 && firstPosition < items.size()) {
                        HonorItem item = items.get(firstPosition);
                        FansRankResponseInfo fansInfo = item.getFansInfo();
                        if (fansInfo != null && fansInfo.getRankIndex() == 0) {
                            int[] data = getDataByType(fansInfo.getType());
                            // Null before the first load or for a non-period type, in which case
                            // the text is left unchanged.
                            if (data != null) {
                                showText = SystemUtils.buildHonorSpan(attachedContext,
                                        fansInfo.getType(), data);
                                mTvShowDesc.setText(showText);
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Maps a period code 0 to 3 to its stored array; any other code yields null, and so does any
     * period before the first load.
     */
    private int[] getDataByType(int rankType) {
        int[] data;
        switch (rankType) {
            case TYPE_RANK_HOUR:
                data = hourData;
                break;
            case TYPE_RANK_DAY:
                data = dayData;
                break;
            case TYPE_RANK_WEEK:
                data = weekData;
                break;
            case TYPE_RANK_MONTH:
                data = monthData;
                break;
            default:
                data = null;
                break;
        }
        return data;
    }

    private void loadHonorData() {
        HashMap<String, Object> hashMap = RequestParams.buildEmceeUserParams(getUid(), emceeId);
        // The request is bound to DESTROY_VIEW, so its result is not delivered after the
        // fragment's view is destroyed.
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(hashMap, 2182).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Stops the pull-to-refresh spinner as soon as a response arrives, before
                        // parsing.
                        mRefreshLayout.finishRefresh();
                        com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                        // The JSONObject is turned back into a string and parsed with Gson into
                        // the response model.
                        HonorResponseInfo honorResponseInfo = jsonMapper
                                .fromJson(jsonObject.toString(), HonorResponseInfo.class);
                        // Both lists start over on each load, so a refresh replaces the content
                        // rather than appending to it.
                        badgeInfos = new ArrayList<>();
                        items.clear();
                        // The host-honor header always takes index 0.
                        items.add(new HonorItem(true,
                                getString(R.string.imi_chatroom_host_honor),
                                R.drawable.ivp_chatroom_honor_star));
                        // The host badge goes in first, then the other badges, all into one badge
                        // row at index 1; that row is added even when it holds no badges.
                        addHostBadge(honorResponseInfo.getHonorBadgeInfoList());
                        addBadges(honorResponseInfo.getBadgeResponse());
                        items.add(new HonorItem(1, badgeInfos));
                        // Sections follow this fixed order; a null or empty ranking adds nothing,
                        // so the later sections move up.
                        addRankItems(honorResponseInfo.getHourRankList(), TYPE_RANK_HOUR);
                        addRankItems(honorResponseInfo.getDayRankList(), TYPE_RANK_DAY);
                        addRankItems(honorResponseInfo.getWeekRankList(), TYPE_RANK_WEEK);
                        addRankItems(honorResponseInfo.getMonthRankList(), TYPE_RANK_MONTH);
                        adapter.setNewData(items);

                        // Assigned after setNewData, so scroll callbacks that run between the two
                        // see null arrays and are skipped by the listener's null check.
                        hourData = honorResponseInfo.getHourDataList();
                        dayData = honorResponseInfo.getDayDataList();
                        weekData = honorResponseInfo.getWeekDataList();
                        monthData = honorResponseInfo.getMonthDataList();
                        // index 3 is the first entry of the first non-empty rank list
                        if (items.size() > 3) {
                            // Example: with no hourly fans and two daily fans, index 2 is the
                            // daily header and index 3 the first daily fan, so the summary starts
                            // with the daily data.
                            int firstType = items.get(3).getFansInfo().getType();
                            showText = SystemUtils.buildHonorSpan(attachedContext, firstType,
                                    getDataByType(firstType));
                            mTvShowDesc.setText(showText);
                        }
                    }
                });
    }

    /**
     * Only the first host badge is shown, retyped to 0; any further entries are ignored.
     */
    private void addHostBadge(List<HonorBadgeResponseInfo> badges) {
        if (badges != null && badges.size() > 0) {
            HonorBadgeResponseInfo badge = badges.get(0);
            badge.setType(0);
            badgeInfos.add(badge);
        }
    }

    /**
     * Appends the badges that are present in the fixed order biao, spirit, lover, car, guard,
     * angel. It sets each badge's type and, where the code chooses them, its local name and icons.
     */
    private void addBadges(BadgeResponse badges) {
        if (badges != null) {
            if (badges.getBiaoInfo() != null) {
                HonorBadgeResponseInfo biaoInfo = badges.getBiaoInfo();
                biaoInfo.setType(TYPE_BIAO);
                // Categories 1 to 3 choose the gold, silver or copper name and icons; any other
                // category keeps the received name and icons but is still added.
                switch (biaoInfo.getCarCategoryType()) {
                    case 1:
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_biao_gold));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_biao_gold);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_biao_gold_small);
                        break;
                    case 2:
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_biao_silver));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_biao_silver);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_biao_silver_small);
                        break;
                    case 3:
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_biao_copper));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_biao_copper);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_biao_copper_small);
                        break;
                }

                badgeInfos.add(biaoInfo);
            }
            if (badges.getSpiritInfo() != null) {
                HonorBadgeResponseInfo spiritInfo = badges.getSpiritInfo();
                // roomAttr must not be null, because a switch on a null String throws
                // NullPointerException. An empty value gets the undefined type, the four listed
                // values get TYPE_SPIRIT with their own name and icons, and any other value is
                // added unchanged.
                switch (spiritInfo.getRoomAttr()) {
                    case "":
                        spiritInfo.setType(TYPE_SPIRIT_UNDEFINED);
                        spiritInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_undefined));
                        spiritInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_undefined);
                        break;
                    case "1947":
                        spiritInfo.setType(TYPE_SPIRIT);
                        spiritInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_moon));
                        spiritInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_moon);
                        spiritInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_moon_small);
                        break;
                    case "1946":
                        spiritInfo.setType(TYPE_SPIRIT);
                        spiritInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_snow));
                        spiritInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_snow);
                        spiritInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_snow_small);
                        break;
                    case "1945":
                        spiritInfo.setType(TYPE_SPIRIT);
                        spiritInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_flower));
                        spiritInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_flower);
                        spiritInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_flower_small);
                        break;
                    case "1944":
                        spiritInfo.setType(TYPE_SPIRIT);
                        spiritInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_wind));
                        spiritInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_wind);
                        spiritInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_wind_small);
                        break;
                }
                badgeInfos.add(spiritInfo);
            }
            if (badges.getLoverInfo() != null) {
                HonorBadgeResponseInfo loverInfo = badges.getLoverInfo();
                // The lover badge takes code 3, the same value as the monthly ranking; the guard
                // and angel badges below take 1 and 2.
                loverInfo.setType(TYPE_RANK_MONTH);
                loverInfo.setBadgeName(getString(R.string.imi_host_achievebadge_lover));
                loverInfo.setIcon(R.drawable.ivp_chatroom_honor_lover);
                badgeInfos.add(loverInfo);
            }
            if (badges.getCarInfo() != null) {
                HonorBadgeResponseInfo carInfo = badges.getCarInfo();
                carInfo.setType(TYPE_CAR);
                carInfo.setBadgeName(getString(R.string.imi_host_achievebadge_car));
                carInfo.setIcon(R.drawable.ivp_chatroom_honor_car);
                badgeInfos.add(carInfo);
            }
            if (badges.getGuardInfo() != null) {
                HonorBadgeResponseInfo guardInfo = badges.getGuardInfo();
                guardInfo.setType(1);
                guardInfo.setBadgeName(getString(R.string.imi_host_achievebadge_guard));
                guardInfo.setIcon(R.drawable.ivp_chatroom_honor_guard);
                badgeInfos.add(guardInfo);
            }
            if (badges.getAngelInfo() != null) {
                HonorBadgeResponseInfo angelInfo = badges.getAngelInfo();
                angelInfo.setType(2);
                angelInfo.setBadgeName(getString(R.string.imi_host_achievebadge_angel));
                angelInfo.setIcon(R.drawable.ivp_chatroom_honor_angel);
                badgeInfos.add(angelInfo);
            }
        }
    }

    /**
     * For a non-empty list, adds one header with the period's name and icon, then one fan row per
     * entry. Example: three entries give a header plus rows with rankIndex 0, 1 and 2, and only
     * the third is marked last. Callers pass only the four period codes, so the string and icon
     * ids are always set.
     */
    private void addRankItems(List<FansRankResponseInfo> list, int rankType) {
        if (list != null && list.size() != 0) {
            int rankStringId = 0;
            int rankIconId = 0;
            switch (rankType) {
                case TYPE_RANK_HOUR:
                    rankStringId = R.string.imi_chatroom_honor_hour;
                    rankIconId = R.drawable.ivp_chatroom_honor_hour;
                    break;
                case TYPE_RANK_DAY:
                    rankStringId = R.string.imi_chatroom_honor_day;
                    rankIconId = R.drawable.ivp_chatroom_honor_day;
                    break;
                case TYPE_RANK_WEEK:
                    rankStringId = R.string.imi_chatroom_honor_week;
                    rankIconId = R.drawable.ivp_chatroom_honor_week;
                    break;
                case TYPE_RANK_MONTH:
                    rankStringId = R.string.imi_chatroom_honor_month;
                    rankIconId = R.drawable.ivp_chatroom_honor_month;
                    break;
                default:
                    break;
            }

            items.add(new HonorItem(true, getString(rankStringId), rankIconId));
            for (int index = 0; index < list.size(); index++) {
                FansRankResponseInfo fansRankResponseInfo = list.get(index);
                // rankIndex 0 is what the scroll listener and the first-load summary look for; the
                // type ties the row to its data array.
                fansRankResponseInfo.setRankIndex(index);
                fansRankResponseInfo.setType(rankType);
                if (index == list.size() - 1) {
                    fansRankResponseInfo.setLast(true);
                }
                items.add(new HonorItem(2, fansRankResponseInfo));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_honor;
    }

    /**
     * emceeId is read here, before initUi starts the first load; a missing argument leaves it 0.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            emceeId = bundle.getInt("emceeId");
        }
    }

    /**
     * Only taps on a row's root view are handled. The item must carry fans info, and its userId
     * must be a decimal integer string, or parseInt throws NumberFormatException.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_item_honor_root) {
            HonorItem honorItem = (HonorItem) adapter.getData().get(position);
            Logger2.debug(honorItem.getFansInfo().toString());

            HonorItemClickEvent honorItemClickEvent = new HonorItemClickEvent();
            honorItemClickEvent.setUserId(Integer.parseInt(honorItem.getFansInfo().getUserId()));
            // Posted on the default EventBus; this fragment does not handle the event itself.
            org.greenrobot.eventbus.EventBus.getDefault().post(honorItemClickEvent);
        }
    }

    @OnClick(R2.id.tv_honor_show)
    public void onViewClicked() {
        // Does nothing until a summary has been built; the event carries a plain-text copy of the
        // span.
        if (!TextUtils.isEmpty(showText)) {
            HonorShowEvent honorShowEvent = new HonorShowEvent();
            honorShowEvent.setShowText(showText.toString());
            org.greenrobot.eventbus.EventBus.getDefault().post(honorShowEvent);
        }
    }

    /**
     * Callable from outside this fragment; the null check covers calls made before the views are
     * bound.
     */
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }
}
