/*
 * Drives ChatWebView through the system WebView it holds as its first child. The first test
 * registers a JS bridge, loads a URL and evaluates a script, then reads back what the shadow
 * recorded. The second uses overScrollBy on callbackClient to report whether new content may move
 * the view while the reader is scrolled up. The jump button passed to setController shows or hides
 * with the scroll position, and a click on it sets pageDownRequested.
 */
package com.welvidor.natives.ivp.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The room's chat web view loads its page, keeps the page's JS interface, runs scripts, and holds the reader's place
 * while new lines come in until the jump button asks for the end again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWebViewTest {

    /**
     * The bridge stores the name of the method last called on it, so the test can tell that the
     * object the shadow returns is the one it registered.
     */
    public static class Bridge {
        String called;

        /**
         * Only methods with this annotation are visible to page script on API 17 and above.
         */
        @JavascriptInterface
        public void onLogin() {
            called = "onLogin";
        }
    }

    @Test
    public void loadsPageKeepsInterfaceAndRunsScript() {
        ChatWebView chat = new ChatWebView(RuntimeEnvironment.getApplication());
        chat.getSettings().setJavaScriptEnabled(true);
        Bridge bridge = new Bridge();
        chat.addJavascriptInterface(bridge, "android");
        chat.loadUrl("http://127.0.0.1/page.html");
        // The shadow records the script but does not run it, so the test later calls the bridge
        // method itself.
        chat.evaluateJavascript("javascript:android.onLogin()", null);

        android.webkit.WebView system = (android.webkit.WebView) chat.getChildAt(0);
        assertEquals("http://127.0.0.1/page.html", chat.getUrl());
        assertEquals("javascript:android.onLogin()", shadowOf(system).getLastEvaluatedJavascript());
        ((Bridge) shadowOf(system).getJavascriptInterface("android")).onLogin();
        assertEquals("onLogin", bridge.called);
    }

    @Test
    public void readerScrolledUpKeepsPlaceUntilJumpButton() {
        Application app = RuntimeEnvironment.getApplication();
        ChatWebView chat = new ChatWebView(app);
        Button jump = new Button(app);
        // The button's visibility is driven by the scroll position of the inner view from here on.
        chat.setController(jump);
        View system = chat.getChildAt(0);

        // the page is 500 high; before any scroll new content may move the view
        assertFalse(chat.callbackClient.overScrollBy(0, 10, 0, 0, 0, 500, 0, 0, false, system));
        // the reader scrolls up to 100: the jump button shows and new content no longer moves the view
        system.scrollTo(0, 100);
        assertEquals(View.VISIBLE, jump.getVisibility());
        // The same 10-pixel push, now at scrollY 100, returns true.
        assertTrue(chat.callbackClient.overScrollBy(0, 10, 0, 100, 0, 500, 0, 0, false, system));
        // the jump button asks for the end again
        jump.performClick();
        assertTrue(chat.pageDownRequested);
        // The same arguments that returned true above now return false, because the jump request
        // is pending.
        assertFalse(chat.callbackClient.overScrollBy(0, 10, 0, 100, 0, 500, 0, 0, false, system));
        // at the end the button hides
        chat.resetPageDown();
        system.scrollTo(0, 500);
        assertEquals(View.GONE, jump.getVisibility());
        // At scrollY 500, the full range, an upward delta of -10 returns false.
        assertFalse(chat.callbackClient.overScrollBy(0, -10, 0, 500, 0, 500, 0, 0, false, system));
    }
}
