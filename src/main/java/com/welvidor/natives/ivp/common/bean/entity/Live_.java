/*
 * Describes the Live entity to ObjectBox with one Property per field, the id property, and the id
 * getter and cursor factory. LiveCursor reads the model ids of living, playUrl and mixUrl from
 * here.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class Live_ implements EntityInfo<Live> {

    // Created before the properties, which refer to it.
    public final static Live_ __INSTANCE = new Live_();

    /**
     * Here each model id (1 to 4) is exactly one more than its ordinal (0 to 3), unlike in Gift_.
     * The true flag and "id" mark this as the id property.
     */
    public final static Property<Live> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<Live> living = new Property<>(__INSTANCE, 1, 2, boolean.class, "living");
    public final static Property<Live> playUrl = new Property<>(__INSTANCE, 2, 3, String.class, "playUrl");
    public final static Property<Live> mixUrl = new Property<>(__INSTANCE, 3, 4, String.class, "mixUrl");

    /**
     * Element order must equal the ordinals above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Live>[] __ALL_PROPERTIES = new Property[] {
        id,
        living,
        playUrl,
        mixUrl
    };
    public final static Property<Live> __ID_PROPERTY = id;

    public static final Class<Live> __ENTITY_CLASS = Live.class;
    public final static CursorFactory<Live> __CURSOR_FACTORY = new LiveCursor.Factory();

    public static final String __ENTITY_NAME = "Live";
    @Internal
    public final static LiveIdGetter __ID_GETTER = new LiveIdGetter();

    public static final String __DB_NAME = "Live";
    /**
     * Model id of the Live entity, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 10;

    @SuppressWarnings("unchecked")
    @Override
    public Property<Live>[] getAllProperties() {
        // Returns the shared array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Live> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<Live> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Live> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Live> getEntityClass() {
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
    public static final class LiveIdGetter implements IdGetter<Live> {
        @Override
        public long getId(Live object) {
            // Reads through the getter, which is also what put uses to fetch the id it sends to
            // the store.
            return object.getId();
        }
    }
}
