/*
 * Loads prize icons and lays out a 14-prize list on a 20-cell grid with 5 columns. reorderPrizes
 * places the prizes clockwise around the outer ring, starting at the top-left corner, and fills
 * the six inner cells with null. mapPrizeIndex converts a prize's index in the original list into
 * its cell in that grid and matches reorderPrizes position for position.
 */
package roller;

import android.content.Context;
import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.RollerInfoResponse;

import dalnelin.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

import app.request.UrlHelper;

import prize.PrizeIconLoader;

public class RollerPrizeUtil {

    /**
     * Ids above this value load their icon from a URL. Ids up to and including it use local icons.
     */
    private static final int LOCAL_ICON_MAX_ID = 60;

    // 超过本地图标范围的奖品 id 通过 URL 加载图标
    public static void loadPrizeIcon(Context context, ImageView iconImage, int prizeId) {
        if (prizeId > LOCAL_ICON_MAX_ID) {
            iconImage.setImageDrawable(null);
            BitmapHelper.loadImageNoCache(context, iconImage, UrlHelper.getLuckyUrl(prizeId));
        } else {
            PrizeIconLoader.loadIcon(iconImage, prizeId);
        }
    }

    // 按 5x4 格子的外圈顺序排列奖品，内部位置为 null
    public static List<RollerInfoResponse.DataBean.PrizeBean> reorderPrizes(List<RollerInfoResponse.DataBean.PrizeBean> prizes) {
        // The list must hold at least 14 prizes, and any beyond index 13 are dropped. The copy
        // holds the top row, indices 0 to 4, so each following add at index 5 to 19 appends to the
        // end.
        List<RollerInfoResponse.DataBean.PrizeBean> reordered = new ArrayList<>(prizes.subList(0, 5));
        reordered.add(5, prizes.get(13));
        reordered.add(6, null);
        reordered.add(7, null);
        reordered.add(8, null);
        reordered.add(9, prizes.get(5));
        reordered.add(10, prizes.get(12));
        reordered.add(11, null);
        reordered.add(12, null);
        reordered.add(13, null);
        reordered.add(14, prizes.get(6));
        reordered.add(15, prizes.get(11));
        reordered.add(16, prizes.get(10));
        reordered.add(17, prizes.get(9));
        reordered.add(18, prizes.get(8));
        reordered.add(19, prizes.get(7));

        return reordered;
    }

    // 将原始奖品下标换算为格子中的位置
    public static int mapPrizeIndex(int index) {
        // For example, prize 9 sits on the bottom row and maps to cell 17. Indices 0 to 4 are the
        // top row and stay unchanged, as does any other value.
        switch (index) {
            case 5:
                return 9;
            case 6:
                return 14;
            case 7:
                return 19;
            case 8:
                return 18;
            case 9:
                return 17;
            case 10:
                return 16;
            case 11:
                return 15;
            case 12:
                return 10;
            case 13:
                return 5;
            default:
                return index;
        }
    }
}
