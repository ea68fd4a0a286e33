/*
 * Drives the Found tab of the main page under Robolectric against a loopback server that each test
 * starts. Entry clicks are checked through the next started activity. The gift-pack tests follow
 * data from the canned 2315 and 2316 answers into the list, the claim request and the result
 * dialog. waitFor and sent come from HomeSteps: they poll for a condition and return the JSON body
 * that the server received for a code.
 */
package found;

import static com.welvidor.natives.ivp.mainpage.HomeSteps.sent;
import static com.welvidor.natives.ivp.mainpage.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvidor.natives.ivp.IvpHallPageShareActivity;
import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.mainpage.HomeSteps;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.found.child.FoundGiftActivity;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.base.CommonData;
import com.welvidor.natives.ivp.StartServer;
import loopback.LoopbackServer;

/**
 * The Found tab: the mall entry opens the mall page, the other entries reach their screens, and the
 * gift packs of 2315 are listed and claimed with 2316.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Logging in sets the static current user, so it is cleared here to keep a later test from
        // starting signed in.
        CommonData.currentUser = null;
    }

    @Test
    public void mallEntryOpensTheMallPage() throws Exception {
        server = StartServer.start();
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        // The entry views belong to the Found page, so the tab has to be opened before an entry
        // can be clicked.
        main.findViewById(R.id.tab_found).performClick();
        main.findViewById(R.id.find_module_item_mall).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IvpMallActivity.class.getName(), intent.getComponent().getClassName());
        IvpMallActivity mall = Robolectric.buildActivity(IvpMallActivity.class, intent).setup().get();
        String url = shadowOf(mall.webView).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows the URL actually loaded. It must
        // point at the loopback server and end with the tab=1 query.
        assertTrue(url, url.startsWith(server.url()) && url.endsWith("&tab=1"));
    }

    /**
     * Clicks an entry inside the fragment at index 2 of the manager's list, which the test takes
     * to be the Found page once its tab is open. It returns the class of the activity that
     * started. Reading it removes it from the shadow's queue, so each call sees only its own
     * click.
     */
    private String opened(IvpMainActivity main, int entry) {
        main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesReachTheirScreens() throws Exception {
        server = StartServer.start();
        HomeSteps.login("13800138000");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_found).performClick();

        assertEquals(IvpSearchActivity.class.getName(), opened(main, R.id.title_search));
        assertEquals(IvpHallPageShareActivity.class.getName(), opened(main, R.id.find_module_item_sharing));
        assertEquals(IvpCertificationActivity.class.getName(), opened(main, R.id.find_module_item_become_anchor));
    }

    @Test
    public void giftPacksAreListedAndClaimed() throws Exception {
        // The two packs asserted below come from this server start with 2315. Their first pack has
        // pid 1 and type 1, and those values are checked in the claim request.
        server = StartServer.start(2315);
        // The claim answer holds one item, 10 of "贝壳". The result dialog's message is built from
        // this name and count.
        server.answerData(2316, "{\"result\":[{\"stuffName\":\"贝壳\",\"stuffNums\":10,\"stuffType\":1}]}");
        HomeSteps.login("");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_found).performClick();
        FindItemLayout gifts = main.findViewById(R.id.find_module_item_gift);
        // Packs arrive asynchronously, and the count badge on the gift entry becomes visible only
        // once they are in. Clicking earlier would open the gift page without them.
        waitFor(() -> gifts.countTv.getVisibility() == View.VISIBLE);

        gifts.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FoundGiftActivity page = Robolectric.buildActivity(FoundGiftActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.xlist);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("新手礼包", ((TextView) first.findViewById(R.id.tv_found_gift_name)).getText().toString());

        first.findViewById(R.id.tv_found_gift_receive).performClick();
        // sent returns the body the server received for 2316. Its pid and type are those of the
        // first pack, the one whose receive button was clicked.
        JSONObject body = sent(server, 2316);
        assertEquals(1, body.getInt("pid"));
        assertEquals(1, body.getInt("type"));
        // Once the claim is answered, the claimed pack leaves the list, so the count drops from 2
        // to 1.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The message combines the 2316 answer's stuffNums 10 and stuffName 贝壳 into the fixed
        // sentence.
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你成功领取含10贝壳的礼包奖励，奖励已放入你的库存中！",
                ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void theGiftPageAsksItsOwn2315WhenTheMainPagesHadNoPacks() throws Exception {
        server = StartServer.start();
        server.answerData(2315, "{\"result\":[]}");
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents(); // no packs of an earlier test
        HomeSteps.login("");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_found).performClick();
        // Waits until the main page's own 2315 has gone out, so the three-pack answer set next can
        // only be returned to the gift page.
        sent(server, 2315);
        server.answerData(2315, "{\"result\":[{\"pid\":1,\"pName\":\"新手礼包\",\"type\":1},"
                + "{\"pid\":2,\"pName\":\"每日礼包\",\"type\":2},{\"pid\":3,\"pName\":\"周末礼包\",\"type\":3}]}");

        main.findViewById(R.id.find_module_item_gift).performClick();
        FoundGiftActivity page = Robolectric.buildActivity(FoundGiftActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = page.findViewById(R.id.xlist);
        // The adapter is set only after the gift page's request is answered, so the test waits for
        // it before counting.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // With three packs loaded, the empty view stays hidden.
        assertEquals(View.GONE, page.emptyView.getVisibility());
    }
}
