/*
 * Shows a panel with a host's avatar, nickname with level icon and description, above a paged grid
 * of guard users. setUp must run before the slide animations or addGuard are used, because it
 * builds the animations from the panel height and creates pagerAdapter; setData fills the host
 * header separately. The guard list is shared by the panel and GuardPagerAdapter, cut into pages
 * of ten and shown five to a row by GuardListAdapter; when isGuard is set, a blank trailing entry
 * acts as a join button. Avatar taps travel from GuardListAdapter through OnItemClickListener to
 * the pager, which turns them into GuardPanelListener calls.
 */
package com.welvidor.natives.ivp.mobile.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.BonusCodes;
import app.util.ScreenUtils;
import app.util.Logger2;

import com.welvidor.natives.ivp.common.bean.GuardUserInfo;
import com.welvidor.natives.ivp.mobile.bean.MobHostBean;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import app.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame that inflates the panel layout into itself and owns the shared guard list, the pager
 * adapter and the show and hide animations.
 */
public class MobGuardPanel extends FrameLayout implements View.OnClickListener {

    /**
     * Receives taps from the guard grid: a guard's uid for a normal entry, or a join request for
     * the trailing placeholder.
     */
    public interface GuardPanelListener {
        void onUserClick(int userid);

        void onJoinClick();
    }

    public Context context;
    public ImageView avatarView;
    public TextView descView;
    public TextView nickView;
    public TextView guardView;
    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;
    /**
     * Pixel distance the show and hide animations slide; zero until setUp sets it.
     */
    public int panelHeight = 0;
    /**
     * After setUp this is the very list object passed by the caller and held by pagerAdapter, so
     * an entry added here is seen by the pager.
     */
    public List<GuardUserInfo> guardUsers;
    public GuardPagerAdapter pagerAdapter;
    public int hostUid;


    public MobGuardPanel(Context context) {
        this(context, null);
    }


    public MobGuardPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobGuardPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        guardUsers = new ArrayList<>();

        // Inflated with no parent, so the root's layout_ attributes are not applied; addView then
        // gives it this frame's default layout params.
        View v = LayoutInflater.from(this.context).inflate(R.layout.ivp_mob_guard_panel, null);
        this.addView(v);

