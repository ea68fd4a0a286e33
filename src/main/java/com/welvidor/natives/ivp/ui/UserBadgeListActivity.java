/*
 * Lists the badges of a user whose badge ids arrive in the user_badge_list extra. It fetches the
 * full badge list with GameApi.fetchBadgeList, keeps the entries whose id appears in that list,
 * and adds them to a BadgeListAdapter. The title shows the shortened nickname, unless the nickname
 * is empty or belongs to the current user.
 */
package com.welvidor.natives.ivp.ui;

import app.base.BaseActivity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.BadgeItemBean;
import com.welvidor.natives.ivp.common.bean.response.BadgeListResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import api.client.GameApi;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;

import app.ui.list.BadgeListAdapter;

import app.util.SystemUtils;

@Route(path = "/app/activity/user_badge_list")
public class UserBadgeListActivity extends BaseActivity {

    public String nickname;
    /**
     * Ids to keep from the server list. The request does not send them, so filtering happens
     * locally in onNext.
     */
    public ArrayList<Integer> badgeIds;
    public BadgeListAdapter adapter;

    @BindView(R.id.recycler_badge_list)
    public RecyclerView mRecyclerView;

    private void loadBadges() {
        HashMap<String, Object> params = RequestParams.buildVersionUserParams(0, "0");
        RtHttp.getInstance()
                .setObservable(GameApi.fetchBadgeList(params, 2183).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<BadgeListResponse>() {
                    @Override
                    public void onNext(BadgeListResponse badgeListResponse) {
                        // Each server badge is checked against every id, so the result follows the
                        // server order. Example: server badges 5, 7, 9 with ids 9, 5 give items 5
                        // then 9. An id listed twice adds its badge twice.
                        List<BadgeItemBean> list = new ArrayList<>();
                        for (BadgeListResponse.BadgeInfosBean infosBean : badgeListResponse.getBadgeInfos()) {
                            for (Integer id : badgeIds) {
                                if (id.intValue() == infosBean.getId()) {
                                    BadgeItemBean bean = new BadgeItemBean();
                                    bean.setName(infosBean.getName());
                                    bean.setDesc(infosBean.getDesc());
                                    bean.setBadgeId(infosBean.getId());
                                    list.add(bean);
                                }
                            }
                        }
                        // The adapter is created in initView before loadBadges, so it exists when
                        // results arrive.
                        adapter.addAll(list);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_badge_list;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        badgeIds = intent.getIntegerArrayListExtra("user_badge_list");
    }

    @Override
    public void initView() {
        super.initView();
        // Example: viewing another user's badges shows their nickname, shortened by
        // SystemUtils.abbreviate6, before the suffix. An empty nickname or the user's own shows
        // the standard title.
        if (!TextUtils.isEmpty(nickname) && !getCurrentUser().getNickName().equals(nickname)) {
            String shortenName = SystemUtils.abbreviate6(nickname);
            setTitle(String.format(Locale.getDefault(), "%1$s的徽章", shortenName));
        } else {
            setTitle(R.string.title_activity_badge_list);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BadgeListAdapter(new ArrayList<BadgeItemBean>());
        mRecyclerView.setAdapter(adapter);

        // Called last because onNext writes into the adapter set just above.
        loadBadges();
    }
}
