/*
 * Shows a centered dialog to a returning user, with a description line and a horizontal row of
 * prizes, both taken from a ReturnEvent. newInstance stores the event in the fragment arguments.
 * onAttach reads it back into returnEvent, and initData3 relies on that field to clear UserStore's
 * return info and fill the views. Without an event the dialog stays empty and the stored info is
 * kept. The only button dismisses the dialog.
 */
package com.welvidor.natives.ivp.ui;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.ReturnEvent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;

import app.ui.list.ReturnPrizeAdapter;

import org.jetbrains.annotations.NotNull;

import app.roomutil.UserStore;

/**
 * 回归用户回归成功弹出的界面
 */

public class ReturnDialogFragment extends BaseDialogFragment {

    /**
     * Read from the arguments in onAttach. It is null when there are no arguments or no event
     * stored under RETURN_EVENT_ARG.
     */
    public ReturnEvent returnEvent;
    public static final String RETURN_EVENT_ARG = "ARG_RETURN_EVENT";
    @BindView(R.id.tv_return_level_detail)
    public TextView mTvLevelDetail;
    @BindView(R.id.rl_return_prize)
    public RecyclerView mRecyclerView;

    /**
     * Passing the event through the arguments Bundle, not a field or constructor, lets it survive
     * when Android recreates the fragment.
     */
    public static ReturnDialogFragment newInstance(ReturnEvent returnEvent) {
        ReturnDialogFragment fragment = new ReturnDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(RETURN_EVENT_ARG, returnEvent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_return;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Window features must be requested before content is set, which is why this runs in
        // beforeInflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window w = getDialog().getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(attachedContext, R.color.imi_translucent)));
        }
    }

    @Override
    public void initData3() {
        super.initData3();
        // With no event, nothing is bound and UserStore.clearReturnInfo is not called, so the
        // stored return info is kept.
        if (returnEvent == null) {
            return;
        }
        UserStore.clearReturnInfo();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(attachedContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with an empty list; the prizes are appended after the description
        // text is set.
        BaseListAdapter<ReturnEvent.ReturnPrizeBean> adapter = new ReturnPrizeAdapter(new ArrayList<ReturnEvent.ReturnPrizeBean>());
        mRecyclerView.setAdapter(adapter);
        mTvLevelDetail.setText(returnEvent.getReturnDesc());
        adapter.addAll(returnEvent.getReturnPrizeList());
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // getParcelable yields null when the key is absent, which leaves returnEvent null and
            // makes initData3 return early.
            returnEvent = args.getParcelable(RETURN_EVENT_ARG);
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @OnClick(R.id.btn_return)
    public void onViewClicked() {
        dismiss();
    }
}
