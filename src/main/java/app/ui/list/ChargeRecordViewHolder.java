/*
 * Holds the views of one charge-record row. initView looks the views up once. setData fills the
 * VIP and rich-level icons, nickname and date, and chooses the value icon by record type.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.BonusCodes;
import app.mireren.BaseViewHolder2;

import com.welvidor.natives.ivp.common.bean.ChargeRecordBean;
import com.yunshang.play17.R;

public class ChargeRecordViewHolder extends BaseViewHolder2<ChargeRecordBean> {

	public ImageView vipIcon;
	public ImageView richLevelIcon;
	public TextView nicknameText;
	public ImageView valueIcon;
	public TextView dateText;

	@Override
	public int getLayoutId() {
		return R.layout.ivp_live_manager_charge_item;
	}

	@Override
	public void initView(Context context, View view) {
		vipIcon = (ImageView) findView(R.id.iv_vip);
		richLevelIcon = (ImageView) findView(R.id.iv_richlevel);
		nicknameText = (TextView) findView(R.id.tv_user);
		valueIcon = (ImageView) findView(R.id.iv_value);
		dateText = (TextView) findView(R.id.tv_date);
	}

	@Override
	public void setData(ChargeRecordBean entity, int position) {
	    // The VIP level arrives as text and is parsed. Non-numeric text throws
	    // NumberFormatException, while the rich level is passed through as given.
	    vipIcon.setImageResource(BonusCodes.getVipIcon(Integer.parseInt(entity.getVipLevel())));
		richLevelIcon.setImageResource(BonusCodes.getRichLevelIcon(entity.getRichLevel()));
		nicknameText.setText(entity.getNickname());
		dateText.setText(entity.getAddTime());

		// Only types 1, 2 and 3 have a value icon; any other type sets no image here.
		switch (entity.getType()) {
		case 1:
			valueIcon.setImageResource(R.drawable.ivp_common_profile_charge1);
			break;
		case 2:
			valueIcon.setImageResource(R.drawable.ivp_common_profile_charge2);
			break;
		case 3:
			valueIcon.setImageResource(R.drawable.ivp_common_profile_charge3);
			break;
		}
	}
}
