/*
 * Shows one page of gifts in a RecyclerView and tracks the selected gift by index in
 * selectedPosition. The gift list and page index come from the arguments in onCreate, and onStart
 * builds the adapter. refreshGifts reapplies the quickMode preference or a saved selection on both
 * start and resume. In quick mode a tap posts a GiftInfoHolder at once; otherwise the tap moves
 * the selection, posts a GiftSelectEvent and saves the choice. EventBus also delivers free gift
 * progress and quick mode changes, and messages reach the host through onSendMsg.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.FreeGiftEvent;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftSelectEvent;
import com.welvidor.natives.ivp.chatroom.entity.QuickModeEvent;
import com.welvidor.natives.ivp.sdk.R;

import app.chatroom.adapter.GiftAdapter;
import app.gift5.GiftSelectionUtil;
import app.util.Logger3;
import app.util.PrefsStore;
import app.util.PrefsUtil;

import gift.GiftInfoHolder;

import java.util.ArrayList;

import app.adapter.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import app.listener.GiftCallback;

public class GiftFragment extends BaseFragment implements OnItemClickListener {

    public static final String POS_KEY = "pos";
    public static final String GIFTS_KEY = "gifts";
    @BindView(R.id.rv_gift)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_noGiftTip)
    public TextView mTvNoGiftTip;
    /**
     * Set in onAttach by casting the context to RoomLayoutInitActivity, so a host of any other
     * type throws ClassCastException there. Both message helpers need this field to be set.
     */
    public GiftCallback activity;
    public ArrayList<GiftInfo> gifts;
    public GiftAdapter adapter;
    public int position;
    /**
     * A value of -1 means nothing is selected. onItemClick and onQuickMode use it as an index into
     * gifts only when it is 0 or more.
     */
    public int selectedPosition = -1;   // 当前页面里被选中礼物的位置,有且只有一个

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (RoomLayoutInitActivity) context;
    }

    private void sendMessageWithData(int code, Object obj, Bundle bundle) {
        Message msg = new Message();
        msg.what = code;
        msg.obj = obj;
        msg.setData(bundle);
        activity.onSendMsg(msg);
    }

    private void sendEmptyMessage(int code) {
        Message msg = new Message();
        msg.what = code;
        activity.onSendMsg(msg);
    }

    /**
     * onCreate replaces this list whenever arguments are present, so a list set here before
     * onCreate survives only when there are no arguments.
     */
    public void setGifts(ArrayList<GiftInfo> gifts) {
        this.gifts = gifts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gifts = (ArrayList<GiftInfo>) getArguments().getSerializable(GIFTS_KEY);
            position = getArguments().getInt(POS_KEY);
            Logger3.log("position: " + position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != gifts && gifts.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvNoGiftTip.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoGiftTip.setVisibility(View.VISIBLE);
        }
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts empty. refreshGifts settles the selected flags on gifts before addAll
        // passes them to the adapter, so items draw in their restored state. This runs on every
        // onStart, so each restart builds a fresh adapter.
        adapter = new GiftAdapter(new ArrayList<GiftInfo>());
        // With no item animator, the adapter.change calls made for selection and progress redraw
        // items without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshGifts();
        adapter.addAll(gifts);
    }

    private void refreshGifts() {
        boolean isQuick = PrefsUtil.getBoolean("quickMode");
        // Quick mode clears every selection. Otherwise restoreSavedSelection returns the restored
        // index or -1, and -1 clears all flags and redraws.
        if (isQuick) {
            GiftSelectionUtil.deselectAll(gifts);
        } else {
            selectedPosition = GiftSelectionUtil.restoreSavedSelection(gifts);
            if (selectedPosition == -1) {
                GiftSelectionUtil.deselectAll(gifts);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger3.log("GiftFragment onResume: " + position);
        // onStart also calls refreshGifts, so it runs twice on first show. This second run picks
        // up a quickMode change made while the fragment was paused.
        refreshGifts();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger3.log("GiftFragment onStop: " + position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger3.log("GiftFragment onDestroyView: " + position);
        adapter = null;
    }

    @Override
    public void onItemClick(View v, int position) {
        boolean isQuick = PrefsUtil.getBoolean("quickMode");
        // In quick mode the tap posts the gift at once and leaves both the selection and the saved
        // choice untouched.
        if (isQuick) {
            GiftInfo giftInfo = gifts.get(position);
            EventBus.getDefault().post(new GiftInfoHolder(giftInfo));
            return;
        }

        // The old item is unmarked before the new one is marked. With 2 selected, tapping 5 clears
        // and redraws item 2, marks item 5 and sets selectedPosition to 5. Tapping 2 again clears
        // and re-marks it, and the event is still posted.
        if (selectedPosition >= 0) {
            int previous = selectedPosition;
            GiftInfo preGiftInfo = gifts.get(previous);
            preGiftInfo.setSelected(false);
            adapter.change(selectedPosition, preGiftInfo);
        }

        GiftInfo info = gifts.get(position);
        info.setSelected(true);
        adapter.change(position, info);
        selectedPosition = position;
        Logger3.log("selected gift: " + info.toString());
        EventBus.getDefault().post(new GiftSelectEvent(info, false));
        // Saved as the category type, an underscore and the effective id, so category 6 with id 12
        // is stored as 6_12.
        PrefsStore.getDefault().commitValue("selected_gift", info.getGiftCategoryType() + "_" + GiftSelectionUtil.getEffectiveGiftId(info));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeGift(FreeGiftEvent freeGiftEvent) {
        Logger3.log(freeGiftEvent.toString());

        if (position != 0) {
            return;
        }
        // Every gift with a matching id gets the progress, not just the first one.
        for (int i = 0; i < gifts.size(); i++) {
            GiftInfo giftInfo = gifts.get(i);
            if (giftInfo.getGiftId() == freeGiftEvent.getGiftId()) {
                giftInfo.setProgress(freeGiftEvent.getProgress());
                adapter.change(i, giftInfo);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQuickMode(QuickModeEvent quickModeChangedEvent) {
        // Re-posts only when this event is not already the sticky one. The re-post delivers it
        // here again, where the two now match and nothing more is posted, so the loop stops.
        if (EventBus.getDefault().getStickyEvent(QuickModeEvent.class) != quickModeChangedEvent) {
            EventBus.getDefault().postSticky(quickModeChangedEvent);
        }
        boolean isOpen = quickModeChangedEvent.isOpen();
        Logger3.log("QuickMode: " + isOpen + ", page index: " + position);

        // With nothing selected there is nothing to clear, and turning quick mode off does not
        // bring back a selection here.
        if (selectedPosition < 0) {
            return;
        }

        if (isOpen) {
            // 快速模式则取消选择
            GiftSelectionUtil.deselectGift(selectedPosition, gifts);
            Logger3.log("update item: " + gifts.get(selectedPosition).toString());
            adapter.change(selectedPosition, gifts.get(selectedPosition));
        }
    }

    public void onPageShown(int position) {
        // Uses the index passed in, not the position field. For page 0 whose first gift has
        // category type 6, it sends message 1015 to the activity.
        if (position == 0) {
            if (gifts.size() > 0 && gifts.get(0).getGiftCategoryType() == 6) {
                sendEmptyMessage(1015);
            }
        }
        // Needs the adapter built by onStart, so call this only between onStart and onDestroyView.
        this.adapter.notifyDataSetChanged();
    }
}
