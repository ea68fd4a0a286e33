/*
 * Shows a festival task list in a dialog. On every resume it requests the festival data for the
 * current user with code 2161, and bindFestival fills the duration, the detail label and the task
 * adapter, then reveals the charge and detail buttons. Each row shows progress, a claim button or
 * a claimed state according to its status. A claim request (code 2162) marks that row claimed
 * locally. Tapping a row opens a tips popup, a failed load shows a retry hint, and closing the
 * dialog runs the optional dismissListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yunshang.play17.R;

import app.base.BaseDialogFragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.ChargeNavigator;

import api.client.MiscApi;

import callback.VoidCallback;

import dalnelin.BitmapHelper;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动任务列表对话框
 */
public class FestivalDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Created in initView and attached to the list. Each successful load replaces its task list
     * wholesale.
     */
    public TaskAdapter adapter;
    public TextView durationText;
    public String festivalName;
    /**
     * Set from the last festival response and sent with every claim request, together with the
     * task's own idx.
     */
    public int taskId;
    public View chargeButton;
    public View detailButton;
    public TextView detailText;
    /**
     * Page URL from the last response, opened by the detail button. That button stays disabled
     * until bindFestival has stored this value.
     */
    public String activityUrl;
    /**
     * Retry hint shown when a request fails. Tapping it hides it again and reloads.
     */
    public View emptyHintView;
    public Toast festivalToast;

    /**
     * 描述:活动列表对话框消失监听回调
     */
    public VoidCallback dismissListener;

    /**
     * 任务列表,每一条item的数据格式
     */
    public class TaskItem {
        /**
         * 任务index
         */
        public int index;
        /**
         * 任务类型
         */
        public int type;
        /**
         * 礼物id
         */
        public int giftId;
        /**
         * 监控周期
         */
        public int period;
        /**
         * 档位所需金额
         */
        public int floorNum;
        /**
         * 当前档位的完成数量
         */
        public int curNum;
        /**
         * 当前章的领取状态 0：未达标 1：达标 2：已领取
         */
        public int status;
        /**
         * 	奖励说明
         */
        public String rewardTips;
        /**
         * 描述:任务描述
         */
        public String taskDesc;
        /**
         * 描述:图片路径
         */
        public String iconUrl;
    }

    /**
     * Style value 2 is DialogFragment's no-frame style, so the look comes from the imi_dialog
     * theme. Being cancelable lets back press close the dialog.
     */
    public FestivalDialog() {
        setStyle(2, R.style.imi_dialog);
        setCancelable(true);
    }

    /*************************************** 生命周期 *************************************/

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The caller must pass arguments holding "festival_name". If getArguments() returns null,
        // this line throws while attaching.
        festivalName = getArguments().getString("festival_name");
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        // The base dismissal runs first, then the listener, if one was set through
        // setDismissListener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume, not just once, means coming back from the charge flow or the
        // detail page refreshes progress and statuses.
        loadFestival();
    }

    /*************************************** 视图相关 *************************************/

    @Override
    public void initView(View parentView) {
        ListView listView = (ListView) parentView.findViewById(R.id.festival_dlg_list_view);
        TextView titleText = (TextView) parentView.findViewById(R.id.festival_title_tv);
        // festivalName was already read in onAttach, which runs before the view is built.
        titleText.setText(festivalName);
        //关闭按钮
        parentView.findViewById(R.id.festival_close_iv).setOnClickListener(this);
        //快速充值按钮
        chargeButton = parentView.findViewById(R.id.charge_quickly_iv);
        chargeButton.setOnClickListener(this);
        // The charge and detail buttons start disabled and invisible. Only a successful
        // bindFestival turns them on, so the detail page can't open with a null URL.
        chargeButton.setEnabled(false);
        chargeButton.setVisibility(View.INVISIBLE);
        //详情按钮
        detailButton = parentView.findViewById(R.id.festival_detail_bottom_view);
        detailButton.setOnClickListener(this);
        detailButton.setEnabled(false);
        detailButton.setVisibility(View.INVISIBLE);
        detailText = (TextView) parentView.findViewById(R.id.festival_detail_tv);
        // 活动时间描述
        durationText = (TextView) parentView.findViewById(R.id.festival_duration_tv);
        // The adapter has no list yet, so getCount returns 0 until the first load succeeds.
        adapter = new TaskAdapter();
        listView.setAdapter(adapter);

        //默认请求数据失败
        emptyHintView = parentView.findViewById(R.id.festival_empty_hint_tv);
        // The hint starts hidden and becomes visible only in an onError path.
        emptyHintView.setVisibility(View.INVISIBLE);
        emptyHintView.setOnClickListener(this);
        listView.setSelectionAfterHeaderView();
        // Row taps open the tips popup for that position. The claim button inside a row has its
        // own listener, set in getView.
        listView.setOnItemClickListener((parent, view, position, id) -> showTipsDialog(position));
    }

    /**
     * Builds a fresh plain Dialog on each tap, with its own close icon. Outside touches don't
     * close it, so the close icon or back press must be used.
     */
    private void showTipsDialog(int position) {
        final Dialog dialog = new Dialog(getActivity(),
                R.style.imi_festival_tips_dialog_style);
        final View view = View.inflate(getActivity(),
                R.layout.ivp_common_dlg_festival_tips_dlg, null);
        view.findViewById(R.id.festival_tips_close_iv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        TextView titleText = (TextView) view.findViewById(R.id.festival_tips_title_tv);
        TextView contentText = (TextView) view.findViewById(R.id.festival_tips_content_tv);
        ImageView contentIcon = (ImageView) view.findViewById(R.id.festival_tips_icon_iv);

        // The title, text and icon all come from the adapter item at the tapped position, which
        // the latest bindFestival supplied.
        titleText.setText(adapter.getItem(position).taskDesc);
        contentText.setText(adapter.getItem(position).rewardTips);
        loadIcon(contentIcon, adapter.getItem(position).iconUrl);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // 显示
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_dlg_festival_dlg;
    }

    /*************************************** 监听事件 *************************************/

    private void loadFestival() {
        // The request carries only the user id, as a string.
        HashMap<String, Object> params = RequestParams.buildUidStringParams(String.valueOf(getUid()));

        // The loading view appears on subscribe and hides in doFinally after success or error.
        // bindUntilEvent ends the request when the view is destroyed, so callbacks don't touch
        // views that are gone.
        RtHttp.getInstance().setObservable(MiscApi
                .fetchObjectInfo(params, 2161)
                .doOnSubscribe((Consumer<Disposable>) disposable -> showLoading())
                .doFinally(this::hideLoading)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        emptyHintView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        // The callback may arrive after the fragment has been detached.
                        // bindFestival calls getString, which needs an attached fragment, so it is
                        // skipped then.
                        if (isAdded()) {
                            bindFestival(response);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Actions are chosen by the id of the clicked view. Each of the four views registered in
        // initView has one branch.
        if (v.getId() == R.id.festival_close_iv) {
            // 关闭
            dismiss();
        } else if (v.getId() == R.id.festival_empty_hint_tv) {
            // 重新请求网络活动列表
            v.setVisibility(View.INVISIBLE);
            // The hint hides itself before the retry and shows again only if this attempt also
            // fails.
            loadFestival();
        } else if (v.getId() == R.id.festival_detail_bottom_view) {
            // 跳转到详情页面
            openActivityPage(activityUrl, festivalName);
        } else if (v.getId() == R.id.charge_quickly_iv) {
            // 充值
            ChargeNavigator.checkAndRecharge("", 51);
        }
    }

    /**
     * 领取条目的奖励
     *
     * @param position 点击条目的位置
     */
    private void obtainReward(int position, int idx) {
        // The claim sends the user id, the festival taskId from the last load, and the task's
        // server idx. It does not send the list position.
        HashMap<String, Object> params = RequestParams.buildTaskIdxParams(getUid(), taskId, idx);

        // Unlike loadFestival, this request shows no loading view.
        RtHttp.getInstance().setObservable(MiscApi
                .fetchObjectInfo(params, 2162)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        emptyHintView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        // Success changes only the local copy: status 2 makes the row show the
                        // disabled claimed button, with no reload. The next onResume fetches the
                        // server's state.
                        adapter.getItem(position).status = 2;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /*************************************** 业务相关 *************************************/

    private void openActivityPage(String actUrl, String webTitle) {
        // 跳转到一个webView页面
        Intent intent = new Intent(getActivity(), IvpWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actUrl", actUrl);
        bundle.putString("web_title", webTitle);
        intent.putExtras(bundle);
        // The URL and title are passed as extras under "actUrl" and "web_title".
        startActivity(intent);
    }

    /**
     * Fills the header every time. If taskNum is 0, the adapter keeps whatever list it already
     * had.
     */
    private void bindFestival(JSONObject night) {
        // 任务数量
        int isEmpty = night.optInt("taskNum");
        // Stored for obtainReward.
        taskId = night.optInt("taskId");
        // 活动名字
        night.optString("name");

        // optString yields an empty string when the key is missing, so the detail button would
        // then open an empty URL.
        activityUrl = night.optString("activityUrl");
        String startTime = night.optString("startTime");
        String endTime = night.optString("endTime");
        // The server's start and end strings fill the resource's two placeholders in that order,
        // unchanged.
        String duration = String.format(getString(R.string.imi_festival_duration_text),
                startTime, endTime);

        durationText.setText(duration);
        // The detail label is HTML in a string resource, rendered by Html.fromHtml.
        detailText.setText(Html.fromHtml(getString(R.string.imi_festival_detail)));

        // 解析任务列表
        if (isEmpty != 0) {
            // Each task object is copied field by field into a TaskItem. optInt gives 0 for a
            // missing key, so a task without "status" shows as not yet reached.
            JSONArray taskList = night.optJSONArray("taskList");
            ArrayList<TaskItem> taskItems = new ArrayList<TaskItem>();
            for (int i = 0; i < taskList.length(); i++) {
                JSONObject task = taskList.optJSONObject(i);
                TaskItem taskItem = new TaskItem();
                taskItem.index = task.optInt("idx");
                taskItem.type = task.optInt("type");
                taskItem.giftId = task.optInt("giftId");
                taskItem.period = task.optInt("period");
                taskItem.floorNum = task.optInt("floorNum");
                taskItem.curNum = task.optInt("curNum");
                taskItem.status = task.optInt("status");
                taskItem.rewardTips = task.optString("rewardTips");
                taskItem.taskDesc = task.optString("taskDesc");
                // The image URL comes from the "icon" key and is used by both the row and the tips
                // popup.
                taskItem.iconUrl = task.optString("icon");
                taskItems.add(taskItem);
            }
            // The new list replaces the old one, and the view refreshes.
            adapter.setTasks(taskItems);
        }
        // 启用
        detailButton.setEnabled(true);
        // Both buttons are enabled on every successful bind, even when no tasks were listed.
        chargeButton.setEnabled(true);
        // 显示
        chargeButton.setVisibility(View.VISIBLE);
        detailButton.setVisibility(View.VISIBLE);
    }

    /**
     * 列表条目的适配器
     */
    public class TaskAdapter extends BaseAdapter {

        /**
         * Null until setTasks is first called. getCount and getItem treat null as an empty list.
         */
        public ArrayList<TaskItem> tasks;

        public void setTasks(ArrayList<TaskItem> data) {
            // The caller's list is held by reference, not copied.
            tasks = data;
            notifyDataSetChanged();
        }

        public void clearTasks() {
            // Empties the held list in place, which is the same list object passed to setTasks. It
            // needs setTasks to have run first.
            tasks.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (tasks != null)
                return tasks.size();
            return 0;
        }

        @Override
        public TaskItem getItem(int position) {
            if (tasks != null)
                return tasks.get(position);
            // With no list, getItem returns null instead of throwing.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, since items have no stable key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TaskViewHolder holder;
            // View holder pattern: new rows inflate the layout and cache their child views in the
            // tag, and recycled rows reuse them.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(),
                        R.layout.ivp_common_item_festival_task_item, null);
                holder = new TaskViewHolder();
                holder.actionButton = (Button) convertView.findViewById(R.id.festival_item_btn);
                holder.icon = (ImageView) convertView.findViewById(R.id.festival_item_icon_iv);
                holder.title = (TextView) convertView.findViewById(R.id.festival_item_tv);
                holder.progressText = (TextView) convertView.findViewById(R.id.festival_charge_progress_tv);
                convertView.setTag(holder);
            } else {
                holder = (TaskViewHolder) convertView.getTag();
            }
            // The status picks the row's look: 0 shows progress text, 1 an active claim button, 2
            // the disabled claimed button. Other values leave a recycled row as it was last drawn.
            int status = getItem(position).status;
            switch (status) {
                case 0:// 未达标
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    holder.progressText.setVisibility(View.VISIBLE);
                    // Fills the progress string in the order curNum, then floorNum. For example,
                    // curNum 3 and floorNum 10 give the placeholders 3 and 10, rendered as HTML.
                    Spanned progressHtml = Html.fromHtml(String.format(getString(R.string.imi_festival_charge_progress), getItem(position).curNum, getItem(position).floorNum));
                    holder.progressText.setText(progressHtml);
                    break;
                case 1:// 达标，可以领取
                    holder.actionButton.setText(R.string.imi_festival_obtain_benefit);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.progressText.setVisibility(View.INVISIBLE);
                    holder.actionButton.setBackgroundResource(
                            R.drawable.ivp_common_festival_obtain_benefit_btn);
                    break;
                case 2:// 已领取
                    holder.actionButton.setText(R.string.imi_festival_obtained_benefit);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.progressText.setVisibility(View.INVISIBLE);
                    holder.actionButton.setBackgroundResource(
                            R.drawable.ivp_common_festival_obtain_benefit_disable_btn);
                    break;
                default:
                    break;
            }
            // 每一条item的点击事件
            holder.actionButton.setOnClickListener((v) -> {
                // The status is read again at click time, so rows not yet reached or already
                // claimed send nothing. The listener is replaced on every bind, so a recycled row
                // always uses its current position.
                if (getItem(position).status == 1) {
                    obtainReward(position, getItem(position).index);
                }
            });
            // 活动图标
            loadIcon(holder.icon, getItem(position).iconUrl);
            holder.title.setText(getItem(position).taskDesc);
            
            return convertView;
        }

    }

    /**
     * Caches one row's child views so recycled rows skip repeated findViewById calls.
     */
    public class TaskViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView progressText;
        public Button actionButton;
    }

    /**
     * 加载条目图标
     *
     * @param iconView        显示的视图
     * @param iconUrl         显示的Url
     */
    public void loadIcon(ImageView iconView, String iconUrl){
        // Uses the animated variant.
        loadIconWithMode(iconView, iconUrl, false);
    }

    /**
     * 加载条目图标
     *
     * @param iconView        显示的视图
     * @param iconUrl         显示的Url
     * @param ignoreAnimation true表示显示无动画,false表示有动画
     */
    public void loadIconWithMode(ImageView iconView, String iconUrl, boolean ignoreAnimation) {
        // Both paths show the failed-load drawable if the image can't be loaded. The flag only
        // chooses the helper with or without animation.
        if (ignoreAnimation) {
            BitmapHelper.loadImageNoAnimationPlaceholder(getContext(), iconView, iconUrl, R.drawable.ivp_common_festival_failed_load_icon);
        } else {
            BitmapHelper.loadImageWithError(getContext(), iconView, iconUrl, R.drawable.ivp_common_festival_failed_load_icon);
        }
    }

    /*************************************** 公开方法 *************************************/

    /**
     * 描述:设置Dialog消失的回调
     *
     * @param callback dismiss回调
     */
    public void setDismissListener(VoidCallback callback) {
        // Replaces any earlier listener, and it runs on every dismissal. Passing null turns it
        // off.
        this.dismissListener = callback;
    }

}
