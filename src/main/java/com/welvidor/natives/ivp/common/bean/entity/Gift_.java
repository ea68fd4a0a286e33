/*
 * Describes the Gift entity to ObjectBox: the shared instance, one Property per field of Gift,
 * which of them is the id, and the id getter and cursor factory the store uses. GiftCursor copies
 * each property's model id from here into its __ID_ constants. So the ids below decide which
 * stored property each value is written under by put.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class Gift_ implements EntityInfo<Gift> {

    // Created before the properties, which refer to it.
    public final static Gift_ __INSTANCE = new Gift_();

    /**
     * The id property is at ordinal 0 but carries model id 22. The true flag and "id" mark it as
     * the id and give its database name.
     */
    public final static Property<Gift> id = new Property<>(__INSTANCE, 0, 22, long.class, "id", true, "id");
    public final static Property<Gift> achieveLevel = new Property<>(__INSTANCE, 1, 2, int.class, "achieveLevel");
    public final static Property<Gift> categoryId = new Property<>(__INSTANCE, 2, 3, int.class, "categoryId");
    public final static Property<Gift> deamonLevel = new Property<>(__INSTANCE, 3, 4, int.class, "deamonLevel");
    public final static Property<Gift> displayType = new Property<>(__INSTANCE, 4, 5, int.class, "displayType");
    public final static Property<Gift> giftName = new Property<>(__INSTANCE, 5, 6, String.class, "giftName");
    public final static Property<Gift> giftSenderCurrency = new Property<>(__INSTANCE, 6, 7, int.class, "giftSenderCurrency");
    public final static Property<Gift> giftSn = new Property<>(__INSTANCE, 7, 8, String.class, "giftSn");
    public final static Property<Gift> giftType = new Property<>(__INSTANCE, 8, 9, int.class, "giftType");
    public final static Property<Gift> isNewUserGift = new Property<>(__INSTANCE, 9, 10, int.class, "isNewUserGift");
    public final static Property<Gift> lotteryType = new Property<>(__INSTANCE, 10, 11, int.class, "lotteryType");
    /**
     * Model ids are not consecutive: after lotteryType's 11 this one jumps to 13, and richLevel,
     * userId and vipLevel follow with 16, 19 and 20. Ordinals still run from 0 to 16 without gaps.
     */
    public final static Property<Gift> mobileLiveShow = new Property<>(__INSTANCE, 11, 13, int.class, "mobileLiveShow");
    public final static Property<Gift> richLevel = new Property<>(__INSTANCE, 12, 16, int.class, "richLevel");
    public final static Property<Gift> userId = new Property<>(__INSTANCE, 13, 19, int.class, "userId");
    public final static Property<Gift> vipLevel = new Property<>(__INSTANCE, 14, 20, int.class, "vipLevel");
    /**
     * desc sits near the end of the ordinal order, yet put sends it with giftName and giftSn in
     * the string slots of its first collect call, because those are the entity's three String
     * fields.
     */
    public final static Property<Gift> desc = new Property<>(__INSTANCE, 15, 21, String.class, "desc");
    public final static Property<Gift> loveLevel = new Property<>(__INSTANCE, 16, 23, int.class, "loveLevel");

    /**
     * Element i must be the property declared with ordinal i, so the list runs from 0 to 16 in
     * declaration order.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Gift>[] __ALL_PROPERTIES = new Property[] {
        id,
        achieveLevel,
        categoryId,
        deamonLevel,
        displayType,
        giftName,
        giftSenderCurrency,
        giftSn,
        giftType,
        isNewUserGift,
        lotteryType,
        mobileLiveShow,
        richLevel,
        userId,
        vipLevel,
        desc,
        loveLevel
    };
    public final static Property<Gift> __ID_PROPERTY = id;

    public static final Class<Gift> __ENTITY_CLASS = Gift.class;
    public final static CursorFactory<Gift> __CURSOR_FACTORY = new GiftCursor.Factory();

    public static final String __ENTITY_NAME = "Gift";
    @Internal
    public final static GiftIdGetter __ID_GETTER = new GiftIdGetter();

    public static final String __DB_NAME = "Gift";
    /**
     * Model id of the Gift entity, as returned by getEntityId.
     */
    public static final int __ENTITY_ID = 7;

    @SuppressWarnings("unchecked")
    @Override
    public Property<Gift>[] getAllProperties() {
        // The shared array is returned itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Gift> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<Gift> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Gift> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Gift> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    public static final class GiftIdGetter implements IdGetter<Gift> {
        @Override
        public long getId(Gift object) {
            // Goes through the getter, unlike Car_'s id getter, which reads the field directly.
            return object.getId();
        }
    }
}
