/*
 * Describes the Car entity to ObjectBox: one shared instance, one Property per stored field, which
 * property is the id, and the id getter and cursor factory the store calls. Every accessor returns
 * one of the static constants, so all callers share the same objects.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class Car_ implements EntityInfo<Car> {

    // Created before the properties, which refer to it.
    public final static Car_ __INSTANCE = new Car_();

    /**
     * The arguments are owner, ordinal, model property id, Java type and name. The extra true and
     * "id" mark this as the id property and give its database name. The ordinal is the position in
     * __ALL_PROPERTIES, while the model id is what the store records, so the two need not agree.
     */
    public final static Property<Car> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The two numbers can differ: carId sits at ordinal 1 but carries model id 8, while desc at
     * ordinal 2 has id 2.
     */
    public final static Property<Car> carId = new Property<>(__INSTANCE, 1, 8, int.class, "carId");
    public final static Property<Car> desc = new Property<>(__INSTANCE, 2, 2, String.class, "desc");
    public final static Property<Car> canBuy = new Property<>(__INSTANCE, 3, 3, int.class, "canBuy");
    public final static Property<Car> days = new Property<>(__INSTANCE, 4, 4, int.class, "days");
    public final static Property<Car> gold = new Property<>(__INSTANCE, 5, 5, int.class, "gold");
    public final static Property<Car> remark = new Property<>(__INSTANCE, 6, 6, String.class, "remark");
    public final static Property<Car> name = new Property<>(__INSTANCE, 7, 7, String.class, "name");

    /**
     * Element order must match the ordinals given above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Car>[] __ALL_PROPERTIES = new Property[] {
        id,
        carId,
        desc,
        canBuy,
        days,
        gold,
        remark,
        name
    };
    public final static Property<Car> __ID_PROPERTY = id;

    public static final Class<Car> __ENTITY_CLASS = Car.class;
    public final static CursorFactory<Car> __CURSOR_FACTORY = new CarCursor.Factory();

    public static final String __ENTITY_NAME = "Car";
    @Internal
    public final static CarIdGetter __ID_GETTER = new CarIdGetter();

    public static final String __DB_NAME = "Car";
    public static final int __ENTITY_ID = 3;

    @SuppressWarnings("unchecked")
    @Override
    public Property<Car>[] getAllProperties() {
        // Returns the shared array itself, not a copy, so a change to its elements is seen by
        // every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Car> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<Car> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Car> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Car> getEntityClass() {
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
    public static final class CarIdGetter implements IdGetter<Car> {
        @Override
        public long getId(Car object) {
            // Reads the public id field directly instead of going through a getter.
            return object.id;
        }
    }
}
