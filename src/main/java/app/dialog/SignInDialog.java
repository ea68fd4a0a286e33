/*
 * Shows a weekly sign-in dialog built from a SignInStatusResponse stored in the arguments under
 * "sign_in_response". onViewCreated binds views, reads the status and day list, builds a
 * three-column day grid and wires the clicks. The take button requests the prize with code 2374.
 * Result 1 plays a reward animation for the returned day, and result 2 offers to bind a mobile
 * number. Days 1 to 6 mark the day and fly shells from its cell. Day 7 plays a shake, then
 * dismisses with dismissCallbackPending set, which is the only path where the dismiss listener
 * runs.
 */
package app.dialog;

import app.base.BaseDialogFragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.IvpBindMobileActivity;
import com.welvidor.natives.ivp.common.bean.response.SignInPrizeResponse;
import com.welvidor.natives.ivp.common.bean.response.SignInStatusResponse;
import com.yunshang.play17.R;

import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.live.ui.CommonDialog;
import app.ui.list.SignInAdapter;
import app.util.Logger2;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import api.client.GameApi;

import callback.VoidCallback;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SignInDialog extends BaseDialogFragment implements View.OnClickListener {

    public RelativeLayout rootLayout;
    public RecyclerView weekRecycler;
    public ImageView boxTookIcon;
    public TextView takeView;
    public Button closeButton;
    public CommonDialog confirmDialog;

    public ImageView animImage;
    public View contentLayout;

    /**
     * Stored in onAttach. It is used for toasts, the layout manager, drawables, screen sizes and
     * the bind dialog.
     */
    public Context hostContext;
    /**
     * Stays null when no arguments were given, and initData then throws.
     */
    public SignInStatusResponse response;
    public GridLayoutManager layoutManager;
    public SignInAdapter weekAdapter;
    /**
     * The same list object the adapter gets. Status changes made here show up after
     * notifyDataSetChanged.
     */
    public List<SignInStatusResponse.SignInBean> days;

    /**
     * 描述:设置Dialog消失时的回调
     */
    public VoidCallback dismissListener;

    /**
     * 描述:Dialog Dismiss后是否需要执行 VoidCallback
     */
    public boolean dismissCallbackPending;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        hostContext = context;

        Bundle data = getArguments();
        if (data != null) {
            // Read once on attach, so the arguments must be set before the dialog is shown.
            response = data.getParcelable("sign_in_response");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_dialog_sign_in;
    }

    @Override
    public void onViewCreated(@NotNull View parentView, @Nullable Bundle savedInstanceState) {
        // Order matters: initView must bind the views before they are used, and initData must fill
        // days before setupWeekList hands it to the adapter.
        super.onViewCreated(parentView, savedInstanceState);
        // 初始化并配置视图
        initView(parentView);
        // 初始化数据
        initData();
        // 设置每周视图
        setupWeekList();
        // 设置点击事件
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // 设置Dialog显示动画
            window.setWindowAnimations(R.style.imi_SignInDialog_anim);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style value 1 is DialogFragment's no-title style.
        setStyle(1, R.style.imi_dialog);
    }

    @Override
    public void initView(View parentView) {
        rootLayout = parentView.findViewById(R.id.root);
        weekRecycler = parentView.findViewById(R.id.rv_week);
        boxTookIcon = parentView.findViewById(R.id.iv_sign_in_box_took);
        takeView = parentView.findViewById(R.id.tv_sign_in_take);
        closeButton = parentView.findViewById(R.id.btn_sign_in_close);

        animImage = parentView.findViewById(R.id.iv_sign_in_anim);
        contentLayout = parentView.findViewById(R.id.ll_sign_in_content);
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only true after the day-7 shake. A plain close-button dismissal does not run the
        // listener. The flag is cleared only when a listener actually ran.
        if (dismissCallbackPending) {
            if (dismissListener != null) {
                dismissListener.run();
                dismissCallbackPending = false;
            }
        }
    }

    @Override
    public int getGravity() {
        // Keeps the dialog centered on screen.
        return Gravity.CENTER;
    }

    @Override
    public void initEvent() {
        takeView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_in_close:
                dismiss();
                break;

            case R.id.tv_sign_in_take:
                requestPrize();
                break;

            default:
                break;
        }
    }

    /**
     * 播放奖励动画
     */
    private void playRewardAnimation(int day) {
        // 前六天，播放贝壳掉落图形
        ImageView shellAnim;
        // day is 1-based, so days 1 to 7 map to grid positions 0 to 6. The cell must be laid out
        // for findViewByPosition to find it.
        ImageView itemImage = layoutManager.findViewByPosition(day - 1).findViewById(R.id.iv_sign_in_prize);
        int startX;
        int startY;
        int[] location = new int[2];
        // Fills location with the image's top-left corner in screen coordinates.
        itemImage.getLocationOnScreen(location);
        startX = location[0];
        startY = location[1];
        Logger2.info("LocationOnScreen:" + startX + "," + startY);

        Drawable drawable = ContextCompat.getDrawable(hostContext, R.drawable.ivp_dialog_sign_in_shell);
        int shellWidth = drawable.getIntrinsicWidth();
        int shellHeight = drawable.getIntrinsicHeight();

        int statusBarHeight = ScreenUtils.getStatusBarHeight(hostContext);

        // Centers the shell on the prize image. For an image of 100×100 at (200, 500), a 40×40
        // shell and a 60 px status bar: left = 50 + 200 − 20 = 230 and top = 50 + 500 − 20 − 60 =
        // 470.
        int leftMargin = itemImage.getWidth() / 2 + startX - shellWidth / 2;
        int topMargin = itemImage.getHeight() / 2 + startY - shellHeight / 2 - statusBarHeight;
        // These are translation distances from the start point. With a 1080×1920 screen and the
        // same numbers: targetX = 1080 − 200 − 20 = 860 and targetY = 1920 − 440 − 20 = 1460.
        int targetX = ScreenUtils.getScreenWidth(hostContext) - startX - shellWidth / 2;
        int targetY = ScreenUtils.getScreenHeight(hostContext) - (startY - statusBarHeight) - shellHeight / 2;

        AnimatorSet animatorSet = new AnimatorSet();
        // Five shells start at the same point with durations 400, 500, 600, 700 and 800 ms, so
        // they arrive one after another. All of them start together when the set starts.
        for (int i = 0; i < 5; i++) {
            shellAnim = createShell(drawable, leftMargin, topMargin);
            AnimatorSet shellAnimSet = flyShell(shellAnim, targetX, targetY, 400 + i * 100);
            rootLayout.addView(shellAnim);
            animatorSet.play(shellAnimSet);
        }
        animatorSet.start();
    }

    /**
     * 前六天播放贝壳动画，第七天播放抖动动画
     */
    private void onDayReward(int day) {
        // days is 0-based, while the server's day is 1-based.
        SignInStatusResponse.SignInBean todaySignInBean = days.get(day - 1);
        if (day <= 6) { // 前六天
            // Marks the day as signed (status 1) locally, so the grid redraws without a new
            // request.
            todaySignInBean.setStatus(1);
            weekAdapter.notifyDataSetChanged();
            playRewardAnimation(day);
        } else if (day == 7) { // 第七天
            playShakeAnimation();
        }
        // Every successful claim switches the take button to its inactive background.
        setTakeButtonState(1);
    }

    /**
     * 描述:设置消失的监听器
     *
     * @param listener 消失的callback
     */
    public void setDismissListener(@NonNull VoidCallback listener) {
        dismissListener = listener;
    }

    private void setTakeButtonState(int status) {
        // 0 gives the active background and 1 the inactive one. Any other value leaves the
        // background unchanged.
        if (status == 0) {
            takeView.setBackgroundResource(R.drawable.ivp_dialog_sign_in_take_active);
        } else if (status == 1) {
            takeView.setBackgroundResource(R.drawable.ivp_dialog_sign_in_take_inactive);
        }
    }

    private void setBoxTookVisible(int status) {
        // Shows the box-taken icon only when the status is 1.
        if (status == 1) {
            boxTookIcon.setVisibility(View.VISIBLE);
        } else {
            boxTookIcon.setVisibility(View.GONE);
        }
    }

    private void initData() {
        if (response == null) {
            throw new IllegalArgumentException("You should set arguments when creating SignInDialogFragment");
        }
        setTakeButtonState(response.getStatus());
        days = response.getList();
        // Uses the last day's status, for example day 7 in a seven-day list. An empty list would
        // throw here.
        setBoxTookVisible(days.get(days.size() - 1).getStatus());
    }

    private void requestPrize() {
        HashMap<String, Object> params = RequestParams.buildUidStringParams(String.valueOf(getUid()));

        // The result arrives in onNext. Errors are handled by the base observer's toasts.
        RtHttp.getInstance()
                .setObservable(GameApi.fetchSignInPrize(params, 2374))
                .subscribe(new ErrorHandlingObserver<SignInPrizeResponse>() {
                    @Override
                    public void onNext(SignInPrizeResponse response) {
                        // The server's message is toasted for every result, including ones that
                        // are neither 1 nor 2.
                        ToastUtils.showToastText(hostContext, response.getMessage());
                        int result = response.getResult();
                        // 1: 领取成功，2: 未满足领取条件
                        if (result == 1) {
                            onDayReward(response.getDay());
                        } else if (result == 2) {
                            showBindDialog();
                        }
                    }
                });
    }

    private void setupWeekList() {
        // Three columns, so a seven-day week fills rows of 3, 3 and 1.
        layoutManager = new GridLayoutManager(hostContext, 3);
        weekRecycler.setLayoutManager(layoutManager);
        weekAdapter = new SignInAdapter(days);
        weekRecycler.setAdapter(weekAdapter);
    }

    private void showBindDialog() {
        // Built once on first use, then reused on later refusals.
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog.CommonDialogBuilder(hostContext)
                    .setTitle(getResources().getString(R.string.imi_const_tip_tip))
                    .setMessage(getString(R.string.imi_sign_in_condition))
                    .setNegativeButton(getResources().getString(R.string.imi_certification_check_mobile_num_false), null)
                    .setPositiveButton(getResources().getString(R.string.imi_certification_check_mobile_num_true), (dialog, which) -> {
                        // The positive button opens the mobile-binding screen. The negative button
                        // has no handler.
                        IvpBindMobileActivity.start(hostContext);
                    })
                    .create();
        }
        confirmDialog.show();
    }

    /**
     * 抖动动画，用于第七天奖励
     */
    private void playShakeAnimation() {

        // Hides the day content, so only animImage is seen during the shake.
        contentLayout.setVisibility(View.GONE);

        // Ten keyframes over 1000 ms, about 111 ms apart. The image dips to 0.9, swells to 1.1
        // while the rotation flips between −3 and 3 degrees, then returns to 1 and 0.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animImage, "scaleX",
                1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animImage, "scaleY",
                1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(animImage, "rotation",
                0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 0f);

        AnimatorSet shakeAnim = new AnimatorSet();
        shakeAnim.playTogether(scaleX, scaleY, rotation);
        shakeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set before dismiss so that onDismiss runs the listener.
                dismissCallbackPending = true;
                dismiss();
            }
        });
        shakeAnim.setDuration(1000).start();
    }

    /**
     * 创建贝壳掉落动画的图片
     */
    @NonNull
    private ImageView createShell(Drawable drawable, int leftMargin, int topMargin) {
        ImageView shell = new ImageView(hostContext);
        shell.setImageDrawable(drawable);
        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With wrap-content size and only top-left margins, the shell sits at an absolute spot
        // inside rootLayout.
        layoutParams.setMargins(leftMargin, topMargin, 0, 0);
        shell.setLayoutParams(layoutParams);
        return shell;
    }

    private AnimatorSet flyShell(View shell, int targetX, int targetY, long duration) {
        // With a single value, ObjectAnimator takes the current translation as the start, so each
        // shell moves from its margin position by the target distance.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(shell,
                "translationX", targetX);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(shell,
                "translationY", targetY);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translateX, translateY);
        set.setDuration(duration);
        return set;
    }
}
