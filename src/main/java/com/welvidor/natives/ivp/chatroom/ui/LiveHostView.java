/*
 * Host header for a live room. bindHost fills in the avatar, level icon, nickname, a special
 * number or user id, and the follow state. It also inflates and binds the child views, so the
 * other methods assume it has run. Clicks on the avatar, the middle area and the PK lock go to the
 * listener, while the follow button sends a follow request itself. A successful request switches
 * the view to the followed state and can then click the love view.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import api.client.MiscApi;

import app.gift3.Analytics;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.BonusCodes;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.LiveHostBean;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.ActivityRouter;
import dalnelin.BitmapHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveHostView extends ConstraintLayout {
    public interface LiveHostListener {
        void onMiddleClick();

        void onLockClick();

        void onAvatarClick();
    }

    @BindView(5087)
    public ImageView mIvAvatar;
    @BindView(5950)
    public TextView mTvNick;
    @BindView(5949)
    public TextView mTvId;
    @BindView(4591)
    public Button mButFollow;
    @BindView(5088)
    public ImageView mLoveView;
    @BindView(5397)
    public LinearLayout mLlPkFail;
    @BindView(5090)
    public ImageView mIvPkFailTwo;
    @BindView(4831)
    public FrameLayout mFlLock;

    public final Context context;
    public LiveHostListener listener;
    public LiveHostBean hostBean;

    /**
     * Mirrors the value setFollowed last received; bindHost resets it from the bean.
     */
    public boolean followed;

    public LiveHostView(Context context) {
        this(context, null);
    }

    public LiveHostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setListener(LiveHostListener listener) {
        this.listener = listener;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        setFollowButtonVisibility(followed);
    }

    private void setFollowButtonVisibility(boolean visible) {
        // A true argument means followed: the follow button is hidden and the love view is shown.
        // False does the reverse.
        mButFollow.setVisibility(visible ? GONE : VISIBLE);
        mLoveView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void bindHost(LiveHostBean host) {
        this.hostBean = host;

        // Inflates the layout into this view and binds its fields on the first call only. Other
        // methods need a bindHost call first.
        if (mIvAvatar == null) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.view_live_host, this);
            ButterKnife.bind(this, rootView);
        }

        BitmapHelper.loadImageNoAnimation(context, mIvAvatar, host.getAvatar());

        int levelResId = BonusCodes.getLevelIcon(host.getLevel());
        Drawable levelDrawable = getResources().getDrawable(levelResId);
        // setCompoundDrawables draws using the bounds as given, so they are set to 12 dp square
        // first.
        levelDrawable.setBounds(0, 0, ScreenUtils.dp2px(context, 12), ScreenUtils.dp2px(context, 12));
        mTvNick.setCompoundDrawables(levelDrawable, null, null, null);

        mTvNick.setText(host.getNickname());
        int goodNum = host.getGoodNum();
        if (goodNum > 0) {
            // Numbers below 10000 get one badge and larger ones the other, as with 8888 versus
            // 12345. A zero or negative number shows the plain user id, and this branch sets no
            // badge.
            int goodNumIcon = goodNum < 10000 ? R.drawable.ivp_common_zunnum : R.drawable.ivp_common_goodnum;
            Drawable goodNumDrawable = getResources().getDrawable(goodNumIcon);
            goodNumDrawable.setBounds(0, 0, ScreenUtils.dp2px(context, 12), ScreenUtils.dp2px(context, 12));
            mTvId.setCompoundDrawables(goodNumDrawable, null, null, null);
            mTvId.setText(String.valueOf(goodNum));
        } else {
            mTvId.setText(String.valueOf(host.getUserId()));
        }

        setFollowed(host.isFollowed());
    }

    @OnClick({5087, 5396, 4591, 4831})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_live_host_avatar) {
            if (listener != null) {
                listener.onAvatarClick();
            }
        } else if (id == R.id.ll_live_host_middle) {
            if (listener != null) {
                listener.onMiddleClick();
            }
        } else if (id == R.id.btn_live_host_follow) {
            // Only this branch reads hostBean; bindHost has set it, because the click listeners
            // exist only after binding.
            follow(hostBean.getUserId());
            Analytics.reportFollowClick(context);
        } else if (id == R.id.fl_live_host_pk_lock) {
            if (listener != null) {
                listener.onLockClick();
            }
        }
    }

    public void follow(int anchorId) {
        requestFollow(anchorId, false);
    }

    /**
     * With postGift true, a successful follow also clicks the love view and runs its listener.
     * Errors go to ErrorHandlingObserver, and nothing here changes on failure.
     */
    public void requestFollow(int anchorId, boolean postGift) {
        HashMap<String, Object> params = RequestParams.buildFollowParams(UserStore.getUid(), anchorId);
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, 1025)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject data) {
                onFollowed(anchorId);
                if (postGift) {
                    mLoveView.performClick();
                }
            }
        });
    }

    private void onFollowed(int anchorId) {
        ActivityRouter.notifyRoomExit(String.valueOf(anchorId));
        setFollowed(true);
        ToastUtils.showToastMessage("成功关注了主播");
    }

    public ImageView getLoveView() {
        return mLoveView;
    }

    // pk状态为1时显示锁，否则按失败轮数显示失败标记
    public void updatePkStatus(int pkStatus, int failRound) {
        // For example, status 1 shows only the lock. Otherwise, failRound 2 shows the fail row
        // with its second mark, 1 or 3 shows the row without that mark, and 0 hides both.
        if (pkStatus == 1) {
            mFlLock.setVisibility(VISIBLE);
            mLlPkFail.setVisibility(GONE);
        } else {
            mFlLock.setVisibility(GONE);
            if (failRound > 0) {
                mLlPkFail.setVisibility(VISIBLE);
                if (failRound == 2) {
                    mIvPkFailTwo.setVisibility(VISIBLE);
                } else {
                    mIvPkFailTwo.setVisibility(GONE);
                }
            } else {
                mLlPkFail.setVisibility(GONE);
            }
        }
    }
}
