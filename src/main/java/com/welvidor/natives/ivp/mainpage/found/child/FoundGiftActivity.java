/*
 * Shows a list of gifts the user can claim and claims the one the user picks. The list comes from
 * one of two places. A sticky EventBus event can prepare it; if no list is ready when initView
 * runs, a network request fetches it instead. That request's JSON string is passed through a
 * Handler and parsed with Gson. Picking an item comes back through GiftListener, which records the
 * gift and requests its detail. The reply removes that gift from the list and shows a dialog
 * naming what was received.
 */
package com.welvidor.natives.ivp.mainpage.found.child;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import api.client.GameApi;
import api.client.MiscApi;

import app.base.BaseActivity;
import app.http.RtHttp;
import app.live.ui.CommonDialog;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.Logger2;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftDetailBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftDetailResponseBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;

import com.welvidor.natives.ivp.mainpage.found.child.FoundGiftAdapter;
import com.google.gson.Gson;
import app.callbacks.GiftListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

public class FoundGiftActivity extends BaseActivity implements GiftListener {

    public static final String TAG = "FoundGiftActivity";

    public ListView listView;
    public View emptyView;
    /**
     * The adapter and showReceiveResult share this list, and showReceiveResult removes entries
     * from it in place. The adapter must therefore be built over this same list object.
     */
    public List<FoundGiftBean> giftList;
    public FoundGiftAdapter adapter;
    public Handler handler;
    public Gson jsonParser;
    /**
     * Set in onGiftSelected before the detail request so the reply knows which item to drop. A new
     * selection made before the reply arrives replaces it.
     */
    public FoundGiftBean selectedGift;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FoundGiftActivity.class);
        context.startActivity(intent);
    }

    /**
     * The event is sticky, so a response posted before this screen subscribed is still delivered.
     * This method only prepares giftList and the adapter; initView checks giftList and attaches
     * the adapter. A null or empty result leaves both unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getFoundGiftList(FoundGiftResponse response) {
        if (response != null && response.getResult() != null && response.getResult().size() > 0) {
            giftList = response.getResult();
            adapter = new FoundGiftAdapter(FoundGiftActivity.this, giftList);
            adapter.setListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_found_gift;
    }

    @Override
    public void initEvent() {
        // Receives the raw response string from requestGiftList, then parses it and updates the
        // list on the looper of the thread that runs initEvent.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // requestGiftList sets this same what value, and the two must stay equal or
                    // the response is ignored.
                    case 6:
                        String responseStr = (String) msg.obj;
                        Logger2.debug(TAG, " responseStr--------:" + responseStr);
                        // An empty string is ignored, leaving the list and the empty view as they
                        // were. A parse failure is logged and also leaves the screen unchanged.
                        if (!TextUtils.isEmpty(responseStr)) {
                            try {
                                // fetchObjectInfo hands on the envelope's data, not the envelope
                                FoundGiftResponse foundGiftResponse = jsonParser.fromJson(responseStr,
                                        FoundGiftResponse.class);
                                showGiftList(foundGiftResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger2.debug(TAG, "found gift parse error");
                            }
                        }

                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // Created here because the Handler uses it to parse the list when it arrives.
        jsonParser = new Gson();
        listView = findViewById(R.id.xlist);
        emptyView = findViewById(R.id.empty);
        // A list already delivered by the sticky event is shown directly. Otherwise the server is
        // asked, and the empty view stays as the layout defines it until the reply comes.
        if (giftList != null && giftList.size() > 0) {
            listView.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
        } else {
            requestGiftList();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void requestGiftList() {
        HashMap params = RequestParams.buildVersionUidParams(
                getUid(), "1.0.0");
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed. The whole
        // JSONObject is turned back into a string and sent to the Handler instead of being parsed
        // on the callback's thread.
        RtHttp.getInstance().subscribe(MiscApi.fetchObjectInfo(params, 2315)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
        .subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                String responseStr = response.toString();
                Message msg = new Message();
                msg.what = 6;
                msg.obj = responseStr;
                handler.sendMessage(msg);
            }
        });
    }

    private void showGiftList(FoundGiftResponse response) {
        // Unlike the sticky-event path, a null or empty result here makes the empty view visible.
        if (response != null && response.getResult() != null && response.getResult().size() > 0) {
            emptyView.setVisibility(View.GONE);
            giftList = response.getResult();
            adapter = new FoundGiftAdapter(FoundGiftActivity.this, giftList);
            adapter.setListener(this);
            listView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showReceiveResult(FoundGiftDetailResponseBean response) {
        // remove matches by FoundGiftBean's equals, and the adapter is refreshed over the same
        // list. Once the list is empty, the empty view is shown again.
        giftList.remove(selectedGift);
        adapter.notifyDataSetChanged();
        if (giftList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        StringBuilder sb = new StringBuilder();
        // The message is a fixed opening phrase, then each item separated by commas, then a fixed
        // closing phrase. With no items the dialog is still built but never shown.
        if (response.getResult() != null && response.getResult().size() > 0) {
            sb.append("恭喜你成功领取含");
            for (int i = 0; i < response.getResult().size(); i++) {
                FoundGiftDetailBean giftDetailBean = response.getResult().get(i);
                if (i == response.getResult().size() - 1) {
                    appendStuffText(sb, giftDetailBean, true);
                } else {
                    appendStuffText(sb, giftDetailBean, false);
                }
            }
        }
        Dialog dialog = new CommonDialog.CommonDialogBuilder(this)
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(sb.toString())
                .setPositiveButton(R.string.imi_positive_btn_text_known, null)
                .create();

        if (response.getResult() != null && response.getResult().size() > 0) {
            dialog.show();
        }
    }

    /**
     * Items with stuffType 1 are written count first; all others are written name first. For
     * example, (type 1, nums 3, name A) then (type 2, name B, nums 5) give "3A," and then "B5"
     * followed by the closing phrase. Only the last item gets the closing text instead of a comma.
     */
    private StringBuilder appendStuffText(StringBuilder sb, FoundGiftDetailBean giftDetailBean, boolean isLast) {
        if (giftDetailBean.getStuffType() != 1) {
            sb.append(giftDetailBean.getStuffName()).append("").append(giftDetailBean.getStuffNums());
        } else {
            sb.append(giftDetailBean.getStuffNums()).append(giftDetailBean.getStuffName());
        }
        if (!isLast) {
            sb.append(",");
        } else {
            sb.append("的礼包奖励，奖励已放入你的库存中！");
        }
        return sb;
    }

    /**
     * The params hold the uid, an empty string, the gift level and the room id. showLoading runs
     * on subscribe, and doFinally hides the loader on success, error or disposal.
     */
    private void requestGiftDetail(int RoomId, int giftLevel) {
        HashMap params = RequestParams.buildPidVersionParams(getUid(),
                "", giftLevel, RoomId);
        RtHttp.getInstance().subscribe(GameApi.getFoundGiftDetail(params, 2316)
                .doOnSubscribe((Consumer<Object>) o -> showLoading())
                .doFinally(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<FoundGiftDetailResponseBean>() {
                    @Override
                    public void onNext(FoundGiftDetailResponseBean response) {
                        showReceiveResult(response);
                    }
                });
    }

    @Override
    public void onGiftSelected(FoundGiftBean giftBean, int RoomId, int giftLevel) {
        selectedGift = giftBean;
        requestGiftDetail(RoomId, giftLevel);
    }
}
