/*
 * Holds one entry of the home list: an item type that a multi-type adapter reads through
 * getItemType to pick a layout, plus whichever payload that type needs, either a banner list or a
 * rank tab.
 */
package app.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;

import java.util.List;

/**
 * 首页列表条目：支持多种类型
 */
public class RankEntity implements MultiItemEntity{
    /**
     * Values for itemType; the constructor accepts any int without checking it against these.
     */
    public static final int TYPE_BANNER = 1010;
    public static final int TYPE_RANK_TAB = 1011;
    public static final int TYPE_TOP_THREE = 1012;
    public static final int TYPE_RANK_ITEM =1013;
    public static final int TYPE_SECTION_HEADER = 1014;

    /**
     * Fixed at construction and has no setter, so an entry never changes its layout type.
     */
    private int itemType;

    /**
     * Stored as given and returned unchanged by getBannerList; the list is not copied.
     */
    private List<LiveBannerBean> banners;
    private RankTabBean rankTab;

    /**
     * banners and rankTab stay null until their setters are called.
     */
    public RankEntity(int itemType) {
        this.itemType = itemType;
    }

    public List<LiveBannerBean> getBannerList() {
        return banners;
    }

    public void setBannerList(List<LiveBannerBean> banners) {
        this.banners = banners;
    }

    public void setRankBean(RankTabBean rankTab) {
        this.rankTab = rankTab;
    }

    public RankTabBean getRankBean() {
        return rankTab;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
