/*
 * Runs the third certification step, where the user picks an amount from four options derived from
 * activity.number and submits it. initViews computes the options. Tapping the count row builds the
 * picker once and shows it, and a selection writes the amount into the row's right-hand text.
 * validateMoney copies that text into the request before submitStep3 sends it. Success shows step
 * 4, code 702 shows the message and closes the activity, and the back button returns to step 2.
 * The deprecated loadStep3Info fetches saved data and passes it to fillRequestData to restore a
 * chosen amount.
 */
package app.certification;

import app.base.BaseFragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import api.client.GameApi;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;

import app.util.Logger2;
import app.util.ToastUtils;

import com.welvidor.natives.ivp.common.bean.certification.Step3RequestBean;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yunshang.play17.R;

import java.util.ArrayList;
import java.util.Locale;

import com.bigkoo.pickerview.OptionsPickerView;

public class CertificationStep3Fragment extends BaseFragment implements View.OnClickListener {
    public static final String LOG_TAG = "CertificationStep3Fragm";
    public FindItemLayout countItem;
    public Button preButton;
    public Button nextButton;
    public Step3RequestBean request;
    public OptionsPickerView countPicker;
    public IvpCertificationActivity activity;
    /**
     * Four rounded amounts in a fixed order, indexed 0 to 3 by the picker.
     */
    public ArrayList<Double> moneyOptions;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_fragment_step3;
    }

    @Override
    public void initViews(View mContentView) {
        request = new Step3RequestBean();
        // The options are rebuilt from activity.number each time the views are created, so
        // activity must already be set by onAttach.
        moneyOptions = new ArrayList<Double>();

        // The log label does not match the value; it prints number.
        Logger2.debug(LOG_TAG, "activity.bankCardLastTwoNum:" + activity.number);

        // Options are number plus 0, 1, 5 and 10, each rounded to two decimals. For example
        // 3.456 gives 3.46, 4.46, 8.46 and 13.46. Locale.US keeps the decimal point a dot, so
        // parseDouble does not fail in locales that use a comma.
        moneyOptions.add(0, Double.parseDouble(String.format(Locale.US, "%.2f", activity.number + 0.0)));
        moneyOptions.add(1, Double.parseDouble(String.format(Locale.US, "%.2f", activity.number + 1.0)));
        moneyOptions.add(2, Double.parseDouble(String.format(Locale.US, "%.2f", activity.number + 5.0)));
        moneyOptions.add(3, Double.parseDouble(String.format(Locale.US, "%.2f", activity.number + 10.0)));

        nextButton = (Button) mContentView.findViewById(R.id.step3_btn_next);
        preButton = (Button) mContentView.findViewById(R.id.step3_btn_pre);
        countItem = (FindItemLayout) mContentView.findViewById(R.id.step3_count);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        nextButton.setOnClickListener(this);
        preButton.setOnClickListener(this);
        countItem.setOnClickListener(this);

    }

    private void initCountPicker() {
        // Built only once, so later taps reuse the same picker and the same option list.
        if (countPicker == null) {
            countPicker = new OptionsPickerView<>(activity);
            countPicker.setPicker(moneyOptions);
            countPicker.setCyclic(false, false, false);
            countPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {

                    // Double concatenation uses Java's default form, so 4.5 shows as "4.5" and
                    // 13.0 shows as "13.0", not as two-decimal text.
                    countItem.setRightTvString(moneyOptions.get(option1) + "");
                }
            });
        }
    }

    @Deprecated
    private void loadStep3Info() {
        RtHttp.getInstance().setObservable(GameApi.getStep3Info(RequestParams.buildStepParams(3), 2330).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<Step3RequestBean>() {
                    @Override
                    public void onNext(Step3RequestBean step3RequestBean) {
                        request = step3RequestBean;
                        fillRequestData();
                    }
                });
    }

    public void fillRequestData() {
        if (request != null) {
            Double money = null;
            try {
                // A null money value throws NullPointerException and non-numeric text throws
                // NumberFormatException; both are caught below and nothing is filled.
                money = Double.valueOf(request.getMoney());
                Logger2.debug(LOG_TAG, money + "");
                // indexOf uses Double.equals, so the saved value must equal a rounded option
                // exactly; for example "4.46" matches 4.46, and anything else gives -1.
                int idx = moneyOptions.indexOf(money);
                countItem.setRightTvString(request.getMoney());

                initCountPicker();

                countPicker.setSelectOptions(idx);
            } catch (Exception e) {
                Logger2.debug("there is no menoy");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (IvpCertificationActivity) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step3_btn_next:
                submitStep3();
                break;
            case R.id.step3_btn_pre:
                activity.showStep(2);
                break;
            case R.id.step3_count:
                // Initializing first guarantees the picker exists before show.
                initCountPicker();
                countPicker.show();
                break;
        }
    }

    private void submitStep3() {
        if (validateMoney()) {
            RtHttp.getInstance().setObservable(GameApi.submitStepInfo(RequestParams.buildStep3Params(request), 2329)
                    .doOnSubscribe(o -> showLoading())
                    .doFinally(this::hideLoading)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                    .subscribe(new ErrorHandlingObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            activity.showStep(4);
                        }

                        @Override
                        public void onResultError(ApiException exception) {
                            if (exception.getCode() == 702) {
                                ToastUtils.showToastText(attachedContext, exception.getMessage());
                                activity.finish();
                            } else {
                                super.onResultError(exception);
                            }

                        }
                    });
        }
    }

    private boolean validateMoney() {
        // The row's displayed text is the only source of the amount, so an amount set only by
        // fillRequestData is submitted as shown.
        if (hasText(countItem.getRightTvString())) {
            request.setMoney(countItem.getRightTvString());
            return true;
        } else {
            ToastUtils.showToastResId(R.string.imi_certification_step3_check_money);
            return false;
        }
    }

}
