/*
 * Runs a multi-step certification screen: a horizontal step indicator above a container that shows
 * one step fragment at a time. showStep keeps currentStep, the indicator states and the visible
 * fragment in agreement. It creates each fragment the first time its step is reached and hides the
 * others in the same transaction. On start, the server's audit status decides the next move: stay
 * at the first step, jump to the fourth, show a server message, or finish. Before the fourth step,
 * leaving with the back key takes a second press within two seconds.
 */
package com.welvidor.natives.ivp.mainpage.found.child;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import api.client.GameApi;

import app.base.BaseActivity;
import app.certification.CertificationStep1Fragment;
import app.certification.CertificationStep2Fragment;
import app.certification.CertificationStep3Fragment;
import app.certification.CertificationStep4Fragment;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.ToastUtils;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.certification.CertificationStateResponse;
import com.welvidor.natives.ivp.mainpage.widget.stepview.HorizontalStepView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.functions.Consumer;

import step.StepItem;

public class IvpCertificationActivity extends BaseActivity {

    /**
     * STEP_5 has no fragment of its own. It reuses the fourth fragment and marks every indicator
     * state as completed.
     */
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
	public static final int STEP_5 = 5;

    public CertificationStep1Fragment step1Fragment;
    public CertificationStep2Fragment step2Fragment;
    public CertificationStep3Fragment step3Fragment;
    public CertificationStep4Fragment step4Fragment;
    

