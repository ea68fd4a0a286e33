/*
 * Holds the data returned on entering a room and lets it pass between Android components as a
 * Parcelable. The top-level object carries flat room and user fields plus nested MicUserInfoBean,
 * UserMsgBean (which holds a UserBadgeBean) and a list of GiftStarBean, each of which is
 * Parcelable so the outer writeToParcel can embed it. Each class pairs writeToParcel with a Parcel
 * constructor that reads the same fields in the same order, and its static CREATOR calls that
 * constructor. Fields are public and also have getters and setters that only read or assign them.
 */
package com.welvidor.natives.ivp.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parcel format is positional with no field tags, so writeToParcel and EnterRoomData(Parcel)
 * must list the same fields with the same types in the same sequence. For example, actiId=7 and
 * amount=500 are written as int 7 then long 500 and read back in that order. Swapping two lines on
 * one side only would load bytes into the wrong fields.
 */
public class EnterRoomData implements Parcelable {

    public int actiId;
    /**
     * This is the only long in the class, so it is written with writeLong and read with readLong;
     * reading it as an int would shift every later field.
     */
    public long amount;
    public String carPngFilePath;
    public String carSwfFilePath;
    public String fmsUrl;
    public String verParams;
    public String freeGift;
    public String giftIconProgress;
    public int hide;
    public String hostAvatar;
    public int hostId;
    public int isAdmin;
    public int isAthentication;
    public int isFollow;
    public int isLive;
    public int isRowMike;
    public int isShowNewUserWelfare;
    public int jIsAuthentication;
    public int jLevel;
    public String jNickName;
    public int jRichLevel;
    public int juId;
    public int level;
    public String messageFmsUrl;
    public int pubChatState;
    /**
     * The parcel stores this as a nested Parcelable after pubChatState; a null value is written as
     * a null marker and read back as null.
     */
    public MicUserInfoBean micUserInfo;
    public String nickName;
    public String privNotice;
    public String props;
    public String pubNotice;
    public String pubUrl;
    public String red5Url;
    public String red5UrlRtmpt;
    public int richLevel;
    public String role;
    public String roomId;
    public String roomType;
    public String seal;
    public int uid;
    public int userGodWealth;
    public String roomAttr;
    public int deamonType;
    /**
     * Like micUserInfo, this is written with writeParcelable, so a null reference survives the
     * round trip as null.
     */
    public UserMsgBean userMsg;
    public String userSecretKey;
    public String defaultRedPackageCommand;
    public String verifyCode;
    public int vip;
    public int zLevel;
    public String zNickName;
    /**
     * Parcelled with writeStringList and rebuilt with createStringArrayList, so the restored
     * object holds a fresh ArrayList, or null if the source list was null.
     */
    public List<String> broadcastListNew;
    /**
     * Elements go through writeList, so each element's class is recorded by name and resolved on
     * read with GiftStarBean's class loader.
     */
    public List<GiftStarBean> giftStar;
    public int isPking;
    public int oneYuanPackageStatus;//一元礼包的状态
    public int isRoomLove;

    /**
     * Written near the end of the parcel, after giftStar and before oneYuanPackageStatus, using
     * the same string-list calls as broadcastListNew.
     */
    public List<String> streamNames;

    /**
     * Holds five fields and parcels them in declaration order. The only String is nickName, and
     * the other four are ints.
     */
    public static class MicUserInfoBean implements Parcelable {
        /**
         * Android looks up a static field named CREATOR when readParcelable rebuilds this type, so
         * EnterRoomData(Parcel) depends on this field being present and public.
         */
        public static final Creator<MicUserInfoBean> CREATOR = new Creator<MicUserInfoBean>() {
            @Override
            public MicUserInfoBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, so the read order is defined there and
                // nowhere else.
                return new MicUserInfoBean(in);
            }

            @Override
            public MicUserInfoBean[] newArray(int size) {
                // Only allocates an array of nulls of the requested size; filling it is the
                // framework's job.
                return new MicUserInfoBean[size];
            }
        };

        public int isEmcee;
        public int level;
        public String nickName;
        public int richLevel;
        public int userId;

        public int getIsEmcee() {
            return isEmcee;
        }

        public void setIsEmcee(int isEmcee) {
            this.isEmcee = isEmcee;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // Used only for logging or debugging output. It quotes the nickname and prints the
            // ints as they are, so a null nickname shows as 'null'.
            return "MicUserInfoBean{" +
                    "isEmcee=" + isEmcee +
                    ", level=" + level +
                    ", nickName='" + nickName + '\'' +
                    ", richLevel=" + richLevel +
                    ", userId=" + userId +
                    '}';
        }

