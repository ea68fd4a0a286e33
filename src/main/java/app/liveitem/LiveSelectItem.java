package app.liveitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;

import java.util.List;

/**
 * One cell of the home live lists: the banner row (1001) or a host (1003, 1004), with the number
 * of grid columns it spans.
 */
public class LiveSelectItem implements MultiItemEntity {

    public int itemType;
    public int spanSize;
    public LiveHostBean host;
    public List<LiveBannerBean> banners;

    public LiveSelectItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public LiveHostBean getHostBean() {
        return host;
    }

    public void setHost(LiveHostBean host) {
        this.host = host;
    }

    public List<LiveBannerBean> getBannerList() {
        return banners;
    }

    public void setBanners(List<LiveBannerBean> banners) {
        this.banners = banners;
    }
}
