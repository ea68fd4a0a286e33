/*
 * Runs the push flow under Robolectric against a loopback server. setUp stores a current user
 * whose uid 6001 becomes the alias each channel binds, and the manufacturer decides which channel
 * Push creates. A tapped notification always passes through the splash screen before it reaches
 * the room or web page its extras name. A deep link goes from splash to the main page and then to
 * the player, and its pushId is kept on the way. Callbacks post to the main looper, so each test
 * idles it before it reads what they wrote into preferences.
 */
package com.welvidor.natives.ivp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.push.pushImpl.IvpOppoPush;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

import app.base.CommonData;
import app.util.AppSwitch;
import app.util.ObjectBoxHolder;
import loopback.LoopbackServer;

/** Push: the channel registers and binds the uid, a tapped notification opens what it names, the push id is kept. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    LoopbackServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and tearDown shuts it down, so setUp must run before any
        // call that reaches the network.
        server = StartServer.start();
        app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1);
        user.setUid(6001);
        // The user is both saved in the ObjectBox store and made current, so code that reads
        // either source sees uid 6001; that uid, as the string "6001", is the alias asserted
        // below.
        ObjectBoxHolder.getBoxStore().boxFor(User.class).put(user);
        CommonData.currentUser = user;
    }

    @After
    public void tearDown() throws Exception {
        // AppSwitch is a static switch, so it is turned off again here; otherwise a test that
        // turned it on would leave it on for the next one.
        AppSwitch.setEnabled(false);
        server.shutdown();
    }

    @Test
    public void umengRegistersWithTheUidAsAliasAndLogoutUnbindsIt() {
        // what the main page's start-up does once a process
        Push.getInstance().init(app);
        // Building the main page runs its start-up, which registers the Umeng channel. The idle
        // afterwards lets the registration and alias callbacks write their preferences.
        Robolectric.buildActivity(IvpMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PushAgent.getInstance(app).getRegistrationId(), PreferenceUtil.get(app, BasePush.UMENG_REGISTER_ID, ""));
        assertEquals("6001", PreferenceUtil.get(app, "key_umeng_alias", ""));

        IvpSettingActivity settings = Robolectric.buildActivity(IvpSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup's default is "-1", so this passes whether logout deleted the alias key or
        // wrote "-1" into it. Either way the stored "6001" is gone.
        assertEquals("-1", PreferenceUtil.get(app, "key_umeng_alias", "-1"));
    }

    @Test
    public void anOppoPhoneRegistersOnTheOppoChannel() {
        // The manufacturer must be set before init, because init picks the channel from it.
        ShadowBuild.setManufacturer("OPPO");
        Push.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Push.getInstance().push instanceof IvpOppoPush);
        // A non-empty mRegisterId after the idle shows that the registration callback of the
        // IvpOppoPush channel has run; the alias is bound only after that.
        assertTrue(!((IvpOppoPush) Push.getInstance().push).mRegisterId.isEmpty());
        assertEquals("6001", PreferenceUtil.get(app, "key_oppo_alias", ""));
    }

    /**
     * Builds a Umeng message from the type, one key/value and a title, and hands it to the click
     * handler that init installed. It asserts the handler opens the splash screen, then runs that
     * splash with the same intent and returns whatever splash starts next. The result is the final
     * target of the tap.
     */
    private Intent tap(String type, String key, String value) {
        UMessage msg = new UMessage();
        msg.extra.put("type", type);
        msg.extra.put(key, value);
        msg.extra.put("title", "开播啦");
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(IvpSplashActivity.class.getName(), splash.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(IvpSplashActivity.class, splash).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTappedNotificationOpensTheRoomOrThePageItNames() {
        Push.getInstance().init(app);
        // Turned on only for this test, and tearDown turns it off again.
        AppSwitch.setEnabled(true);

        // A "host" message with "roomid" 7001-1-abc must reach the room screen, with the id passed
        // on unchanged under the extra key "roomId".
        Intent room = tap("host", "roomid", "7001-1-abc");
        assertEquals(RoomLayoutInitActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("7001-1-abc", room.getStringExtra("roomId"));

        // An "activity" message with a "url" opens the web view, and the URL arrives under the
        // extra key "actUrl".
        Intent page = tap("activity", "url", "http://127.0.0.1/act.html");
        assertEquals(IvpWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act.html", page.getStringExtra("actUrl"));
    }

    @Test
    public void thePushIdOfALinkIsKeptByTheMainPageWhichOpensThePhoneRoomItNames() {
        AppSwitch.setEnabled(true);
        // The pushId and room_id travel in the URI query, while hostId and mediaUrl are ordinary
        // extras. The assertions below show which of these survive each hop.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?pushId=p7&room_id=7001-9-abc"))
                .putExtra("hostId", 7001).putExtra("mediaUrl", "rtmp://127.0.0.1/live/7001");
        link.setClass(app, IvpSplashActivity.class);
        Activity splash = Robolectric.buildActivity(IvpSplashActivity.class, link).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        // Splash never opens the player directly for a link. It forwards the intent to the main
        // page, which decides what to open.
        assertEquals(IvpMainActivity.class.getName(), main.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(IvpMainActivity.class, main).setup().get();
        // The main page takes "p7" from the link's query while it is being created, before any
        // looper time passes.
        assertEquals("p7", PushIdManager.INSTANCE.getPushId());
        // The player is started with a delay, so the main looper's clock is moved forward by 300
        // ms before the started activity is read; reading it without this step finds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent player = shadowOf(home).getNextStartedActivity();
        // The phone-room player gets hostId 7001 and the rtmp URL copied from the link's extras.
        assertEquals(IvpUserMediaPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(7001, player.getIntExtra("hostId", 0));
        assertEquals("rtmp://127.0.0.1/live/7001", player.getStringExtra("mediaUrl"));
    }
}
