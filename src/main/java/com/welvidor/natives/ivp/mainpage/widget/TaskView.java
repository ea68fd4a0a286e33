/*
 * Floating assistant widget that offers a daily sign-in entry and a festival task entry, fanning
 * them out sideways when the assistant icon is tapped. The constructor inflates the layout and
 * wires clicks, then starts a thread that loads the festival task state and, at most once per
 * calendar day per uid, the sign-in status. A festival result sets the assistant animation, the
 * festival text and icon, then rebuilds the show and hide animator sets and the widget's
 * visibility. A sign-in result opens a sign-in dialog whose dismissal shows a tip dialog. Both
 * results are dropped while the stopped flag, set by the lifecycle callbacks, is true.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import app.base.BaseActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.http.RtHttp;
import app.dialog.FestivalDialog;
import app.dialog.SignInDialog;
import app.live.ui.CommonDialog;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.ClickFilter;
import app.util.ScreenUtils;
import app.util.Logger2;
import app.util.PrefsUtil;
import api.client.GameApi;
import api.client.MiscApi;
import callback.VoidCallback;
import dalnelin.BitmapHelper;
import androidx.lifecycle.LifecycleObserver;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.response.SignInStatusResponse;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskView extends FrameLayout implements View.OnClickListener, LifecycleObserver {

    public static final String TAG = "TaskView";

    /**
     * Set on ON_STOP and cleared on ON_RESUME; while true, both network callbacks return before
     * touching views or opening dialogs.
     */
    public boolean stopped;
    /**
     * Set by refresh when the daily check passes and consumed by showPendingSignIn, so the sign-in
     * request waits until the caller asks for it.
     */
    public boolean pendingSignIn;

    public ImageView assistantIcon;
    public View dailyTaskView;
    public View festivalTaskView;
    public TextView festivalTaskText;
    public ImageView festivalTaskIcon;
    /**
     * True after the show set last ran; toggleAnimation and refresh flip it together with the
     * matching animator set.
     */
    public boolean assistantExpanded;
    /**
     * Counts the entries laid out by updateVisibility and doubles as the slot index for each
     * entry's slide offset; it stays 0 until a festival result arrives.
     */
    public int assistantTaskCount = 0;
    /**
     * Rebuilt by every updateVisibility and null before the first one; onClick only toggles when
     * assistantTaskCount is above 0, which means they already exist.
     */
    public AnimatorSet showAnimator, hideAnimator;
    public Context context;
    public CommonDialog tipDialog;
    public AnimationDrawable assistantAnim;


    /**
     * A value of 1 from the server adds the festival entry; any other value leaves it out.
     */
    public int hasFestivalTask = 0;
    public String festivalTaskName = "";
    public String festivalTaskIconUrl = "";

    public TaskView(@NonNull Context context) {
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
        initListeners();
    }

    /**
     * Builds the dialog once on first use and reuses it on later calls.
     */
    private void showTipDialog() {
        if (null == tipDialog) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
            tipDialog = builder.setTheme(R.style.imi_dialog_anim)
                    .setTitle(getResources().getString(R.string.imi_const_tip_tip))
                    .setMessage(context.getString(R.string.imi_sign_in_prize_hint))
                    .setPositiveButton(context.getString(R.string.imi_common_button_ok),
                            (dialog, which) -> {
                                dialog.dismiss();
                            })
                    .create();
        }
        tipDialog.show();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.ivp_fragment_live_task, this);
        assistantIcon = view.findViewById(R.id.iv_assistant);
        dailyTaskView = view.findViewById(R.id.ll_daily);
        festivalTaskView = view.findViewById(R.id.ll_festival_task);
        festivalTaskText = view.findViewById(R.id.tv_festival_task);
        festivalTaskIcon = view.findViewById(R.id.iv_festival_task);
    }

    private void initListeners() {
        assistantIcon.setOnClickListener(this);
        dailyTaskView.setOnClickListener(this);
        festivalTaskView.setOnClickListener(this);

        // Runs the festival request and the daily check off the main thread, including the
        // preference read and write in shouldShowDailyTask.
        new Thread(() -> {
            loadFestivalTask();

            if (shouldShowDailyTask()) {
                loadSignInStatus();
            }
        }).start();
    }

    private boolean shouldShowDailyTask() {
        // Returns before touching preferences when there is no uid, the user is already
        // authenticated or has no mobile number, so the day is only recorded when a sign-in
        // request will follow.
        if (getUid() <= 0 || !needAuth() || UserStore.getMobileNo().isEmpty()) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();

        String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar
                .getTime());

        // The key includes the uid, so each account on the device keeps its own last date.
        String lastDate = PrefsUtil.getString("showDailyTaskEachDay-" + getUid());

        Logger2.debug(TAG, "date =" + dateString + ",last request date =" + lastDate);
        // The first call on a new day stores today and returns true; every later call that day
        // finds the same string and returns false.
        boolean sameDay = dateString.equals(lastDate);
        if (!sameDay) {
            PrefsUtil.putString("showDailyTaskEachDay-" + getUid(), dateString);
        }
        return !sameDay;
    }

    private int getUid() {
        return UserStore.getUid();
    }

    /**
     * The flag is cleared after the request is made, so one pending sign-in opens at most one
     * dialog.
     */
    public void showPendingSignIn() {
        if (pendingSignIn) {
            loadSignInStatus();
            pendingSignIn = false;
        }
    }

    /**
     * Collapses the entries with the current hide set before the festival reload replaces both
     * sets. It records the daily sign-in as pending instead of loading it.
     */
    public void refresh() {
        if (assistantExpanded) {
            hideAnimator.start();
            assistantExpanded = false;
        }

        pendingSignIn = shouldShowDailyTask();
        loadFestivalTask();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_assistant:
                if (assistantTaskCount > 0) {
                    toggleAnimation();
                }
                break;
            case R.id.ll_festival_task:
                FestivalDialog festivalDialog = new FestivalDialog();
                Bundle bundle = new Bundle();
                bundle.putString("festival_name", festivalTaskName);
                festivalDialog.setArguments(bundle);
                festivalDialog.show(((BaseActivity) context).getSupportFragmentManager(),
                        context.getString(R.string.imi_festival_dialog_tag));
                // Reloads the festival state after the dialog closes, so the entry reflects
                // whatever changed inside it.
                festivalDialog.setDismissListener((VoidCallback) () -> loadFestivalTask());
                break;
            case R.id.ll_daily: //签到

                // Without a uid, checkLogin starts the login flow and nothing is loaded; rapid
                // repeat taps are filtered out.
                if (!checkLogin() || ClickFilter.isDoubleClick()) {
                    return;
                }
                loadSignInStatus();
                break;
        }
    }

    private boolean checkLogin() {
        if (getUid() > 0) {
            return true;
        } else {
            ((IvpMainActivity) context).doLogin();
            return false;
        }
    }


    /**
     * Each count is incremented before its animateView call, so slots start at 1. For an
     * unauthenticated user with a festival task, daily slides to 60dp and festival to 120dp; if
     * authenticated, festival alone takes 60dp.
     */
    private void updateVisibility() {
        assistantTaskCount = 0;
        showAnimator = new AnimatorSet();
        hideAnimator = new AnimatorSet();
        if (needAuth()) {
            assistantTaskCount++;
            animateView(dailyTaskView);
        }
        if (hasFestivalTask == 1) {
            assistantTaskCount++;
            animateView(festivalTaskView);
        }
        // With no entries the whole widget is GONE, which also keeps the assistant icon from being
        // tapped.
        setVisibility(assistantTaskCount > 0 ? VISIBLE : GONE);
    }

    private boolean needAuth() {
        // Any value other than 1 counts as not authenticated.
        return UserStore.getCurrentUser().getIsAuthenticated() != 1;
    }

    private void toggleAnimation() {
        if (assistantExpanded) {
            hideAnimator.start();
            assistantExpanded = false;
        } else {
            showAnimator.start();
            assistantExpanded = true;
        }
    }

    /**
     * Adds one translation to each set with no ordering between them, so every entry in a set
     * moves at the same time.
     */
    private void animateView(View target) {
        ObjectAnimator showAnimator = createShowAnimator(target);
        this.showAnimator.play(showAnimator);
        ObjectAnimator hideAnimator = createHideAnimator(target);
        this.hideAnimator.play(hideAnimator);
    }

    private ObjectAnimator createShowAnimator(View target) {
        // The offset uses the count at the time of the call, which makes it the entry's slot.
        ObjectAnimator showAnimator = createTranslationAnimator(target,
                ScreenUtils.dip2px(context, assistantTaskCount * 60));
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The entry becomes visible when the slide begins, so it is seen moving out.
                target.setVisibility(View.VISIBLE);
            }
        });
        return showAnimator;
    }

    private ObjectAnimator createHideAnimator(View target) {
        // Slides back to the resting position and only then hides the entry.
        ObjectAnimator hideAnimator = createTranslationAnimator(target, 0.0F);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setVisibility(View.GONE);
            }
        });
        return hideAnimator;
    }

    @NonNull
    private ObjectAnimator createTranslationAnimator(View target, float translationX) {
        // Animates translationX from its current value to the given one over 250 ms.
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(target, "translationX", translationX);
        hideAnimator.setDuration(250L);
        return hideAnimator;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        stopped = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        stopped = true;
    }

    private void loadFestivalTask() {
        HashMap<String, Object> param = RequestParams.buildUidAndUserIdParams(UserStore.getUid());
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(param, 2163)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                if (stopped) {
                    return;
                }
                try {
                    // Each key is required; a missing key throws JSONException, which skips the
                    // icon update and updateVisibility while keeping any fields already assigned.
                    int newUserTask = jsonObject.getInt("newUserTask");
                    int dayTask = jsonObject.getInt("dayTask");
                    int signTask = jsonObject.getInt("signTask");
                    int festivalTask = jsonObject.getInt("festivalTask");
                    festivalTaskName = jsonObject.getString("festivalTaskName");
                    festivalTaskIconUrl = jsonObject.getString("festivalTaskIcon");
                    hasFestivalTask = jsonObject.getInt("hasFestivalTask");
                    // If any of the four flags is 0 the animated assistant drawable plays; only
                    // when all four are nonzero is the icon cleared.
                    if (newUserTask == 0 || dayTask == 0 || festivalTask == 0 || signTask == 0) {
                        assistantIcon.setImageResource(R.drawable.ivp_common_assistant_anim);
                        // getAnim returns this drawable, which stays null until a response arrives
                        // with some flag at 0.
                        assistantAnim = (AnimationDrawable) assistantIcon.getDrawable();
                        assistantAnim.start();
                    } else {
                        assistantIcon.setImageResource(0);
                    }
                    if (hasFestivalTask == 1) {
                        festivalTaskText.setText(festivalTaskName);
                        BitmapHelper.loadImageNoAnimation(context, festivalTaskIcon, festivalTaskIconUrl);
                    }
                    updateVisibility();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public AnimationDrawable getAnim(){
        return assistantAnim;
    }


    private void loadSignInStatus() {
        HashMap<String, Object> param = RequestParams.buildUidAndUserIdParams(getUid());
        RtHttp.getInstance().setObservable(GameApi.fetchSignInStatus(param, 2373)).subscribe(new ErrorHandlingObserver<SignInStatusResponse>() {
            @Override
            public void onNext(SignInStatusResponse response) {
                if (stopped) {
                    return;
                }
                SignInDialog signInDialog = new SignInDialog();
                Bundle bundle = new Bundle();
                // The whole response is handed to the dialog as a parcelable argument.
                bundle.putParcelable("sign_in_response", response);
                signInDialog.setArguments(bundle);
                // The cast requires the hosting context to be a BaseActivity, as does the festival
                // dialog.
                signInDialog.show(((BaseActivity) context).getSupportFragmentManager(), "SignInDialogFragment");
                signInDialog.setDismissListener((VoidCallback) () -> showTipDialog());
            }
        });
    }
}
