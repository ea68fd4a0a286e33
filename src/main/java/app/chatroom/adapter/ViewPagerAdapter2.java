/*
 * Pages through a fixed list of prebuilt views. Each page object is the view itself, added to the
 * pager when it is shown and removed when it is destroyed.
 */
package app.chatroom.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

public class ViewPagerAdapter2 extends PagerAdapter {

    public List<View> views;

    public ViewPagerAdapter2(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // The page key and the page view are the same object, so an identity check is enough.
        return (arg0 == arg1);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The view must have no parent when it is added here; destroyItem removes it so the same
        // view can be added again later.
        container.addView(view);
        return view;
    }
}
