/*
 * Bottom dialog that shows a host's weekly missions for the host id passed to newInstance. When
 * initData3 runs it requests the missions, builds one pager page per mission list plus a final
 * guard page, and fills the title, tab layout and total star count from the response. Clicking the
 * count text opens a dialog. showStatusDialog creates the adapter and rule view first, then
 * loadMissionStatus fills them, so that call order must hold. Both requests are tied to the view
 * lifecycle so their callbacks stop once the view is destroyed.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import app.base.BottomDialogFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.Logger2;
import app.chatroom.adapter.HostMissionPagerAdapter;
import adapter.HostMissionStatusAdapter;
import api.client.GameApi;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionStatusResponse;
import com.welvidor.natives.ivp.chatroom.entity.MissionStatusBean;
import com.welvidor.natives.ivp.chatroom.ui.MissionTabLayout;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 主播任务
 */
public class HostMissionFragment extends BottomDialogFragment {

    @BindView(R2.id.tv_host_mission_title)
    public TextView mTvTitle;
    @BindView(R2.id.missionTabLayout_host_mission)
    public MissionTabLayout mTabLayout;
    @BindView(R2.id.pager_host_mission)
    public ViewPager mPager;
    @BindView(R2.id.tv_host_mission_count)
    public TextView mTvCount;

    /**
     * Read from the arguments in onAttach and sent with both requests.
     */
    public int emceeId; // 主播Id.
    /**
     * Seven weekday labels followed by one guard label; the status loop uses only the first seven,
     * and the last entry labels the extra guard cell.
     */
    public String[] weekDays = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日", "守护"};

    /**
     * Created in showStatusDialog and filled by loadMissionStatus; it is null until the dialog has
     * been opened once.
     */
    public HostMissionStatusAdapter adapter; // 本周任务的状态.
    public TextView ruleContent; // 任务状态规则.
    /**
     * Set only inside the loadMissions callback and never cleared in this class, so a later
     * response cannot turn it back to false.
     */
    public boolean hasIncomplete; // 是否有未完成的任务 (默认false).

