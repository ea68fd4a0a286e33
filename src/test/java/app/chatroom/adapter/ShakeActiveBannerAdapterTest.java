/*
 * Checks that the banner pager wraps around. With two banners the looping pager starts on item 1,
 * a smooth scroll to item 2 shows the second banner, and a scroll to item 3 lands back on item 1
 * with the first banner. Helpers find the page whose left edge matches the scroll offset and read
 * which drawable resource its image came from. A click on that page must report index 0.
 */
package app.chatroom.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The room's activity banner: ShakeActiveBannerAdapter pages in a looping pager, as RoomLayoutInitActivity sets it up. */
@RunWith(RobolectricTestRunner.class)
public class ShakeActiveBannerAdapterTest {

    @Test
    public void swipingPastTheLastBannerWrapsToTheFirstAndClickReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test expects type 3 to show live_banner_one_yuan and type 4 to show
        // live_banner_new_noble.
        ShakeActiveBannerAdapter adapter = new ShakeActiveBannerAdapter(activity, Arrays.asList(banner(3), banner(4)), true);
        List<Integer> clicked = new ArrayList<>();
        adapter.setItemClickListener(clicked::add);
        LoopingViewPager pager = new LoopingViewPager(activity);
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        ShadowLooper.idleMainLooper();
        // Item 1 holds the first real banner; items 0 and 3 are the extra pages that let the pager
        // wrap.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.live_banner_one_yuan, shownPage(pager));

        pager.setCurrentItem(2, true);
        settle(pager);
        assertEquals(R.drawable.live_banner_new_noble, shownPage(pager));

        pager.setCurrentItem(3, true);
        settle(pager);
        // Reaching item 3 makes the pager jump back to item 1, so the first banner shows again.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.live_banner_one_yuan, shownPage(pager));
        pageAt(pager).performClick();
        // The click reports 0, the banner's index in the list, not its pager position of 1.
        assertEquals(Arrays.asList(0), clicked);
    }

    /** Robolectric draws no frames, so the pager's smooth scroll is stepped frame by frame here. */
    private static void settle(LoopingViewPager pager) {
        // Sixty frames of 16 ms give about a second of scroll time, and computeScroll moves the
        // scroller forward on each frame.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        ShadowLooper.idleMainLooper();
    }

    private static View pageAt(LoopingViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's horizontal scroll
            // offset.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    private static int shownPage(LoopingViewPager pager) {
        // getCreatedFromResId gives the resource the drawable came from, so the banner is
        // identified by its image rather than by its position.
        return shadowOf(((ImageView) pageAt(pager)).getDrawable()).getCreatedFromResId();
    }

    private static ShakeResponse.ShakeActiveBean banner(int type) {
        ShakeResponse.ShakeActiveBean bean = new ShakeResponse.ShakeActiveBean();
        bean.type = type;
        return bean;
    }
}
