/*
 * Binds each guard record bean to one row of the ivp_guard_record_item layout. GuardRenewDialog
 * installs it on its list when the record tab is selected.
 */
package app.guard;

import com.welvidor.natives.ivp.common.bean.response.GuardInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

public class GuardRecordAdapter extends BaseListAdapter<GuardInfo.TaskRecordBean> {

    public GuardRecordAdapter(List<GuardInfo.TaskRecordBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.ivp_guard_record_item;
    }

    /**
     * Fills the row's three text views from the bean's name, prize and time.
     */
    @Override
    public void bindData(RecyclerViewHolder recyclerViewHolder, int position, GuardInfo.TaskRecordBean recordBean) {
        recyclerViewHolder.getTextView(R.id.guard_record_name).setText(recordBean.getName());
        recyclerViewHolder.getTextView(R.id.guard_record_prize).setText(recordBean.getPrize());
        recyclerViewHolder.getTextView(R.id.guard_record_time).setText(recordBean.getTime());
    }
}
