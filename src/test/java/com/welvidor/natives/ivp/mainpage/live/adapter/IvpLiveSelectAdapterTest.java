/*
 * Checks with Robolectric that the banner row of the live select list shows one page for each
 * banner, marks the current page with its dots, and turns the page on a timer. The row is a
 * LiveSelectItem holding two banners. The test lays the RecyclerView out by hand so the adapter
 * binds that row. It then moves the main looper's clock forward and reads the dots' drawables
 * after each step.
 */
package com.welvidor.natives.ivp.mainpage.live.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerAdBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.mainpage.live.LiveSelectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home list's banner row: one page a banner, a dot a page, and every five seconds the next page. */
@RunWith(RobolectricTestRunner.class)
public class IvpLiveSelectAdapterTest {

    @Test
    public void bannerRowShowsItsPagesAndTurnsEveryFiveSeconds() {
        // setup() takes the activity through create, start and resume, so it can hold a content
        // view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSelectItem bannerRow = new LiveSelectItem(1001);
        // Two banners give two pages and two dots, so a page turn can be seen as the selected dot
        // moving.
        bannerRow.setBanners(Arrays.asList(banner(), banner()));
        List<LiveSelectItem> items = new ArrayList<>();
        items.add(bannerRow);
        IvpLiveSelectAdapter adapter = new IvpLiveSelectAdapter(items, activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand makes the RecyclerView create and bind the banner row,
        // which the checks below read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        ConvenientBanner<LiveBannerBean> banner = adapter.convenientBanner;
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is its page list and its second child is its dot strip; both
        // casts depend on that child order.
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(Arrays.asList(R.drawable.ivp_banner_point_select, R.drawable.ivp_banner_point_default), dotsOf(dots));

        // Five seconds on the paused main looper run one turn, so the selected dot moves from
        // first to second; another five seconds wrap back to the first page.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(R.drawable.ivp_banner_point_default, R.drawable.ivp_banner_point_select), dotsOf(dots));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(R.drawable.ivp_banner_point_select, R.drawable.ivp_banner_point_default), dotsOf(dots));
    }

    /**
     * Maps each dot ImageView, in child order, to the resource id its drawable was created from,
     * so two dot strips compare as lists.
     */
    private static List<Integer> dotsOf(ViewGroup dots) {
        List<Integer> res = new ArrayList<>();
        for (int i = 0; i < dots.getChildCount(); i++) {
            res.add(shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        return res;
    }

    private static LiveBannerBean banner() {
        LiveBannerBean bean = new LiveBannerBean();
        bean.type = 1;
        bean.advertisement = new LiveBannerAdBean();
        bean.advertisement.imgUrl = "";
        return bean;
    }
}
