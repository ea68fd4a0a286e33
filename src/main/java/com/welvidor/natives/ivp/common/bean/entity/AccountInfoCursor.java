/*
 * Writes AccountInfo objects into an ObjectBox store. put reads each field through the entity
 * getters and maps it to the property id taken from AccountInfo_. It then hands the values to the
 * native store in two collect calls. The first, with flag 1, opens the put and carries the strings
 * and the byte array. The second, with flag 2, completes it with the numeric fields and the object
 * id, and returns the id stored. The Factory lets the store build a cursor for a given transaction
 * and native handle.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor for "AccountInfo".
 *
 */
public final class AccountInfoCursor extends Cursor<AccountInfo> {
    @Internal
    public static final class Factory implements CursorFactory<AccountInfo> {
        @Override
        public Cursor<AccountInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AccountInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final AccountInfo_.AccountInfoIdGetter ID_GETTER = AccountInfo_.__ID_GETTER;

    /**
     * Each constant copies the id of the matching AccountInfo_ property, which is the stored
     * property id rather than its position. For example, __ID_userId is 8 while userId sits at
     * position 1.
     */
    public final static int __ID_userId = AccountInfo_.userId.id;
    public final static int __ID_account = AccountInfo_.account.id;
    public final static int __ID_password = AccountInfo_.password.id;
    public final static int __ID_avatar = AccountInfo_.avatar.id;
    public final static int __ID_isMobile = AccountInfo_.isMobile.id;
    public final static int __ID_nickname = AccountInfo_.nickname.id;
    public final static int __ID_divideId = AccountInfo_.divideId.id;
    public final static int __ID_loginTime = AccountInfo_.loginTime.id;
    public final static int __ID_openId = AccountInfo_.openId.id;

    public AccountInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AccountInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AccountInfo entity) {
        String account = entity.getAccount();
        // Passing 0 instead of the property id leaves that slot out, so a null string is not
        // written. The same pattern applies to avatar, nickname, openId and password.
        int __id_account = account != null ? __ID_account : 0;
        String avatar = entity.getAvatar();
        int __id_avatar = avatar != null ? __ID_avatar : 0;
        String nickname = entity.getNickname();
        int __id_nickname = nickname != null ? __ID_nickname : 0;
        String openId = entity.getOpenId();
        int __id_openId = openId != null ? __ID_openId : 0;
        byte[] password = entity.getPassword();
        int __id_password = password != null ? __ID_password : 0;

        // Only the four string slots and the first of the three byte-array slots are used. The
        // remaining pairs are 0 with null, so they are skipped. The key argument is 0 here because
        // the id is given in the final call.
        collect430000(cursor, 0, 1,
                __id_account, account, __id_avatar, avatar, __id_nickname, nickname, __id_openId, openId, __id_password, password, 0, null, 0, null);

        // isMobile is stored as a number, 1 for true and 0 for false. loginTime is passed as a
        // long, while userId and divideId widen from int.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __ID_loginTime, entity.getLoginTime(), 
                __ID_userId, entity.getUserId(), 
                __ID_divideId, entity.getDivideId(), 
                __ID_isMobile, entity.isMobile() ? 1 : 0);
        // Writing the id back matters for new objects. An entity put with id 0 leaves here holding
        // its assigned id, so a second put updates that record instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
