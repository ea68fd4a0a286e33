/*
 * Wraps data as one row of a sectioned, multi-type list from BaseRecyclerViewAdapterHelper. A row
 * is either a fans-rank entry, a list of badges, or a section header with an icon. The two content
 * constructors take an explicit item type, meant to be HOST_ACHIEVEMENT (1) or FANS_RANK (2). The
 * header constructor leaves itemType at 0, so an adapter that maps layouts by type needs to check
 * header items separately.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.util.List;

public class HonorItem extends SectionMultiEntity<Object> {

    public static final int HOST_ACHIEVEMENT = 1;
    public static final int FANS_RANK = 2;

    /**
     * Only header rows set iconRes. Content rows leave it at 0.
     */
    public int iconRes;
    public int itemType;
    public FansRankResponseInfo fansInfo;
    public List<HonorBadgeResponseInfo> badgeInfo;

    /**
     * The same object goes to the superclass as the section payload and is kept in fansInfo, while
     * badgeInfo stays null.
     */
    public HonorItem(int itemType, FansRankResponseInfo fansRankInfo) {
        super(fansRankInfo);
        this.itemType = itemType;
        this.fansInfo = fansRankInfo;
    }

    /**
     * The badge list is stored both as the section payload and in badgeInfo, while fansInfo stays
     * null.
     */
    public HonorItem(int itemType, List<HonorBadgeResponseInfo> badgeInfo) {
        super(badgeInfo);
        this.itemType = itemType;
        this.badgeInfo = badgeInfo;
    }

    /**
     * Header rows leave fansInfo and badgeInfo null and itemType 0.
     */
    public HonorItem(boolean isHeader, String header, @DrawableRes int iconRes) {
        super(isHeader, header);
        this.iconRes = iconRes;
    }

    public List<HonorBadgeResponseInfo> getBadgeInfo() {
        return badgeInfo;
    }

    public FansRankResponseInfo getFansInfo() {
        return fansInfo;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * The list adapter calls this override to pick a row layout, so a changed itemType changes how
     * the row is drawn.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setBadgeInfo(List<HonorBadgeResponseInfo> badgeInfo) {
        this.badgeInfo = badgeInfo;
    }

    public void setFansInfo(FansRankResponseInfo fansInfo) {
        this.fansInfo = fansInfo;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