    /**
     * Being static, this flag and its two-second back-press window are shared by all instances and
     * survive the activity being recreated.
     */
    public static Boolean isExit = false;
    public ScrollView scrollView;
    public StepItem stepStateOne, stepStateTwo, stepStateThree, stepStateFour;
    public HorizontalStepView stepView;
    public TextView tipView;
    public View lineView;
    /**
     * The same four StepItem objects are put back into this list every time the indicator is
     * refreshed.
     */
    public List<StepItem> stepStates = new ArrayList<>();
    /**
     * onKeyDown reads this to decide how the back key is handled.
     */
    public int currentStep;
    public Double number;
    public String text;

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IvpCertificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_certification;
    }

    @Override
    public void initEvent() {
        // The status is requested while the screen is being set up, and its reply may move the
        // flow away from the first step.
        requestCertificationState();
    }

    @Override
    public void initView() {
        super.initView();

        scrollView = findViewById(R.id.scrollview);
        fragmentManager = getSupportFragmentManager();
        stepView = findViewById(R.id.step_view);
        tipView = findViewById(R.id.ivp_certification_tip);
        lineView = findViewById(R.id.line);

        initSteps();
    }
    
    /**
     * Creates four items with empty labels. This must run after stepView is found, and before any
     * showStep call, because updateStepStates sets state on these items.
     */
    public void initSteps() {
        stepStateOne = new StepItem("");
        stepStateTwo = new StepItem("");
        stepStateThree = new StepItem("");
        stepStateFour = new StepItem("");
        stepStates.add(stepStateOne);
        stepStates.add(stepStateTwo);
        stepStates.add(stepStateThree);
        stepStates.add(stepStateFour);
        stepView.setStepViewTexts(stepStates);

        showStep(STEP_1);
    }

    /**
     * Order matters: currentStep and the indicator come first, then the scroll to the top, then
     * one transaction that hides every created fragment and shows the chosen one. Fragments are
     * kept and only hidden, so their input survives moving between steps. A value outside 1 to 5
     * still sets currentStep and hides all fragments, leaving the container empty.
     */
    public void showStep(int step) {
        currentStep = step;
        updateStepStates(step);
        scrollToTop();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (step) {
            case STEP_1:
                if (step1Fragment == null) {
                    step1Fragment = new CertificationStep1Fragment();
                    // The tag lets the fragment manager find this fragment by name.
                    fragmentTransaction.add(R.id.main_content, step1Fragment, "step1Fragment");
                }
                fragmentTransaction.show(step1Fragment);
                break;
            case STEP_2:
                if (step2Fragment == null) {
                    step2Fragment = new CertificationStep2Fragment();
                    fragmentTransaction.add(R.id.main_content, step2Fragment, "step2Fragment");
                }
                fragmentTransaction.show(step2Fragment);
                break;
            case STEP_3:
                if (step3Fragment == null) {
                    step3Fragment = new CertificationStep3Fragment();
                    fragmentTransaction.add(R.id.main_content, step3Fragment, "step3Fragment");
                }
                fragmentTransaction.show(step3Fragment);
                break;
            case STEP_4:
                if (step4Fragment == null) {
                    step4Fragment = new CertificationStep4Fragment();
                    fragmentTransaction.add(R.id.main_content, step4Fragment, "step4Fragment");
                }
                fragmentTransaction.show(step4Fragment);
                break;
            case STEP_5:
            	// Same fragment as STEP_4, created here when the flow jumps straight to the final
            	// state without visiting the fourth step.
            	if (step4Fragment == null) {
            		step4Fragment = new CertificationStep4Fragment();
                    fragmentTransaction.add(R.id.main_content, step4Fragment, "step4Fragment");
                }
                fragmentTransaction.show(step4Fragment);
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * Makes the field focusable in both modes first, because requestFocus has no effect on a view
     * that is not focusable.
     */
    public void focusInput(EditText editText) {
    	editText.setFocusable(true);
    	editText.setFocusableInTouchMode(true);
    	editText.requestFocus();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // From the fourth step on, back goes through the default handling; before that it uses the
        // two-press exit. Any other key, and back before the fourth step, return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentStep >= STEP_4) {
                return super.onKeyDown(keyCode, event);
            } else {
                handleBackPress();
            }
        }
        return false;
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (step1Fragment != null) {
            transaction.hide(step1Fragment);
        }
        if (step2Fragment != null) {
            transaction.hide(step2Fragment);
        }
        if (step3Fragment != null) {
            transaction.hide(step3Fragment);
        }
        if (step4Fragment != null) {
            transaction.hide(step4Fragment);
        }
    }

    /**
     * The first press sets the flag and shows a toast, and a Timer thread clears the flag after
     * 2000 ms. A second press inside that window finishes the activity. For example, presses at 0
     * ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast twice.
     */
    private void handleBackPress() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showToast(this, R.string.imi_certification_exit);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    public void requestCertificationState() {
        HashMap params = RequestParams.buildUserIdOnlyParams();
        RtHttp.getInstance().subscribe(GameApi.getCertificationState(params, 2328)
                .doOnSubscribe((Consumer<Object>) o -> showLoading())
                .doFinally(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<CertificationStateResponse>() {
                    @Override
                    public void onNext(CertificationStateResponse response) {
                        // Status -1 leaves the flow where initSteps put it, at the first step.
                        // Status 0 jumps to the fourth step. Status 2 keeps the current step and
                        // shows the server's message with its divider. Status 1 marks all steps
                        // done, shows a success toast and closes the screen.
                        if (response.getAuditStatus() == -1) {

                        } else if (response.getAuditStatus() == 0) {
                            showStep(STEP_4);
                        } else if (response.getAuditStatus() == 2) {
                            tipView.setVisibility(View.VISIBLE);
                            tipView.setText(response.getMessage());
                            lineView.setVisibility(View.VISIBLE);
                        } else if (response.getAuditStatus() == 1) {
                            showStep(STEP_5);
                            ToastUtils.showToast(IvpCertificationActivity.this, R.string.imi_certification_success);
                            IvpCertificationActivity.this.finish();
                        }
                    }
                });
    }

    public void scrollToTop() {
        // Brings the newly shown step into view from its top.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Steps before the given one get state 1, the given one gets 0, and later ones get -1; for
     * STEP_3 that is 1, 1, 0, -1. STEP_5 sets all four to 1. The list is rebuilt and handed to the
     * indicator again so it redraws with the new states.
     */
    private void updateStepStates(int step) {
        switch (step) {
            case STEP_1:
                stepStateOne.setState(0);
                stepStateTwo.setState(-1);
                stepStateThree.setState(-1);
                stepStateFour.setState(-1);
                break;
            case STEP_2:
                stepStateOne.setState(1);
                stepStateTwo.setState(0);
                stepStateThree.setState(-1);
                stepStateFour.setState(-1);
                break;
            case STEP_3:
                stepStateOne.setState(1);
                stepStateTwo.setState(1);
                stepStateThree.setState(0);
                stepStateFour.setState(-1);
                break;
            case STEP_4:
                stepStateOne.setState(1);
                stepStateTwo.setState(1);
                stepStateThree.setState(1);
                stepStateFour.setState(0);
                break;
            case STEP_5:
                stepStateOne.setState(1);
                stepStateTwo.setState(1);
                stepStateThree.setState(1);
                stepStateFour.setState(1);
                break;
        }
        stepStates.clear();
        stepStates.add(stepStateOne);
        stepStates.add(stepStateTwo);
        stepStates.add(stepStateThree);
        stepStates.add(stepStateFour);
        stepView.setStepViewTexts(stepStates);
    }

}
