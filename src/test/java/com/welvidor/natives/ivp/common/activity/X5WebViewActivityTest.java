/*
 * Runs the web page activity under Robolectric and checks what it does with its page: the address
 * it loads with the signed-in user's id, session id and room id appended, how chrome-client
 * progress and title callbacks reach the progress bar and action bar, which screens the page's
 * script bridge starts, and that a link to another site leaves through a view intent. Each test
 * builds the activity from an intent carrying the page address. It then reaches the platform
 * WebView as child 0 of mX5WebView and uses its shadow to fire callbacks or fetch the bridge
 * registered under "android". setUp fills in the application, object store, SDK instance and
 * current user before any test builds the activity.
 */
package com.welvidor.natives.ivp.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.welvidor.natives.ivp.IvpRechargeActivity;
import com.welvidor.natives.ivp.IvpWithdrawActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import org.robolectric.shadows.ShadowDialog;

import com.welvidor.natives.ivp.common.bean.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.base.CommonData;
import app.pay.PayStandInActivity;
import app.util.AppUtils;
import app.util.ClickFilter;
import app.util.ObjectBoxHolder;
import bridge.MediaModuleImpl;
import dalnelin.DalneLinImpl;

/**
 * The web page screen opens the page it is given with the signed-in user's parameters, shows the
 * page's progress and title, and takes calls from the page's script.
 */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewActivityTest {
    /**
     * Passed as web_url in every intent; the first test expects the loaded address to begin with
     * it, followed by the user's query parameters.
     */
    static final String PAGE = "http://127.0.0.1/act-bestfirst.html";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The helpers and the object store get the Robolectric application here, before any
        // activity is built in a test.
        AppUtils.setApplication(app);
        ObjectBoxHolder.initObjectBox(app);
        DalneLinImpl.initInstance(app);
        // the SDK keeps the first application of the JVM; a process has just one
        DalneLinImpl.getInstance().appContext = app;
        DalneLinImpl.getInstance().setMediaModule(new MediaModuleImpl());
        // Uid 1001 and session "s1" are the values the first test expects in the query string;
        // this shared user's mobile number is later changed by the second test.
        User user = new User();
        user.setUid(1001);
        user.setSessionId("s1");
        CommonData.currentUser = user;
    }

    @Test
    public void loadsThePageWithTheUserAndShowsItsProgressAndTitle() {
        // roomId 8866 becomes the third query parameter after userId and sessionId; fromType is
        // matched only up to its '=', so its value is not pinned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebViewActivity.class)
                .putExtra("web_url", PAGE).putExtra("roomId", "8866");
        X5WebViewActivity activity = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();

        // The actual URL is passed as the assertion message, so a failure prints the address that
        // was loaded.
        assertTrue(activity.mX5WebView.getUrl(), activity.mX5WebView.getUrl()
                .startsWith(PAGE + "?userId=1001&sessionId=s1&roomId=8866&fromType="));

        // The platform WebView sits as the first child of mX5WebView; its shadow holds the chrome
        // client, the web view client and the registered script bridges.
        android.webkit.WebView system = (android.webkit.WebView) activity.mX5WebView.getChildAt(0);
        ShadowWebView page = shadowOf(system);
        // At 40 the bar stays visible and shows 40; at 100 it becomes INVISIBLE, which keeps its
        // layout space, rather than GONE.
        page.getWebChromeClient().onProgressChanged(system, 40);
        assertEquals(View.VISIBLE, activity.mBar.getVisibility());
        assertEquals(40, activity.mBar.getProgress());
        page.getWebChromeClient().onProgressChanged(system, 100);
        assertEquals(View.INVISIBLE, activity.mBar.getVisibility());
        page.getWebChromeClient().onReceivedTitle(system, "首充礼包");
        assertEquals("首充礼包", activity.getSupportActionBar().getTitle().toString());

        // Setting the flag to 1 first lets the check below show that onCompleteAuth reset it to 0
        // before the screen closed.
        CommonData.setAristocratAuth(1);
        ((X5WebViewActivity.JavaScriptObject) page.getJavascriptInterface("android")).onCompleteAuth();
        assertEquals(0, CommonData.getAristocratAuth());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePagesScriptOpensTheRoomTheProfileTheWithdrawalAndThePayments() throws Exception {
        com.welvidor.natives.ivp.StartServer.routes();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, X5WebViewActivity.class).putExtra("web_url", PAGE);
        X5WebViewActivity activity = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        X5WebViewActivity.JavaScriptObject js = (X5WebViewActivity.JavaScriptObject)
                shadowOf((android.webkit.WebView) activity.mX5WebView.getChildAt(0)).getJavascriptInterface("android");

        // The room id goes in as the int 8866 but is expected on the started intent as the String
        // "8866".
        js.onEnterRoom(8866);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomLayoutInitActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("8866", room.getStringExtra("roomId"));

        js.onEnterUserInfo(2002);
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(2002, profile.getIntExtra("uid", 0));
        // The profile screen's class is not named here; resolving the intent through the package
        // manager shows it targets a registered activity.
        assertTrue(app.getPackageManager().resolveActivity(profile, 0) != null);

        // without a bound mobile number the page asks for one first
        CommonData.currentUser.setMobileNo("");
        js.onShareWithdraw(1, 9.5);
        // A null next intent means the dialog came up instead of any screen being started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
        CommonData.currentUser.setMobileNo("13800000000");
        js.onShareWithdraw(1, 9.5);
        Intent withdraw = shadowOf(app).getNextStartedActivity();
        assertEquals(IvpWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The amount 9.5 reaches the withdrawal screen as the double extra "price"; a delta of 0
        // demands an exact match.
        assertEquals(9.5, withdraw.getDoubleExtra("price", 0), 0);

        js.onLogin();
        Intent login = shadowOf(app).getNextStartedActivity();
        // Only the package prefix of the login screen is checked.
        assertTrue(login.getComponent().getClassName().startsWith("com.welvidor.ivp.login.login."));

        // a week card (-2) paid by Alipay (0), a game order, then the page's own recharge button
        js.onRechargeFee(-2, "30", 0, "1001", null);
        // The string amount "30" arrives as the int extra money 30, and the week card paid by
        // Alipay arrives as type 5.
        Intent fee = shadowOf(app).getNextStartedActivity();
        assertEquals(PayStandInActivity.class.getName(), fee.getComponent().getClassName());
        assertEquals(30, fee.getIntExtra("money", 0));
        assertEquals(5, fee.getIntExtra("type", 0));
        // Zeroing lastClickTime before each guarded bridge call keeps ClickFilter from treating
        // back-to-back calls as one repeated click; it is zeroed again at the end so the next test
        // starts clear.
        ClickFilter.lastClickTime = 0;
        // The fourth argument, "o-1", is carried to the started screen as orderId.
        js.butterflyRecharge(6, "蝴蝶", 3, "o-1");
        assertEquals("o-1", shadowOf(app).getNextStartedActivity().getStringExtra("orderId"));
        ClickFilter.lastClickTime = 0;
        js.onRecharge();
        assertEquals(IvpRechargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The page's own recharge call both starts the recharge screen and closes the web page.
        assertTrue(activity.isFinishing());
        ClickFilter.lastClickTime = 0;
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndThePageStaysInTheView() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, X5WebViewActivity.class).putExtra("web_url", PAGE);
        X5WebViewActivity activity = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        String start = activity.mX5WebView.getUrl();
        android.webkit.WebView system = (android.webkit.WebView) activity.mX5WebView.getChildAt(0);

        // the page links to another site: it goes to the browser, out of reach of the page's "android" bridge
        assertTrue(shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, "https://other.example/pay"));
        // True from shouldOverrideUrlLoading means the WebView does not load the link itself; the
        // address captured before the call is compared afterwards to show the view kept its page.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertTrue(browser != null);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/pay", browser.getDataString());
        assertEquals(start, activity.mX5WebView.getUrl());
    }
}
