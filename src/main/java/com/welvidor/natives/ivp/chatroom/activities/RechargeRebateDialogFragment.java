/*
 * Shows the recharge rebate tiers for one room and lets the user collect a rebate. On every resume
 * it requests rebate info for the current user and room, turns the returned list into items with
 * icons, and puts them in the adapter. Row clicks come back through onRebateClick: row 0 is
 * collected at once, and any other row first opens a confirmation comparing it with row 0. A
 * successful collect closes this dialog, shows a success message for the same row, and passes the
 * returned total to the host activity. rebateItems is set only by a successful load, and both text
 * builders read from it.
 */
package com.welvidor.natives.ivp.chatroom.activities;

import app.base.BaseDialogFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.observer.ErrorHandlingObserver;
import app.util.ChargeNavigator;
import adapter.RechargeRebateAdapter;
import api.client.GameApi;
import app.http.RtHttp;
import app.request.RequestParams;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.RechargeRebateItem;
import com.welvidor.natives.ivp.common.bean.response.CollectRebate;
import com.welvidor.natives.ivp.common.bean.response.RebateInfo;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

/**
 * 充值返利弹窗
 */
public class RechargeRebateDialogFragment extends BaseDialogFragment implements RechargeRebateAdapter.OnRebateClickListener {

    /**
     * Set by the view binding through an optional lookup, so it stays null if the layout has no
     * such view.
     */
    @BindView(5659)
    public RecyclerView mRecyclerView;

    /**
     * Read from the arguments in initData3, then sent with every request and passed to the
     * recharge screen.
     */
    public String roomId;
    /**
     * Used for the VIP level and shell amounts in the confirm and success texts; everything else
     * in those texts is white.
     */
    public int highlightColor;

    public RechargeRebateAdapter rebateAdapter;
    /**
     * Its indexes match adapter positions, so the position from a row click can look up that row's
     * amount and VIP level here.
     */
    public ArrayList<RechargeRebateItem> rebateItems;

    /**
     * The room id goes into the arguments bundle so it survives the fragment being recreated;
     * initData3 reads it back under the same "roomId" key.
     */
    public static RechargeRebateDialogFragment newInstance(String roomId) {
        RechargeRebateDialogFragment fragment = new RechargeRebateDialogFragment();

        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recharge_rebate;
    }

    @Override
    public void initData3() {
        super.initData3();

        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("roomId");
        }

