/*
 * Row holder for withdrawal records: initView finds the amount and time text views once per row
 * view, and setData writes each record into them.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.mireren.BaseViewHolder2;

import com.welvidor.natives.ivp.common.bean.WithdrawBean;
import com.yunshang.play17.R;

/**
 * One withdrawal row: the amount and when it was made.
 */
public class WithdrawItem extends BaseViewHolder2<WithdrawBean> {

	public TextView amountText;
	public TextView timeText;

	@Override
	public int getLayoutId() {
		return R.layout.ivp_live_manager_withdraw_item;
	}

	@Override
	public void initView(Context context, View view) {
		amountText = (TextView) findView(R.id.tv_withdraw_amount);
		// findView works here because createView sets itemView before it calls initView.
		timeText = (TextView) findView(R.id.tv_withdraw_time);
	}

	@Override
	public void setData(WithdrawBean entity, int position) {
		// The amount is turned into text first, so setText never takes it as a resource id.
		amountText.setText(String.valueOf(entity.getAmount()));
		timeText.setText(entity.getAddTime());
	}
}
