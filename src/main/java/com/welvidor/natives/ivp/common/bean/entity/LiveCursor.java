/*
 * Writes Live objects into the ObjectBox store in one native collect call that carries the id,
 * both URL strings and the living flag. It then stores the assigned id back into the object.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor for accessing data in the Live box.
 */
public final class LiveCursor extends Cursor<Live> {

    public final static Live_.LiveIdGetter ID_GETTER = Live_.__ID_GETTER;

    public final static int __ID_living = Live_.living.id;
    public final static int __ID_playUrl = Live_.playUrl.id;
    public final static int __ID_mixUrl = Live_.mixUrl.id;

    public LiveCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Live_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Live entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Live entity) {
        String playUrl = entity.getPlayUrl();
        // A null URL gets property id 0, which marks its slot as unused, so the value is left out
        // of the record.
        int __id2 = playUrl != null ? __ID_playUrl : 0;
        String mixUrl = entity.getMixUrl();
        int __id3 = mixUrl != null ? __ID_mixUrl : 0;

        // Flag 3 both starts and ends the put in this single call. The third string slot and the
        // byte array slot are empty. living is sent in the first long slot as 1 for true and 0 for
        // false, and all remaining slots are zeroed.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, playUrl, __id3, mixUrl, 0, null, 0, null, __ID_living, entity.isLiving() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<Live> {
        @Override
        public Cursor<Live> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LiveCursor(tx, cursor, boxStore);
        }
    }
}