        highlightColor = Color.parseColor("#fffd68");
        // The adapter starts empty, and rows appear only after loadRebateInfo gets a successful
        // reply.
        rebateAdapter = new RechargeRebateAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(rebateAdapter);
        // Routes row clicks back to onRebateClick on this fragment.
        rebateAdapter.setOnRebateClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the load runs on every resume, the tiers are fetched again when the user comes
        // back, for example from the recharge screen that btn_recharge_rebate opens.
        loadRebateInfo(getUid(), roomId);
    }

    @OnClick({4607, 5153})
    public void onViewClicked(View view) {
        // The handler is shared by two views, so the view id decides between opening recharge for
        // this room and closing the dialog.
        int id = view.getId();
        if (id == R.id.btn_recharge_rebate) {
            ChargeNavigator.openRecharge(roomId);
        } else if (id == R.id.iv_recharge_rebate_close) {
            dismiss();
        }
    }

    @Override
    public void onRebateClick(View view, int position) {
        // The confirm text presents item 0 as the highest reward, so only the other rows ask for
        // confirmation before collecting a smaller amount.
        if (position == 0) {
            collectRebate(position);
        } else {
            showConfirmDialog(position);
        }
    }

    private void loadRebateInfo(int userId, String roomId) {
        // Both onNext and onError hide the loading indicator, so it does not stay up whichever way
        // the request ends.
        showLoading();

        HashMap<String, Object> params = RequestParams.buildRoomActionParams(userId, roomId);
        RtHttp.getInstance()
                .setObservable(GameApi.getRebateInfo(params, 2415))
                .subscribe(new ErrorHandlingObserver<RebateInfo>() {
                    @Override
                    public void onNext(RebateInfo info) {
                        hideLoading();
                        // The list is replaced only when the result is 0 and the list is
                        // non-empty. Otherwise the adapter and rebateItems keep whatever they held
                        // before.
                        if (info.getResult() == 0 && info.getList().size() > 0) {
                            // Kept in the field so the confirm and success texts can read amounts
                            // by position later.
                            rebateItems = buildRebateItems(info.getList());
                            rebateAdapter.addAll(rebateItems);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Runs after the base handler so the loading indicator also clears on
                        // failure.
                        hideLoading();
                    }
                });
    }

    private void collectRebate(int position) {
        showLoading();

        // The request carries only user and room; position is never sent and is used only locally
        // to pick the amount for the success text.
        HashMap<String, Object> params = RequestParams.buildRoomActionParams(getUid(), roomId);
        RtHttp.getInstance()
                .setObservable(GameApi.collectRebate(params, 2416))
                .subscribe(new ErrorHandlingObserver<CollectRebate>() {
                    @Override
                    public void onNext(CollectRebate rebate) {
                        hideLoading();
                        // The dialog closes on any reply, even when the result is not 0 and no
                        // success dialog follows.
                        dismiss();
                        if (rebate.getResult() == 0) {
                            showSuccessDialog(position);
                            // The server's total is handed to the host activity to refresh its
                            // shell count.
                            updateConchAmount(rebate.getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideLoading();
                    }
                });
    }

    private void showConfirmDialog(final int position) {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View contentView = LayoutInflater.from(attachedContext)
                .inflate(R.layout.dialog_recharge_debate_confirm, null);
        final AlertDialog dialog = new AlertDialog.Builder(attachedContext)
                .setView(contentView)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView contentTxv = contentView.findViewById(R.id.tv_recharge_rebate_confirm_content);
        contentTxv.setText(buildUpgradeText(position).create());

        contentView.findViewById(R.id.btn_recharge_rebate_confirm_cancel)
                .setOnClickListener(v -> dialog.dismiss());
        // Closes the confirmation first, then starts the same collect request that row 0 triggers
        // directly.
        contentView.findViewById(R.id.btn_recharge_rebate_confirm_collect).setOnClickListener(v -> {
            dialog.dismiss();
            collectRebate(position);
        });

        dialog.show();
    }

    private void showSuccessDialog(int position) {
        View contentView = LayoutInflater.from(attachedContext)
                .inflate(R.layout.dialog_recharge_debate_success, null);
        final AlertDialog dialog = new AlertDialog.Builder(attachedContext)
                .setView(contentView)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView contentTxv = contentView.findViewById(R.id.tv_recharge_rebate_success_content);
        // The message names the amount of the collected row.
        contentTxv.setText(buildSuccessText(position).create());

        contentView.findViewById(R.id.btn_recharge_rebate_success_confirm)
                .setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private ArrayList<RechargeRebateItem> buildRebateItems(List<RebateInfo.ListBean> beans) {
        // Icons are chosen by list index, so the first server entry gets roller_23, the second
        // roller_8 and the third conch_reward_low.
        int[] icons = new int[]{R.drawable.ivp_common_roller_23, R.drawable.ivp_common_roller_8, R.drawable.conch_reward_low};

        ArrayList<RechargeRebateItem> items = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            RebateInfo.ListBean bean = beans.get(i);
            RechargeRebateItem item = new RechargeRebateItem();
            item.setIcon(icons[i]);
            // The shell amount, VIP level and status come straight from the server entry at the
            // same index.
            item.setConchAmount(bean.getRNum());
            item.setVip(bean.getVipLevel());
            item.setStatus(bean.getStatus());

            items.add(item);
        }
        return items;
    }

    /**
     * Each styling call applies to the text appended just before it: amounts and VIP level are 14
     * in highlightColor, other text is 12 in white. For example, with item 0 at VIP 5 and 1000
     * shells and the clicked row at 200, the lines read 升至VIP5才可领取最高的1000贝壳， then 当前领取只能获得200贝壳哦。
     * then the one-time-per-month notice.
     */
    private SpanUtils buildUpgradeText(int position) {
        SpanUtils spanUtils = new SpanUtils()
                .append("升至").setForegroundColor(Color.WHITE).setFontSize(12, true)
                .append("VIP" + rebateItems.get(0).getVip())
                .setForegroundColor(highlightColor).setFontSize(14, true).append("才可领取最高的").setForegroundColor(Color.WHITE).setFontSize(12, true)
                .append(String.valueOf(rebateItems.get(0).getConchAmount()))
                .setForegroundColor(highlightColor).setFontSize(14, true).append("贝壳，")
                .setForegroundColor(Color.WHITE).setFontSize(12, true).appendLine()

                .append("当前领取只能获得").setForegroundColor(Color.WHITE).setFontSize(12, true)
                .append(String.valueOf(rebateItems.get(position).getConchAmount()))
                .setForegroundColor(highlightColor).setFontSize(14, true).append("贝壳哦。")
                .setForegroundColor(Color.WHITE).setFontSize(12, true).appendLine()

                .append("确认领取后，本月将无法再次领取返利。")
                .setForegroundColor(Color.WHITE).setFontSize(12, true);

        return spanUtils;
    }

    private SpanUtils buildSuccessText(int position) {
        // Same styling scheme as the upgrade text: only the amount is highlighted, for example
        // 恭喜你成功领取200贝壳.
        SpanUtils spanUtils = new SpanUtils().append("恭喜你成功领取")
                .setForegroundColor(Color.WHITE).setFontSize(12, true)
                .append(String.valueOf(rebateItems.get(position).getConchAmount()))
                .setForegroundColor(highlightColor).setFontSize(14, true).append("贝壳")
                .setForegroundColor(Color.WHITE).setFontSize(12, true);

        return spanUtils;
    }

    private void updateConchAmount(long amount) {
        // Only a RoomLayoutInitActivity host gets the new total; any other host, or no activity at
        // all, fails the instanceof check and nothing is updated.
        if (getActivity() instanceof RoomLayoutInitActivity) {
            ((RoomLayoutInitActivity) getActivity()).updateConchAmount(amount);
        }
    }
}
