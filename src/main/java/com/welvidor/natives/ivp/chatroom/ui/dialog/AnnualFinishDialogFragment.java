/*
 * Shows a centered dialog that lists AnnualFinishItem entries in a RecyclerView, with a single
 * button that dismisses it. The list arrives as a parcelable ArrayList in the arguments and is
 * read in onAttach. initData3 attaches an adapter that starts empty and then appends the list to
 * it.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.AnnualFinishAdapter;
import com.welvidor.natives.ivp.chatroom.entity.AnnualFinishItem;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;

import org.jetbrains.annotations.NotNull;

public class AnnualFinishDialogFragment extends BaseDialogFragment {

    public final static String LIST_KEY = "annual_list";

    @BindView(R.id.rv_annual_finish)
    public RecyclerView mRecyclerView;

    /**
     * This list is null until onAttach finds arguments.
     */
    public ArrayList<AnnualFinishItem> mList;

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mList = bundle.getParcelableArrayList(LIST_KEY);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate, before the dialog is built, so the no-title style and
        // the imi_dialog theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.imi_dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_annual_finish;
    }

    @OnClick(R.id.btn_annual_finish_dismiss)
    public void onClick() {
        dismiss();
    }

    @Override
    public void initData3() {
        super.initData3();
        // The adapter starts with its own empty list and is attached to the RecyclerView first.
        // The argument items are appended afterwards through addAll.
        ArrayList<AnnualFinishItem> data = new ArrayList<>();
        BaseListAdapter<AnnualFinishItem> adapter = new AnnualFinishAdapter(data);
        mRecyclerView.setAdapter(adapter);
        adapter.addAll(mList);
    }

    /**
     * The list travels through the arguments bundle, so onAttach reads it back under LIST_KEY.
     */
    public static AnnualFinishDialogFragment newInstance(ArrayList<AnnualFinishItem> list) {
        AnnualFinishDialogFragment fragment = new AnnualFinishDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LIST_KEY, list);
        fragment.setArguments(bundle);
        return fragment;
    }
}
