/*
 * Exercises the main page's live tab under Robolectric against a loopback server that each test
 * starts itself. The tests build the main page, reach the tab's child fragments, and wait with
 * HomeSteps.waitFor while answers arrive. Paging is checked through the pageNum of the ACID
 * requests recorded in order. tearDown clears the current user, so a login in one test cannot leak
 * into the next.
 */
package com.welvidor.natives.ivp.mainpage.live;

import static com.welvidor.natives.ivp.mainpage.HomeSteps.sent;
import static com.welvidor.natives.ivp.mainpage.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.mainpage.HomeSteps;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.CommonData;
import app.live.LiveAutoRefreshFragment;
import app.live.LiveTabFragment;
import loopback.LoopbackServer;

/**
 * The live tab of the main page: the recommended list pages on (a tap on a host is RoomLayoutInitActivityTest's), the
 * category tab, the followed hosts and watch history and the search entry.
 */
@RunWith(RobolectricTestRunner.class)
public class IvpLiveFragmentTest {
    LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Cleared because some tests log in and others expect no user.
        CommonData.currentUser = null;
    }

    /**
     * Builds a 2337-style answer in which every host shares uid and roomId and only the name
     * differs. For example, hosts(false, "甲") gives
     * {"hasNextPage":false,"banner":[],"emceeList":[{..."nickName":"甲"...}]}, and no names gives
     * an empty list.
     */
    private static String hosts(boolean hasNextPage, String... names) {
        StringBuilder list = new StringBuilder();
        for (String name : names) {
            list.append(list.length() == 0 ? "" : ",").append("{\"uid\":\"105004\",\"nickName\":\"").append(name)
                    .append("\",\"roomId\":\"105004-1-room\",\"isLive\":1,\"roomPeople\":12,\"roomType\":1,\"mobileLiveAvatar\":\"\"}");
        }
        return "{\"hasNextPage\":" + hasNextPage + ",\"banner\":[],\"emceeList\":[" + list + "]}";
    }

    private static String nameAt(RecyclerView list, int position) {
        // Scrolls, then measures and lays the list out at 480×800 by hand, so a view holder exists
        // for that position without a real layout pass.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_item_host_nickname)).getText().toString();
    }


    @Test
    public void recommendedListPagesOn() throws Exception {
        server = StartServer.start();
        HomeSteps.login("");
        // Twelve names, 主播1 to 主播12, with hasNextPage true so that more can be loaded.
        String[] first = new String[12];
        for (int i = 0; i < first.length; i++) {
            first[i] = "主播" + (i + 1);
        }
        server.answerData(2337, hosts(true, first));
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        // The first child fragment of the live tab is the recommended list.
        LiveAutoRefreshFragment hot = (LiveAutoRefreshFragment) main.liveFragment.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> hot.adapter.getData().size() == 12);
        assertEquals(1, sent(server, 2337).getInt("pageNum"));

        // scrolling to the end asks for the next page
        server.answerData(2337, hosts(false, "主播丙"));
        // Position 12 is just past the last of the twelve hosts; reaching it is expected to load
        // page 2, which adds the thirteenth host.
        hot.recyclerView.scrollToPosition(12);
        waitFor(() -> hot.adapter.getData().size() == 13);
        int page;
        do { // the main page's first refresh asks for page 1 again
            page = sent(server, 2337).getInt("pageNum");
        } while (page == 1);
        assertEquals(2, page);
        assertEquals("主播丙", nameAt(hot.recyclerView, 12));
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyView() throws Exception {
        server = StartServer.start();
        // No names gives an empty emceeList.
        server.answerData(2337, hosts(false));
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        LiveAutoRefreshFragment hot = (LiveAutoRefreshFragment) main.liveFragment.getChildFragmentManager().getFragments().get(0);
        // Waits for a request as well, so the empty view is not judged before any answer came.
        waitFor(() -> server.getRequestCount() > 0 && hot.emptyView.emptyText.isShown());
        assertEquals("暂无数据", hot.emptyView.emptyText.getText().toString());
        assertFalse(hot.emptyView.progressBar.isShown());
    }

    @Test
    public void latestTabShowsTheHostsOfItsTab() throws Exception {
        server = StartServer.start(2339);
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        // Tab index 2 is expected to be the latest tab, whose fragment asks with ACID 2339.
        main.liveFragment.mTabLayout.getTabAt(2).select();
        LiveTabFragment[] latest = new LiveTabFragment[1];
        // The fragment appears only after the tab is selected, so each round scans the child
        // fragments; the one-element array lets the lambda hand it out.
        waitFor(() -> {
            for (Fragment f : main.liveFragment.getChildFragmentManager().getFragments()) {
                if (f instanceof LiveTabFragment && ((LiveTabFragment) f).protocolId == 2339) {
                    latest[0] = (LiveTabFragment) f;
                }
            }
            return latest[0] != null && latest[0].adapter.getData().size() == 12;
        });
        JSONObject body = sent(server, 2339);
        // The latest tab is expected to ask with tabId -1, starting at page 1.
        assertEquals(-1, body.getInt("tabId"));
        assertEquals(1, body.getInt("pageNum"));
        assertEquals("美女主播1", nameAt(latest[0].recyclerView, 0));
    }

    @Test
    public void followedHostsShowWithTheWatchHistoryAndATapEntersTheRoom() throws Exception {
        server = StartServer.start(2341, 2342, 2343);
        HomeSteps.login("");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        IvpLiveFragment live = main.liveFragment;
        // Waits until mTvPoint reads 2, and it must then be visible.
        waitFor(() -> "2".contentEquals(live.mTvPoint.getText()));
        assertEquals(View.VISIBLE, live.mTvPoint.getVisibility());

        live.mIvFocus.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listview_focus);
        // The list carries header views, so the row adapter is unwrapped to count only the rows.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getCount() == 3);
        // Opening the popup hides the point.
        assertEquals(View.GONE, live.mTvPoint.getVisibility());
        assertEquals(1, sent(server, 2341).getInt("pageNum"));

        // two followed hosts (one live) under their title, then the watched one under its own
        View firstRow = adapter.getView(0, null, list);
        assertEquals("关注（1 在播 / 共 2）", ((TextView) firstRow.findViewById(R.id.tv_focus_title)).getText().toString());
        assertEquals("美女主播1", ((TextView) firstRow.findViewById(R.id.tv_focus_name)).getText().toString());
        View watched = adapter.getView(2, null, list);
        assertEquals("看过（1 在播 / 共 1）", ((TextView) watched.findViewById(R.id.tv_focus_title)).getText().toString());
        assertEquals("新年快乐", ((TextView) watched.findViewById(R.id.tv_focus_name)).getText().toString());

        // Tapping the watched row is expected to start the room with that row's roomId and to
        // dismiss the popup.
        watched.findViewById(R.id.ll_item).performClick();
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomLayoutInitActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("10024-1-c96601649a5a8ba0d132f15f7c9230c5", room.getStringExtra("roomId"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void searchIconOpensTheSearchPage() throws Exception {
        server = StartServer.start();
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        // The search icon starts IvpSearchActivity, which is built from the recorded intent to
        // check its hint.
        main.liveFragment.mIvSearch.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(IvpSearchActivity.class.getName(), search.getComponent().getClassName());
        IvpSearchActivity page = Robolectric.buildActivity(IvpSearchActivity.class, search).setup().get();
        assertEquals("输入主播昵称或ID", ((EditText) page.findViewById(R.id.et_search)).getHint().toString());
    }
}
