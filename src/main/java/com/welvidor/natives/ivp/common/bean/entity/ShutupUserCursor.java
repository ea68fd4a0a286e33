package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ShutupUser objects into the store through a native cursor handle. It uses property ids
 * copied from ShutupUser_ at class load, and Factory creates one cursor per transaction.
 */
public final class ShutupUserCursor extends Cursor<ShutupUser> {
	public static final ShutupUser_.ShutupUserIdGetter ID_GETTER = ShutupUser_.__ID_GETTER;
	public static final int __ID_roomId = ShutupUser_.roomId.id;
	public static final int __ID_shutupTimeMillis = ShutupUser_.shutupTimeMillis.id;
	
	public ShutupUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ShutupUser_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(ShutupUser entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public final long put(ShutupUser entity) {
		String roomId = entity.roomId;
		// a null string is skipped by passing property id 0
		int __id2 = roomId != null ? __ID_roomId : 0;
		
		// Only roomId and shutupTimeMillis fill real slots; every other slot passes property id 0
		// with an empty value, so nothing is written for it. The id comes from entity.id, which
		// the caller sets, and the returned id is stored back into the entity.
		entity.id = Cursor.collect313311(cursor, entity.id, 3, __id2, roomId, 0, null, 0, null, 0, null, __ID_shutupTimeMillis, entity.shutupTimeMillis, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
		return entity.id;
	}

	/** Creates {@link ShutupUserCursor} instances. */
	@Internal
	public static final class Factory implements CursorFactory<ShutupUser> {
		@Override
		public Cursor<ShutupUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ShutupUserCursor(tx, cursor, boxStore);
		}
	}
}
