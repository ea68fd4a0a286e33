/*
 * Holds one user's profile, login credentials, session tokens, counters and status flags as a
 * single ObjectBox entity. Every field is public and has a matching getter and setter. Each
 * accessor reads or overwrites the field directly, with no checks or conversions, so code that
 * touches the field and code that uses the accessor always see the same value. The stored key is
 * id, which the application sets itself, while uid is a separate int kept beside it. The int flags
 * carry their meaning only in the field comments; no logic here reads or enforces those values.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 用于存储用户相关信息
 */
@Entity
public class User {
    /**
     * With assignable ids, the value placed in id is stored as given rather than picked by
     * ObjectBox, so putting a User whose id is already stored overwrites that object instead of
     * adding a second one.
     */
    @Id(assignable = true)
    public long id;

    /**
     * 服务器返回的用户id
     */
    public int uid;

    /**
     * Only stored and returned through getIsNewer and setIsNewer; no value range is enforced, so
     * any int the caller sets is kept.
     */
    public int isNewer;

    /**
     * 是否是第一次给主播送出礼物，未送出礼物，值改成0. 送出礼物后，值改成1
     */
    public int firstChargeTimes;
    /**
     * 是否是有过3天内过登鉴记录，0==没登录，1==登录
     */
    public int is3DayUser;
    /**
     * 是否是有过2周内过登鉴记录，0==没登录，1==登录
     */
    public int is2WeekUser;

    /**
     * 紫钻数量
     */
    public long virtualCurrency;

    /**
     * 用户的level
     */
    public int level;

    // 用户账号
    public String account = "";

    // 用户的账号类型
    public int accType = 1;

    // 用户头像
    public String avatarUrl = "";

    // imToken
    public String imToken = "";

    // 上传图像
    public String mediaUpUrl = "";

    // 用户注册时的手机号
    public String mobileNo = "";

    // 服务器的房间id
    public String mobileRoomId = "";

    // 我的界面的url
    public String myUrl = "";

    // 用户呢称
    public String nickName = "";

    // 用户标记，用于QQ/微信/sina等登录
    public String openId = "";

    // 用户登陆密码
    public String password = "";
    // 是否认证，=1为已认证，其他数字均为未认证
    public int isAuthenticated;

    // 用户的sessionId
    public String sessionId = "";

    // 分享中的主播id
    public String shareEmceeId = "";

    // 用户的token
    public String token = "";

    // 头像上传的url地址
    public String uploadUrl = "";

    // 用户秘钥
    public String userSecretKey = "";

    // 用户微信令牌
    public String wxToken = "";


    /**
     * Unlike the string fields above, which start as empty strings, shareHostId, returnDesc and
     * returnArray below have no initializer and start as null, so code reading them from a freshly
     * built User must allow for null.
     */
    public int charmLevel;

    //游客房间的主播
    public String shareHostId;

    //主播数量
    public int liveHostNum;

    //开通VIP时传回的vip类型，1090升90，1160升60
    public int vip;

    //用户类型
    public int type;

    /**
     * 隐身标识：0=隐身用户，1=公开用户，只针对注册用户
     */
    public int hide;

    /**
     * 员工头衔 guardianCeo-真爱大使 headman-酋长 roomAdmin-房管 starRoomAdmin-星探房管
     */
    public String returnDesc;

    /**
     * "ruleList-规章制度 roomAdmin-房管 starRoomAdmin-星探房管 roomDjanggun-酋长
     * guardianDjanggun-真爱 emceeList-主播管理 familyList-家族列表 renewList-续约列表
     * callBack-回访记录";数组
     */
    public String returnArray;

    /**
     * 用来判断星探升级,0就是星探1，1就是星探2 2就是新美女
     */
    public int goodnum;

    /**
     * 员工是否是当日第一次主播，
     */
    public int guajiTimes;
    /**
     * 老用户是否有过充值记录，有=1，无=0
     */
    public int hasRecharged;
    /**
     * 成长值
     */
    public int richLevel;
    /**
     * 粉丝数量是否有>=10人
     */
    public int followerUser;

