package found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.welvidor.natives.ivp.StartServer;
import loopback.LoopbackServer;

/**
 * The mall entry of the Found tab opens the mall, which loads its page from the web host.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void mallEntryOpensTheMallPage() throws Exception {
        server = StartServer.start();
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_found).performClick();
        main.findViewById(R.id.find_module_item_mall).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IvpMallActivity.class.getName(), intent.getComponent().getClassName());
        IvpMallActivity mall = Robolectric.buildActivity(IvpMallActivity.class, intent).setup().get();
        String url = shadowOf(mall.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url()) && url.endsWith("&tab=1"));
    }
}
