/*
 * Shows the current user's contacts in a paged list and marks those on the user's blacklist. On
 * activity creation it reads the user's authentication flag and uid, wires the list and adapter,
 * then requests the blacklist. Only when that response arrives does it request the first page of
 * contacts, so each added contact can be checked against mBlackList. Each page is filtered by the
 * user's authentication flag and wrapped into mContacts, which the adapter displays. Scrolling
 * loads further pages through onLoadMore, and a sticky EventBus event replaces the blacklist and
 * re-marks the rows already shown.
 */
package com.tencent.qcloud.timchat.ui;

import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.common.bean.mainpage.FollowInfo;
import com.welvidor.natives.ivp.common.widget.AutoLoadListView;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.timchat.adapters.ContactAdapter;
import com.tencent.qcloud.timchat.model.IMFollowInfo;
import com.tencent.qcloud.timchat.utils.ShieldUtil;
import com.trello.rxlifecycle3.android.FragmentEvent;

import api.client.ApiClient;
import api.client.MiscApi;
import com.trello.rxlifecycle3.components.support.RxFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.request.RequestParams2;
import app.roomutil.UserStore;
import app.util.JsonUtils;
import app.util.LoadingAnimator;
import app.util.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *    desc   : 联系人列表
 */
public class ContactFragment extends RxFragment implements AutoLoadListView.AutoLoadListener {
    /**
     * Bundle key for the showHead flag; newInstance writes it and onAttach reads it back.
     */
    public static final String SHOW_HEAD = "show_head";
    /**
     * Page size for each contacts request, also used for the offset: page 2 starts at 2 * 20 = 40.
     * A page that comes back with exactly 20 entries turns load-more on.
     */
    public static final int PAGE_LIMIT = 20;
    /**
     * Row layout for the adapter, chosen in onActivityCreated from showHead; it must be set before
     * initEvent builds the adapter.
     */
    public int mLayoutRes;
    public Context mContext;
    public ContactAdapter mContactAdapter;
    /**
     * Rows shown by the list; handed to ContactAdapter in initEvent, appended to by addContacts,
     * and followed by notifyDataSetChanged after each change.
     */
    public List<IMFollowInfo> mContacts;
    /**
     * Blacklisted uids as strings, compared with String.valueOf(uid); filled from the blacklist
     * response and replaced as a whole by updateShield.
     */
    public List<String> mBlackList;
    public boolean showHead;

    public AutoLoadListView mContactsListView;
    public ImageView mIvLoading;
    public TextView mTvTitle;
    public TextView mTvEmpty;
    public ViewSwitcher mViewSwitcher;

    /**
     * Zero-based page index; starts at 0 for the first request and is only ever incremented, by
     * onLoadMore.
     */
    public int mPageNum;
    public int mUid;
    /**
     * Compared with 1 in setEmptyHint and getContacts to choose the empty-view text and the list
     * filter.
     */
    public int isAuthenticated; // 用户是否是主播

