/*
 * Shows a bottom-anchored dialog with a ViewPager of roller pages and a TabLayout, created for a
 * room id given as an argument. onAttach copies roomId from the arguments, beforeInflate sets up
 * the window, and initData3 builds the pager adapter with roomId and links the tabs to it.
 */
package com.welvidor.natives.ivp.game.roller;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import org.jetbrains.annotations.NotNull;

import roller.RollerPagerAdapter;

public class RollerDialogFragment extends BaseDialogFragment {

    /**
     * The room id goes into the fragment arguments so onAttach can read it back.
     */
    public static RollerDialogFragment newInstance(String roomId) {

        RollerDialogFragment rollerDialogFragment = new RollerDialogFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        rollerDialogFragment.setArguments(args);
        return rollerDialogFragment;
    }

    /**
     * Keeps its empty default when the fragment has no arguments.
     */
    public String roomId = "";

    @BindView(R2.id.pager_roller)
    public ViewPager mPager;
    @BindView(R2.id.tab_roller)
    public TabLayout mTabLayout;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Window features must be requested before content is set, which is why this runs before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background with bottom gravity and the slide animation lets the layout
            // itself draw the panel.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.imi_MobUserDialog_anim);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_roller;
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void initData3() {
        super.initData3();

        initPagerAndTabs();
    }

    private void initPagerAndTabs() {

        RollerPagerAdapter adapter = new RollerPagerAdapter(getChildFragmentManager(), roomId);
        mPager.setAdapter(adapter);

        //指示器颜色
        mTabLayout.setSelectedTabIndicatorColor(0);

        for (int i = 0; i < mTabLayout.getTabCount(); ++i) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_roller);
            }
        }
        // Links the tabs to the pager, so tab selection and page swipes follow each other.
        mTabLayout.setupWithViewPager(mPager);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        Bundle arguments = getArguments();
        if (arguments != null) {

            roomId = arguments.getString("roomId");
        }
    }
}
