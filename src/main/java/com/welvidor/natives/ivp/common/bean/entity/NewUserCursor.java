package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes NewUser objects into the store through a native cursor handle. The property ids it needs
 * are copied from NewUser_ once, when the class loads. Factory lets the store create one cursor
 * per transaction.
 */
public final class NewUserCursor extends Cursor<NewUser> {
	public static final NewUser_.NewUserIdGetter ID_GETTER = NewUser_.__ID_GETTER;
	public static final int __ID_userId = NewUser_.userId.id;
	public static final int __ID_registTime = NewUser_.registTime.id;
	public static final int __ID_newUser = NewUser_.newUser.id;

	public NewUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, NewUser_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(NewUser entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public final long put(NewUser entity) {
		// Sends registTime, userId and newUser in a single native call, with newUser encoded as 1
		// or 0. The trailing 0, 0 pair passes property id 0 for an unused slot. The returned id is
		// written back into entity.id, so a caller holding an object whose id was 0 sees the
		// assigned id after put.
		entity.id = Cursor.collect004000(cursor, entity.id, 3, __ID_registTime, entity.registTime, __ID_userId, entity.userId, __ID_newUser, entity.newUser ? 1 : 0, 0, 0);
		return entity.id;
	}

	/**
	 * Creates {@link NewUserCursor} instances.
	 */
	@Internal
	public static final class Factory implements CursorFactory<NewUser> {
		@Override
		public Cursor<NewUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new NewUserCursor(tx, cursor, boxStore);
		}
	}
}
