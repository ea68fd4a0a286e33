/*
 * Shows a bottom-sheet grid of a room's games, four columns wide, built from the list passed in
 * the fragment arguments. onAttach reads that list and the room id and keeps the host activity.
 * initData3 then sets up the grid, and loadItems fills it with a local roller entry, the server
 * entries of supported types and, when needed, one inactive filler cell. Clicks are dispatched on
 * the entry type to a web activity, a panel in the host activity, a host game call or the roller
 * dialog, and most branches report the click to Analytics.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import app.base.BottomDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.ShakeItemBean;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.game.roller.RollerDialogFragment;
import com.welvidor.natives.ivp.sdk.R;

import app.gift3.Analytics;
import app.request.UrlHelper;
import app.gift4.RoomDataHolder;
import app.chatroom.adapter.ShakeGameAdapter;
import app.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameDialogFragment extends BottomDialogFragment implements OnItemClickListener {

    /**
     * Given only to the locally built roller entry; addItems would drop a server entry that had
     * this type.
     */
    public static final int TYPE_ROLLER = 66;

    public static final String EXTRA_GAME_LIST = "live_game_list";
    public static final int TYPE_WEB_PAGE = 1;
    public static final int TYPE_WEB_PANEL = 2;
    public static final int TYPE_H5_PANEL = 7;
    public static final int TYPE_PLAY_GAME = 8;
    /**
     * Marks the filler cell; clicking it keeps the dialog open and falls through to the default
     * branch.
     */
    public static final int TYPE_INACTIVE = -1;
    /**
     * Used both as the grid's column count and as the row width that decides padding in addItems.
     */
    public static final int SPAN_COUNT = 4;

    @BindView(R.id.recycler_live_game)
    public RecyclerView mRecycler;

    public ArrayList<ShakeResponse.ShakeActiveBean> activeBeans;
    public ShakeGameAdapter adapter;
    /**
     * Rebuilt by loadItems; onItemClick indexes it by adapter position, so it must keep the same
     * order as the adapter's data.
     */
    public List<ShakeItemBean> items;
    public RoomLayoutInitActivity activity;
    public RoomDataHolder roomData;
    public String roomId = "";

    /**
     * Stores the list and room id under the keys that onAttach reads back.
     */
    public static GameDialogFragment newInstance(ArrayList<ShakeResponse.ShakeActiveBean> list,
            String roomId) {
        GameDialogFragment fragment = new GameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_GAME_LIST, list);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void addLuckyWheelItem() {
        ShakeItemBean item = new ShakeItemBean();
        ShakeResponse.ShakeActiveBean bean = new ShakeResponse.ShakeActiveBean();
        bean.setName("幸运转盘");
        bean.setType(TYPE_ROLLER);
        item.setShakeActiveBean(bean);
        items.add(item);
    }

    /**
     * The roller entry is added first, so it always takes grid position 0, ahead of the server
     * entries and the filler.
     */
    private void loadItems() {
        items = new ArrayList<>();
        addLuckyWheelItem();
        addItems(activeBeans);
    }

    /**
     * Shown through the activity's fragment manager, so it does not depend on this dialog, which
     * onItemClick has already dismissed.
     */
    private void showRollerDialog() {
        RollerDialogFragment fragment = RollerDialogFragment.newInstance(roomId);
        fragment.show(activity.getSupportFragmentManager(),
                RollerDialogFragment.class.getSimpleName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_game;
    }

    /**
     * Depends on onAttach having set activity and the arguments, since both roomData and the item
     * list come from them.
     */
    @Override
    public void initData3() {
        super.initData3();
        roomData = activity.getRoomData();
        mRecycler.setLayoutManager(new GridLayoutManager(activity, SPAN_COUNT));
        adapter = new ShakeGameAdapter(new ArrayList<ShakeItemBean>());
        mRecycler.setAdapter(adapter);
        // Must follow adapter creation, because addItems ends by calling adapter.addAll.
        loadItems();
    }

    /**
     * The adapter is created in initData3, so this relies on that method having run first.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(this);
    }

    /**
     * The cast requires the host to be a RoomLayoutInitActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        activity = (RoomLayoutInitActivity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            activeBeans = bundle.getParcelableArrayList(EXTRA_GAME_LIST);
            roomId = bundle.getString("roomId");
        }
    }

    /**
     * Only types 1, 2, 6, 7 and 8 get a grid cell; entries of any other type are skipped.
     */
    private void addItems(List<ShakeResponse.ShakeActiveBean> beanList) {
        for (ShakeResponse.ShakeActiveBean activeBean : beanList) {
            int type = activeBean.getType();
            if (type == TYPE_WEB_PAGE //外部网页形式
                    || type == TYPE_WEB_PANEL
                    || type == 6
                    || type == TYPE_H5_PANEL
                    || type == TYPE_PLAY_GAME
            ) {
                ShakeItemBean itemBean = new ShakeItemBean();
                itemBean.setShakeActiveBean(activeBean);
                items.add(itemBean);
            }
            // Type 6 is listed like the others but also flags the room as playing; onItemClick has
            // no case for it, so clicking it only dismisses the dialog and clears its new marker.
            if (type == 6) {
                roomData.isPlaying = true;
            }
        }

        // Adds at most one filler: roller plus three entries gives 4 cells and no filler, while
        // roller plus four gives 5 cells and the filler makes 6.
        if (items.size() % SPAN_COUNT != 0) {
            ShakeItemBean item = new ShakeItemBean();
            item.setShakeActiveBean(new ShakeResponse.ShakeActiveBean());
            item.getShakeActiveBean().setName(getString(R.string.imi_room_shake_inactive));
            item.getShakeActiveBean().setType(TYPE_INACTIVE);
            items.add(item);
        }

        adapter.addAll(items);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every real entry closes the dialog before its action runs; the inactive filler leaves it
        // open.
        if (items.get(position).getShakeActiveBean().getType() != TYPE_INACTIVE) {
            dismiss();
        }

        ShakeItemBean bean = items.get(position);
        if (bean.hasNew()) {
            bean.setHasNew(false);
            adapter.change(position, bean);
        }

        switch (bean.getShakeActiveBean().getType()) {
            case TYPE_WEB_PAGE:
                openGameItem(bean);
                break;
            case TYPE_WEB_PANEL:
                openGameItem(bean);
                Analytics.reportGameClick(attachedContext, 2);
                break;
            case TYPE_H5_PANEL:
                // The login prompt does not end the branch; the panel is still shown afterwards.
                if (roomData.msgCount <= 0) {
                    activity.showLiveLoginPromptDlg(2333);
                }
                // This panel's URL is built from the room id, not taken from the entry.
                activity.showWebPanelByUrl(UrlHelper.getLiaoMeiUrl(roomData.roomId));
                Analytics.reportGameClick(attachedContext, 7);
                break;
            case TYPE_PLAY_GAME:
                if (roomData.msgCount <= 0) {
                    activity.showLiveLoginPromptDlg(2333);
                }
                activity.playCCGame();
                Analytics.reportGameClick(attachedContext, 8);
                break;
            case TYPE_ROLLER:
                showRollerDialog();
                Analytics.reportGameClick(attachedContext, TYPE_ROLLER);
                break;
            default:
                break;
        }
    }

    /**
     * Reached only for types 1 and 2. Type 1 starts the web activity with the entry URL, the room
     * id and a screen-on flag, and type 2 opens the URL in the host activity's panel. The login
     * prompt check runs first but does not block either one.
     */
    private void openGameItem(ShakeItemBean item) {
        int type = item.getShakeActiveBean().getType();
        String url = item.getShakeActiveBean().getUrl();

        if (roomData.msgCount <= 0) {
            activity.showLiveLoginPromptDlg(2333);
        }

        if (type == TYPE_WEB_PAGE) {
            Intent intent = new Intent(attachedContext, X5WebViewActivity.class);
            intent.putExtra("web_url", url);
            intent.putExtra("roomId", roomData.roomId);
            intent.putExtra("screen_on", true);
            activity.startActivity(intent);
        } else if (type == TYPE_WEB_PANEL) {
            activity.showWebPanelByUrl(url);
        }
    }
}