    @Override
    public int getLayoutId() {
        return R.layout.fragment_host_mission;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The key matches the one newInstance writes; without arguments emceeId stays 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            emceeId = arguments.getInt("emceeId");
        }
    }

    @Override
    public void initData3() {
        loadMissions();
    }

    @OnClick(R2.id.tv_host_mission_count)
    public void onViewClicked() {
        showStatusDialog();
    }

    /**
     * 本周完成的任务.
     */
    private void loadMissions() {
        HashMap<String, Object> params = RequestParams.buildEmceeUserParams(getUid(), emceeId);
        // Binding until DESTROY_VIEW disposes the request when the view goes away, so onNext does
        // not write to unbound views.
        RtHttp.getInstance().setObservable(GameApi.getHostMissions(params, 2395)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<HostMissionResponse>() {
                    @Override
                    public void onNext(@NotNull HostMissionResponse hostMissionResponse) {
                        List<HostMissionPagerFragment> fragments = new ArrayList<>();
                        // Each inner list becomes one page; the break exits only the inner loop,
                        // so later lists still get their pages.
                        for (ArrayList<HostMissionResponse.DatasBean> missions : hostMissionResponse.getDatas()) {
                            Logger2.debug(missions.toString());
                            fragments.add(HostMissionPagerFragment.newInstanceWithMissions(missions));
                            for (HostMissionResponse.DatasBean bean : missions) {
                                if (bean.getTaskStatus() == 0) {
                                    hasIncomplete = true;
                                    break;
                                }
                            }
                        }

                        // currStar drives both the title text and the tab position below.
                        int stars = hostMissionResponse.getCurrStar();
                        if (hasIncomplete) {
                            // 有未完成的任务.
                            EventBus.getDefault().post(hostMissionResponse);
                            mTvTitle.setText(Html.fromHtml(
                                    getString(R.string.host_mission_title, stars)));
                        } else {
                            // 所有任务做完.
                            mTvTitle.setText(Html.fromHtml(
                                    getString(R.string.host_mission_title_alldone, stars)));
                        }
                        // The guard page is always added last, so the pager has one more page than
                        // getDatas has lists.
                        fragments.add(HostMissionPagerFragment.newInstanceWithGuard(
                                hostMissionResponse.getSafe(), hostMissionResponse.getSafeDesc()));

                        // 绑定viewpager.
                        HostMissionPagerAdapter adapter = new HostMissionPagerAdapter(
                                getChildFragmentManager(), fragments);
                        mPager.setAdapter(adapter);
                        // The tab index is one less than the star count; for example currStar 3
                        // gives index 2.
                        mTabLayout.bindViewPager(mPager, stars - 1, hasIncomplete);

                        // 本周获得总星级.
                        SpanUtils span = new SpanUtils()
                                .append("本周已获得总星级  ").setForegroundColor(ContextCompat.getColor(attachedContext, R.color.imi_white)).setFontSize(12, true)
                                .append(String.valueOf(hostMissionResponse.getWeekStars())).setForegroundColor(ContextCompat.getColor(attachedContext, R.color.red_host_mission)).setFontSize(14, true);
                        // The label is white at 12 and the star count red at 14, both built into
                        // one span.
                        mTvCount.setText(span.create());
                    }
                });
    }

    /**
     * 加载本周的任务达标状态.
     */
    private void loadMissionStatus() {
        HashMap<String, Object> params = RequestParams.buildEmceeUserParams(getUid(), emceeId);
        RtHttp.getInstance().setObservable(GameApi.getHostMissionStatus(params, 2396)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<HostMissionStatusResponse>() {
                    @Override
                    public void onNext(@NotNull HostMissionStatusResponse response) {
                        List<MissionStatusBean> list = new ArrayList<>();
                        // Runs for i 0 to 6 because the guard label is excluded; with getDay 3,
                        // index 2 is labeled 今天 and indexes 0, 1 and 2 are marked started.
                        for (int i = 0; i < (weekDays.length - 1); i++) {
                            MissionStatusBean statusBean = new MissionStatusBean();
                            if (response.getDay() == (i + 1)) {
                                statusBean.setType("今天");
                            } else {
                                statusBean.setType(weekDays[i]);
                            }
                            // If the server returns fewer than seven counts, the remaining days
                            // get no number set.
                            if (i < response.getDatas().size()) {
                                statusBean.setNumber(response.getDatas().get(i));
                            }
                            statusBean.setStart(i < response.getDay());
                            list.add(statusBean);
                        }

                        // The guard cell is always marked started and shows getSaveStars, appended
                        // after the seven days as the eighth cell.
                        MissionStatusBean safeBean = new MissionStatusBean();
                        safeBean.setStart(true);
                        safeBean.setType(weekDays[weekDays.length - 1]);
                        safeBean.setNumber(response.getSaveStars());
                        list.add(safeBean);
                        // adapter and ruleContent here are the ones created by the latest
                        // showStatusDialog call.
                        adapter.addAll(list);

                        List<String> desc = response.getPrizeDesc();
                        StringBuilder sb = new StringBuilder();
                        // Rules are numbered from 1, so two descriptions produce "1. first" and
                        // "2. second", each on its own line.
                        for (int i = 0; i < desc.size(); i++) {
                            sb.append(i + 1).append(". ").append(desc.get(i)).append("\n");
                        }
                        ruleContent.setText(sb.toString());
                    }
                });
    }

    /**
     * Stores the host id under the key that onAttach reads back.
     */
    public static HostMissionFragment newInstance(int emceeId) {
        HostMissionFragment fragment = new HostMissionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("emceeId", emceeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 弹出来本周任务详情.
     */
    private void showStatusDialog() {
        // Builds a new dialog on each click together with a fresh adapter and rule view.
        AlertDialog.Builder builder = new AlertDialog.Builder(attachedContext);
        View root = View.inflate(attachedContext, R.layout.dialog_host_mission_status, null);
        RecyclerView recycler = root.findViewById(R.id.recycler_mission_status);
        ruleContent = root.findViewById(R.id.tv_mission_status_rule_content);
        // Four columns, so the seven days and the guard cell fill two rows of four.
        GridLayoutManager manager = new GridLayoutManager(attachedContext, 4);
        recycler.setLayoutManager(manager);
        adapter = new HostMissionStatusAdapter(new ArrayList<>());
        recycler.setAdapter(adapter);
        // Called only after adapter and ruleContent are assigned, because its callback writes to
        // both.
        loadMissionStatus();
        AlertDialog dialog = builder.setView(root).create();
        Window window = dialog.getWindow();
        // The transparent background is applied only if the dialog has a window.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        root.findViewById(R.id.iv_mission_status_close)
                .setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

}
