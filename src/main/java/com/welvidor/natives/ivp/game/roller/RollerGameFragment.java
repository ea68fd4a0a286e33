/*
 * Runs a prize-wheel game screen for a room: it loads the prize list and the remaining resets,
 * asks the server for a lottery result, spins RollerView to the returned slot and then reveals the
 * won prize. loadInitData and refreshRoller both feed applyResponse, which fills prizes in server
 * order and fills the adapter. requestLottery stores a zero-based lotteryPosition, which
 * resetLotteryView passes to RollerView and which onRollEnd reads back when the view reports the
 * end of the spin. lotteryRunning is set when a spin starts and cleared only when the reveal
 * animation ends, so start and reset clicks are ignored for that whole time.
 */
package com.welvidor.natives.ivp.game.roller;

import app.base.BaseFragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.http.ApiClient;
import app.mapper.StringToJsonMapper;
import app.observer.ErrorHandlingObserver;
import app.request.UrlHelper;
import app.roomutil.UserStore;
import app.util.ChargeNavigator;
import app.util.JsonUtils;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.RollerInfoResponse;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import roller.RollerDialog;
import roller.RollerIntValue;
import roller.RollerPrizeAdapter;
import roller.RollerPrizeUtil;
import roller.RollerToggle;

/**
 * 抽奖游戏
 */
public class RollerGameFragment extends BaseFragment implements RollerView.OnRollEndListener {

    /**
     * Bundle key under which newInstance stores the room id and onAttach reads it back.
     */
    private static final String ARG_ROOM_ID = "roomId";

    /**
     * Maximum number of resets; together with resetCount it also indexes coinPrices, so coinPrices
     * needs this many entries.
     */
    private static final int RESET_MAX_TIMES = 6;

    @BindView(R2.id.rollerView)
    public RollerView mRollerView;
    @BindView(R2.id.recycler_roller_prizes)
    public RecyclerView mRecycler;
    @BindView(R2.id.iv_roller_lottery)
    public ImageView mIvLottery;
    @BindView(R2.id.tv_roller_game_count)
    public TextView mTvCount;
    @BindView(R2.id.tv_roller_reset_num)
    public TextView mTvResetNum;

    public RollerPrizeAdapter prizeAdapter;
    /**
     * Prizes in the order the server sent them; onRollEnd indexes this list by lotteryPosition, so
     * it must keep server order rather than the adapter's reordered order.
     */
    public ArrayList<RollerInfoResponse.DataBean.PrizeBean> prizes;
    /**
     * Price of the next reset, doubling at each step; it is indexed by RESET_MAX_TIMES -
     * resetCount.
     */
    public int coinPrices[];
    /**
     * Resets left, taken from the last server response; a reset is offered only while this is
     * between 1 and RESET_MAX_TIMES.
     */
    public int resetCount;
    public String roomId = "";
    public String uid;
    public String token;
    /**
     * True from the start of a spin until the prize reveal animation ends; while it is set,
     * lottery and reset clicks do nothing.
     */
    public boolean lotteryRunning;
    /**
     * Zero-based slot of the current result, which is the server's one-based position minus one.
     */
    public int lotteryPosition;

    /**
     * Puts the room id into the fragment arguments, where onAttach reads it.
     */
    public static RollerGameFragment newInstance(String roomId) {
        RollerGameFragment fragment = new RollerGameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_roller_game;
    }

    @Override
    public void initUi() {
        super.initUi();
        initPrizeAdapter();
        loadInitData();
    }

