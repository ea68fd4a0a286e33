/*
 * Shows the lucky spot panel: the viewer's lucky number and condition, a list of past spots, and
 * details of the current spot. onAttach copies the arguments from newInstance into fields, and
 * initData3 builds an empty adapter and calls renderSpot with the spot passed in. A sticky
 * SpotMessage whose getCurNo differs from the shown one starts a new fetch; a response with result
 * 0 replaces spotInfo and renders the event's spot. Clicking the current spot or a list row goes
 * through confirmEnterRoom, which filters by room and area, asks for confirmation, and then passes
 * the room id to the OnEnterRoomListener.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BottomDialogFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.util.AppConfig;
import app.util.Logger2;
import app.util.SystemUtils;
import app.util.UnicodeUtils;
import app.live.ui.LiveAlertDialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.client.GameApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.common.bean.response.LuckySpotResponse;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import androidx.core.content.ContextCompat;

import dalnelin.BitmapHelper;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

/**
 * A dialog displaying lucky spot information.
 */
public class LuckySpotDialogFragment extends BottomDialogFragment implements OnItemClickListener {

    @BindView(R2.id.tv_lucky_spot_next_num)
    public TextView mTvNextNum;
    @BindView(R2.id.tv_lucky_spot_next_hint)
    public TextView mTvNextHint;
    @BindView(R2.id.tv_lucky_spot_condition)
    public TextView mTvCondition;
    @BindView(R2.id.recycler_lucky_spot)
    public RecyclerView mRecycler;

    @BindView(R2.id.tv_item_lucky_spot_num)
    public TextView mTvCurrentNum;
    @BindView(R2.id.iv_item_lucky_spot_gift)
    public ImageView mIvCurrentGift;
    @BindView(R2.id.tv_item_lucky_spot_content)
    public TextView mTvCurrentContent;
    @BindView(R2.id.tv_item_lucky_spot_time)
    public TextView mTvCurrentTime;
    @BindView(R2.id.tv_lucky_spot_current_detail)
    public TextView mTvCurrentDetail;

    /**
     * Both come from the arguments. initData3 dereferences currentSpot and renderSpot dereferences
     * spotInfo, so newInstance must be given non-null values. showCurrentSpot replaces currentSpot
     * on every render.
     */
    public LuckySpotResponse spotInfo;
    public SpotMessage currentSpot;

    /**
     * confirmEnterRoom uses this to skip any spot whose room id contains it, so it must not be
     * null when a click arrives.
     */
    public String roomId;

    public LuckySpotAdapter adapter;

    /**
     * May be null; in that case the confirm button only closes the alert.
     */
    public OnEnterRoomListener listener;

    /**
     * Created on the first rule click and reused on later clicks.
     */
    public LuckySpotRuleDialogFragment ruleFragment;

    public interface OnEnterRoomListener {
        void onEnterRoom(String roomId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lucky_spot;
    }

    @Override
    public void initData3() {
        super.initData3();
        // The adapter starts empty; renderSpot fills it from spotInfo.getList().
        adapter = new LuckySpotAdapter(new ArrayList<SpotMessage>());
        mRecycler.setLayoutManager(new LinearLayoutManager(attachedContext));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // currentSpot is dereferenced here, before rendering, so a missing "current_spot" argument
        // fails at this point.
        Logger2.debug(currentSpot.toString());
        renderSpot(currentSpot);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // Without arguments, spotInfo, currentSpot and roomId stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            spotInfo = bundle.getParcelable("spot_info");
            currentSpot = bundle.getParcelable("current_spot");
            roomId = bundle.getString("roomId");
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Because the subscription is sticky, the last posted SpotMessage is still delivered if it was
     * posted before this fragment subscribed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewSpot(SpotMessage event) {
        Logger2.debug(event.toString());
        // Clearing the sticky event stops the same message from being delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        // Refresh only when the spot number has changed.
        if (event.getCurNo() == currentSpot.getCurNo()) {
            return;
        }

        // The display stays unchanged until the fetch succeeds; the event is passed along so it
        // can be rendered with the new list.
        fetchSpotInfo(event);
    }

    @OnClick({R2.id.tv_lucky_spot_rule, R2.id.ll_lucky_spot_current})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_lucky_spot_rule) {
            showRuleDialog();
        } else if (id == R.id.ll_lucky_spot_current) {
            // The current spot passes getHostId as the room id, whereas list rows pass getRoomId.
            if (currentSpot != null) {
                // 本条信息显示此焦点的房间
                confirmEnterRoom(currentSpot.getTn(), currentSpot.getArea(), currentSpot.getHostId());
            }
        }
    }

    private void showRuleDialog() {
        if (ruleFragment == null) {
            ruleFragment = LuckySpotRuleDialogFragment.newInstance();
        }
        ruleFragment.show(getChildFragmentManager(), null);
    }

    private void renderSpot(SpotMessage spotMessage) {
        showNextSpot(spotMessage);
        // Scrolls to the last index of the adapter's data; the current-spot area is filled last,
        // and doing so also updates currentSpot.
        adapter.addAll(spotInfo.getList());
        mRecycler.scrollToPosition(adapter.getData().size() - 1);
        showCurrentSpot(spotMessage);
    }

