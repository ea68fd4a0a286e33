/*
 * Writes Car objects into an ObjectBox store in a single collect call. That call carries the three
 * strings, the four int fields and the object id, and returns the id the store kept. The Factory
 * builds a cursor for a transaction and native handle, and the property ids come from Car_.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor for "Car".
 *
 */
public final class CarCursor extends Cursor<Car> {
    @Internal
    public static final class Factory implements CursorFactory<Car> {
        @Override
        public Cursor<Car> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CarCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final Car_.CarIdGetter ID_GETTER = Car_.__ID_GETTER;

    /**
     * Each constant is the stored property id copied from the matching Car_ property.
     */
    public final static int __ID_carId = Car_.carId.id;
    public final static int __ID_desc = Car_.desc.id;
    public final static int __ID_canBuy = Car_.canBuy.id;
    public final static int __ID_days = Car_.days.id;
    public final static int __ID_gold = Car_.gold.id;
    public final static int __ID_remark = Car_.remark.id;
    public final static int __ID_name = Car_.name.id;

    public CarCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Car_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Car entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Car entity) {
        String desc = entity.getDesc();
        // A null string passes 0 as its id, which leaves the slot out instead of storing a value.
        int __id_desc = desc != null ? __ID_desc : 0;
        String remark = entity.getRemark();
        int __id_remark = remark != null ? __ID_remark : 0;
        String name = entity.getName();
        int __id_name = name != null ? __ID_name : 0;

        // One call with flag 3 both opens and completes the put, so no second call is needed.
        // Three string slots are used and the byte-array slot is empty. carId, canBuy and days
        // fill the three long slots, gold fills the first int slot, and the remaining int, float
        // and double slots are zeroed.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id_desc, desc, __id_remark, remark, __id_name, name, 0, null,
                __ID_carId, entity.getCarId(), 
                __ID_canBuy, entity.getCanBuy(), 
                __ID_days, entity.getDays(), 
                __ID_gold, entity.getGold(), 
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes the assigned id back, so an entity saved with id 0 now holds its new key and a
        // later put updates the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