        /**
         * Returning 0 declares that the flattened form carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is unused here because every field is a primitive or a String.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isEmcee);
            dest.writeInt(this.level);
            dest.writeString(this.nickName);
            dest.writeInt(this.richLevel);
            dest.writeInt(this.userId);
        }

        /**
         * Leaves every int at 0 and nickName null, for callers that fill the object through
         * setters.
         */
        public MicUserInfoBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: isEmcee, level, nickName, richLevel,
         * userId. Inserting a field into one method requires the same insertion at the same spot
         * in the other.
         */
        public MicUserInfoBean(Parcel in) {
            this.isEmcee = in.readInt();
            this.level = in.readInt();
            this.nickName = in.readString();
            this.richLevel = in.readInt();
            this.userId = in.readInt();
        }
    }

    /**
     * Nested inside EnterRoomData and itself holding a UserBadgeBean, so a parcel of the outer
     * object contains this object and, inside it, the badge object.
     */
    public static class UserMsgBean implements Parcelable {
        public static final Creator<UserMsgBean> CREATOR = new Creator<UserMsgBean>() {
            @Override
            public UserMsgBean createFromParcel(Parcel in) {
                return new UserMsgBean(in);
            }

            @Override
            public UserMsgBean[] newArray(int size) {
                return new UserMsgBean[size];
            }
        };

        public int act;
        public int amountType;
        public String avatar;
        public int code;
        public int fi;
        public String fn;
        public int goodNum;
        public String info;
        public int isFollow;
        public int loginType;
        public String msg;
        public String province;
        public String regTime;
        public String timestamp;
        public int todayRegisterUser;
        public int type;
        /**
         * Parcelled as a nested Parcelable; it may be null, in which case it is restored as null.
         */
        public UserBadgeBean userBadge;
        public String userBadgeIds;
        public int watch;
        public int yellowvip;
        /**
         * Declared near the end but written first in writeToParcel and read first in the Parcel
         * constructor. Only the pairing between those two methods matters, not the declaration
         * order.
         */
        public int cqjSkill;//抽取金蛋机会
        public int loveLv;//着色等级
        public String loveName;//着色称号
        public int goldLv;//金光的等级

        /**
         * Leaves the ints at 0 and the Strings and userBadge null.
         */
        public UserMsgBean() {
        }

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getFi() {
            return fi;
        }

        public void setFi(int fi) {
            this.fi = fi;
        }

        public String getFn() {
            return fn;
        }

        public void setFn(String fn) {
            this.fn = fn;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public int getTodayRegisterUser() {
            return todayRegisterUser;
        }

        public void setTodayRegisterUser(int todayRegisterUser) {
            this.todayRegisterUser = todayRegisterUser;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCqjSkill() {
            return cqjSkill;
        }

        public void setCqjSkill(int cqjSkill) {
            this.cqjSkill = cqjSkill;
        }

        public UserBadgeBean getUserBadge() {
            return userBadge;
        }

        public void setUserBadge(UserBadgeBean userBadge) {
            this.userBadge = userBadge;
        }

        public String getUserBadgeIds() {
            return userBadgeIds;
        }

        public void setUserBadgeIds(String userBadgeIds) {
            this.userBadgeIds = userBadgeIds;
        }

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public int getYellowvip() {
            return yellowvip;
        }

        public void setYellowvip(int yellowvip) {
            this.yellowvip = yellowvip;
        }

        public int getLoveLv() {
            return loveLv;
        }

        public void setLoveLv(int loveLv) {
            this.loveLv = loveLv;
        }

        public String getLoveName() {
            return loveName;
        }

        public void setLoveName(String loveName) {
            this.loveName = loveName;
        }

        public int getGoldLv() {
            return goldLv;
        }

        public void setGoldLv(int goldLv) {
            this.goldLv = goldLv;
        }

        /**
         * Prints the fields from act through yellowvip, quoting the String fields; the nested
         * badge is printed through its own toString.
         */
        @Override
        public String toString() {
            return "UserMsgBean{" +
                    "act=" + act +
                    ", amountType=" + amountType +
                    ", avatar='" + avatar + '\'' +
                    ", code=" + code +
                    ", fi=" + fi +
                    ", fn='" + fn + '\'' +
                    ", goodNum=" + goodNum +
                    ", info='" + info + '\'' +
                    ", isFollow=" + isFollow +
                    ", loginType=" + loginType +
                    ", msg='" + msg + '\'' +
                    ", province='" + province + '\'' +
                    ", regTime='" + regTime + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", todayRegisterUser=" + todayRegisterUser +
                    ", type=" + type +
                    ", userBadge=" + userBadge +
                    ", userBadgeIds='" + userBadgeIds + '\'' +
                    ", watch=" + watch +
                    ", yellowvip=" + yellowvip +
                    '}';
        }

        /**
         * Returning 0 declares that no file descriptors are part of the flattened data.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is cqjSkill first, then act through yellowvip in declaration order, then
         * loveLv, loveName and goldLv. UserMsgBean(Parcel) mirrors this exactly, and any change
         * must be made in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cqjSkill);
            dest.writeInt(this.act);
            dest.writeInt(this.amountType);
            dest.writeString(this.avatar);
            dest.writeInt(this.code);
            dest.writeInt(this.fi);
            dest.writeString(this.fn);
            dest.writeInt(this.goodNum);
            dest.writeString(this.info);
            dest.writeInt(this.isFollow);
            dest.writeInt(this.loginType);
            dest.writeString(this.msg);
            dest.writeString(this.province);
            dest.writeString(this.regTime);
            dest.writeString(this.timestamp);
            dest.writeInt(this.todayRegisterUser);
            dest.writeInt(this.type);
            // Passes the caller's flags down to the nested object and writes its class name ahead
            // of its contents, which is why the reading side supplies a class loader.
            dest.writeParcelable(this.userBadge, flags);
            dest.writeString(this.userBadgeIds);
            dest.writeInt(this.watch);
            dest.writeInt(this.yellowvip);
            dest.writeInt(this.loveLv);
            dest.writeString(this.loveName);
            dest.writeInt(this.goldLv);
        }

        /**
         * Reads the 24 values in the same sequence writeToParcel wrote them, for example cqjSkill
         * before act. Reading act first would give act the cqjSkill value and shift each later
         * field by one.
         */
        public UserMsgBean(Parcel in) {
            this.cqjSkill = in.readInt();
            this.act = in.readInt();
            this.amountType = in.readInt();
            this.avatar = in.readString();
            this.code = in.readInt();
            this.fi = in.readInt();
            this.fn = in.readString();
            this.goodNum = in.readInt();
            this.info = in.readString();
            this.isFollow = in.readInt();
            this.loginType = in.readInt();
            this.msg = in.readString();
            this.province = in.readString();
            this.regTime = in.readString();
            this.timestamp = in.readString();
            this.todayRegisterUser = in.readInt();
            this.type = in.readInt();
            // The class loader lets the framework resolve the class name written by
            // writeParcelable; a null written on the other side comes back as null.
            this.userBadge = in.readParcelable(UserBadgeBean.class.getClassLoader());
            this.userBadgeIds = in.readString();
            this.watch = in.readInt();
            this.yellowvip = in.readInt();
            this.loveLv = in.readInt();
            this.loveName = in.readString();
            this.goldLv = in.readInt();
        }

        /**
         * Holds six String fields, all parcelled with writeString/readString in declaration order,
         * so any of them may be null after a round trip.
         */
        public static class UserBadgeBean implements Parcelable {
            /**
             * Found by name when UserMsgBean(Parcel) calls readParcelable for the userBadge field.
             */
            public static final Creator<UserBadgeBean> CREATOR = new Creator<UserBadgeBean>() {
                @Override
                public UserBadgeBean createFromParcel(Parcel in) {
                    return new UserBadgeBean(in);
                }

                @Override
                public UserBadgeBean[] newArray(int size) {
                    return new UserBadgeBean[size];
                }
            };

            public String lootBadgeBronze;
            public String lootBadgeGold;
            public String lootBadgeSilver;
            public String lootBadgeXia;
            public String newBadgeRecharge;
            public String phoneBadge;

            public String getLootBadgeBronze() {
                return lootBadgeBronze;
            }

            public void setLootBadgeBronze(String lootBadgeBronze) {
                this.lootBadgeBronze = lootBadgeBronze;
            }

            public String getLootBadgeGold() {
                return lootBadgeGold;
            }

            public void setLootBadgeGold(String lootBadgeGold) {
                this.lootBadgeGold = lootBadgeGold;
            }

            public String getLootBadgeSilver() {
                return lootBadgeSilver;
            }

            public void setLootBadgeSilver(String lootBadgeSilver) {
                this.lootBadgeSilver = lootBadgeSilver;
            }

            public String getLootBadgeXia() {
                return lootBadgeXia;
            }

            public void setLootBadgeXia(String lootBadgeXia) {
                this.lootBadgeXia = lootBadgeXia;
            }

            public String getNewBadgeRecharge() {
                return newBadgeRecharge;
            }

            public void setNewBadgeRecharge(String newBadgeRecharge) {
                this.newBadgeRecharge = newBadgeRecharge;
            }

            public String getPhoneBadge() {
                return phoneBadge;
            }

            public void setPhoneBadge(String phoneBadge) {
                this.phoneBadge = phoneBadge;
            }

            @Override
            public String toString() {
                // Quotes every field, so a missing badge prints as 'null' rather than being
                // omitted.
                return "UserBadgeBean{" +
                        "lootBadgeBronze='" + lootBadgeBronze + '\'' +
                        ", lootBadgeGold='" + lootBadgeGold + '\'' +
                        ", lootBadgeSilver='" + lootBadgeSilver + '\'' +
                        ", lootBadgeXia='" + lootBadgeXia + '\'' +
                        ", newBadgeRecharge='" + newBadgeRecharge + '\'' +
                        ", phoneBadge='" + phoneBadge + '\'' +
                        '}';
            }

            /**
             * Returns 0 because only Strings are flattened.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Sequence: bronze, gold, silver, xia, newBadgeRecharge, phoneBadge.
             * UserBadgeBean(Parcel) reads the same six in the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.lootBadgeBronze);
                dest.writeString(this.lootBadgeGold);
                dest.writeString(this.lootBadgeSilver);
                dest.writeString(this.lootBadgeXia);
                dest.writeString(this.newBadgeRecharge);
                dest.writeString(this.phoneBadge);
            }

            /**
             * Leaves all six badge strings null.
             */
            public UserBadgeBean() {
            }

            /**
             * Must stay in step with writeToParcel above, since all six values are Strings and a
             * reordering would go unnoticed at run time.
             */
            public UserBadgeBean(Parcel in) {
                this.lootBadgeBronze = in.readString();
                this.lootBadgeGold = in.readString();
                this.lootBadgeSilver = in.readString();
                this.lootBadgeXia = in.readString();
                this.newBadgeRecharge = in.readString();
                this.phoneBadge = in.readString();
            }
        }
    }

    /**
     * Stored in the outer giftStar list and parcelled element by element through Parcel.writeList.
     * The count is kept in the String nums, not a number, so callers parse it themselves.
     */
    public static class GiftStarBean implements Parcelable {
        /**
         * readList in EnterRoomData(Parcel) resolves each element through this CREATOR, after
         * loading the class with GiftStarBean's class loader.
         */
        public static final Creator<GiftStarBean> CREATOR = new Creator<GiftStarBean>() {
            @Override
            public GiftStarBean createFromParcel(Parcel in) {
                return new GiftStarBean(in);
            }

            @Override
            public GiftStarBean[] newArray(int size) {
                return new GiftStarBean[size];
            }
        };

        public String giftSn; //送礼的礼物编号
        public String nums;   //送的礼物的个数
        public String userId; //送礼人

        public String getGiftSn() {
            return giftSn;
        }

        public void setGiftSn(String giftSn) {
            this.giftSn = giftSn;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // Quotes all three fields, including nums, because each is a String.
            return "GiftStarBean{" +
                    "giftSn='" + giftSn + '\'' +
                    ", nums='" + nums + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        /**
         * Returns 0 because only Strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes giftSn, nums, userId; GiftStarBean(Parcel) reads the same three in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.giftSn);
            dest.writeString(this.nums);
            dest.writeString(this.userId);
        }

        /**
         * Leaves all three fields null.
         */
        public GiftStarBean() {
        }

        /**
         * Mirrors writeToParcel's order, with no checks; any of the three Strings may be null.
         */
        public GiftStarBean(Parcel in) {
            this.giftSn = in.readString();
            this.nums = in.readString();
            this.userId = in.readString();
        }
    }

    /**
     * The accessors from here on only return or assign the matching public field, so code may use
     * either the field or the accessor with the same effect.
     */
    public int getActiId() {
        return actiId;
    }

    public void setActiId(int actiId) {
        this.actiId = actiId;
    }

    /**
     * Returns the long value as stored, with no conversion.
     */
    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCarPngFilePath() {
        return carPngFilePath;
    }

    public void setCarPngFilePath(String carPngFilePath) {
        this.carPngFilePath = carPngFilePath;
    }

    public String getCarSwfFilePath() {
        return carSwfFilePath;
    }

    public void setCarSwfFilePath(String carSwfFilePath) {
        this.carSwfFilePath = carSwfFilePath;
    }

    public String getFmsUrl() {
        return fmsUrl;
    }

    public void setFmsUrl(String fmsUrl) {
        this.fmsUrl = fmsUrl;
    }

    public String getVerParams() {
        return verParams;
    }

    public void setVerParams(String verParams) {
        this.verParams = verParams;
    }

    public String getFreeGift() {
        return freeGift;
    }

    public void setFreeGift(String freeGift) {
        this.freeGift = freeGift;
    }

    public String getGiftIconProgress() {
        return giftIconProgress;
    }

    public void setGiftIconProgress(String giftIconProgress) {
        this.giftIconProgress = giftIconProgress;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public String getHostAvatar() {
        return hostAvatar;
    }

    public void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * The accessor keeps the field's spelling, isAthentication, so the getter and setter names
     * match it.
     */
    public int getIsAthentication() {
        return isAthentication;
    }

    public void setIsAthentication(int isAthentication) {
        this.isAthentication = isAthentication;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getIsRowMike() {
        return isRowMike;
    }

    public void setIsRowMike(int isRowMike) {
        this.isRowMike = isRowMike;
    }

    public int getIsShowNewUserWelfare() {
        return isShowNewUserWelfare;
    }

    public void setIsShowNewUserWelfare(int isShowNewUserWelfare) {
        this.isShowNewUserWelfare = isShowNewUserWelfare;
    }

    /**
     * For fields beginning with a lowercase single letter plus a capital, such as
     * jIsAuthentication, the accessor capitalizes that letter: getJIsAuthentication.
     */
    public int getJIsAuthentication() {
        return jIsAuthentication;
    }

    public void setJIsAuthentication(int jIsAuthentication) {
        this.jIsAuthentication = jIsAuthentication;
    }

    public int getJLevel() {
        return jLevel;
    }

    public void setJLevel(int jLevel) {
        this.jLevel = jLevel;
    }

    public String getJNickName() {
        return jNickName;
    }

    public void setJNickName(String jNickName) {
        this.jNickName = jNickName;
    }

    public int getJRichLevel() {
        return jRichLevel;
    }

    public void setJRichLevel(int jRichLevel) {
        this.jRichLevel = jRichLevel;
    }

    public int getJuId() {
        return juId;
    }

    public void setJuId(int juId) {
        this.juId = juId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMessageFmsUrl() {
        return messageFmsUrl;
    }

    public void setMessageFmsUrl(String messageFmsUrl) {
        this.messageFmsUrl = messageFmsUrl;
    }

    /**
     * The getter and setter for pubChatState are split around the micUserInfo accessors; the order
     * of methods has no effect on behaviour.
     */
    public int getPubChatState() {
        return pubChatState;
    }

    /**
     * Returns the live nested object, not a copy, so changes made through it show up in this
     * EnterRoomData.
     */
    public MicUserInfoBean getMicUserInfo() {
        return micUserInfo;
    }

    public void setMicUserInfo(MicUserInfoBean micUserInfo) {
        this.micUserInfo = micUserInfo;
    }

    public void setPubChatState(int pubChatState) {
        this.pubChatState = pubChatState;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPrivNotice() {
        return privNotice;
    }

    public void setPrivNotice(String privNotice) {
        this.privNotice = privNotice;
    }

    public String getProps() {
        return props;
    }

    public void setProps(String props) {
        this.props = props;
    }

    public String getPubNotice() {
        return pubNotice;
    }

    public void setPubNotice(String pubNotice) {
        this.pubNotice = pubNotice;
    }

    public String getPubUrl() {
        return pubUrl;
    }

    public void setPubUrl(String pubUrl) {
        this.pubUrl = pubUrl;
    }

    public String getRed5Url() {
        return red5Url;
    }

    public void setRed5Url(String red5Url) {
        this.red5Url = red5Url;
    }

    public String getRed5UrlRtmpt() {
        return red5UrlRtmpt;
    }

    public void setRed5UrlRtmpt(String red5UrlRtmpt) {
        this.red5UrlRtmpt = red5UrlRtmpt;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUserGodWealth() {
        return userGodWealth;
    }

    public void setUserGodWealth(int userGodWealth) {
        this.userGodWealth = userGodWealth;
    }

    public String getRoomAttr() {
        return roomAttr;
    }

    public void setRoomAttr(String roomAttr) {
        this.roomAttr = roomAttr;
    }

    public int getDeamonType() {
        return deamonType;
    }

    public void setDeamonType(int deamonType) {
        this.deamonType = deamonType;
    }

    /**
     * Returns the nested object itself, so setting a field on the result changes the state of this
     * object.
     */
    public UserMsgBean getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(UserMsgBean userMsg) {
        this.userMsg = userMsg;
    }

    public String getUserSecretKey() {
        return userSecretKey;
    }

    public void setUserSecretKey(String userSecretKey) {
        this.userSecretKey = userSecretKey;
    }

    public String getDefaultRedPackageCommand() {
        return defaultRedPackageCommand;
    }

    /**
     * Assigns the reference as given; no trimming or null check is done.
     */
    public void setDefaultRedPackageCommand(String
                                                    defaultRedPackageCommand) {
        this.defaultRedPackageCommand =
                defaultRedPackageCommand;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Follows the same capitalisation as the j-prefixed accessors: zLevel becomes getZLevel.
     */
    public int getZLevel() {
        return zLevel;
    }

    public void setZLevel(int zLevel) {
        this.zLevel = zLevel;
    }

    public String getZNickName() {
        return zNickName;
    }

    public void setZNickName(String zNickName) {
        this.zNickName = zNickName;
    }

    /**
     * Returns the list held in the field, not a copy.
     */
    public List<String> getBroadcastListNew() {
        return broadcastListNew;
    }

    public void setBroadcastListNew(List<String> broadcastListNew) {
        this.broadcastListNew = broadcastListNew;
    }

    /**
     * Returns the stored list itself. After a parcel round trip this is the ArrayList built in
     * EnterRoomData(Parcel).
     */
    public List<GiftStarBean> getGiftStar() {
        return giftStar;
    }

    public void setGiftStar(List<GiftStarBean> giftStar) {
        this.giftStar = giftStar;
    }

    public int getIsPking() {
        return isPking;
    }

    public void setIsPking(int isPking) {
        this.isPking = isPking;
    }

    /**
     * Starts as the empty string from its initializer, not null, unless a setter assigns
     * otherwise.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Accepts null and stores it as given, which replaces the empty-string default.
     */
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Like playUrl, this starts as the empty string.
     */
    public String getMixUrl() {
        return mixUrl;
    }

    public void setMixUrl(String mixUrl) {
        this.mixUrl = mixUrl;
    }

    public int getOneYuanPackageStatus() {
        return oneYuanPackageStatus;
    }

    public void setOneYuanPackageStatus(int oneYuanPackageStatus) {
        this.oneYuanPackageStatus = oneYuanPackageStatus;
    }

    public int getIsRoomLove() {
        return isRoomLove;
    }

    public void setIsRoomLove(int isRoomLove) {
        this.isRoomLove = isRoomLove;
    }

    /**
     * Returns the stored list reference without copying.
     */
    public List<String> getStreamNames() {
        return streamNames;
    }

    public void setStreamNames(List<String> streamNames) {
        this.streamNames = streamNames;
    }

    /**
     * The accessor name is built from the field name sGiftList, giving getsGiftList and
     * setsGiftList with a lowercase s.
     */
    public List<String> getsGiftList() {
        return sGiftList;
    }

    public void setsGiftList(List<String> sGiftList) {
        this.sGiftList = sGiftList;
    }

    /**
     * Returns the array reference, so writing into the result changes this object's contents.
     */
    public String[] getSpecialGifts() {
        return specialGifts;
    }

    public void setSpecialGifts(String[] specialGifts) {
        this.specialGifts = specialGifts;
    }

    /**
     * Declared after the accessors that use it; Java field declaration order does not affect
     * access from methods. It is not part of writeToParcel, EnterRoomData(Parcel) or toString.
     */
    public List<String> sGiftList;
    /**
     * Written into the parcel with writeStringArray right after deamonType and restored with
     * createStringArray, which yields null when null was written.
     */
    public String[] specialGifts;

    /**
     * Leaves numbers at 0, references null, and playUrl and mixUrl at the empty string set by
     * their initializers.
     */
    public EnterRoomData() {
    }

    /**
     * Field initializers run in every constructor, including EnterRoomData(Parcel), and neither
     * field is read from the parcel, so an object rebuilt from a parcel holds "" here.
     */
    public String playUrl = "";
    public String mixUrl = "";

    /**
     * Prints specialGifts with Arrays.toString so the array shows its elements rather than an
     * identity hash. The nested beans and lists print through their own toString methods.
     */
    @Override
    public String toString() {
        return "EnterRoomData{" +
                "actiId=" + actiId +
                ", amount=" + amount +
                ", carPngFilePath='" + carPngFilePath + '\'' +
                ", carSwfFilePath='" + carSwfFilePath + '\'' +
                ", fmsUrl='" + fmsUrl + '\'' +
                ", verParams='" + verParams + '\'' +
                ", freeGift='" + freeGift + '\'' +
                ", giftIconProgress='" + giftIconProgress + '\'' +
                ", hide=" + hide +
                ", hostAvatar='" + hostAvatar + '\'' +
                ", hostId=" + hostId +
                ", isAdmin=" + isAdmin +
                ", isAthentication=" + isAthentication +
                ", isFollow=" + isFollow +
                ", isLive=" + isLive +
                ", isRowMike=" + isRowMike +
                ", isShowNewUserWelfare=" + isShowNewUserWelfare +
                ", jIsAuthentication=" + jIsAuthentication +
                ", jLevel=" + jLevel +
                ", jNickName='" + jNickName + '\'' +
                ", jRichLevel=" + jRichLevel +
                ", juId=" + juId +
                ", level=" + level +
                ", messageFmsUrl='" + messageFmsUrl + '\'' +
                ", pubChatState=" + pubChatState +
                ", micUserInfo=" + micUserInfo +
                ", nickName='" + nickName + '\'' +
                ", privNotice='" + privNotice + '\'' +
                ", props='" + props + '\'' +
                ", pubNotice='" + pubNotice + '\'' +
                ", pubUrl='" + pubUrl + '\'' +
                ", red5Url='" + red5Url + '\'' +
                ", red5UrlRtmpt='" + red5UrlRtmpt + '\'' +
                ", richLevel=" + richLevel +
                ", role='" + role + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomType='" + roomType + '\'' +
                ", seal='" + seal + '\'' +
                ", uid=" + uid +
                ", userGodWealth=" + userGodWealth +
                ", roomAttr='" + roomAttr + '\'' +
                ", deamonType=" + deamonType +
                ", specialGifts=" + Arrays.toString(specialGifts) +
                ", userMsg=" + userMsg +
                ", userSecretKey='" + userSecretKey + '\'' +
                ", defaultRedPackageCommand='" + defaultRedPackageCommand + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", vip=" + vip +
                ", zLevel=" + zLevel +
                ", zNickName='" + zNickName + '\'' +
                ", broadcastListNew=" + broadcastListNew +
                ", giftStar=" + giftStar +
                ", streamNames=" + streamNames +
                ", oneYuanPackageStatus=" + oneYuanPackageStatus +
                ", isRoomLove=" + isRoomLove +
                '}';
    }

    /**
     * Returning 0 declares that no file descriptors are held in the flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the outer parcel layout. The constructor below reads every entry at the same
     * position with the matching type, so any addition has to appear at the same index in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actiId);
        dest.writeLong(this.amount);
        dest.writeString(this.carPngFilePath);
        dest.writeString(this.carSwfFilePath);
        dest.writeString(this.fmsUrl);
        dest.writeString(this.verParams);
        dest.writeString(this.freeGift);
        dest.writeString(this.giftIconProgress);
        dest.writeInt(this.hide);
        dest.writeString(this.hostAvatar);
        dest.writeInt(this.hostId);
        dest.writeInt(this.isAdmin);
        dest.writeInt(this.isAthentication);
        dest.writeInt(this.isFollow);
        dest.writeInt(this.isLive);
        dest.writeInt(this.isRowMike);
        dest.writeInt(this.isShowNewUserWelfare);
        dest.writeInt(this.jIsAuthentication);
        dest.writeInt(this.jLevel);
        dest.writeString(this.jNickName);
        dest.writeInt(this.jRichLevel);
        dest.writeInt(this.juId);
        dest.writeInt(this.level);
        dest.writeString(this.messageFmsUrl);
        dest.writeInt(this.pubChatState);
        // The flags are passed on to the nested object, and writeParcelable records its class name
        // before its contents.
        dest.writeParcelable(this.micUserInfo, flags);
        dest.writeString(this.nickName);
        dest.writeString(this.privNotice);
        dest.writeString(this.props);
        dest.writeString(this.pubNotice);
        dest.writeString(this.pubUrl);
        dest.writeString(this.red5Url);
        dest.writeString(this.red5UrlRtmpt);
        dest.writeInt(this.richLevel);
        dest.writeString(this.role);
        dest.writeString(this.roomId);
        dest.writeString(this.roomType);
        dest.writeString(this.seal);
        dest.writeInt(this.uid);
        dest.writeInt(this.userGodWealth);
        dest.writeString(this.roomAttr);
        dest.writeInt(this.deamonType);
        // Placed between deamonType and userMsg, unlike the declaration order; the constructor
        // reads createStringArray at the same point.
        dest.writeStringArray(this.specialGifts);
        dest.writeParcelable(this.userMsg, flags);
        dest.writeString(this.userSecretKey);
        dest.writeString(this.defaultRedPackageCommand);
        dest.writeString(this.verifyCode);
        dest.writeInt(this.vip);
        dest.writeInt(this.zLevel);
        dest.writeString(this.zNickName);
        // Writes the list length followed by each String; a null list is written as a null marker.
        dest.writeStringList(this.broadcastListNew);
        // Writes the list length, then each element as a typed value; for a GiftStarBean this
        // means its class name followed by its own writeToParcel output.
        dest.writeList(this.giftStar);
        dest.writeStringList(this.streamNames);
        dest.writeInt(this.oneYuanPackageStatus);
        dest.writeInt(this.isRoomLove);
        // Written last even though it is declared before oneYuanPackageStatus; the constructor
        // also reads it last.
        dest.writeInt(this.isPking);
    }

    /**
     * Reads the values in writeToParcel's exact order, for example actiId as int then amount as
     * long. The parcel records no field names, so a mismatch would not be detected here and would
     * give the wrong values to later fields.
     */
    public EnterRoomData(Parcel in) {
        this.actiId = in.readInt();
        this.amount = in.readLong();
        this.carPngFilePath = in.readString();
        this.carSwfFilePath = in.readString();
        this.fmsUrl = in.readString();
        this.verParams = in.readString();
        this.freeGift = in.readString();
        this.giftIconProgress = in.readString();
        this.hide = in.readInt();
        this.hostAvatar = in.readString();
        this.hostId = in.readInt();
        this.isAdmin = in.readInt();
        this.isAthentication = in.readInt();
        this.isFollow = in.readInt();
        this.isLive = in.readInt();
        this.isRowMike = in.readInt();
        this.isShowNewUserWelfare = in.readInt();
        this.jIsAuthentication = in.readInt();
        this.jLevel = in.readInt();
        this.jNickName = in.readString();
        this.jRichLevel = in.readInt();
        this.juId = in.readInt();
        this.level = in.readInt();
        this.messageFmsUrl = in.readString();
        this.pubChatState = in.readInt();
        // Supplies MicUserInfoBean's class loader so the class name written by writeParcelable can
        // be resolved; a written null comes back as null.
        this.micUserInfo = in.readParcelable(MicUserInfoBean.class.getClassLoader());
        this.nickName = in.readString();
        this.privNotice = in.readString();
        this.props = in.readString();
        this.pubNotice = in.readString();
        this.pubUrl = in.readString();
        this.red5Url = in.readString();
        this.red5UrlRtmpt = in.readString();
        this.richLevel = in.readInt();
        this.role = in.readString();
        this.roomId = in.readString();
        this.roomType = in.readString();
        this.seal = in.readString();
        this.uid = in.readInt();
        this.userGodWealth = in.readInt();
        this.roomAttr = in.readString();
        this.deamonType = in.readInt();
        // createStringArray allocates a new array from the stored length, which must match the
        // writeStringArray call at the same position.
        this.specialGifts = in.createStringArray();
        // Reads the nested UserMsgBean, which in turn reads its own badge object with its own
        // class loader.
        this.userMsg = in.readParcelable(UserMsgBean.class.getClassLoader());
        this.userSecretKey = in.readString();
        this.defaultRedPackageCommand = in.readString();
        this.verifyCode = in.readString();
        this.vip = in.readInt();
        this.zLevel = in.readInt();
        this.zNickName = in.readString();
        // Returns a new ArrayList of the written Strings, or null if a null list was written.
        this.broadcastListNew = in.createStringArrayList();
        // readList appends into an existing list instead of returning one, so a fresh ArrayList
        // must be created first. Without it the call would receive null.
        this.giftStar = new ArrayList<>();
        // The class loader resolves each element's recorded class name to GiftStarBean, whose
        // CREATOR then builds it.
        in.readList(this.giftStar, GiftStarBean.class.getClassLoader());
        this.streamNames = in.createStringArrayList();
        this.oneYuanPackageStatus = in.readInt();
        this.isRoomLove = in.readInt();
        // Matches the final writeInt of writeToParcel; reading fewer or more values than were
        // written leaves this field or the next reader out of step.
        this.isPking = in.readInt();
    }

    /**
     * The framework finds this static field by name to rebuild EnterRoomData from a parcel;
     * removing or renaming it breaks every readParcelable of this type.
     */
    public static final Parcelable.Creator<EnterRoomData> CREATOR = new Parcelable.Creator<EnterRoomData>() {
        @Override
        public EnterRoomData createFromParcel(Parcel source) {
            // Delegates to EnterRoomData(Parcel), so the read order is kept in one place.
            return new EnterRoomData(source);
        }

        @Override
        public EnterRoomData[] newArray(int size) {
            // Returns an array of nulls sized as requested; the framework fills the slots.
            return new EnterRoomData[size];
        }
    };
}
