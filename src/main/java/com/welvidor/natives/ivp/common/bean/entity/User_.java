/*
 * Describes the User entity to the ObjectBox database. It exposes one static Property per stored
 * field, plus the entity's name, model id, class, id property, id getter and cursor factory, and
 * the EntityInfo methods return those same objects. Static fields initialize in declaration order,
 * so the shared instance exists before any Property refers to it, and __ALL_PROPERTIES is built
 * only after every Property field is set. The static Property fields can also name fields when
 * building queries.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * All properties as static members, to e.g. reference properties in QueryBuilder.
 */
public final class User_ implements EntityInfo<User> {

    // Constants for Java APIs to avoid magix strings.
    public static final String __DB_NAME = "User";
    /**
     * Model id of the entity. getEntityId returns the literal 8 rather than this constant, so a
     * change here must be repeated there.
     */
    public static final int __ENTITY_ID = 8;
    /**
     * getEntityName and getDbName each return the literal "User" rather than these constants, so
     * renaming means editing every one of them.
     */
    public static final String __ENTITY_NAME = "User";
    public static final Class<User> __ENTITY_CLASS = User.class;

    // Must be created before the properties, which all refer to it.
    public static final User_ __INSTANCE = new User_();

    /**
     * The arguments are the entity info, the ordinal (position in __ALL_PROPERTIES), the model
     * property id, the Java type and the field name; the extra true marks this as the id property,
     * and the final "id" is its database name.
     */
    public static final Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinals run from 0 to 38 without gaps, but model ids do not follow them: account has
     * ordinal 1 and id 37, and no property here uses ids 5, 6, 18 or 19. Keep each id unchanged
     * when editing, because ObjectBox matches stored data to properties by these ids.
     */
    public static final Property<User> account = new Property<>(__INSTANCE, 1, 37, String.class, "account");
    public static final Property<User> accType = new Property<>(__INSTANCE, 2, 2, int.class, "accType");
    public static final Property<User> avatarUrl = new Property<>(__INSTANCE, 3, 3, String.class, "avatarUrl");
    public static final Property<User> charmLevel = new Property<>(__INSTANCE, 4, 4, int.class, "charmLevel");
    public static final Property<User> firstChargeTimes = new Property<>(__INSTANCE, 5, 7, int.class, "firstChargeTimes");
    public static final Property<User> followerUser = new Property<>(__INSTANCE, 6, 8, int.class, "followerUser");
    public static final Property<User> goodnum = new Property<>(__INSTANCE, 7, 9, int.class, "goodnum");
    public static final Property<User> guajiTimes = new Property<>(__INSTANCE, 8, 10, int.class, "guajiTimes");
    public static final Property<User> hasRecharged = new Property<>(__INSTANCE, 9, 11, int.class, "hasRecharged");
    public static final Property<User> imToken = new Property<>(__INSTANCE, 10, 38, String.class, "imToken");
    public static final Property<User> is2WeekUser = new Property<>(__INSTANCE, 11, 12, int.class, "is2WeekUser");
    public static final Property<User> is3DayUser = new Property<>(__INSTANCE, 12, 13, int.class, "is3DayUser");
    public static final Property<User> isAuthenticated = new Property<>(__INSTANCE, 13, 14, int.class, "isAuthenticated");
    public static final Property<User> isNewer = new Property<>(__INSTANCE, 14, 15, int.class, "isNewer");
    public static final Property<User> level = new Property<>(__INSTANCE, 15, 16, int.class, "level");
    public static final Property<User> liveHostNum = new Property<>(__INSTANCE, 16, 17, int.class, "liveHostNum");
    public static final Property<User> mediaUpUrl = new Property<>(__INSTANCE, 17, 20, String.class, "mediaUpUrl");
    public static final Property<User> mobileNo = new Property<>(__INSTANCE, 18, 21, String.class, "mobileNo");
    public static final Property<User> mobileRoomId = new Property<>(__INSTANCE, 19, 39, String.class, "mobileRoomId");
    public static final Property<User> myUrl = new Property<>(__INSTANCE, 20, 22, String.class, "myUrl");
    public static final Property<User> nickName = new Property<>(__INSTANCE, 21, 23, String.class, "nickName");
    public static final Property<User> openId = new Property<>(__INSTANCE, 22, 24, String.class, "openId");
    public static final Property<User> password = new Property<>(__INSTANCE, 23, 25, String.class, "password");
    public static final Property<User> richLevel = new Property<>(__INSTANCE, 24, 26, int.class, "richLevel");
    public static final Property<User> sessionId = new Property<>(__INSTANCE, 25, 27, String.class, "sessionId");
    public static final Property<User> shareEmceeId = new Property<>(__INSTANCE, 26, 28, String.class, "shareEmceeId");
    public static final Property<User> token = new Property<>(__INSTANCE, 27, 29, String.class, "token");
    public static final Property<User> type = new Property<>(__INSTANCE, 28, 30, int.class, "type");
    public static final Property<User> uid = new Property<>(__INSTANCE, 29, 31, int.class, "uid");
    public static final Property<User> uploadUrl = new Property<>(__INSTANCE, 30, 32, String.class, "uploadUrl");
    public static final Property<User> userSecretKey = new Property<>(__INSTANCE, 31, 33, String.class, "userSecretKey");
    public static final Property<User> vip = new Property<>(__INSTANCE, 32, 34, int.class, "vip");
    /**
     * Apart from id, this is the only property of type long; every other numeric property is int.
     */
    public static final Property<User> virtualCurrency = new Property<>(__INSTANCE, 33, 35, long.class, "virtualCurrency");
    public static final Property<User> wxToken = new Property<>(__INSTANCE, 34, 36, String.class, "wxToken");
    /**
     * The last four properties, ordinals 35 to 38, use model ids 40 to 43.
     */
    public static final Property<User> hide = new Property<>(__INSTANCE, 35, 40, int.class, "hide");
    public static final Property<User> returnDesc = new Property<>(__INSTANCE, 36, 41, String.class, "returnDesc");
    public static final Property<User> returnArray = new Property<>(__INSTANCE, 37, 42, String.class, "returnArray");
    public static final Property<User> shareHostId = new Property<>(__INSTANCE, 38, 43, String.class, "shareHostId");

