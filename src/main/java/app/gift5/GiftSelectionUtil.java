/*
 * Static helpers around gift selection and two stock counters kept in a shared list. The selection
 * is persisted under the preference key selected_gift as "type_id", where id is the treasure id
 * for treasure gifts. Selection changes are broadcast as GiftSelectEvent on the default EventBus.
 * restoreSavedSelection reads the saved value back to mark the matching entry of a page. The stock
 * of gifts 1921 and 2418 is read from and written to CommonData.pendingGifts, and an entry is
 * created when none exists.
 */
package app.gift5;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftSelectEvent;

import java.util.ArrayList;
import java.util.List;

import app.base.CommonData;
import app.util.Logger3;
import app.util.PrefsStore;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物选择管理工具类。
 */
public class GiftSelectionUtil {

    /**
     * 获取礼物的真实 ID（宝箱返回 treasureId，普通礼物返回 giftId）。
     */
    public static int getEffectiveGiftId(GiftInfo gift) {
        // restoreSavedSelection compares against this value, so a saved id must be the treasure id
        // for treasure gifts.
        return gift.getIsTreasure() ? gift.getTreasureId() : gift.getGiftId();
    }

    /**
     * 获取当前花雨数量。
     */
    public static int getRoseRainStoreNum() {
        // A null list counts as zero stock. Only the first entry with id 1921 is read, even if
        // more exist.
        if (CommonData.pendingGifts == null) {
            return 0;
        }
        for (int i = 0; i < CommonData.pendingGifts.size(); i++) {
            if (CommonData.pendingGifts.get(i).getGiftId() == 1921) {
                return CommonData.pendingGifts.get(i).getStoreNum();
            }
        }
        return 0;
    }

    /**
     * 清除礼物选择状态。
     */
    public static void clearGiftSelection() {
        Logger3.log("unSelectGift");
        EventBus.getDefault().post(new GiftSelectEvent(null, false));
        // "0_0" is the cleared marker that restoreSavedSelection turns into -1.
        PrefsStore.getDefault().commitValue("selected_gift", "0_0");
    }

    /**
     * 保存并选中默认礼物（ID 1106）。
     */
    public static void selectDefaultGift() {
        // The preference is written before the lookup, so it is saved even when allGifts holds no
        // gift 1106. In that case no event is posted; otherwise one event is posted per matching
        // entry.
        PrefsStore.getDefault().putValue("selected_gift", (Object) "1_1106");
        for (GiftInfo info : CommonData.allGifts) {
            if (info.getGiftId() == 1106) {
                Logger3.log("Default gift applause selected.");
                EventBus.getDefault().post(new GiftSelectEvent(info, true));
            }
        }
    }

    /**
     * 恢复上次保存的礼物选择。
     * 匹配列表里的 GiftInfo 对象，标记 selected=true，返回其索引。
     *
     * @param gifts 当前分页礼物列表
     * @return 索引，-1 表示未找到
     */
    public static int restoreSavedSelection(List<GiftInfo> gifts) {
        String savedGift = PrefsStore.getDefault().getString("selected_gift");
        Logger3.log("save info: " + savedGift);

        // For example "6_1921" yields type 6 and id 1921. A value without an underscore or with
        // non-numeric parts throws instead of returning -1.
        String[] giftInfo = savedGift.split("_");
        int type = Integer.valueOf(giftInfo[0]);
        int id = Integer.valueOf(giftInfo[1]);

        // 默认无选中（保存值为 0_0 表示全部清除）
        if (type == 0 && id == 0) {
            return -1;
        }

        // 匹配已选中的礼物，标记 selected 并返回索引
        int buttonIndex = -1;
        // Every item's flag is rewritten on each call. If several items match, all of them are
        // marked selected and the last index is returned.
        for (int i = 0; i < gifts.size(); i++) {
            GiftInfo item = gifts.get(i);
            if (item.getGiftCategoryType() == type && getEffectiveGiftId(item) == id) {
                item.setSelected(true);
                buttonIndex = i;
            } else {
                item.setSelected(false);
            }
        }
        return buttonIndex;
    }

    /**
     * 设置花雨数量到 pendingGifts（仅同步数据，不刷新 UI）。
     */
    public static void setRoseRainStoreNum(int storeNum) {
        if (CommonData.pendingGifts == null) {
            return;
        }
        boolean found = false;
        // Every 1921 entry is updated; with none (also in an empty list) one entry is appended.
        for (int i = 0; i < CommonData.pendingGifts.size(); i++) {
            if (CommonData.pendingGifts.get(i).getGiftId() == 1921) {
                CommonData.pendingGifts.get(i).setStoreNum(storeNum);
                found = true;
            }
        }
        if (!found) {
            // 遍历到末尾还没找到，说明 pendingGifts 中没有花雨条目，添加一个
            GiftInfo rainGift = new GiftInfo();
            rainGift.setGiftId(1921);
            rainGift.setStoreNum(storeNum);
            rainGift.setGiftCategoryType(6);
            rainGift.setGiftName("玫瑰花雨");
            CommonData.pendingGifts.add(rainGift);
        }
    }

    /**
     * 取消指定礼物的选中状态。
     *
     * @param buttonIndex 索引
     * @param gifts       当前分页的礼物列表
     */
    public static void deselectGift(int buttonIndex, List<GiftInfo> gifts) {
        // Negative indexes, such as the -1 from restoreSavedSelection, are ignored. An index past
        // the end of the list throws.
        if (buttonIndex >= 0) {
            gifts.get(buttonIndex).setSelected(false);
        }
    }

    /**
     * 清除所有礼物选中状态。
     */
    public static void deselectAll(ArrayList<GiftInfo> gifts) {
        // Unlike deselectGift, this clears every entry, whatever was selected before.
        for (GiftInfo info : gifts) {
            info.setSelected(false);
        }
    }

    /**
     * 获取当前人气票数量。
     */
    public static int getPopularityTicketNum() {
        // Same lookup as getRoseRainStoreNum, for gift 2418: a null list gives 0 and only the
        // first match counts.
        if (CommonData.pendingGifts == null) {
            return 0;
        }
        for (int i = 0; i < CommonData.pendingGifts.size(); i++) {
            if (CommonData.pendingGifts.get(i).getGiftId() == 2418) {
                return CommonData.pendingGifts.get(i).getStoreNum();
            }
        }
        return 0;
    }

    /**
     * 设置人气票数量到 pendingGifts。
     */
    public static void setPopularityTicketNum(int storeNum) {
        if (CommonData.pendingGifts == null) {
            return;
        }
        boolean found = false;
        // Same rule as setRoseRainStoreNum, applied to gift 2418.
        for (int i = 0; i < CommonData.pendingGifts.size(); i++) {
            if (CommonData.pendingGifts.get(i).getGiftId() == 2418) {
                CommonData.pendingGifts.get(i).setStoreNum(storeNum);
                found = true;
            }
        }
        if (!found) {
            GiftInfo popGift = new GiftInfo();
            popGift.setGiftId(2418);
            popGift.setStoreNum(storeNum);
            popGift.setGiftCategoryType(6);
            popGift.setGiftName("人气票");
            CommonData.pendingGifts.add(popGift);
        }
    }

}
