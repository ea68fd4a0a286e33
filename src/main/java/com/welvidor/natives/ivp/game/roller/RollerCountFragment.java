/*
 * Shows how many roller openings remain and a list of claimable awards. initUi builds an empty
 * adapter and fetches counts from "prize/gettime", and a RollerToggle event with enabled set
 * fetches them again. Clicking an award calls "prize/getonetime" for that award type and value. A
 * reply with result 1 goes to updateRollerCount, which updates the text, posts the count on
 * EventBus, filters the award list and hands it to the adapter. The requests use the uid and token
 * set in initData, so those must be set before initUi issues the first request.
 */
package com.welvidor.natives.ivp.game.roller;

import app.base.BaseFragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.common.bean.RollerCountResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.http.ApiClient;
import app.mapper.StringToJsonMapper;
import app.observer.ErrorHandlingObserver;
import app.request.UrlHelper;
import app.roomutil.UserStore;
import app.util.JsonUtils;
import app.util.Logger2;
import app.util.ToastUtils;
import app.util.BonusCodes;

import dalnelin.DalneLinImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import roller.RollerCountAdapter;
import roller.RollerIntValue;
import roller.RollerToggle;
import roller.RollerDialog;

/**
 * 数字榜 RollerCountFragment
 */
public class RollerCountFragment extends BaseFragment implements RollerCountAdapter.OnAwardClickListener {

    /** 守护的最高等级（守护类型 1~3）。 */
    private static final int MAX_GUARD_LEVEL = 3;


    /**
     * Takes no arguments; user details are read in initData rather than from a bundle.
     */
    public static RollerCountFragment newInstance() {

        return new RollerCountFragment();
    }

    /**
     * The current user id as a string; it is sent with every request together with extraParam and
     * token.
     */
    public String uid;
    public String extraParam;
    public String token;

    @BindView(R2.id.tv_roller_count_num)
    public TextView mTvNum;
    @BindView(R2.id.recycler_roller_count)
    public RecyclerView mRecycler;

    public RollerCountAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_roller_count;
    }

    @Override
    public void initUi() {
        super.initUi();
        initAdapter();
        loadRollerTime();
    }

    @Override
    public void initData() {
        super.initData();
        uid = String.valueOf(getUid());
        extraParam = "";
        token = UserStore.getUserSecretKey();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The adapter is created in initAdapter during initUi, so it must exist before this runs.
        adapter.setListener(this);
    }

    private void initAdapter() {
        List<RollerCountResponse.DataBean.ListBean> listBeanList = new ArrayList<>();
        adapter = new RollerCountAdapter(attachedContext, listBeanList);
        mRecycler.setAdapter(adapter);
    }

    /**
     * Delivered on the main thread because it may start a request and later update views; events
     * with enabled false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouldUpdate(RollerToggle event) {

        boolean enabled = event.isEnabled();
        Logger2.debug(className, enabled + "");
        if (enabled) {

            loadRollerTime();
        }
    }

    /**
     * 数字榜次数
     */
    private void loadRollerTime() {

        String url = UrlHelper.getGameRollerUrl() + "prize/gettime";
        // The string reply is mapped to JSON, and the subscription ends at DESTROY_VIEW, when the
        // bound views go away. Any result other than 1 is dropped without a message.
        ApiClient.getSecondaryService().requestRollerTime(url, uid, extraParam, token)
                .map(new StringToJsonMapper())
                .compose(this.<JSONObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {

                        RollerCountResponse response = JsonUtils.fromJson(jsonObject.toString(), RollerCountResponse.class);
                        if (response.getResult() == 1) {

                            updateRollerCount(response);
                        }
                    }
                });
    }

    /**
     * 数字榜领取
     *
     * @param time 领取数字
     */
    private void loadOneRoller(int awardType, int time) {

        String url = UrlHelper.getGameRollerUrl() + "prize/getonetime";
        // Sends the clicked award's type and value along with the user fields.
        ApiClient.getSecondaryService().requestOneRollerTime(url, uid, extraParam, token, awardType, time)
                .map(new StringToJsonMapper())
                .compose(this.<JSONObject>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {

                        RollerCountResponse response = JsonUtils.fromJson(jsonObject.toString(), RollerCountResponse.class);
                        int result = response.getResult();
                        if (result == 1) {
                            updateRollerCount(response);
                        } else if (result == -1000) {
                            showBindMobileDialog();
                        } else {
                            ToastUtils.showToastResId(R.string.imi_roller_get_failed);
                        }
                    }
                });
    }

    private void showBindMobileDialog() {

        new RollerDialog.Builder(attachedContext)
                .setTitleRes(R.string.imi_roller_need_bind_mobileNo)
                .setConfirmButton(R.string.imi_bind_mobileNo_immediately, (dialog, which) -> {
                    dialog.dismiss();
                    DalneLinImpl.getInstance().openBindMobile(attachedContext);
                })
                .setCancelButton(R.string.imi_bind_mobileNo_later, null)
                .create()
                .show();
    }

    @Override
    public void onAwardClick(int type, int time) {
        // The adapter's type and time become the awardType and time parameters of the claim
        // request.
        loadOneRoller(type, time);
    }

    private void updateRollerCount(RollerCountResponse response) {

        //返回的可开次数
        int count = response.getData().getCanOpenCount();
        mTvNum.setText(getString(R.string.roller_count_num, count));

        RollerIntValue intValue = new RollerIntValue();
        intValue.setValue(count);
        // Posts the count so other subscribers on the EventBus see the same number shown here.
        EventBus.getDefault().post(intValue);

        //进行list更新
        List<RollerCountResponse.DataBean.ListBean> list = response.getData().getList();

        //进行排除 过滤掉已经领取的和已达最高等级的守护
        Iterator iterator = list.iterator();
        RollerCountResponse.DataBean.ListBean listBean;
        int status;
        int awardType;
        int nextValue;
        // Filters the response list in place through the iterator. An item with status 2 is
        // removed. An award of type 2 with nextValue 4 is removed, because 4 is above
        // MAX_GUARD_LEVEL 3, while nextValue 3 is kept.
        while (iterator.hasNext()) {

            listBean = (RollerCountResponse.DataBean.ListBean) iterator.next();
            status = listBean.getStatus();
            awardType = listBean.getAwardType();
            nextValue = listBean.getNextValue();

            if (status == 2) {
                //已领取的移除
                iterator.remove();
            } else {
                // An award of type 2 (guard) is dropped when its nextValue is above the highest
                // guard level.
                if (awardType == 2 && nextValue > MAX_GUARD_LEVEL) {
                    //是守护并且最高，移除。
                    iterator.remove();

                }
            }
        }

        adapter.addAll(list);
    }
}
