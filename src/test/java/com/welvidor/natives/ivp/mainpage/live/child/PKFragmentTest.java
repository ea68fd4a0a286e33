/*
 * Tests the PK list fragment in a bare FragmentActivity against a loopback server that answers
 * ACID 2412 with one PK row. It covers the first load and a pull-to-refresh drag that runs the
 * header's loading animation and loads the list again. It also covers taps on the row's trapezoid
 * view that open the right-hand side's room. The server starts inside openPkList and stops in
 * tearDown, so every test must call openPkList first.
 */
package com.welvidor.natives.ivp.mainpage.live.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import com.welvidor.natives.ivp.StartServer;
import loopback.LoopbackServer;

/** The PK tab: the list loads on start, pulling it down shows the refresh header and loads it again, and a side enters its room. */
@RunWith(RobolectricTestRunner.class)
public class PKFragmentTest {
    /**
     * One row: pkId 101-102 pairs the two sides, send on the left and recv on the right. The room
     * tests expect the right side to open room 102.
     */
    private static final String PK_LIST = "{\"result\":0,\"list\":[{\"pkId\":\"101-102\",\"sendScore\":5,\"recvScore\":3,"
            + "\"sendInfo\":{\"roomName\":\"红方\",\"level\":3},\"recvInfo\":{\"roomName\":\"蓝方\",\"level\":4}}]}";
    private LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pullingTheListDownReloadsIt() throws Exception {
        PKFragment fragment = openPkList();
        // So far only the first load has reached the server.
        assertEquals(1, server.getRequestCount());

        // The refresh layout's first child is taken as the header.
        ImRefreshHeader header = (ImRefreshHeader) fragment.mRefreshLayout.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        // A down at y 10, then moves to 40, 200 and 500, all with the same down time, make one
        // 490-pixel downward drag; the up below releases it.
        for (float y : new float[]{10, 40, 200, 500}) {
            fragment.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        fragment.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 500, 0));
        // The loading animation is already running when the drag is let go, before the reload is
        // answered.
        assertTrue(header.loadingAnimation.isRunning());

        // Waits for both the second request and the end of the animation, since the request can
        // land before the header stops.
        StartServer.idleUntil(() -> server.getRequestCount() == 2 && !header.loadingAnimation.isRunning());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.adapter.getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs, and the layout at 480 by 800 creates the row
        // views read next; without it the RecyclerView has no children.
        fragment.mRecyclerView.measure(0, 0);
        fragment.mRecyclerView.layout(0, 0, 480, 800);
        TextView left = fragment.mRecyclerView.getChildAt(0).findViewById(R.id.tv_item_pk_nick_a);
        // The left name shows the send side's roomName.
        assertEquals("红方", left.getText().toString());
        assertFalse(header.loadingAnimation.isRunning());
    }

    /**
     * Native graphics mode runs drawing and geometry through the real graphics library rather than
     * the legacy shadows.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingTheRightSideEntersItsRoom() throws Exception {
        PKFragment fragment = openPkList();
        fragment.mRecyclerView.measure(0, 0);
        fragment.mRecyclerView.layout(0, 0, 480, 800);

        View surface = fragment.mRecyclerView.getChildAt(0).findViewById(R.id.trapezoidView_item_pk);
        long down = SystemClock.uptimeMillis();
        // 10 pixels in from the right edge at half height lands on the right-hand side of the
        // trapezoid view.
        float x = surface.getWidth() - 10;
        float y = surface.getHeight() / 2f;
        // A down, then an up 50 ms later at the same point, make one tap.
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The started room is read from the application's shadow, not the activity's.
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomLayoutInitActivity.class.getName(), room.getComponent().getClassName());
        // 102 is the recv half of pkId.
        assertEquals("102", room.getStringExtra("roomId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTapOnTheRightPhotoAfterTheListNarrowsEntersTheRightRoom() throws Exception {
        PKFragment fragment = openPkList();
        app.util.ClickFilter.lastClickTime = 0; // the room opens past the double-tap filter, whose clock starts anew in each test
        float dp = fragment.getResources().getDisplayMetrics().density;
        for (int width : new int[]{(int) (416 * dp), (int) (254 * dp)}) { // the row's 8dp paddings leave the photos 400dp, then 238dp
            fragment.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            // Each width is measured and laid out in turn, so the row is first laid out wide and
            // then narrowed.
            fragment.mRecyclerView.layout(0, 0, width, 800);
        }

        View surface = fragment.mRecyclerView.getChildAt(0).findViewById(R.id.trapezoidView_item_pk);
        // After narrowing, the photo area is 238dp wide, truncated to whole pixels.
        assertEquals((int) (238 * dp), surface.getWidth());
        // 200dp across, near the top: right of the divider at 238dp (some 151dp), left of the one at 400dp (some 232dp)
        long down = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200 * dp, 5 * dp, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 200 * dp, 5 * dp, 0));
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Room 102 again: at the narrowed width the tap still lands on the right side.
        assertEquals("102", room.getStringExtra("roomId"));
    }

    /** The PK list with PK_LIST's one row. */
    private PKFragment openPkList() throws Exception {
        // The server starts here rather than in a @Before, which tearDown relies on.
        server = StartServer.start();
        server.answerData(2412, PK_LIST);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PKFragment fragment = new PKFragment();
        // commitNow attaches the fragment at once, so its view and first load are under way before
        // the wait.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idles until the single row from 2412 is in the adapter.
        StartServer.idleUntil(() -> fragment.adapter.getItemCount() == 1);
        return fragment;
    }
}