    /**
     * Returns the ObjectBox key, not the server uid; the two are independent numbers unless the
     * caller copies one into the other.
     */
    public long getId() {
        return id;
    }

    /**
     * Changing id before a put decides which stored object is written, for example setting 7 then
     * putting replaces whatever User already has id 7.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getOpenId() {
        return this.openId;
    }

    /**
     * Like every setter here, it accepts null and replaces the empty-string default, so a later
     * getOpenId can return null even though the field started as "".
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the int uid as held, with no mapping to or from the long id.
     */
    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getImToken() {
        return this.imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMediaUpUrl() {
        return this.mediaUpUrl;
    }

    public void setMediaUpUrl(String mediaUpUrl) {
        this.mediaUpUrl = mediaUpUrl;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getMobileNo() {
        return this.mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMyUrl() {
        return this.myUrl;
    }

    public void setMyUrl(String myUrl) {
        this.myUrl = myUrl;
    }

    public String getMobileRoomId() {
        return this.mobileRoomId;
    }

    public void setMobileRoomId(String mobileRoomId) {
        this.mobileRoomId = mobileRoomId;
    }

    /**
     * Returns 1 on a new object because accType is initialized to 1 rather than the int default of
     * 0.
     */
    public int getAccType() {
        return this.accType;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsNewer() {
        return this.isNewer;
    }

    public void setIsNewer(int isNewer) {
        this.isNewer = isNewer;
    }

    /**
     * virtualCurrency is a long, unlike most numeric fields here, so counts above the int range
     * are kept without overflow.
     */
    public long getVirtualCurrency() {
        return this.virtualCurrency;
    }

    public void setVirtualCurrency(long virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShareEmceeId() {
        return shareEmceeId;
    }

    public void setShareEmceeId(String shareEmceeId) {
        this.shareEmceeId = shareEmceeId;
    }

    public String getUserSecretKey() {
        return this.userSecretKey;
    }

    public void setUserSecretKey(String userSecretKey) {
        this.userSecretKey = userSecretKey;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWxToken() {
        return this.wxToken;
    }

    public void setWxToken(String wxToken) {
        this.wxToken = wxToken;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Per the field comment, 0 marks a hidden user and 1 a public one; this getter returns the raw
     * int and does not check that the value is one of these two.
     */
    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public int getFirstChargeTimes() {
        return firstChargeTimes;
    }

    public void setFirstChargeTimes(int firstChargeTimes) {
        this.firstChargeTimes = firstChargeTimes;
    }

    public int getIs3DayUser() {
        return is3DayUser;
    }

    public void setIs3DayUser(int is3DayUser) {
        this.is3DayUser = is3DayUser;
    }

    public int getIs2WeekUser() {
        return is2WeekUser;
    }

    public void setIs2WeekUser(int is2WeekUser) {
        this.is2WeekUser = is2WeekUser;
    }

    public int getIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(int isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public String getShareHostId() {
        return shareHostId;
    }

    public void setShareHostId(String shareHostId) {
        this.shareHostId = shareHostId;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    /**
     * Returns the raw string as stored; nothing here splits or parses it into the list its field
     * comment describes, and it is null until set.
     */
    public String getReturnArray() {
        return returnArray;
    }

    public void setReturnArray(String returnArray) {
        this.returnArray = returnArray;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }

    public int getGuajiTimes() {
        return guajiTimes;
    }

    public void setGuajiTimes(int guajiTimes) {
        this.guajiTimes = guajiTimes;
    }

    public int getHasRecharged() {
        return hasRecharged;
    }

    public void setHasRecharged(int hasRecharged) {
        this.hasRecharged = hasRecharged;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getFollowerUser() {
        return followerUser;
    }

    public void setFollowerUser(int followerUser) {
        this.followerUser = followerUser;
    }

    public int getLiveHostNum() {
        return liveHostNum;
    }

    public void setLiveHostNum(int liveHostNum) {
        this.liveHostNum = liveHostNum;
    }

    /**
     * Returns the vip int exactly as last set, with no conversion between the codes in the field
     * comment and any level.
     */
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    /**
     * Stores charmLevel as given; it is separate from level and richLevel, and none of the three
     * setters updates the others.
     */
    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }
}