    /**
     * The raw Property array needs an unchecked conversion to Property<User>[], hence the
     * suppression. Element order must match each property's ordinal, so index 0 is id and index 38
     * is shareHostId.
     */
    @SuppressWarnings("unchecked")
    public static final Property<User>[] __ALL_PROPERTIES = new Property[]{
            id,
            account,
            accType,
            avatarUrl,
            charmLevel,
            firstChargeTimes,
            followerUser,
            goodnum,
            guajiTimes,
            hasRecharged,
            imToken,
            is2WeekUser,
            is3DayUser,
            isAuthenticated,
            isNewer,
            level,
            liveHostNum,
            mediaUpUrl,
            mobileNo,
            mobileRoomId,
            myUrl,
            nickName,
            openId,
            password,
            richLevel,
            sessionId,
            shareEmceeId,
            token,
            type,
            uid,
            uploadUrl,
            userSecretKey,
            vip,
            virtualCurrency,
            wxToken,
            hide,
            returnDesc,
            returnArray,
            shareHostId
    };

    /**
     * Refers to the same object as id, so both are equal by reference.
     */
    public static final Property<User> __ID_PROPERTY = id;

    /**
     * Returned by getCursorFactory; ObjectBox uses it to create the cursors that read and write
     * User objects.
     */
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();
    @Internal
    public static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Reads the id field directly; passing null throws NullPointerException.
     */
    @Internal
    public static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.id;
        }
    }

    @Override
    public String getEntityName() {
        return "User";
    }
    @Override
    public int getEntityId() {
        return 8;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "User";
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes the property list
     * for every other user of User_.
     */
    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


}
