/*
 * Describes the AccountInfo entity to ObjectBox: its names, numeric entity id, class, cursor
 * factory, id getter and one Property per stored field. The Property constants also serve for
 * building queries and are read by AccountInfoCursor, which takes each property's id when writing.
 * All members are static, and the EntityInfo methods only return them.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "AccountInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AccountInfo_ implements EntityInfo<AccountInfo> {

    public static final String __ENTITY_NAME = "AccountInfo";
    public static final String __DB_NAME = "AccountInfo";
    public static final int __ENTITY_ID = 2;
    public static final Class<AccountInfo> __ENTITY_CLASS = AccountInfo.class;
    /**
     * Static initialization runs top to bottom. __INSTANCE is created before the Property
     * constants, which take it as their owner; if it came after them, they would receive null.
     */
    public static final CursorFactory<AccountInfo> __CURSOR_FACTORY = new AccountInfoCursor.Factory();
    @Internal
    public static final AccountInfoIdGetter __ID_GETTER = new AccountInfoIdGetter();
    public static final AccountInfo_ __INSTANCE = new AccountInfo_();

    /**
     * The arguments are the owner, the position in __ALL_PROPERTIES, the stored property id, the
     * Java type and the name. For id, the extra true marks it as the id property, and the last
     * string is its database name.
     */
    public static final Property<AccountInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position and stored id differ here: userId is entry 1 but has property id 8, and loginTime
     * and openId carry ids 9 and 10 at positions 8 and 9. Cursor code uses the id, not the
     * position.
     */
    public static final Property<AccountInfo> userId = new Property<>(__INSTANCE, 1, 8, int.class, "userId");

    public static final Property<AccountInfo> account = new Property<>(__INSTANCE, 2, 2, String.class, "account");

    public static final Property<AccountInfo> password = new Property<>(__INSTANCE, 3, 3, byte[].class, "password");

    public static final Property<AccountInfo> avatar = new Property<>(__INSTANCE, 4, 4, String.class, "avatar");

    public static final Property<AccountInfo> isMobile = new Property<>(__INSTANCE, 5, 5, boolean.class, "isMobile");

    public static final Property<AccountInfo> nickname = new Property<>(__INSTANCE, 6, 6, String.class, "nickname");

    public static final Property<AccountInfo> divideId = new Property<>(__INSTANCE, 7, 7, int.class, "divideId");

    public static final Property<AccountInfo> loginTime = new Property<>(__INSTANCE, 8, 9, long.class, "loginTime");

    public static final Property<AccountInfo> openId = new Property<>(__INSTANCE, 9, 10, String.class, "openId");

    /**
     * The array order follows each property's position argument, 0 through 9.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AccountInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            account,
            password,
            avatar,
            isMobile,
            nickname,
            divideId,
            loginTime,
            openId
    };

    public static final Property<AccountInfo> __ID_PROPERTY = id;

    @Override
    public Property<AccountInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<AccountInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<AccountInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AccountInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<AccountInfo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id through the entity getter, so the cursor's getId and this getter agree.
     */
    @Internal
    public static final class AccountInfoIdGetter implements IdGetter<AccountInfo> {
        @Override
        public long getId(AccountInfo object) {
            return object.getId();
        }
    }
}
