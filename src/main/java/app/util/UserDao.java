package app.util;

import af.a;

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
        // Each account row is keyed by account, openId and divideId together; a matching row is
        // updated in place.
        a accountDao = ObjectBoxHolder.getBoxStore().a(AccountInfo.class);

        AccountInfo accountInfo = (AccountInfo) accountDao.m().c(AccountInfo_.account, account).c(AccountInfo_.openId, openId).a(AccountInfo_.divideId, (long) divideId).b().e();
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }

        try {
            accountInfo.setMobile(isMobile);
            accountInfo.setAccount(account);
            // A missing "uid", "avatarUrl" or "nickName" key throws JSONException, which is
            // caught, so nothing is stored.
            accountInfo.setUserId(json.getInt("uid"));
            accountInfo.setAvatar(json.getString("avatarUrl"));
            accountInfo.setNickname(json.getString("nickName"));
            accountInfo.setDivideId(divideId);
            // Only the RSA-encrypted password is persisted; encryptBytes returns an empty array on
            // failure.
            accountInfo.setPassword(RsaUtils.encryptBytes(password.getBytes()));
            accountInfo.setLoginTime(System.currentTimeMillis());
            accountInfo.setOpenId(openId);
            accountDao.c(accountInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isNewUser() {
        a newUserDao = ObjectBoxHolder.getBoxStore().a(NewUser.class);
        // Reads the registTime of a row still flagged as new for the current uid; null when there
        // is none.
        Long userInfo = newUserDao.m().a(NewUser_.userId, (long) UserStore.getUid2()).a(NewUser_.newUser, true).b().a(NewUser_.registTime).o();
        if (userInfo != null) {
            long diff = System.currentTimeMillis() - userInfo;
            Logger2.debug("new user diff time: " + diff + ", registTime: " + userInfo);
            // A non-positive registTime counts as new; otherwise the window is 4320000 ms, which
            // is 72 minutes.
            if (userInfo <= 0 || diff <= 4320000L) {
                Logger2.debug("new user true ");
                return true;
            } else {
                // Once the window has passed, the flag is cleared so later calls take the
                // not-found path.
                NewUser newUser = (NewUser) newUserDao.m().a(NewUser_.userId, (long) UserStore.getUid2()).b().e();
                if (newUser != null) {
                    newUser.setNewUser(false);
                    newUserDao.c(newUser);
                }
                Logger2.debug("new user false: " + newUser);
            }
        } else {
            Logger2.debug("new user not found ");
        }
        return false;
    }

    /**
     * Only the first call per uid creates a row; later calls keep the original registTime.
     */
    public static void markNewUser() {
        a newUserDao = ObjectBoxHolder.getBoxStore().a(NewUser.class);
        NewUser newUser = (NewUser) newUserDao.m().a(NewUser_.userId, (long) UserStore.getUid2()).b().e();
        if (newUser == null) {
            newUser = new NewUser();
            newUser.setNewUser(true);
            newUser.setUserId(UserStore.getUid2());
            newUser.setRegistTime(System.currentTimeMillis());
            newUserDao.c(newUser);
        }
    }

    public static List<AccountInfo> getMobileAccounts(int divideId) {

        // Results are ordered by loginTime, using flag 1 on the order call.
        return ObjectBoxHolder.getBoxStore().a(AccountInfo.class).m().a(AccountInfo_.isMobile, true).a(AccountInfo_.divideId, (long) divideId).a(AccountInfo_.loginTime, 1).b().d();
    }

    public static List<AccountInfo> getAccountsByDivide(int divideId) {
        return ObjectBoxHolder.getBoxStore().a(AccountInfo.class).m().a(AccountInfo_.divideId, (long) divideId).a(AccountInfo_.loginTime, 1).b().d();
    }

    public static void deleteAccount(AccountInfo accountInfo) {
        // Deletion matches the same three fields saveAccount uses to find a row.
        ObjectBoxHolder.getBoxStore().a(AccountInfo.class).m().a(AccountInfo_.divideId, (long) accountInfo.getDivideId()).c(AccountInfo_.account, accountInfo.getAccount()).c(AccountInfo_.openId, accountInfo.getOpenId()).b().k();
    }

    public static void updatePasswordByUserId(int userId, String password) {
        a accountDao = ObjectBoxHolder.getBoxStore().a(AccountInfo.class);
        // Only the account under the current AppConfig divideId is changed; with no match this
        // does nothing.
        AccountInfo accountInfo = (AccountInfo) accountDao.m().a(AccountInfo_.userId, (long) userId).a(AccountInfo_.divideId, (long) AppConfig.getDivideId()).b().e();
        if (accountInfo != null) {
            accountInfo.setPassword(RsaUtils.encryptBytes(password.getBytes()));
            accountDao.c(accountInfo);
        }
    }

    public static void updateAvatarByUserId(int userId, String avatarUrl) {
        a accountDao = ObjectBoxHolder.getBoxStore().a(AccountInfo.class);
        AccountInfo accountInfo = (AccountInfo) accountDao.m().a(AccountInfo_.userId, (long) userId).a(AccountInfo_.divideId, (long) AppConfig.getDivideId()).b().e();
        if (accountInfo != null) {
            accountInfo.setAvatar(avatarUrl);
            accountDao.c(accountInfo);
        }
    }

    public static void saveCars(List<Car> carList) {
        a carDao = ObjectBoxHolder.getBoxStore().a(Car.class);
        carDao.a(carList);
    }

    public static List<Car> getAllCars(){
        a carDao = ObjectBoxHolder.getBoxStore().a(Car.class);
        return carDao.d();
    }

    public static List<Car> getCarsByIds(List<Integer> carIds) {
        a carDao = ObjectBoxHolder.getBoxStore().a(Car.class);
        List<Car> carList = new ArrayList<>();
        for (Integer id : carIds) {
            // A missing id adds null, so the result keeps the same size and order as carIds.
            Car car = (Car) carDao.m().a(Car_.carId, (long) id.intValue()).b().e();
            carList.add(car);
        }
        return carList;
    }
}
