/*
 * Persists login accounts, new-user markers and car records in ObjectBox boxes, so
 * ObjectBoxHolder.initObjectBox must have succeeded before any method here runs. Accounts are
 * keyed by account, openId and divideId, store RsaUtils-encrypted passwords, and list newest login
 * first. The new-user flag follows UserStore.getUid(). markNewUser records the first sighting with
 * its time, and isNewUser stays true within a window after it, clearing the flag once the window
 * has passed.
 */
package app.util;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import com.welvidor.natives.ivp.common.bean.entity.AccountInfo;
import com.welvidor.natives.ivp.common.bean.entity.AccountInfo_;
import com.welvidor.natives.ivp.common.bean.entity.Car;
import com.welvidor.natives.ivp.common.bean.entity.Car_;
import com.welvidor.natives.ivp.common.bean.entity.NewUser;
import com.welvidor.natives.ivp.common.bean.entity.NewUser_;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.roomutil.UserStore;

/**
 * 用户信息存储类
 */

public class UserDao {

    public static void saveAccount(JSONObject json, String account, String password, boolean isMobile, int divideId, String openId) {

        if (json == null) {
            return;
        }
        Box<AccountInfo> accountDao = ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class);

        // Reuses the row matching all three keys, so a repeat login updates it in place; otherwise
        // a new entity is created and put assigns its id.
        AccountInfo accountInfo = accountDao.query().equal(AccountInfo_.account, account).equal(AccountInfo_.openId, openId).equal(AccountInfo_.divideId, (long) divideId).build().findFirst();
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }

        // A missing uid, avatarUrl or nickName key throws JSONException here, and the catch skips
        // the put, so nothing is saved; setters that already ran change only the in-memory object.
        try {
            accountInfo.setMobile(isMobile);
            accountInfo.setAccount(account);
            accountInfo.setUserId(json.getInt("uid"));
            accountInfo.setAvatar(json.getString("avatarUrl"));
            accountInfo.setNickname(json.getString("nickName"));
            accountInfo.setDivideId(divideId);
            // A null password throws NullPointerException, also swallowed by the catch; if
            // encryption fails, the stored password is an empty array.
            accountInfo.setPassword(RsaUtils.encryptBytes(password.getBytes()));
            accountInfo.setLoginTime(System.currentTimeMillis());
            accountInfo.setOpenId(openId);
            accountDao.put(accountInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isNewUser() {
        Box<NewUser> newUserDao = ObjectBoxHolder.getBoxStore().boxFor(NewUser.class);
        // Reads registTime of this uid's row only while newUser is still true; findLong yields
        // null when no such row exists.
        Long userInfo = newUserDao.query().equal(NewUser_.userId, (long) UserStore.getUid()).equal(NewUser_.newUser, true).build().property(NewUser_.registTime).findLong();
        if (userInfo != null) {
            long diff = System.currentTimeMillis() - userInfo;
            Logger2.debug("new user diff time: " + diff + ", registTime: " + userInfo);
            // 4320000 ms is 72 minutes, and a registTime of zero or less also counts as new.
            // Example: registered 60 minutes ago gives diff 3600000, so the result is true.
            if (userInfo <= 0 || diff <= 4320000L) {
                Logger2.debug("new user true ");
                return true;
            } else {
                // Once the window has passed, newUser is cleared, so later calls match no row and
                // return false at once.
                NewUser newUser = newUserDao.query().equal(NewUser_.userId, (long) UserStore.getUid()).build().findFirst();
                if (newUser != null) {
                    newUser.setNewUser(false);
                    newUserDao.put(newUser);
                }
                Logger2.debug("new user false: " + newUser);
            }
        } else {
            Logger2.debug("new user not found ");
        }
        return false;
    }

    public static void markNewUser() {
        Box<NewUser> newUserDao = ObjectBoxHolder.getBoxStore().boxFor(NewUser.class);
        NewUser newUser = newUserDao.query().equal(NewUser_.userId, (long) UserStore.getUid()).build().findFirst();
        // Only the first call per uid writes a row; later calls keep the original registTime and
        // flag.
        if (newUser == null) {
            newUser = new NewUser();
            newUser.setNewUser(true);
            newUser.setUserId(UserStore.getUid());
            newUser.setRegistTime(System.currentTimeMillis());
            newUserDao.put(newUser);
        }
    }

    public static List<AccountInfo> getMobileAccounts(int divideId) {

        // Only mobile accounts of this divideId, most recent loginTime first.
        return ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class).query().equal(AccountInfo_.isMobile, true).equal(AccountInfo_.divideId, (long) divideId).order(AccountInfo_.loginTime, QueryBuilder.DESCENDING).build().find();
    }

    public static List<AccountInfo> getAccountsByDivide(int divideId) {
        return ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class).query().equal(AccountInfo_.divideId, (long) divideId).order(AccountInfo_.loginTime, QueryBuilder.DESCENDING).build().find();
    }

    public static void deleteAccount(AccountInfo accountInfo) {
        // Removes every row matching divideId, account and openId, the same triple saveAccount
        // keys on, rather than removing by entity id.
        ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class).query().equal(AccountInfo_.divideId, (long) accountInfo.getDivideId()).equal(AccountInfo_.account, accountInfo.getAccount()).equal(AccountInfo_.openId, accountInfo.getOpenId()).build().remove();
    }

    public static void updatePasswordByUserId(int userId, String password) {
        Box<AccountInfo> accountDao = ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class);
        // Matches the first account with this userId in the current AppConfig divideId; nothing
        // happens when none matches.
        AccountInfo accountInfo = accountDao.query().equal(AccountInfo_.userId, (long) userId).equal(AccountInfo_.divideId, (long) AppConfig.getDivideId()).build().findFirst();
        if (accountInfo != null) {
            accountInfo.setPassword(RsaUtils.encryptBytes(password.getBytes()));
            accountDao.put(accountInfo);
        }
    }

    public static void updateAvatarByUserId(int userId, String avatarUrl) {
        Box<AccountInfo> accountDao = ObjectBoxHolder.getBoxStore().boxFor(AccountInfo.class);
        AccountInfo accountInfo = accountDao.query().equal(AccountInfo_.userId, (long) userId).equal(AccountInfo_.divideId, (long) AppConfig.getDivideId()).build().findFirst();
        if (accountInfo != null) {
            accountInfo.setAvatar(avatarUrl);
            accountDao.put(accountInfo);
        }
    }

    public static void saveCars(List<Car> carList) {
        Box<Car> carDao = ObjectBoxHolder.getBoxStore().boxFor(Car.class);
        // Puts the whole list; entities that already have an id overwrite their rows.
        carDao.put(carList);
    }

    public static List<Car> getAllCars(){
        Box<Car> carDao = ObjectBoxHolder.getBoxStore().boxFor(Car.class);
        return carDao.getAll();
    }

    public static List<Car> getCarsByIds(List<Integer> carIds) {
        Box<Car> carDao = ObjectBoxHolder.getBoxStore().boxFor(Car.class);
        List<Car> carList = new ArrayList<>();
        for (Integer id : carIds) {
            // One query per id; an id with no stored car adds null, so the result keeps the input
            // order and size.
            Car car = carDao.query().equal(Car_.carId, (long) id.intValue()).build().findFirst();
            carList.add(car);
        }
        return carList;
    }
}
