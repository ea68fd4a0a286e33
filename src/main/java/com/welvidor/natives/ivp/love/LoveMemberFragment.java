/*
 * newInstance stores the room id in the arguments; initViews sets an empty adapter on the list and
 * starts a single load, whose reply rows are handed to that adapter.
 */
package com.welvidor.natives.ivp.love;

import app.base.BaseFragment;
import app.http.ApiClient;
import app.love.ui.LoveMemberAdapter;
import app.mapper.ResponseInfoMapper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.bean.response.LoveMemberResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;

/**
 * A page of LoveMemberActivity: the members of the room's love group (2419), one row each.
 */
public class LoveMemberFragment extends BaseFragment {

    public LoveMemberAdapter adapter;

    public static LoveMemberFragment newInstance(String roomId) {
        LoveMemberFragment fragment = new LoveMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_love_member;
    }

    @Override
    public void initViews(View view) {
        adapter = new LoveMemberAdapter(new ArrayList<LoveMemberResponse.ListBean>());
        ((RecyclerView) view.findViewById(R.id.recycler_love_member)).setAdapter(adapter);
        loadMembers();
    }

    private void loadMembers() {
        // The room id is read back from the arguments and sent as a JSON body. Binding to
        // DESTROY_VIEW drops a reply that arrives after the view is gone, so it never reaches the
        // released list.
        ApiClient.getService().getLoveMember(RequestParams.CODE_2419,
                ApiClient.toJsonBody(RequestParams.buildRoomIdParams(getArguments().getString("roomId"))))
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .flatMap(new ResponseInfoMapper())
            .subscribe(new ErrorHandlingObserver<LoveMemberResponse>() {
                @Override
                public void onNext(LoveMemberResponse response) {
                    // Rows go to the adapter through addAll; initViews builds a new empty adapter
                    // each time, so reloading with a new view does not repeat rows. Errors are
                    // left to ErrorHandlingObserver.
                    adapter.addAll(response.getList());
                }
            });
    }
}