        bindViews(v);
    }

    private void bindViews(View v) {
        avatarView = (ImageView) v.findViewById(R.id.iv_mob_host_avatar);
        nickView = (TextView) v.findViewById(R.id.tv_mob_host_nick);
        descView = (TextView) v.findViewById(R.id.tv_mob_host_desc);
        guardView = (TextView) v.findViewById(R.id.tv_guard);
    }

    public TextView getTvGuard() {
        return guardView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * Binds the guard list, the sizes and the listener; each call builds new animations and a new
     * pager adapter.
     */
    public void setUp(int panelHeight, int hostUid, List<GuardUserInfo> guards, boolean isGuard, GuardPanelListener listener) {
        // When a different list is passed in, the old list is emptied before the field is pointed
        // at the new one.
        if (guardUsers != guards) {
            guardUsers.clear();
        }
        this.panelHeight = panelHeight;
        this.hostUid = hostUid;

        // Must come after panelHeight is stored, since both animations take their offsets from it.
        initAnimations();

        guardUsers = guards;

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager_guard);
        if (isGuard) {
            // Placeholder entry shown as the "become a guard" button
            guardUsers.add(new GuardUserInfo());
        }
        // The adapter keeps the same list reference, including the placeholder added just above.
        pagerAdapter = new GuardPagerAdapter(guardUsers, isGuard, listener);
        viewPager.setAdapter(pagerAdapter);

        // Consume all touches so they do not reach views below the panel
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Fills the header from the host bean; independent of setUp and may be called at any time
     * after construction.
     */
    public void setData(MobHostBean mobHostBean) {
        // 加载主播头像
        BitmapHelper.loadImageNoAnimation(context, avatarView, mobHostBean.getUserAvatarUrl());
        // 加载主播昵称
        nickView.setText(mobHostBean.getUserNickname());
        // 加载主播等级和自定义描述
        int level = mobHostBean.getLevel();
        int resId = BonusCodes.getLevelIconRes(level);
        Drawable drawableLeft = getResources().getDrawable(resId);
        int size = ScreenUtils.dp2px(context, 15);
        // setCompoundDrawables draws with the drawable's own bounds, so the level icon is sized
        // here to a 15dp square first.
        drawableLeft.setBounds(0, 0, size, size);
        nickView.setCompoundDrawables(drawableLeft, null, null, null);
        nickView.setCompoundDrawablePadding(ScreenUtils.dp2px(context, 6));
        String desc = mobHostBean.getIntroduce();

        // An empty introduction falls back to the welcome string resource.
        if (desc.isEmpty()) {
            descView.setText(R.string.imi_mob_guard_welcome);
        } else {
            descView.setText(desc);
        }
    }

    /**
     * Show slides from panelHeight pixels below its place up to 0 in 500 ms; hide slides from 0
     * down to panelHeight. With panelHeight 600 the panel starts 600 px low and rises linearly.
     */
    private void initAnimations() {
        showAnimation = new TranslateAnimation(0, 0, panelHeight, 0);
        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(500);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible as soon as the slide starts, so a panel that was GONE is seen while
                // it moves in.
                MobGuardPanel.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation = new TranslateAnimation(0, 0, 0, panelHeight);
        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setDuration(500);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Set GONE only once the slide ends, so the panel stays drawn until it is out of
                // view.
                MobGuardPanel.this.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void startShowAnimation() {
        this.startAnimation(showAnimation);
    }

    public void startHideAnimation() {
        this.startAnimation(hideAnimation);
    }

    /**
     * Hides at once, with no slide.
     */
    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * Splits the shared guard list into pages of ten, each page a five-column RecyclerView grid.
     */
    public class GuardPagerAdapter extends PagerAdapter {
        public List<GuardUserInfo> guards;
        public GuardListAdapter currentAdapter;
        public boolean isGuard = false;

        public GuardPanelListener listener;
        /**
         * Holds the page inflated most recently by instantiateItem.
         */
        public View v;

        public GuardPagerAdapter(List<GuardUserInfo> guards, boolean isGuard, GuardPanelListener listener) {
            this.guards = guards;
            this.isGuard = isGuard;
            this.listener = listener;
            Logger2.debug(guards.size() + "");
        }

        // Ten guards per page
        @Override
        public int getCount() {
            // Ceiling of size over ten: 20 entries give 2 pages, 23 give 3, and an empty list
            // gives 0.
            if (guards.size() % 10 == 0) {
                return guards.size() / 10;
            } else {
                return guards.size() / 10 + 1;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages,
            // so the per-page copies pick up a newly added guard.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            v = LayoutInflater.from(context).inflate(R.layout.ivp_mob_guard_list, container, false);
            RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_mob_guard);
            GridLayoutManager manager = new GridLayoutManager(context, 5);
            recyclerView.setLayoutManager(manager);

            final List<GuardUserInfo> pageData;

            // The last page takes whatever remains: with 23 entries, page 2 holds indices 20 to
            // 22.
            if (position == getCount() - 1) {
                pageData = new ArrayList<>(guards.subList(position * 10, guards.size()));
                // Only the last page is marked lastPage, since that is where the placeholder sits
                // when isGuard is set.
                currentAdapter = new GuardListAdapter(pageData, true, isGuard);
            } else {
                // Each page holds a copy of its block of guards, so later changes to the shared
                // list do not affect pages already built.
                pageData = new ArrayList<>(guards.subList(position * 10, (position + 1) * 10));
                currentAdapter = new GuardListAdapter(pageData, false, isGuard);
            }

            recyclerView.setAdapter(currentAdapter);
            currentAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(View view, int itemPosition) {
                    // The placeholder is the last list entry, at index size - 1, so its slot on
                    // the last page is (size - 1) % 10; with 23 entries that is slot 2 on page 2.
                    if (isGuard && position == GuardPagerAdapter.this.getCount() - 1 && (guards.size() - 1) % 10 == itemPosition) {
                        listener.onJoinClick();
                    } else {
                        // The uid comes from this page's own copy, indexed by the tapped slot.
                        listener.onUserClick(pageData.get(itemPosition).getUid());
                    }
                }
            });

            container.addView(v);
            return v;
        }
    }

    /**
     * Binds one page of guards to grid cells and reports avatar taps with the cell position.
     */
    public class GuardListAdapter extends RecyclerView.Adapter<GuardListAdapter.GuardViewHolder> implements View.OnClickListener {
        public List<GuardUserInfo> guards;
        public boolean lastPage = false;
        public boolean isGuard = false;
        public OnItemClickListener itemClickListener = null;

        public GuardListAdapter(List<GuardUserInfo> guards, boolean lastPage, boolean isGuard) {
            this.guards = guards;
            this.lastPage = lastPage;
            this.isGuard = isGuard;

            notifyDataSetChanged();

            Logger2.debug(guards.size() + "");
        }


        @Override
        public GuardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MobGuardPanel.this.context).inflate(R.layout.ivp_mob_guard_list_item, parent, false);
            return new GuardViewHolder(v);

        }

        /**
         * Loads the avatar and nickname, then picks a month badge for type 1 or a year badge for
         * type 2; other types do not change the badge view.
         */
        private void bindItem(GuardViewHolder holder, int position) {
            GuardUserInfo guardUserBean = guards.get(position);
            Logger2.debug(guardUserBean.toString());
            BitmapHelper.loadImageNoAnimation(MobGuardPanel.this.context,
                    holder.avatarView, guardUserBean.getAvatar());
            holder.nickView.setText(guardUserBean.getNickname());
            if (guardUserBean.getType() == 1) {
                holder.badgeView.setImageResource(R.drawable.ivp_mob_btn_icon_guard_month);
            } else if (guardUserBean.getType() == 2) {
                holder.badgeView.setImageResource(R.drawable.ivp_mob_icon_guard_year);
            }
        }

        @Override
        public void onBindViewHolder(GuardViewHolder holder, int position) {
            if (!isGuard) {
                bindItem(holder, position);
            } else {
                // With isGuard set, the last cell of the last page is drawn as the join button
                // instead of a guard, with its badge hidden.
                if (lastPage && position == guards.size() - 1) {
                    holder.avatarView.setImageResource(R.drawable.ivp_mob_btn_be_guard);
                    holder.badgeView.setVisibility(View.GONE);
                    holder.nickView.setText(R.string.imi_mob_guard_empty);
                } else {
                    bindItem(holder, position);
                }
            }
            holder.avatarView.setOnClickListener(this);
            // The cell position is stored as the tag so the shared onClick below can read it back.
            holder.avatarView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return guards.size();
        }

        /**
         * One handler serves every avatar; it passes the tagged position on only when a listener
         * has been set.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }


        public class GuardViewHolder extends RecyclerView.ViewHolder {
            public final ImageView avatarView;
            public final ImageView badgeView;
            public final TextView nickView;

            public GuardViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView) itemView.findViewById(R.id.iv_guard_user);
                nickView = (TextView) itemView.findViewById(R.id.tv_guard_user_nick);
                badgeView = (ImageView) itemView.findViewById(R.id.iv_guard);
            }
        }
    }

    private void onGuardAdded() {
    }

    /**
     * With the placeholder present the new guard goes just before it: [a, b, placeholder] becomes
     * [a, b, new, placeholder]; otherwise it goes at the end.
     */
    public void addGuard(GuardUserInfo guardUserInfo) {
        // A guard is added only when no entry's uid equals its uid. The new entry goes at the end
        // of the list, before any placeholder.
        if (!containsUid(guardUserInfo.getUid())) {
            guardUsers.add(pagerAdapter.isGuard ? guardUsers.size() - 1 : guardUsers.size(), guardUserInfo);
            // Rebuilds the pages through POSITION_NONE, which may also add a page when the count
            // passes a multiple of ten.
            pagerAdapter.notifyDataSetChanged();
            onGuardAdded();
        }
    }

    /**
     * Linear scan of the shared list comparing uids; it stops at the first match.
     */
    private boolean containsUid(int userId) {
        for (int i = 0; i < guardUsers.size(); i++) {
            GuardUserInfo guardUsers1 = guardUsers.get(i);
            if (userId == guardUsers1.getUid()) {
                return true;
            }
        }
        return false;
    }

}
