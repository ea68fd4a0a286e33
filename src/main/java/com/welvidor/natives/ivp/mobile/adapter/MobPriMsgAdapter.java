/*
 * Binds each styled message in a list to one row of a list adapter, showing it as text whose link
 * spans can be tapped. A row is filled only when the adapter's context is a live-room activity.
 */
package com.welvidor.natives.ivp.mobile.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.util.Logger2;

public class MobPriMsgAdapter extends BaseQuickAdapter<SpannableStringBuilder, BaseViewHolder>{

	public static final String TAG = "MobPriMsgAdapter";

	public Context context;//内容上下文

	/**
	 * The caller's list is handed to the base adapter as the row data, and the context is kept so
	 * convert can check what kind of screen hosts the list.
	 */
	public MobPriMsgAdapter(Context ctx, List<SpannableStringBuilder> data) {
		super(R.layout.ivp_talk_list_item, data);

		context = ctx;
	}

	@Override
	public void convert(BaseViewHolder helper, SpannableStringBuilder item) {
		// setText is never called when the context is not a live-room activity or the item is null
		// or empty, so the row keeps whatever text it already had.
		TextView tv = helper.getView(R.id.talk_history_list_item_iv);
		if (context instanceof IvpBaseLiveRoomActivity) {
			if (!TextUtils.isEmpty(item)) {
				Logger2.debug(TAG, "convert -------------s:" + item);
				tv.setText(item);
				//使其可以监听超链接
				tv.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}

	}



}