    @Override
    public void initData() {
        super.initData();
        // uid and token are sent with each of the three requests below.
        uid = String.valueOf(getUid());
        token = UserStore.getUserSecretKey();
        prizes = new ArrayList<>();
        // Index 0 is the price when all six resets remain; for example, resetCount 6 selects 2000
        // and resetCount 1 selects 64000.
        coinPrices = new int[]{2000, 4000, 8000, 16000, 32000, 64000};
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // RollerView's end-of-roll step calls its listener, so this must be set before any spin
        // finishes.
        mRollerView.setListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // roomId stays an empty string when the fragment has no arguments.
            roomId = arguments.getString(ARG_ROOM_ID);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCount(RollerIntValue count) {
        int value = count.getValue();
        mTvCount.setText(String.valueOf(value));
    }

    @OnClick({R2.id.ib_roller_start, R2.id.ib_roller_reset})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ib_roller_start) {
            // Start is ignored while a spin or reveal is running, so a second result can't
            // overwrite lotteryPosition in the middle of a spin.
            if (!lotteryRunning) {
                requestLottery();
            }
        } else if (id == R.id.ib_roller_reset && !lotteryRunning) {
            // 抽奖进行中不能重置
            if (resetCount <= RESET_MAX_TIMES && resetCount > 0) {
                // A resetCount of 0 means no resets are left, and a value above RESET_MAX_TIMES
                // would give a negative coinPrices index in showRefreshDialog, so both cases are
                // excluded.
                showRefreshDialog();
            }
        }
    }

    private void requestLottery() {
        String url = UrlHelper.getGameRollerUrl() + "prize/lottery";
        ApiClient.getSecondaryService().rollerLottery(url, uid, roomId, token)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Result 1 starts a spin, -7 and -9 show a message dialog, and any other
                        // code is ignored.
                        int code = jsonObject.optInt("result");
                        if (code == 1) {
                            int position = jsonObject.optJSONObject("data").optInt("position");

                            // Server positions are one-based; for example, position 3 becomes slot
                            // 2, which is both the RollerView target and the index into prizes.
                            lotteryPosition = position - 1;
                            resetLotteryView();

                            RollerToggle rollerToggle = new RollerToggle();
                            rollerToggle.setEnabled(true);
                            // Tells other EventBus subscribers, with a RollerToggle set to
                            // enabled, that a spin has started.
                            EventBus.getDefault().post(rollerToggle);
                        } else if (code == -7) {
                            String str = "";
                            // For -7 the position field is at the top level of the response, not
                            // inside data; -1 and -2 choose the prompt, and any other value leaves
                            // the dialog title empty.
                            int position = jsonObject.optInt("position");
                            if (position == -1) {
                                str = attachedContext.getString(R.string.imi_roller_empty_prompt);
                            } else if (position == -2) {
                                str = attachedContext.getString(R.string.imi_roller_getprize_prompt);
                            }
                            showMessageDialog(str);
                        } else if (code == -9) {
                            showMessageDialog(attachedContext.getString(R.string.imi_roller_need_refresh));
                        }
                    }
                });
    }

    private void resetLotteryView() {
        // Hides the previous prize icon before the new spin; onRollEnd loads the new icon and the
        // animation makes it visible again.
        if (mIvLottery != null) {
            mIvLottery.setImageDrawable(null);
            mIvLottery.setVisibility(View.GONE);
        }
        mRollerView.startRoll(lotteryPosition);
        // Set after starting the roll, so clicks stay blocked until onRollEnd's animation clears
        // the flag.
        lotteryRunning = true;
    }

    /**
     * 适配器
     */
    private void initPrizeAdapter() {
        // Starts with an empty list, which applyResponse fills once the data arrives.
        prizeAdapter = new RollerPrizeAdapter(new ArrayList<>());
        mRecycler.setAdapter(prizeAdapter);
    }

    /**
     * 请求初始化数据
     */
    private void loadInitData() {
        String url = UrlHelper.getGameRollerUrl() + "user/loadInitData";
        ApiClient.getSecondaryService().rollerLoadInitData(url, uid, token)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        RollerInfoResponse rollerInfoResponse = JsonUtils.fromJson(jsonObject.toString(),
                                RollerInfoResponse.class);
                        // Only result 1 updates the screen; any other result leaves the current
                        // prizes and reset count as they are.
                        switch (rollerInfoResponse.getResult()) {
                            case 1:
                                applyResponse(rollerInfoResponse);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 请求刷新
     */
    private void refreshRoller() {
        String url = UrlHelper.getGameRollerUrl() + "user/refresh";
        ApiClient.getSecondaryService().rollerRefresh(url, uid, roomId, token)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        RollerInfoResponse rollerInfoResponse = JsonUtils.fromJson(jsonObject.toString(),
                                RollerInfoResponse.class);
                        // Result 1 applies the refreshed prizes and reset count, -8 offers a
                        // recharge, and other results are ignored.
                        switch (rollerInfoResponse.getResult()) {
                            case 1:
                                applyResponse(rollerInfoResponse);
                                break;
                            case -8:
                                showChargeDialog();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void showChargeDialog() {
        new RollerDialog.Builder(attachedContext)
                .setTitleRes(R.string.imi_roller_charge)
                .setConfirmButton(R.string.imi_roller_charge_ok, (dialog, which) -> {
                    // The dialog is dismissed before the recharge flow is started with this room's
                    // id.
                    dialog.dismiss();
                    ChargeNavigator.checkAndRecharge(roomId, 31);
                })
                .setCancelButton(R.string.imi_roller_charge_cancel)
                .create()
                .show();
    }

    private void showRefreshDialog() {
        new RollerDialog.Builder(attachedContext)
                .setTitle(attachedContext.getString(R.string.imi_roller_refresh_coins, coinPrices[RESET_MAX_TIMES - resetCount]))
                .setConfirmButton(null, (dialog, which) -> {
                    dialog.dismiss();
                    // The reset is requested from the server only after the user confirms.
                    refreshRoller();
                })
                .setShowButtons(true)
                .create()
                .show();
    }

    private void showMessageDialog(String s) {
        // A dialog with only a title, with no buttons configured here, used for the server's
        // lottery prompts.
        new RollerDialog.Builder(attachedContext)
                .setTitle(s)
                .create()
                .show();
    }

    private void applyResponse(RollerInfoResponse response) {
        RollerInfoResponse.DataBean data = response.getData();
        List<RollerInfoResponse.DataBean.PrizeBean> sourcePrizes = data.getPrize();
        // prizes keeps server order while the adapter gets a copy reordered by RollerPrizeUtil, so
        // grid order and server position can differ; onRollEnd maps between them with
        // mapPrizeIndex.
        prizes.clear();
        prizes.addAll(sourcePrizes);
        List<RollerInfoResponse.DataBean.PrizeBean> viewPrizes = RollerPrizeUtil.reorderPrizes(sourcePrizes);
        prizeAdapter.addAll(viewPrizes);

        // The reset count and its label are refreshed from the same response, so the click guard
        // and the dialog price match what the label shows.
        resetCount = data.getResetTime();
        SpanUtils spanUtil = buildResetText(resetCount);
        mTvResetNum.setText(spanUtil.create());
    }

    private SpanUtils buildResetText(int resetNum) {
        // Builds text such as 重置3次, with the number enlarged and coloured yellow.
        return new SpanUtils()
                .append("重置")
                .append(String.valueOf(resetNum))
                .setFontSize(15, true)
                .setForegroundColor(ContextCompat.getColor(attachedContext, R.color.yellow_roller))
                .append("次");
    }

    /**
     * 摇奖结束
     */
    @Override
    public void onRollEnd() {
        if (prizes != null) {
            // The won prize id comes from the server-ordered list; for example, lotteryPosition 2
            // is the third prize the server sent.
            final int prizeId = prizes.get(lotteryPosition).getId();
            if (mIvLottery != null) {
                RollerPrizeUtil.loadPrizeIcon(attachedContext, mIvLottery, prizeId);
            }
            // A blank bean, with id 0 and an empty num, replaces the won prize in the adapter at
            // the grid slot mapped from lotteryPosition.
            RollerInfoResponse.DataBean.PrizeBean prizeBean = new RollerInfoResponse.DataBean.PrizeBean();
            prizeBean.setId(0);
            prizeBean.setNum("");
            int pos = RollerPrizeUtil.mapPrizeIndex(lotteryPosition);
            prizeAdapter.change(pos, prizeBean);
            // 奖品图片动画
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIvLottery, "scaleX", 0f, 1f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mIvLottery, "scaleY", 0f, 1f);
            ObjectAnimator animatorA = ObjectAnimator.ofFloat(mIvLottery, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY, animatorA);
            animatorSet.setDuration(1500);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mIvLottery != null) {
                        // The icon is made visible here because resetLotteryView hid it when the
                        // spin began.
                        mIvLottery.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleared here rather than when the spin stops, so the buttons stay blocked
                    // through the reveal.
                    lotteryRunning = false;
                    // Prize ids 33 and 34 each show their own toast; other prizes show none.
                    if (prizeId == 33) {
                        ToastUtils.showToastResId(R.string.imi_roller_goodnum_1);
                    } else if (prizeId == 34) {
                        ToastUtils.showToastResId(R.string.imi_roller_goodnum_2);
                    }
                }
            });
            animatorSet.start();
        }
    }
}
