/*
 * Shows one page of achievement tasks in a list, fetched from the server for the current user and
 * for the task type passed in the fragment arguments. The lifecycle callbacks run in a fixed
 * order. onAttach reads the type, and onViewCreated finds the list view. onActivityCreated then
 * builds the backing list, attaches the adapter and starts the request. Each response replaces the
 * contents of the one list object the adapter was created with.
 */
package app.mine.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.RtHttp;
import app.mine.adapter.AchieveTaskAdapter;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;

import api.client.GameApi;

import com.welvidor.natives.ivp.common.bean.mainpage.AchieveTaskResponse;
import com.yunshang.play17.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AchieveTaskFragment extends Fragment {

    public RecyclerView recyclerView;

    public Context context;
    public List<AchieveTaskResponse.AchieveTaskBean> taskList;
    public AchieveTaskAdapter adapter;
    /**
     * Read from the "taskType" argument; it stays 0 when there are no arguments or the key is
     * absent, because Bundle.getInt defaults to 0.
     */
    public int taskType;
    public int userId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before initEvent, because the adapter is built around taskList and
        // would otherwise receive null. The request goes last so the adapter already exists when
        // results arrive.
        initData();
        initEvent();
        loadTasks();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ivp_fragment_achieve_task, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskType = bundle.getInt("taskType");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.list_achieve_task);
    }


    private void loadTasks() {
        HashMap<String, Object> param = RequestParams.buildTaskTypeParams(userId, taskType);
        RtHttp.getInstance().setObservable(GameApi.getAchieveTasks(param, 2351)).subscribe(new ErrorHandlingObserver<AchieveTaskResponse>() {

            @Override
            public void onNext(AchieveTaskResponse achieveTaskResponse) {
                List<AchieveTaskResponse.AchieveTaskBean> taskList = achieveTaskResponse.getList();
                // The list is cleared and refilled in place rather than reassigned, because the
                // adapter holds a reference to this same list object; assigning a new list would
                // leave the adapter showing old rows.
                getTaskList(AchieveTaskFragment.this).clear();
                getTaskList(AchieveTaskFragment.this).addAll(taskList);
                getAdapter(AchieveTaskFragment.this).notifyDataSetChanged();
            }
        });
    }

    private void initEvent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AchieveTaskAdapter(taskList);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        userId = UserStore.getUid();
        taskList = new ArrayList<>();
    }

    /**
     * Static accessors that let the anonymous observer in loadTasks reach this fragment's list and
     * adapter.
     */
    public static List<AchieveTaskResponse.AchieveTaskBean> getTaskList(AchieveTaskFragment fragment) {
        return fragment.taskList;
    }

    public static AchieveTaskAdapter getAdapter(AchieveTaskFragment fragment) {
        return fragment.adapter;
    }
}
