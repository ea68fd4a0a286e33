/*
 * Bottom sheet that loads guard data for one room and shows it in three text views and in a list
 * that switches between tasks and records. newInstance stores the room id in the arguments,
 * onAttach reads it back, and initView wires the views and starts the request. The response fills
 * the texts, builds both adapters and installs the task adapter. The tab buttons swap adapters,
 * and the recharge button closes this sheet and opens RoomGuardPayDialog.
 */
package app.guard;

import app.base.BottomDialogFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.bean.response.GuardInfo;
import com.welvidor.natives.ivp.guard.RoomGuardPayDialog;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.HashMap;

import api.client.GameApi;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Guardian renew dialog.
 */
public class GuardRenewDialog extends BottomDialogFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public String roomId;
    public TextView remainText, currentValueText, diffText;
    public View taskButton, recordButton;

    public GuardTaskAdapter taskAdapter;
    public GuardRecordAdapter recordAdapter;

    public GuardRenewDialog() {
    }

    /**
     * The room id travels in the arguments Bundle, so it is restored when the system recreates the
     * fragment through the no-argument constructor.
     */
    public static GuardRenewDialog newInstance(String roomId) {
        GuardRenewDialog guardRenewDialog = new GuardRenewDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        guardRenewDialog.setArguments(args);
        return guardRenewDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guardian_renew;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // onAttach runs before the view exists, so roomId is set before initView calls
        // loadGuardInfo; with no arguments it stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Both adapters are null until the response arrives, so switching tabs before then leaves
        // the list empty.
        if (id == R.id.btn_guard_task) {
            taskButton.setSelected(true);
            recordButton.setSelected(false);
            recyclerView.setAdapter(taskAdapter);
        } else if (id == R.id.btn_guard_record) {
            taskButton.setSelected(false);
            recordButton.setSelected(true);
            recyclerView.setAdapter(recordAdapter);
        } else if (id == R.id.btn_guard_recharge) {
            // getActivity returns null once the fragment is detached; the activity is held before
            // dismiss and then supplies the fragment manager for the pay dialog.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            dismiss();
            RoomGuardPayDialog.newInstance(roomId, getUid(), 2).show(activity.getSupportFragmentManager(), null);
        }

    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter before super.onDestroyView unregisters the RecyclerView from it, so
        // the adapter no longer references the destroyed list.
        recyclerView.setAdapter(null);

        super.onDestroyView();
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedContext));

        taskButton = view.findViewById(R.id.btn_guard_task);
        recordButton = view.findViewById(R.id.btn_guard_record);
        taskButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);

        view.findViewById(R.id.btn_guard_recharge).setOnClickListener(this);

        remainText = (TextView) view.findViewById(R.id.tv_guard_remain);
        currentValueText = (TextView) view.findViewById(R.id.tv_guard_current_value);
        diffText = (TextView) view.findViewById(R.id.tv_diff_silver2gold);

        // The task tab starts selected to match showGuardInfo, which installs the task adapter.
        taskButton.setSelected(true);

        loadGuardInfo();
    }

    private void loadGuardInfo() {
        final HashMap<String, Object> params = RequestParams.buildUserRoomTwoParams(getUid(), roomId);
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so onNext
        // never writes to views that are gone.
        RtHttp.getInstance().setObservable(GameApi.fetchGuardInfo(params, 2378).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<GuardInfo>() {
                    @Override
                    public void onNext(GuardInfo guardInfo) {
                        showGuardInfo(guardInfo);
                    }
                });
    }

    private void showGuardInfo(GuardInfo guardInfo) {
        remainText.setText(String.format(getResources().getString(R.string.imi_guard_remain), guardInfo.getSilverDeamonDay()));
        Spanned silverValue = Html.fromHtml(String.format(getResources().getString(R.string.imi_guard_current_value_silver), guardInfo.getSilverDeamonVal()));
        // The prefix plus <br /> is passed as the first format argument, so Html.fromHtml renders
        // a line break after the prefix.
        Spanned goldValue = Html.fromHtml(String.format(getResources().getString(R.string.imi_guard_current_value_gold),
                getResources().getString(R.string.imi_guard_current_value_gold_prefix) + "<br />",
                guardInfo.getSilverDeamonVal()));
        // 600 is the cut-off: a value of 600 shows the gold text and hides the difference line,
        // while 599 shows the silver text and fills diffText with getUpgradeToGoldDeamon().
        if (guardInfo.getSilverDeamonVal() >= 600) {
            currentValueText.setText(goldValue);
            diffText.setVisibility(View.GONE);
        } else {
            currentValueText.setText(silverValue);
            diffText.setText(String.format(getResources().getString(R.string.imi_guard_diff_value),
                    guardInfo.getUpgradeToGoldDeamon()));
        }
        // Both adapters are built only here, from the lists in the response.
        taskAdapter = new GuardTaskAdapter(guardInfo.getTaskList());
        recordAdapter = new GuardRecordAdapter(guardInfo.getRecords());

        recyclerView.setAdapter(taskAdapter);
    }
}
