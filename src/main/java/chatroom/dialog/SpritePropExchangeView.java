/*
 * Panel listing exchangeable props, built from parallel resource arrays with one row per entry;
 * each row's exchange button is tagged with its id. Tapping a button posts that id with the
 * session key, shows the response message, and clears the gift selection when the result field
 * equals 1. The panel slides in from below and out downward with 250 ms linear animations. The
 * show flag records what showWithAnimation, hideWithAnimation, hide and setShow last set, not
 * whether an animation has finished.
 */
package chatroom.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import app.http.RtHttp;

import api.client.MiscApi;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;

import org.json.JSONObject;

import app.util.ToastUtils;

import app.gift5.GiftSelectionUtil;

public class SpritePropExchangeView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "SpritePropExchange";
    /**
     * Set as soon as an animation starts rather than when it ends, so it can be true while the
     * view is still sliding in.
     */
    public boolean show;
    public LinearLayout contentLayout;
    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;
    public Context context;
    public String sessionKey;

    public SpritePropExchangeView(Context context, String sessionKey) {
        super(context);
        this.context = context;
        this.sessionKey = sessionKey;

        View root = LayoutInflater.from(context)
                .inflate(R.layout.ivp_common_chatroom_sprite_prop_exchange, null);
        // The root gets the click listener too, but onClick acts only on btn_exchange ids, so a
        // tap on the panel background is consumed and does nothing.
        root.setOnClickListener(this);
        contentLayout = (LinearLayout) root.findViewById(R.id.ll_content);
        initPropItems();
        addView(root);
        initAnimations();
    }

    private void initPropItems() {
        TypedArray propIcons = getResources()
                .obtainTypedArray(R.array.imi_sprite_prop_exchange_prop);
        TypedArray rewardSprites = getResources()
                .obtainTypedArray(R.array.imi_sprite_prop_exchange_reward_sprite_type);
        String[] rewardGolds = getResources()
                .getStringArray(R.array.imi_sprite_prop_exchange_reward_gold);
        String[] rewardSpriteNums = getResources()
                .getStringArray(R.array.imi_sprite_prop_exchange_reward_sprite_num);
        int[] ids = getResources().getIntArray(R.array.imi_sprite_prop_exchange_id);
        // Rows are counted by rewardGolds, so each of the other four arrays must hold at least as
        // many entries; a shorter String or int array throws ArrayIndexOutOfBoundsException at
        // index i.
        for (int i = 0; i < rewardGolds.length; i++) {
            View item = LayoutInflater.from(context)
                    .inflate(R.layout.ivp_common_chatroom_sprite_prop_exchange_item, null);
            ((ImageView) item.findViewById(R.id.iv_prop)).setImageDrawable(propIcons.getDrawable(i));
            ((TextView) item.findViewById(R.id.tv_award_gold)).setText(rewardGolds[i]);
            TextView spriteNum = (TextView) item.findViewById(R.id.tv_award_sprite);
            spriteNum.setText(rewardSpriteNums[i]);
            // The sprite count text is drawn over the reward sprite drawable at the same index i.
            spriteNum.setBackground(rewardSprites.getDrawable(i));
            Button exchangeBtn = (Button) item.findViewById(R.id.btn_exchange);
            exchangeBtn.setOnClickListener(this);
            // The id is stored as a boxed Integer, which onClick unboxes through the int cast.
            exchangeBtn.setTag(ids[i]);
            contentLayout.addView(item);
        }
        // The two TypedArrays are released once the loop is done with them; the plain String and
        // int arrays need no release.
        propIcons.recycle();
        rewardSprites.recycle();
    }

    private void initAnimations() {
        // Y moves from 1 to 0 of the view's own height, so the view starts one full height below
        // its place and slides up into position.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(250);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is restored when the animation starts, so a view left GONE by hide or
                // by a hide animation is visible while it slides in.
                setVisibility(VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        // Y moves from 0 to 1 of the view's own height, sliding the view down by its full height;
        // onAnimationEnd then sets GONE so the view stops taking space and touches.
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setDuration(250);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
    }

    public void hide() {
        // Hides at once with no slide.
        setVisibility(View.GONE);
        show = false;
    }

    public void showWithAnimation() {
        startAnimation(showAnimation);
        show = true;
    }

    public boolean getShow() {
        return show;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exchange) {
            exchangeProp((int) v.getTag());
        }
    }

    /**
     * Posts giftId with sessionKey and the fixed 2365 argument. The toast always shows the
     * response message, and only a result of 1 clears the gift selection; a result of 0, for
     * example, leaves it untouched.
     */
    private void exchangeProp(int giftId) {
        RtHttp.getInstance().setObservable(MiscApi
                .fetchObjectInfo(RequestParams.buildRoomTypeParams(sessionKey, giftId), 2365))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        ToastUtils.showToastText(context, jsonObject.optString("message"));
                        if (jsonObject.optInt("result") == 1) {
                            GiftSelectionUtil.clearGiftSelection();
                        }
                    }
                });
    }

    public void setShow(boolean show) {
        // Changes only the flag, starting no animation and leaving visibility as it is.
        this.show = show;
    }

    public void hideWithAnimation() {
        startAnimation(hideAnimation);
        show = false;
    }
}
