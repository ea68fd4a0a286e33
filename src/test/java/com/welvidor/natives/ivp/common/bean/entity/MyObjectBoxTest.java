/*
 * Opens an ObjectBox store from the generated MyObjectBox model in a directory under the build
 * output before each test. It then exercises the User, NewUser, AccountInfo and ShutupUser boxes.
 * The tests cover a put at a fixed id that is later overwritten, an id assigned by put, property
 * and flag queries, ordering by login time and removal by query. This runs as a plain JUnit test
 * without Robolectric.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

/** The store opened from the generated model, used the way UserStore and UserDao use it. */
public class MyObjectBoxTest {
    private BoxStore store;

    @Before
    public void open() {
        // A new BoxStore is built before every test on the same directory.
        store = MyObjectBox.builder().directory(new File("target/objectbox-test")).build();
    }

    @Test
    public void userIsStoredUnderIdOneAndUpdatedInPlace() {
        Box<User> users = store.boxFor(User.class);
        assertNull(users.get(1L));

        User user = new User();
        // With a non-zero id, put writes under id 1 instead of assigning a new one. The second put
        // of the fetched object then overwrites that row, which is why getAll ends with exactly
        // one entry.
        user.id = 1;
        user.setUid(1234);
        user.setNickName("小明");
        // 5,000,000,000 is above the int maximum of 2,147,483,647, so reading it back intact shows
        // the field is stored as a long.
        user.setVirtualCurrency(5_000_000_000L);
        users.put(user);

        User stored = users.get(1L);
        stored.setHide(1);
        users.put(stored);

        User read = users.get(1L);
        assertEquals(1, users.getAll().size());
        assertEquals("小明", read.getNickName());
        assertEquals(1234, read.getUid());
        assertEquals(1, read.getHide());
        assertEquals(5_000_000_000L, read.getVirtualCurrency());
        // A field that was never set reads back as null.
        assertNull(read.getShareHostId());
        assertEquals(1234, users.query().equal(User_.uid, 1234).build().findFirst().getUid());
    }

    @Test
    public void newUserGetsAnIdAndIsFoundByItsFlag() {
        Box<NewUser> box = store.boxFor(NewUser.class);
        NewUser newUser = new NewUser();
        newUser.setNewUser(true);
        newUser.setUserId(77);
        newUser.setRegistTime(1000L);
        box.put(newUser);

        // The NewUser id starts at 0, so put assigns an id and writes it back into the same
        // object.
        assertTrue(newUser.id > 0);
        // findLong returns a boxed Long: 1000 while a row matches, and null once the flag no
        // longer matches.
        assertEquals(Long.valueOf(1000L), box.query().equal(NewUser_.userId, 77).equal(NewUser_.newUser, true)
                .build().property(NewUser_.registTime).findLong());
        newUser.setNewUser(false);
        box.put(newUser);
        assertNull(box.query().equal(NewUser_.userId, 77).equal(NewUser_.newUser, true)
                .build().property(NewUser_.registTime).findLong());
    }

    @Test
    public void accountsComeNewestFirstAndGoByQuery() {
        Box<AccountInfo> accounts = store.boxFor(AccountInfo.class);
        // Three accounts, a1 to a3, are stored with login times 1 to 3 under divideId 9.
        for (long time = 1; time <= 3; time++) {
            AccountInfo info = new AccountInfo();
            info.setAccount("a" + time);
            info.setOpenId("");
            info.setDivideId(9);
            info.setLoginTime(time);
            accounts.put(info);
        }
        // Sorting by login time in descending order puts a3, with time 3, first.
        assertEquals("a3", accounts.query().equal(AccountInfo_.divideId, 9)
                .order(AccountInfo_.loginTime, QueryBuilder.DESCENDING).build().find().get(0).getAccount());

        // remove on a query returns the number of rows deleted; only a2 meets all three
        // conditions, so the count is 1 and two accounts remain.
        assertEquals(1, accounts.query().equal(AccountInfo_.divideId, 9).equal(AccountInfo_.account, "a2")
                .equal(AccountInfo_.openId, "").build().remove());
        assertEquals(2, accounts.getAll().size());
        accounts.removeAll();
        assertTrue(accounts.isEmpty());
        // Removing an id that is not in the box returns false rather than throwing.
        assertFalse(store.boxFor(ShutupUser.class).remove(5));
    }
}
