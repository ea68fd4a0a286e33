/*
 * A FrameLayout panel holds a four-column grid of action items and forwards each tap to a
 * MorePanelListener with the item's action id and whether any item still shows a red dot.
 * refreshItems builds the item list on its first call; later calls only refresh the red dot of
 * action 4 from PrefsStore. Activity entries keep their dot until the update time stored under
 * "activeRed" plus the activity id matches the activity's own; tapping them writes that time.
 * setPanelOffset must be called to build the slide animations for a given offset, and
 * showWithAnimation slides the panel in from that offset.
 */
package popmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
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

import app.util.Logger2;
import app.util.PrefsStore;
import app.util.SystemUtils;

import com.welvidor.natives.ivp.chatroom.entity.ShakeNormalBean;
import com.welvidor.natives.ivp.common.bean.ActivitiesInfo;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;
import app.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MorePanel extends FrameLayout implements OnItemClickListener {

    public static final String TAG = "MobMorePanel";
    /**
     * The same list instance is handed to ShakeAdapter, so changes made here show in the grid once
     * notifyDataSetChanged is called.
     */
    public List<ShakeNormalBean> items;
    public Context context;
    public RecyclerView recyclerView;
    public MorePanelListener listener;

    public TranslateAnimation hideAnimation;
    public TranslateAnimation showAnimation;

    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    /**
     * Assigned only when refreshItems receives a non-empty list; action items 9 and 10 are created
     * from the same list, which is why onItemClick can read entries 0 and 1 after its size checks.
     */
    public List<ActivitiesInfo> activities;

    /**
     * Distance in pixels of the translationY slide; it stays 0, which means no visible movement,
     * until setPanelOffset is called.
     */
    public int panelOffset = 0;

    public MorePanel(Context context) {
        super(context);
    }

    public MorePanel(Context context, MorePanelListener listener) {
        super(context);
        this.context = context;

        items = new ArrayList<>();

        // Inflated without a parent, so the layout root's own layout attributes are dropped and
        // addView gives it FrameLayout's default match-parent params.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.ivp_mob_more_panel_view, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        ShakeAdapter adapter = new ShakeAdapter(context, items);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        this.addView(view);

        this.listener = listener;
    }

    /**
     * Lets the inner adapter reach the outer panel's context when loading icon URLs.
     */
    public static Context contextOf(MorePanel i) {
        return i.context;
    }

    /**
     * Returns false for an empty list; callers run it after clearing a tapped item's flag, so the
     * value already reflects that tap.
     */
    private boolean anyHasNew() {
        boolean hasNew = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).hasNew()) {
                hasNew = true;
                break;
            }
        }
        return hasNew;
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        ShakeNormalBean item = items.get(position);
        // Actions 0, 3, 4, 11 and 12 are forwarded unchanged; 9 and 10 first mark their activity
        // as seen, and any other id is ignored.
        switch (item.getActionId()) {
            case 0://充值
                listener.onPanelAction(0, anyHasNew());
                break;
            case 3:
                listener.onPanelAction(3, anyHasNew());
                break;
            case 4://首充特权包
                listener.onPanelAction(4, anyHasNew());
                break;
            case 9:
                if (activities.size() > 0) {
                    if (item.hasNew()) {
                        // The key is "activeRed" plus the activity id, the same key refreshItems
                        // compares against, so storing the update time keeps the dot cleared when
                        // the list is built again.
                        String key = "activeRed" + activities.get(0).getId();
                        String time = activities.get(0).getUpdateTime();
                        item.setHasNew(false);
                        PrefsStore.getDefault().putValue(key, (Object) time);
                    }
                    // The listener is called only when a first activity exists; otherwise the tap
                    // does nothing.
                    listener.onPanelAction(9, anyHasNew());
                }
                break;
            case 10:
                // Same handling as action 9 but for the second activity, guarded by a size above
                // 1.
                if (activities.size() > 1) {
                    if (item.hasNew()) {
                        String key = "activeRed" + activities.get(1).getId();
                        String time = activities.get(1).getUpdateTime();
                        item.setHasNew(false);
                        PrefsStore.getDefault().putValue(key, (Object) time);
                    }
                    listener.onPanelAction(10, anyHasNew());
                }
                break;
            case 11:
                listener.onPanelAction(11, anyHasNew());
                break;
            case 12://分享
                listener.onPanelAction(12, anyHasNew());
                break;
            default:
                break;
        }
    }

    /**
     * Builds two view animations and two property animators from the current offset, each lasting
     * 400 ms; show goes from the offset to 0, hide from 0 to the offset.
     */
    private void prepareAnimations() {
        int animValue = panelOffset;
        Logger2.info(TAG, "000 shakePanelAnimFromY: " + animValue);
        showAnimation = new TranslateAnimation(0, 0, animValue, 0);
        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(400);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Making the panel visible at the start lets the slide-in be seen from its first
                // frame.
                MorePanel.this.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        hideAnimation = new TranslateAnimation(0, 0, 0, animValue);
        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setDuration(400);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE after the slide-out takes the panel out of layout and touch
                // handling once it has moved away.
                MorePanel.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Unlike the view animations above, these animators move the real translationY property
        // and set no interpolator, so they keep ObjectAnimator's default easing.
        showAnimator = ObjectAnimator.ofFloat(this, "translationY", panelOffset, 0);
        showAnimator.setDuration(400);
        hideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, panelOffset);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Logger2.debug(System.currentTimeMillis() + "");
                MorePanel.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Logger2.debug(System.currentTimeMillis() + "");
            }
        });
        hideAnimator.setDuration(400);
    }

    /**
     * hasNew is the anyHasNew result computed after the tapped item was handled.
     */
    public interface MorePanelListener {
        void onPanelAction(int actionId, boolean hasNew);
    }

    /**
     * Builds a fresh animator on each call instead of reusing showAnimator, sets the panel visible
     * as it starts, and slides translationY from panelOffset to 0 over 400 ms.
     */
    public void showWithAnimation(List<ActivitiesInfo> activities, boolean isAudience) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", panelOffset, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MorePanel.this.setVisibility(VISIBLE);
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    public void hideImmediately() {
        this.setVisibility(GONE);
    }

    /**
     * The activities list must not be null, since its size is read on the first build; the order
     * of the add calls is the grid order, so an audience in a normal channel with two activities
     * gets actions 0, 4, 3, 12, 9, 10, four in the first row and two in the second.
     */
    public void refreshItems(List<ActivitiesInfo> activities, boolean isAudience) {
        if (items.isEmpty()) {
            if (isAudience) {
                items.add(new ShakeNormalBean(0, context.getString(R.string.imi_room_more_charge),
                        R.drawable.ivp_common_chatroom_shake_charge, null, false));
                // The stored "shakeVipPkg" flag decides whether the action 4 item starts with a
                // red dot.
                boolean isNew = PrefsStore.getDefault().getBoolean("shakeVipPkg");
                items.add(new ShakeNormalBean(4,
                        context.getString(R.string.imi_first_charge_vip_pkg_text), R.drawable.ivp_common_chatroom_shake_first_charge_pkg, null, isNew));
            }
            items.add(new ShakeNormalBean(3, context.getString(R.string.imi_mob_guard_mine),
                    R.drawable.ivp_common_chatroom_shake_me, null, false));

            if (!SystemUtils.isSpecialChannel()) {
                items.add(new ShakeNormalBean(12, context.getString(R.string.imi_mob_guard_share),
                        R.drawable.ivp_mob_share_selector, null, false));
            }

            if (activities.size() > 0) {
                this.activities = activities;
                // The dot shows whenever the stored string differs from the activity's update
                // time, ignoring case, so a new update time brings the dot back.
                String time = PrefsStore.getDefault().getString("activeRed" + activities.get(0).getId());
                // An icon resource of 0 makes the adapter load the activity's icon URL instead.
                items.add(new ShakeNormalBean(9, activities.get(0).getActivityName(), 0,
                        activities.get(0).getIcon(), !activities.get(0).getUpdateTime().equalsIgnoreCase(time)));
            }

            if (activities.size() > 1) {
                String time = PrefsStore.getDefault().getString("activeRed" + activities.get(1).getId());
                items.add(new ShakeNormalBean(10, activities.get(1).getActivityName(), 0,
                        activities.get(1).getIcon(), !activities.get(1).getUpdateTime().equalsIgnoreCase(time)));
            }
        } else {
            // Once the list is built, later calls only resync action 4 with "shakeVipPkg";
            // activity entries and the other items stay as first built even if a different
            // activities list is passed.
            boolean isNew = PrefsStore.getDefault().getBoolean("shakeVipPkg");
            for (int i = 0; i < items.size(); i++) {
                ShakeNormalBean bean = items.get(i);
                if (bean.getActionId() == 4) {
                    bean.setHasNew(isNew);
                }
            }
        }

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Rebuilds every animation so they all use the new offset; it must run before showAnimator or
     * hideAnimator is used, as they stay null until then.
     */
    public void setPanelOffset(int offset) {
        panelOffset = offset;
        prepareAnimations();
    }

    /**
     * An inner, non-static class, so binding can reach the enclosing panel through MorePanel.this.
     */
    public class ShakeAdapter extends
            RecyclerView.Adapter<ShakeAdapter.ShakeViewHolder> {

        public List<ShakeNormalBean> items;
        public Context context;

        public OnItemClickListener clickListener;

        public ShakeAdapter(Context context, List<ShakeNormalBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ShakeViewHolder holder, int position) {
            ShakeNormalBean item = items.get(position);
            holder.nameView.setText(item.getActionName());
            holder.redDot.setVisibility(item.hasNew() ? VISIBLE : INVISIBLE);
            // A positive resource id means a bundled icon; anything else, such as the 0 used for
            // activity entries, falls back to loading the icon URL.
            if (item.getIconResId() > 0) {
                holder.iconView.setImageResource(item.getIconResId());
            } else {
                BitmapHelper.loadImageNoAnimation(contextOf(MorePanel.this),
                        holder.iconView, item.getIconUrl());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ShakeViewHolder onCreateViewHolder(ViewGroup parent,
                int viewType) {
            // Inflated without a parent, as the panel's own view is.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.ivp_mob_shake_item, null);
            return new ShakeViewHolder(view, clickListener);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            clickListener = listener;
        }

        public class ShakeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView iconView;
            public TextView nameView;
            public ImageView redDot;

            public OnItemClickListener clickListener;

            public ShakeViewHolder(View view, OnItemClickListener listener) {
                super(view);
                this.clickListener = listener;

                iconView = (ImageView) view.findViewById(R.id.iv_icon);
                redDot = (ImageView) view.findViewById(R.id.iv_red_point);
                nameView = (TextView) view.findViewById(R.id.tv_name);
                // Both the whole cell and its icon forward clicks, each passing its own view to
                // onItemClick.
                view.setOnClickListener(this);
                iconView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The adapter position can be NO_POSITION while the list is being changed, and
                // such clicks are dropped instead of indexing items with it.
                int position = getAdapterPosition();
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(v, position);
                }
            }
        }
    }
}