    public static LuckySpotDialogFragment newInstance(LuckySpotResponse spotInfo,
            SpotMessage current, String roomId) {
        LuckySpotDialogFragment fragment = new LuckySpotDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("spot_info", spotInfo);
        bundle.putParcelable("current_spot", current);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showNextSpot(SpotMessage spot) {
        int myLuckyNum = spotInfo.getLuckNum();
        mTvNextNum.setText(String.valueOf(myLuckyNum));
        String hint;
        // With getLuckNum 88, a spot whose getCurNo is 88 gets the first hint; any other number
        // gets the second.
        if (spot.getCurNo() == myLuckyNum) {
            hint = "本条为幸运焦点";
        } else {
            hint = "下一个幸运焦点";
        }
        mTvNextHint.setText(hint);

        mTvCondition.setText(spotInfo.getAddTerm());
    }

    private void showCurrentSpot(SpotMessage spot) {
        // Stored so that onNewSpot and clicks on the current spot refer to the spot that was last
        // rendered.
        currentSpot = spot;
        int textColor = Color.parseColor("#fee88c");

        mTvCurrentNum.setText(String.valueOf(spot.getCurNo()));
        // An getIsLuck of 0 gets the plain background and white text; any other value gets the
        // lucky background and colour.
        if (spot.getIsLuck() == 0) {
            mTvCurrentNum.setBackgroundResource(R.drawable.spot_bg_num);
            mTvCurrentNum.setTextColor(Color.WHITE);
        } else {
            mTvCurrentNum.setBackgroundResource(R.drawable.spot_lucky_bg_num);
            mTvCurrentNum.setTextColor(ContextCompat.getColor(attachedContext, R.color.spot_lucky));
        }

        BitmapHelper.loadRelativeImage(attachedContext, mIvCurrentGift, spot.getGiftSn());

        mTvCurrentContent.setText(buildSpotText(textColor, spot).create());

        mTvCurrentTime.setText(spot.getTimestamp());
        // An area of 1 selects the first label and any other value selects the second;
        // getTotalPrice fills the %2$d slot.
        mTvCurrentDetail.setText(String.format(Locale.getDefault(),
                "本条焦点属于：%1$s。当前焦点价值%2$d金豆",
                spot.getArea() == 1 ? "花样年华" : "青葱岁月",
                spot.getTotalPrice()));
    }

    /**
     * Build the spot text.
     * e.g. fn sends tn a gift.
     */
    private SpanUtils buildSpotText(int textColor, SpotMessage spotMessage) {
        // Each append(...) segment is coloured by the setForegroundColor(...) that follows it. Names are unescaped, then
        // shortened with abbreviate6. Example: fn "A", tn "B", 3 gifts named "G" gives "A送给了B3个G".
        return new SpanUtils()
                // fn
                .append(SystemUtils.abbreviate6(UnicodeUtils.decodeUnicodeEscapes(
                        spotMessage.getFn())))
                .setForegroundColor(textColor)
                .append("送给了")
                .setForegroundColor(Color.WHITE)
                // tn
                .append(SystemUtils.abbreviate6(UnicodeUtils.decodeUnicodeEscapes(
                        spotMessage.getTn())))
                .setForegroundColor(textColor)
                // 礼物个数
                .append(String.valueOf(spotMessage.getGiftNum()))
                .setForegroundColor(textColor)
                .append("个")
                .setForegroundColor(Color.WHITE)
                // 礼物名字
                .append(spotMessage.getGiftName())
                .setForegroundColor(textColor);
    }

    @Override
    public void onItemClick(View view, final int position) {
        // position indexes the adapter's current data list.
        SpotMessage spotMessage = adapter.getData().get(position);
        final String roomId = spotMessage.getRoomId();
        Logger2.debug("roomId: " + roomId + ", current room: " + this.roomId);
        confirmEnterRoom(spotMessage.getTn(), spotMessage.getArea(), roomId);
    }

    /**
     * Asks whether to enter the room of a spot.
     *
     * @param tn   the receiver's name
     * @param area the spot's area
     * @param _rid the spot's room id
     */
    private void confirmEnterRoom(String tn, int area, String _rid) {
        // Returns quietly when the target id contains this room's id (for example "*123" contains
        // "123"), so no dialog opens for the room the viewer is already in.
        if (_rid.contains(roomId)) {
            return;
        }
        // Only spots in the area returned by AppConfig.getCurrentArea can be entered.
        if (area != AppConfig.getCurrentArea()) {
            return;
        }
        // Removes every asterisk, so "*123" is sent to the listener as "123".
        final String rid = _rid.replace("*", "");
        final String message = "是否进入" + UnicodeUtils.unescapeUnicode(tn) + "的房间";
        new LiveAlertDialog.Builder(attachedContext)
                .setMessage(message)
                .setPositiveButton(R.string.imi_common_button_ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onEnterRoom(rid);
                    }
                }).setNegativeButton(R.string.imi_common_button_cancel, null).create().show();
    }

    private void fetchSpotInfo(SpotMessage message) {
        // Makes a fixed request; bindUntilEvent ends the stream at DESTROY_VIEW, so onNext never
        // touches views after they are destroyed.
        RtHttp.getInstance()
                .setObservable(GameApi.fetchLuckySpot(null, 2410)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<LuckySpotResponse>() {
                    @Override
                    public void onNext(LuckySpotResponse response) {
                        // Any result other than 0 leaves spotInfo and the display as they were.
                        if (response.getResult() == 0) {
                            spotInfo = response;
                            renderSpot(message);
                        }
                    }
                });
    }

    public void setListener(OnEnterRoomListener listener) {
        this.listener = listener;
    }
}
