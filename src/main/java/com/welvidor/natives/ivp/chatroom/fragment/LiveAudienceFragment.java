/*
 * Shows the audience of a live room in a pull-to-refresh RecyclerView, and opens a user dialog
 * when a row with a positive user id is tapped. initViews builds the adapter and requests page 0.
 * onRefresh, onLoadMore and the dialog's listener all go through loadAudience, which parses the
 * JSON reply into LiveAudienceBean rows and adds them to the adapter. pageIndex, the load-more
 * switch on mRefreshLayout and the adapter's data are shared by these paths, so a reload resets
 * pageIndex to 0 and re-enables load more before calling loadAudience(0, ...). onUpdateSeal,
 * called through EventBus, changes the seal of the last tapped user in place.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.welvidor.natives.ivp.chatroom.entity.LiveAudienceBean;
import com.welvidor.natives.ivp.common.bean.event.SealSuccessEvent;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.chatroom.adapter.LiveAudienceAdapter;

import api.client.ApiClient;

import app.base.BaseFragment;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.RequestParams2;
import app.request.UrlHelper;

import app.observer.ErrorHandlingObserver;

import app.util.Logger2;

public class LiveAudienceFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_live_audience) RecyclerView mRecycler;
    @BindView(R.id.refresh_live_audience) SmartRefreshLayout mRefreshLayout;

    private String roomId;

    /**
     * Next page to request on load more. It starts at 0 and is raised only after a full first
     * page; see the paging rule in loadAudience.
     */
    private int pageIndex;
    private LiveAudienceAdapter adapter;

    /**
     * Adapter position of the last clicked row.
     */
    private int selectedPosition;

    /**
     * User id of the last clicked row. onUpdateSeal writes the new seal back to the row with this id.
     */
    private int selectedUserId;

    /**
     * Puts the room id in the arguments bundle under "roomId", which onAttach reads back. A
     * fragment created any other way keeps roomId null.
     */
    public static LiveAudienceFragment newInstance(final String roomId) {
        LiveAudienceFragment fragment = new LiveAudienceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_live_audience;
    }

    @Override public void onAttach(final Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();

        if (bundle != null) {
            roomId = bundle.getString("roomId");
        }
    }

    @Override public boolean useEventBus() {
        return true;
    }

    @Override public void initViews(final View view) {
        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(attachedContext));

        mRecycler.setLayoutManager(new LinearLayoutManager(attachedContext));
        adapter = new LiveAudienceAdapter(new ArrayList<>());
        mRecycler.setAdapter(adapter);
        // Position and user id are stored before the visitor check. Tapping a row whose id is 0 or
        // below still overwrites selectedUserId, and onUpdateSeal then ignores seal events.
        adapter.setOnItemClickListener((view1, position) -> {
            selectedPosition = position;
            LiveAudienceBean bean = adapter.getData().get(position);
            selectedUserId = bean.getUserId();
            if (bean.getUserId() <= 0) {  // Visitor should at behind of list
                return;
            }
            LiveUserDialogFragment fragment =
                    LiveUserDialogFragment.newInstance(bean.getUserId(), roomId, bean.getSeal(),
                            bean.isAuth());
            // When the dialog reports a change, the list is rebuilt from page 0 in the same way as
            // onRefresh.
            fragment.setListener(() -> {
                pageIndex = 0;
                mRefreshLayout.setEnableLoadMore(true);
                loadAudience(0, roomId);
            });
            fragment.show(getChildFragmentManager(), null);
        });

        // The first load starts once the views are bound. The refresh and load-more listener is
        // attached after that.
        loadAudience(0, roomId);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Requests one page of the audience for roomId. A page-0 reply replaces the list and any other
     * page appends to it. bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is
     * destroyed, so a late reply is not delivered.
     */
    private void loadAudience(final int page, final String roomId) {
        RtHttp.getInstance()
                .setObservable(ApiClient.requestJson(RequestParams2.buildTimeParams(page), roomId, 1)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override public void onError(Throwable e) {
                        // Stops both spinners on failure. The null check covers the case where the
                        // view bindings have already been cleared.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override public void onNext(final JSONObject jsonObject) {
                        if (page == 0) {
                            // Any page-0 reply clears the list before code is checked. A reply
                            // with a non-zero code therefore leaves the list empty.
                            adapter.clear();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        try {
                            // Only code 0 is parsed. Any other code, or a missing data array, adds
                            // no rows.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // 观看人数总计
                                int totalUser = jsonObject.getInt("totalnum");
                                JSONArray array = jsonObject.optJSONArray("data");
                                if (array != null) {
                                    Logger2.debug("audience num: " + array.length());

                                    List<LiveAudienceBean> audienceBeanList = new ArrayList<>();

                                    // getInt and getString throw JSONException if level, nickName,
                                    // vip or richLevel is missing, and a non-numeric seal throws
                                    // NumberFormatException. Either one ends parsing, and nothing
                                    // from this reply is shown because adapter.add runs only after
                                    // the loop.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = (JSONObject) array.get(i);
                                        // Exclude duplicate audience
                                        if (!isDuplicate(object.optInt("userId"))) {
                                            if (object.optInt("hide")
                                                    != 1) { // 0是显示在用户列表，1是不显示
                                                LiveAudienceBean liveAudienceBean =
                                                        new LiveAudienceBean();
                                                liveAudienceBean.setAvatar(
                                                        UrlHelper.resolveUrl(object.optString(
                                                                "avatar")));
                                                liveAudienceBean.setUserId(
                                                        object.optInt("userId"));
                                                liveAudienceBean.setLevel(object.getInt("level"));
                                                liveAudienceBean.setAuth(
                                                        object.optInt("auth") == 1);
                                                liveAudienceBean.setNickname(
                                                        object.getString("nickName"));
                                                liveAudienceBean.setVip(object.getInt("vip"));
                                                liveAudienceBean.setRich(
                                                        object.getInt("richLevel"));
                                                // An empty or absent seal leaves the bean's seal
                                                // unset; only a non-empty seal is parsed with
                                                // Integer.valueOf.
                                                String sealId = object.optString("seal");
                                                if (!TextUtils.isEmpty(sealId)) {
                                                    liveAudienceBean.setSeal(
                                                            Integer.valueOf(sealId));
                                                }
                                                audienceBeanList.add(liveAudienceBean);
                                            }
                                        }
                                    }

                                    // Paging rule: only a page-0 reply of at least 40 entries
                                    // (counted before hidden and duplicate entries are removed)
                                    // keeps load more on and sets pageIndex to 1. Example: 40
                                    // entries on page 0 gives pageIndex 1, and the next load more
                                    // requests page 1. Because page is then above 0, that reply
                                    // always takes the else branch. A page-0 reply of 12 entries
                                    // takes the else branch at once.
                                    if (array.length() >= 40 && page <= 0) {
                                        pageIndex++;
                                    } else {
                                        mRefreshLayout.setEnableLoadMore(false);
                                        // On the branch that turns load more off, a visitor row is
                                        // appended. Its nickname is the totalnum count, formatted
                                        // with the default locale.
                                        LiveAudienceBean textBean = new LiveAudienceBean();
                                        textBean.setNickname(
                                                String.format(Locale.getDefault(), "%1$d个游客",
                                                        totalUser));
                                        textBean.setVisitor(true);
                                        audienceBeanList.add(textBean);
                                    }
                                    adapter.add(audienceBeanList);
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh resets paging and turns load more back on, since an earlier short page may
     * have turned it off. It then reloads page 0.
     */
    @Override public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
        pageIndex = 0;
        mRefreshLayout.setEnableLoadMore(true);
        loadAudience(0, roomId);
    }

    /**
     * Requests the page that pageIndex points to. loadAudience decides whether another page can
     * follow.
     */
    @Override public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
        loadAudience(pageIndex, roomId);
    }

    /**
     * Applies a seal granted from the user dialog to the row of the user that was clicked, looked
     * up by user id in the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onUpdateSeal(SealSuccessEvent event) {
        List<LiveAudienceBean> data = adapter.getData();
        // Nothing changes unless a row with an id above 0 was tapped. Only the first row with that
        // id is updated and redrawn.
        if (data != null && selectedUserId > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getUserId() == selectedUserId) {
                    data.get(i).setSeal(event.getSealId());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Scans only the rows already in the adapter. Entries collected earlier from the same reply
     * are not in it yet, so they are not compared. On page 0 the adapter has just been cleared, so
     * every entry passes.
     */
    private boolean isDuplicate(final int userId) {
        for (LiveAudienceBean liveAudienceBean : adapter.getData()) {
            if (liveAudienceBean.getUserId() == userId) {
                Logger2.debug("audience duplicate: "
                        + liveAudienceBean.getNickname()
                        + ", "
                        + liveAudienceBean.getUserId());
                return true;
            }
        }
        return false;
    }
}
