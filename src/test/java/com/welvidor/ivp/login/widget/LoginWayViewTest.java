/*
 * Checks that setType on the login-way row shows exactly one of the phone and account icons, or
 * hides the whole row, and that a type set after hiding makes the row visible again.
 */
package com.welvidor.ivp.login.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LoginActivity switches the login-way row by type as its fragments come and go. */
@RunWith(RobolectricTestRunner.class)
public class LoginWayViewTest {

    @Test
    public void typeShowsPhoneOrAccountOrHidesTheRow() {
        LoginWayView view = new LoginWayView(RuntimeEnvironment.getApplication());

        // Each type is asserted on both icons, because a type that showed one icon without hiding
        // the other would still pass a single check.
        view.setType(LoginWayView.TYPE_PHONE);
        assertEquals(View.VISIBLE, view.ivPhone.getVisibility());
        assertEquals(View.GONE, view.ivAccount.getVisibility());

        view.setType(LoginWayView.TYPE_ACCOUNT);
        assertEquals(View.GONE, view.ivPhone.getVisibility());
        assertEquals(View.VISIBLE, view.ivAccount.getVisibility());

        view.setType(LoginWayView.TYPE_HIDDEN);
        assertEquals(View.GONE, view.getVisibility());
        // Hiding keeps the children as they were, so the next type restores the row.
        assertEquals(View.VISIBLE, view.ivAccount.getVisibility());
        view.setType(LoginWayView.TYPE_PHONE);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
