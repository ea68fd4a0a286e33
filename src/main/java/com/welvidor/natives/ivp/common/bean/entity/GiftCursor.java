/*
 * Writes Gift objects into the ObjectBox store. put hands the sixteen non-id properties to the
 * native cursor in three collect calls, where each slot is a pair of model property id and value.
 * The property ids are copied from Gift_ when the class loads. Only the last call carries the
 * entity's id and returns the id the store assigned, which is then written back into the object.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor for accessing data in the Gift box.
 */
public final class GiftCursor extends Cursor<Gift> {

    public final static Gift_.GiftIdGetter ID_GETTER = Gift_.__ID_GETTER;

    /**
     * These are model ids, not ordinals: for example __ID_giftName is 6 and __ID_desc is 21, the
     * third constructor arguments in Gift_.
     */
    public final static int __ID_achieveLevel = Gift_.achieveLevel.id;
    public final static int __ID_categoryId = Gift_.categoryId.id;
    public final static int __ID_deamonLevel = Gift_.deamonLevel.id;
    public final static int __ID_displayType = Gift_.displayType.id;
    public final static int __ID_giftName = Gift_.giftName.id;
    public final static int __ID_giftSenderCurrency = Gift_.giftSenderCurrency.id;
    public final static int __ID_giftSn = Gift_.giftSn.id;
    public final static int __ID_giftType = Gift_.giftType.id;
    public final static int __ID_isNewUserGift = Gift_.isNewUserGift.id;
    public final static int __ID_lotteryType = Gift_.lotteryType.id;
    public final static int __ID_mobileLiveShow = Gift_.mobileLiveShow.id;
    public final static int __ID_richLevel = Gift_.richLevel.id;
    public final static int __ID_userId = Gift_.userId.id;
    public final static int __ID_vipLevel = Gift_.vipLevel.id;
    public final static int __ID_desc = Gift_.desc.id;
    public final static int __ID_loveLevel = Gift_.loveLevel.id;

    public GiftCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Gift_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Gift entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Gift entity) {
        String giftName = entity.getGiftName();
        // A property id of 0 marks the slot as unused, so a null name is left out of the record
        // instead of written.
        int __id1 = giftName != null ? __ID_giftName : 0;
        String giftSn = entity.getGiftSn();
        int __id2 = giftSn != null ? __ID_giftSn : 0;
        String desc = entity.getDesc();
        int __id12 = desc != null ? __ID_desc : 0;

        // The digits in the method name give the slot counts: 3 strings, 1 byte array, 3 longs, 3
        // ints, 1 float and 1 double. Flag 1 starts a put that spans several calls. The byte,
        // float and double slots are empty here.
        collect313311(cursor, 0L, 1,
                __id1, giftName, __id2, giftSn, __id12, desc, 0, null, __ID_achieveLevel, entity.getAchieveLevel(),
                __ID_categoryId, entity.getCategoryId(), __ID_deamonLevel, entity.getDeamonLevel(), __ID_displayType, entity.getDisplayType(), __ID_giftSenderCurrency, entity.getGiftSenderCurrency(),
                __ID_giftType, entity.getGiftType(), 0, 0, 0, 0);
        // Flag 0 continues the same put. The four long slots carry the next four int fields, and
        // the returned value is ignored.
        collect004000(cursor, 0, 0, __ID_isNewUserGift, entity.getIsNewUserGift(), __ID_lotteryType, entity.getLotteryType(), __ID_mobileLiveShow, entity.getMobileLiveShow(),
                __ID_richLevel, entity.getRichLevel());
        // Flag 2 ends the put. The remaining long slot is filled with 0, 0 to mark it unused.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_userId, entity.getUserId(),
                __ID_vipLevel, entity.getVipLevel(), __ID_loveLevel, entity.getLoveLevel(), 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<Gift> {
        @Override
        public Cursor<Gift> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GiftCursor(tx, cursor, boxStore);
        }
    }
}
