/*
 * Stores the returnDesc text and the returnPrizeList array, as JSON text, in UserStore only when
 * the description is non-empty and the list exists.
 */
package app.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.roomutil.UserStore;

/**
 * 处理抽奖结果
 */

public class PrizeResultHandler {
    public static void handlePrizeResult(JSONObject data) {
        String time = data.optString("returnDesc");
        JSONArray array = data.optJSONArray("returnPrizeList");
        if (!TextUtils.isEmpty(time) && array != null) {
            UserStore.updateReturnInfo(time, array.toString());
        }
    }
}
