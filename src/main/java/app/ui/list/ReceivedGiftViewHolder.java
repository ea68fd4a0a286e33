/*
 * Holds the views of a received-gift row. initView stores the context and finds the views. setData
 * fills the VIP and rich-level icons, nickname and date, plus gift and value lines built from
 * formatted string resources and rendered as HTML.
 */
package app.ui.list;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.BonusCodes;
import app.mireren.BaseViewHolder2;

import com.welvidor.natives.ivp.common.bean.ReceivedGiftsBean;
import com.yunshang.play17.R;

public class ReceivedGiftViewHolder extends BaseViewHolder2<ReceivedGiftsBean> {

	public Context context;
	public ImageView vipIcon;
	public ImageView richLevelIcon;
	public TextView nicknameText;
	public TextView giftText;
	public TextView valueText;
	public TextView dateText;

	@Override
	public int getLayoutId() {
		return R.layout.ivp_live_manager_gifts_item;
	}

	@Override
	public void initView(Context context, View view) {
		// The context is kept for getString in setData, so initView must run before setData.
		this.context = context;
		vipIcon = (ImageView) findView(R.id.iv_vip);
		richLevelIcon = (ImageView) findView(R.id.iv_richlevel);
		nicknameText = (TextView) findView(R.id.tv_user);
		giftText = (TextView) findView(R.id.tv_gift);
		valueText = (TextView) findView(R.id.tv_value);
		dateText = (TextView) findView(R.id.tv_date);
	}

	@Override
	public void setData(ReceivedGiftsBean entity, int position) {
		// Both levels arrive as text and are parsed; non-numeric text throws
		// NumberFormatException.
		vipIcon.setImageResource(BonusCodes.getVipIcon(Integer.parseInt(entity.getVipLevel())));
		richLevelIcon.setImageResource(BonusCodes.getRichLevelIcon(Integer
		        .parseInt(entity.getRichLevel())));
		nicknameText.setText(entity.getNickname());
		// Gift name and count are put into the resource's format string, and any HTML markup in it
		// is rendered as styled text.
		giftText.setText(Html.fromHtml(context.getString(
				R.string.imi_profile_live_manager_gift_num, entity.getGiftName(),
				entity.getGiftNum())));
		valueText.setText(Html.fromHtml(context.getString(
				R.string.imi_profile_live_manager_gift_value,
				entity.getGiftAcceptIntegral())));
		dateText.setText(entity.getAddTime());
	}
}
