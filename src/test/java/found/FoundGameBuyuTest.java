/*
 * Signs a user in and starts the main page against a loopback server whose 2363 answer carries
 * token t42 and an APK URL on that same server. The fishing entry on the Found tab appears only
 * after that answer is in. What a click does next depends on whether the game's package is
 * installed: without it, a dialog offers the download and hands the URL to DownloadManager; with
 * it, the game's MainActivity is started with the user's uid, the token and the nickname.
 */
package found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.base.CommonData;
import loopback.LoopbackServer;

/** The fishing entry of the Found tab: shown with the 2363 token and URL; it starts the game app or offers its download. */
@RunWith(RobolectricTestRunner.class)
public class FoundGameBuyuTest {
    LoopbackServer server;
    /**
     * Set by openFound, so every test must call openFound before it reads this field.
     */
    IvpMainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start();
        User user = StartServer.signIn();
        // The nickname "push" is set here only so the launch intent's nickname extra can be
        // checked.
        user.setNickName("push");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private View openFound() throws InterruptedException {
        // The answer must be set before the main page is built, because the page requests 2363
        // while it starts.
        server.answerData(2363, "{\"token\":\"t42\",\"url\":\"" + server.url() + "buyu/game.apk\"}");
        main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_found).performClick();
        View entry = main.findViewById(R.id.find_module_item_game_buyu);
        // Polls for up to 50 rounds. Each round sleeps 40 ms of real time, which lets the server's
        // reply arrive on its own thread, then advances the main looper by 200 ms so posted
        // callbacks run. At most that is about 2 s of real time and 10 s of looper time.
        for (int i = 0; i < 50 && entry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(View.VISIBLE, entry.getVisibility());
        return entry;
    }

    @Test
    public void withoutTheGameItsDownloadIsOffered() throws Exception {
        // No package is installed here, so the click shows the not-installed dialog. Pressing its
        // positive button must queue exactly one download, for the URL from the 2363 answer.
        openFound().performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals(main.getString(R.string.imi_found_game_buyu_has_not_install), message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positiveButton).performClick();

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.url() + "buyu/game.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void theInstalledGameStartsWithTheUserAndToken() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.qw.aimizhibo.and";
        // Registers a package under this name with the shadow package manager. The entry then
        // finds the game and launches it instead of offering the download.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        openFound().performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // The launched component is the package name followed by ".MainActivity". The uid is sent
        // as a long extra and the token is the one from 2363.
        assertEquals("com.qw.aimizhibo.and.MainActivity", intent.getComponent().getClassName());
        assertEquals(105444L, intent.getLongExtra("uid", 0));
        assertEquals("t42", intent.getStringExtra("token"));
        assertEquals("push", intent.getStringExtra("nickname"));
    }
}
