/*
 * Renders a sectioned honor list in which each HonorItem is shown as a section header, a badge row
 * or a fan ranking row. Header rows get a rank image and header text, type 1 rows hold a
 * horizontal nested list of badges, and type 2 rows show one fan entry with avatar, rank, level,
 * VIP and score icons. Taps on a fan row are reported through the base adapter's child-click
 * mechanism.
 */
package com.welvidor.natives.ivp.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorItem;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseListAdapter;

import app.util.BonusCodes;

import app.chatroom.adapter.HonorBadgeAdapter;

/**
 * 荣耀adpter
 */
public class HonorAdapter extends BaseSectionMultiItemQuickAdapter<HonorItem, BaseViewHolder> {
    /**
     * layoutResId is the layout for section headers; type 1 maps to the badge strip layout and
     * type 2 to the fan entry layout.
     */
    public HonorAdapter(int layoutResId, List<HonorItem> data) {
        super(layoutResId, data);
        addItemType(1, R.layout.layout_honor_badges);
        addItemType(2, R.layout.item_honor_section_content);
    }

    @Override
    public void convertHead(BaseViewHolder helper, HonorItem item) {
        helper.setImageResource(R.id.iv_rank_img, item.getIconRes());
        helper.setText(R.id.tv_rank_desc, item.header);
    }

    @Override
    public void convert(BaseViewHolder helper, HonorItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                List<HonorBadgeResponseInfo> infos = item.getBadgeInfo();

                RecyclerView recycler = helper.getView(R.id.recycler_badges);
                // A new layout manager and a new badge adapter are created on each bind, so the
                // badge strip is rebuilt every time the row is bound again.
                recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                @SuppressWarnings("unchecked")
                BaseListAdapter<HonorBadgeResponseInfo> honorBadgeAdapter = new HonorBadgeAdapter(new ArrayList<>());
                // The fresh adapter receives this item's badge list before it is attached to the
                // nested list.
                honorBadgeAdapter.addAll(infos);
                recycler.setAdapter(honorBadgeAdapter);
                break;
            case 2:
                // Registers the root for child clicks, so a tap reaches the adapter's item-child
                // click listener instead of needing a listener set here.
                helper.addOnClickListener(R.id.ll_item_honor_root);

                FansRankResponseInfo fansRank = item.getFansInfo();
                // Rank index, rich level and VIP level are turned into drawable ids through
                // BonusCodes, and the score is shown as plain text.
                helper.setImageResource(R.id.iv_index, BonusCodes.getRankIndexIcon(fansRank.getRankIndex()));
                ImageView avatarImg = helper.getView(R.id.iv_avatar);
                BitmapHelper.loadImageNoAnimation(mContext, avatarImg, fansRank.getAvatar());
                helper.setText(R.id.tv_nick_name, fansRank.getNickName());
                helper.setImageResource(R.id.iv_richlevel, BonusCodes.getRichLevelIcon(fansRank.getLevel()));
                helper.setImageResource(R.id.iv_vip, BonusCodes.getVipIcon(fansRank.getVip()));
                helper.setText(R.id.tv_score, String.valueOf(fansRank.getScore()));
                // The divider is hidden only for the entry flagged as last, so no separator is
                // drawn below the final row.
                helper.getView(R.id.iv_fans_item_divider).setVisibility(fansRank.isLast() ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
