/*
 * Binds each SpotMessage to one item_lucky_spot row; BaseListAdapter owns the list and calls
 * bindData for each position. Every value comes straight from the message and nothing is cached
 * between rows, so a recycled row is fully overwritten.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import dalnelin.BitmapHelper;

/**
 * The latest lucky spots: number, gift picture, who sent how many to whom, and when. A lucky
 * number gets the lucky background.
 */
public class LuckySpotAdapter extends BaseListAdapter<SpotMessage> {

    public LuckySpotAdapter(List<SpotMessage> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_lucky_spot;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SpotMessage item) {
        // String.valueOf is needed because setText with an int would be read as a string resource
        // id.
        holder.getTextView(R.id.tv_item_lucky_spot_num).setText(String.valueOf(item.getCurNo()));
        // Only getIsLuck() == 0 counts as not lucky; any other value gets the lucky background.
        holder.getTextView(R.id.tv_item_lucky_spot_num).setBackgroundResource(
                item.getIsLuck() == 0 ? R.drawable.spot_bg_num : R.drawable.spot_lucky_bg_num);
        BitmapHelper.loadRelativeImage(mContext, holder.getImageView(R.id.iv_item_lucky_spot_gift), item.getGiftSn());
        // Plain concatenation with no spaces: fn "A", tn "B", count 3 and gift name "X" give
        // "A送给了B3个X".
        holder.getTextView(R.id.tv_item_lucky_spot_content).setText(
                item.getFn() + "送给了" + item.getTn() + item.getGiftNum() + "个" + item.getGiftName());
        // The timestamp is shown as the message holds it, with no formatting here.
        holder.getTextView(R.id.tv_item_lucky_spot_time).setText(item.getTimestamp());
    }
}
