/*
 * Reads and updates the single stored user, kept in ObjectBox under id 1 and cached in
 * CommonData.currentUser. Each update method loads record 1 and returns silently if it is absent.
 * Otherwise it changes one or two fields, writes the record back, then replaces the cache with it,
 * so store and cache agree after the update. Getters go through getCurrentUser, which fills the
 * cache lazily from the store, or with a blank User when nothing is stored.
 */
package app.roomutil;

import app.base.CommonData;
import io.objectbox.Box;
import app.util.ObjectBoxHolder;

import androidx.annotation.NonNull;

import com.welvidor.natives.ivp.common.bean.entity.User;

public class UserStore {
    public static void updateHide(int hide) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        // With no stored record the update is dropped and the cache is untouched, so a blank User
        // from getCurrentUser keeps its old values.
        if (user == null) {
            return;
        }

        user.setHide(hide);
        userDao.put(user);
        // The cache is replaced only after put returns; if put throws, CommonData.currentUser
        // keeps the previous object.
        CommonData.currentUser = user;
    }

    public static void updateMobileNo(String mobileNo) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setMobileNo(mobileNo);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void updateImToken(String imToken) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setImToken(imToken);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void updateVirtualCurrency(long virtualCurrency) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setVirtualCurrency(virtualCurrency);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void updateRichLevel(int richLevel) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setRichLevel(richLevel);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void updateVip(int vip) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setVip(vip);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void updateAvatarUrl(String avatarUrl) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setAvatarUrl(avatarUrl);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void updateReturnInfo(String returnDesc, String returnArray) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        // Both return fields are set before a single put, so they are stored together.
        user.setReturnDesc(returnDesc);
        user.setReturnArray(returnArray);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void clearReturnInfo() {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        // Clearing writes empty strings rather than null.
        user.setReturnDesc("");
        user.setReturnArray("");
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void updatePassword(String password) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setPassword(password);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void updateNickName(String nickName) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setNickName(nickName);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void updateShareHostId(String shareHostId) {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        user.setShareHostId(shareHostId);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static void markRecharged() {
        Box<User> userDao = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        User user = userDao.get(1L);
        if (user == null) {
            return;
        }

        // Stored as 1, the value hasRecharged checks for; no method in this class sets it back to
        // 0.
        user.setHasRecharged(1);
        userDao.put(user);
        CommonData.currentUser = user;
    }

    public static String getMobileNo() {
        return getCurrentUser().getMobileNo();
    }

    public static String getMobileRoomId() {
        return getCurrentUser().getMobileRoomId();
    }

    // A stored uid of 0 means no user and is reported as -1.
    public static int getUid() {
        return getCurrentUser().getUid() == 0 ? -1 : getCurrentUser().getUid();
    }

    public static String getMediaUpUrl() {
        return getCurrentUser().getMediaUpUrl();
    }

    public static String getImToken() {
        return getCurrentUser().getImToken();
    }

    @NonNull
    public static User getCurrentUser() {
        // Only the first call while the cache is null reads the store. A blank User placed in the
        // cache is not saved, and later calls keep returning it until something assigns
        // CommonData.currentUser.
        if (CommonData.currentUser == null) {
            User user = ObjectBoxHolder.getBoxStore().boxFor(User.class).get(1L);
            if (user == null) {
                CommonData.currentUser = new User();
            } else {
                CommonData.currentUser = user;
            }
        }

        return CommonData.currentUser;
    }

    public static String getNickName() {
        return getCurrentUser().getNickName();
    }

    public static String getUserSecretKey() {
        return getCurrentUser().getUserSecretKey();
    }

    public static int getVip() {
        return getCurrentUser().getVip();
    }

    public static boolean isTwoWeekUser() {
        // Both flags are stored as ints; only 1 counts as true and any other value as false.
        return getCurrentUser().getIs2WeekUser() == 1;
    }

    public static boolean hasRecharged() {
        return getCurrentUser().getHasRecharged() == 1;
    }
}
