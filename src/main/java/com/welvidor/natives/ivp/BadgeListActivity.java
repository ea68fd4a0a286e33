/*
 * Shows a list of badges the user has obtained, followed by default badges the user may still
 * earn. Two requests run in a chain. initIntent reads achieveLevel. initView attaches an empty
 * adapter. initEvent starts loadBadgeInfo, which fills achieveBadgeIds and defaultBadgeIds and
 * only then calls loadBadgeList. loadBadgeList reads both lists, so it must not run before them.
 * Both requests are tied to the activity's DESTROY event, and their results are dropped after
 * that.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.ui.list.BadgeListAdapter;
import app.util.IdListParser;
import app.util.JsonUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.client.GameApi;
import api.client.MiscApi;

import butterknife.BindView;

import com.welvidor.natives.ivp.common.bean.BadgeItemBean;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.bean.response.BadgeInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.BadgeListResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 点亮徽章列表页
 */
public class BadgeListActivity extends BaseActivity {

    public static final String ACHIEVE_LEVEL_EXTRA = "achieve_level";

    @BindView(R.id.recycler_badge_list)
    public RecyclerView mRecyclerView;

    public List<Integer> achieveBadgeIds = new ArrayList<>();//已获得的徽章 id

    public List<String> defaultBadgeIds = new ArrayList<>();//默认徽章中尚未获得的徽章 id

    public int achieveLevel;//已经够等级了的记录

    public boolean loaded;

    /**
     * A badge's position in this array is the level it belongs to, and it is matched against
     * achieveLevel.
     */
    public int[] richBadgeIds = {12194, 12195, 12196, 12197, 12198, 12334};

    /**
     * These default badges are shown only to users who have not recharged.
     */
    public int[] specialBadgeIds = {134, 135, 136};

    public BadgeListAdapter badgeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_badge_list;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // If the extra is missing, the level is 0, so the first rich badge, 12194, is the one that
        // qualifies.
        achieveLevel = getIntent().getIntExtra(ACHIEVE_LEVEL_EXTRA, 0);
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        badgeAdapter = new BadgeListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(badgeAdapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        loadBadgeInfo();
    }

    /**
     * 加载徽章信息
     */
    private void loadBadgeInfo() {
        ImiRequestMap params = RequestParams.buildTabParams(4);
        RtHttp.getInstance().setObservable(
                MiscApi.fetchObjectInfo(params, 2350)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        BadgeInfoResponse response;
                        String jsonStr = jsonObject.toString();
                        response = JsonUtils.fromJson(jsonStr, BadgeInfoResponse.class);

                        int userNobleLevel;
                        userNobleLevel = getCurrentUser().getRichLevel();

                        // The ids come from the badge info filtered with the user's rich level,
                        // and they count as the badges already obtained.
                        ArrayList<Integer> infoIds = IdListParser.buildIdListFromList(response.getBadgeInfo(), userNobleLevel);
                        achieveBadgeIds.addAll(infoIds);

                        List<String> strings = response.getDefaultBadgeInfo();

                        // The response's own list is edited in place. Removing through the
                        // iterator is what allows this during the walk. A non-numeric id string
                        // makes Integer.valueOf throw.
                        Iterator<String> stringIterator = strings.iterator();
                        ArrayList<Integer> list = new ArrayList<>();
                        while (stringIterator.hasNext()) {
                            int j;
                            j = Integer.valueOf(stringIterator.next());
                            // 已获得的徽章不再作为默认徽章显示
                            for (Integer infoId : infoIds) {
                                if (infoId.equals(j)) {
                                    stringIterator.remove();
                                }
                            }
                        }
                        // Only default ids that were not obtained reach this list, so a badge is
                        // never listed both as obtained and as default.
                        defaultBadgeIds.addAll(strings);

                        // Runs only after both lists are filled, because loadBadgeList filters
                        // against them.
                        loadBadgeList();
                    }
                });
    }

    /**
     * 获取获得的徽章们
     */

    private void loadBadgeList() {
        HashMap<String, Object> params = RequestParams.buildVersionUserParams(getUid(), "0");
        RtHttp.getInstance().setObservable(
                GameApi.fetchBadgeList(params, 2183)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<BadgeListResponse>() {
                    @Override
                    public void onNext(BadgeListResponse badgeListResponse) {
                        List<BadgeItemBean> itemBeanList = new ArrayList<>();
                        // Obtained badges keep their normal description and are not marked as
                        // default.
                        for (BadgeListResponse.BadgeInfosBean bean : badgeListResponse.getBadgeInfos()) {
                            for (Integer o : achieveBadgeIds) {
                                if (o == bean.getId()) {
                                    BadgeItemBean itemBean = new BadgeItemBean();
                                    itemBean.setName(bean.getName());
                                    itemBean.setDesc(bean.getDesc());
                                    itemBean.setBadgeId(bean.getId());
                                    itemBeanList.add(itemBean);
                                }
                            }
                        }

                        List<Integer> richBadgesTemp = new ArrayList<>();
                        for (int i : richBadgeIds) {
                            richBadgesTemp.add(i);
                        }

                        List<Integer> specialBadgesTemp = new ArrayList<>();
                        for (int i : specialBadgeIds) {
                            specialBadgesTemp.add(i);
                        }
                        // 默认徽章显示必须处在对应等级
                        for (BadgeListResponse.BadgeInfosBean bean : badgeListResponse.getBadgeInfos()) {
                            for (String s : defaultBadgeIds) {
                                int j;
                                j = Integer.valueOf(s);
                                if (j == bean.getId()) {
                                    if (richBadgesTemp.contains(j)) {
                                        int k;
                                        k = richBadgesTemp.indexOf(j);
                                        // The badge is added only if its index equals the level.
                                        // For example, with achieveLevel 2 only 12196 of the rich
                                        // badges is shown.
                                        if (k == achieveLevel) {
                                            addBadgeItem(itemBeanList, bean);
                                        }
                                    } else if (specialBadgesTemp.contains(j)) {
                                        if (!UserStore.hasRecharged()) {
                                            addBadgeItem(itemBeanList, bean);
                                        }
                                    } else {
                                        addBadgeItem(itemBeanList, bean);
                                    }
                                }
                            }
                        }
                        // Appends to the adapter, which started empty, so obtained badges come
                        // before default ones.
                        badgeAdapter.addAll(itemBeanList);
                    }
                });
    }

    /**
     * Default items show the text from getGetMethod in the description field instead of getDesc,
     * and are flagged as default.
     */
    private void addBadgeItem(List<BadgeItemBean> itemBeanList, BadgeListResponse.BadgeInfosBean bean) {
        BadgeItemBean itemBean = new BadgeItemBean();
        itemBean.setName(bean.getName());
        itemBean.setDesc(bean.getGetMethod());
        itemBean.setBadgeId(bean.getId());
        itemBean.setDefault(true);
        itemBeanList.add(itemBean);
    }
}