    /**
     * @param showHead 是否展示title
     */
    public static ContactFragment newInstance(boolean showHead) {
        ContactFragment contactFragment = new ContactFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments Bundle so the flag is restored if the system re-creates the
        // fragment.
        bundle.putBoolean(SHOW_HEAD, showHead);
        contactFragment.setArguments(bundle);
        return contactFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ivp_im_fragment_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // These views are bound here and used by onActivityCreated and the request callbacks,
        // which run later.
        mContactsListView = (AutoLoadListView) view.findViewById(R.id.listview_contacts);
        mIvLoading = (ImageView) view.findViewById(R.id.iv_loading_contacts);
        mTvTitle = (TextView) view.findViewById(R.id.tv_contacts_title);
        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.switcher_contacts);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty_hint);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showHead was already read from the arguments in onAttach, which runs before this method.
        if (showHead) {
            mTvTitle.setVisibility(View.VISIBLE);
            mLayoutRes = R.layout.ivp_im_item_contacts_room;
        } else {
            mLayoutRes = R.layout.ivp_im_item_contacts;
        }
        // Order matters: setEmptyHint inside initEvent reads isAuthenticated set by initData, and
        // the request callbacks write to the lists that initEvent creates.
        initData();
        initEvent();
        getBlackAndContacts();
    }

    private void initData() {
        isAuthenticated = UserStore.getCurrentUser().getIsAuthenticated();
        mUid = UserStore.getUid();
    }

    /**
     * 初始化view事件
     */
    private void initEvent() {
        setEmptyHint();
        mContacts = new ArrayList<>();
        mBlackList = new ArrayList<>();

        mContactsListView.setXListViewListener(this);
        // Only load-more paging is used; onRefresh does nothing.
        mContactsListView.setPullRefreshEnable(false);
        mContactAdapter = new ContactAdapter(getActivity(), mContacts, mLayoutRes);
        mContactsListView.setAdapter(mContactAdapter);

        mContactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List position p maps to mContacts index p - 1, e.g. tapping position 1 opens the
                // first contact; the uid string becomes the C2C conversation identifier.
                String identify = String.valueOf(mContacts.get(position - 1).getFollowInfo().getUid());
                // 以弹框的形式打开聊天界面
                if (getContext() instanceof FragmentActivity) {
                    // When the context is not a FragmentActivity, the tap does nothing.
                    FragmentActivity activity = (FragmentActivity) getContext();
                    ChatFragmentDialog fragmentDialog = ChatFragmentDialog.newInstance(identify, TIMConversationType.C2C);
                    fragmentDialog.show(activity.getSupportFragmentManager(), "chatFragmentDialog");
                }

            }
        });
    }

    /**
     * 设置空消息视图的提示文字
     */
    private void setEmptyHint() {
        // A value of 1 selects the host text; any other value selects the user text.
        if (isAuthenticated == 1) {
            mTvEmpty.setText(R.string.imi_im_hint_contacts_empty_host);

        } else {
            mTvEmpty.setText(R.string.imi_im_hint_contacts_empty_user);
        }
    }

    /**
     * 获取黑名单集合后回调刷新数据
     */
    private void getBlackAndContacts() {
        // The loading animation is hidden again on a blacklist error or when a contacts response
        // arrives.
        LoadingAnimator.getInstance(getActivity()).show(mIvLoading);
        String imToken = UserStore.getImToken();
        HashMap<String, String> params = RequestParams2.buildTokenOnlyParams(imToken);

        // bindUntilEvent(DESTROY_VIEW) drops the response once the view is destroyed, so the
        // callbacks never touch views that are gone.
        RtHttp.getInstance().setObservable(ApiClient.requestByPath(params, "user/blacklist", 7)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LoadingAnimator.getInstance(getActivity()).hide(mIvLoading);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        Logger2.debug(response.toString());
                        try {
                            // Any result other than 0 leaves the blacklist empty, but contacts are
                            // still loaded below.
                            int result = response.getInt("result");
                            // 获取成功
                            if (result == 0) {
                                // 黑名单
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each entry is cast to String so it can match
                                    // String.valueOf(uid) in addContacts and updateShield.
                                    String uid = (String) jsonArray.get(i);
                                    mBlackList.add(uid);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after a JSON parse failure as well, so the first page (mPageNum is
                        // 0 here) is always requested once the blacklist response arrives.
                        getContacts(mPageNum);
                    }
                });
    }

    /**
     * 获取联系人列表
     *
     * @param pageNum 页码
     */
    private void getContacts(int pageNum) {
        // Uses mUid for both target and requester, with begin = pageNum * PAGE_LIMIT and limit
        // PAGE_LIMIT; e.g. pageNum 1 gives begin 20, limit 20.
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(
                        RequestParams.buildTargetBeginLimitParams(mUid, mUid, 1, pageNum * PAGE_LIMIT, PAGE_LIMIT),
                        1017).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Ends the load-more footer state so the list can accept another
                        // load-more.
                        mContactsListView.stopLoadMore();
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        try {
                            LoadingAnimator.getInstance(getActivity()).hide(mIvLoading);
                            mContactsListView.stopLoadMore();

                            // The fansList field holds the array as a string, so it is parsed a
                            // second time here.
                            JSONArray jsonArray = new JSONArray(response.getString("fansList"));
                            // With 20 entries more may follow; with 13 this is the last page. A
                            // final page of exactly 20 causes one more request, which comes back
                            // empty and returns early below.
                            if (jsonArray.length() == PAGE_LIMIT) {
                                mContactsListView.setPullLoadEnable(true);
                            } else {
                                mContactsListView.setPullLoadEnable(false);
                            }
                            // An empty later page returns early; an empty first page goes on to
                            // the empty-view check.
                            if (jsonArray.length() == 0 && pageNum > 0) {
                                return;
                            }

                            Type listType = new com.google.gson.reflect.TypeToken<List<FollowInfo>>() {
                            }.getType();
                            // Gson parses the array into FollowInfo objects, using the captured
                            // generic type.
                            List<FollowInfo> listFansInfo = JsonUtils.parseList(jsonArray.toString(), listType);
                            if (isAuthenticated == 1) { // 主播
                                for (FollowInfo followInfo : listFansInfo) { // 不允许显示主播
                                    if (followInfo.getIsAuthentication() == 1) {
                                        continue;
                                    }
                                    addContacts(followInfo);
                                }
                            } else { // 用户
                                // Users see only authenticated accounts, with the two official
                                // accounts left out by comparing nicknames with the localized
                                // resource strings.
                                for (FollowInfo followInfo : listFansInfo) {
                                    if (followInfo.getNickName().equals(getString(R.string.follows_secretary)) ||
                                            followInfo.getNickName().equals(getString(R.string.follows_things)) ||
                                            followInfo.getIsAuthentication() == 0) { // 用户只显示主播，不显示官方账号
                                        continue;
                                    }
                                    addContacts(followInfo);
                                }
                            }

                            // mContacts counts rows from every page so far, so the empty view also
                            // appears when a first page has entries but the filter drops all of
                            // them.
                            if (mContacts.size() == 0) {
                                mViewSwitcher.showNext();
                            }

                            mContactAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 往联系人集合中添加联系人
     *
     * @param followInfo 关注信息
     */
    private void addContacts(FollowInfo followInfo) {
        // The defriend flag reflects mBlackList at the time of adding; later blacklist changes
        // arrive through updateShield.
        IMFollowInfo IMFollowInfo = new IMFollowInfo();
        IMFollowInfo.setFollowInfo(followInfo);
        String uid = String.valueOf(followInfo.getUid());
        if (mBlackList.contains(uid)) { // 哪怕跟列表中相同，也不是同一个对象，所以需要标记哪个在黑名单中
            IMFollowInfo.setDefriend(true);
        }
        mContacts.add(IMFollowInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onActivityCreated, so showHead is ready when the layout is chosen.
        mContext = context;
        Bundle arguments = getArguments();
        if (arguments != null) {
            showHead = arguments.getBoolean(SHOW_HEAD);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The index advances before the request, so the next page is appended after the rows
        // already loaded.
        mPageNum++;
        getContacts(mPageNum);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, because onStart can run again after onStop;
        // subscribing only while started means sticky events posted in between are delivered on
        // the next registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新黑名单中的拉黑、解除拉黑标记
     *
     * @param event ShieldUtil中发布的事件
     */
    @Subscribe(sticky = true)
    public void updateShield(ShieldUtil.RefreshShieldListEvent event) {
        // The sticky event is removed so it is not delivered again the next time onStart
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        // The event's list replaces the field, so addContacts on later pages checks against the
        // new blacklist.
        mBlackList = event.getBlackList();
        // Each contact's flag is recomputed both ways, so contacts taken off the blacklist lose
        // the mark.
        for (IMFollowInfo contact : mContacts) {
            FollowInfo followInfo = contact.getFollowInfo();
            if (mBlackList.contains(String.valueOf(followInfo.getUid()))) { // 单单更新联系人列表中，在黑名单中的联系人被拉黑的状态
                contact.setDefriend(true);

            } else {
                contact.setDefriend(false);
            }
        }
        mContactAdapter.notifyDataSetChanged();
    }
}
