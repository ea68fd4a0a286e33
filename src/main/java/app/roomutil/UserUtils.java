/*
 * Converts a JSON user payload into a User and wipes the stored user. parseUser fills a new object
 * from optional JSON fields without saving it. resetUser clears the stored record with id 1 in
 * place and refreshes CommonData.currentUser; it does nothing if no record exists.
 */
package app.roomutil;

import app.base.CommonData;
import io.objectbox.Box;
import app.util.ObjectBoxHolder;

import com.welvidor.natives.ivp.common.bean.entity.User;

import org.json.JSONObject;

public class UserUtils {
    public static User parseUser(JSONObject data) {
        User user = new User();
        // The opt getters never throw on missing keys: absent strings become empty and absent
        // numbers 0, so a partial payload still yields a User.
        user.setAvatarUrl(data.optString("avatarUrl"));
        user.setGoodnum(data.optInt("goodnum"));
        user.setHasRecharged(data.optInt("hasRecharged"));
        // imToken is always cleared rather than read from the payload.
        user.setImToken("");
        user.setIs2WeekUser(data.optInt("is2WeekUser"));
        user.setIs3DayUser(data.optInt("is3DayUser"));
        user.setIsAuthenticated(data.optInt("isAuthenticated"));
        user.setLevel(data.optInt("level"));
        user.setMediaUpUrl(data.optString("mediaUpUrl"));
        user.setMobileNo(data.optString("mobileNo"));
        // The mobile room id is read from the key mRoomId.
        user.setMobileRoomId(data.optString("mRoomId"));
        user.setNickName(data.optString("nickName"));
        user.setRichLevel(data.optInt("richLevel"));
        user.setSessionId(data.optString("sessionId"));
        user.setToken(data.optString("token"));
        // A missing uid gives 0, which UserStore.getUid reports as -1.
        user.setUid(data.optInt("uid"));
        user.setUserSecretKey(data.optString("userSecretKey"));
        user.setVirtualCurrency(data.optLong("virtualCurrency"));
        user.setVip(data.optInt("vip"));
        user.setHide(data.optInt("hide"));
        return user;
    }

    public static void resetUser() {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setAvatarUrl("");
        user.setGoodnum(0);
        user.setHasRecharged(0);
        user.setImToken("");
        user.setIs2WeekUser(0);
        user.setIs3DayUser(0);
        user.setIsAuthenticated(0);
        user.setLevel(0);
        user.setMediaUpUrl("");
        user.setMobileNo("");
        user.setMobileRoomId("");
        user.setNickName("");
        user.setRichLevel(0);
        user.setSessionId("");
        user.setToken("");
        // uid is reset to -1, not 0 like the other numeric fields.
        user.setUid(-1);
        user.setUserSecretKey("");
        user.setVirtualCurrency(0L);
        user.setVip(0);
        // accType, account, openId and password are reset here although parseUser never sets them;
        // hide is left unchanged.
        user.setAccType(1);
        user.setAccount("");
        user.setOpenId("");
        user.setPassword("");
        userDao.put(user);
        CommonData.currentUser = user;
    }
}
