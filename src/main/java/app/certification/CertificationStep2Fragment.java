/*
 * Runs the second certification step, which collects the bank name, the province and city, the
 * branch, the account number and the agreement consent, then submits them. initEvent wires the
 * click handlers and starts loadProvinceBankData. That call fills the province, city and bank
 * lists, builds both pickers, and then fetches any saved step-2 data so fillViewsFromRequest can
 * show it. Picker selections write into the shared request. validateInput copies the branch and
 * account into the request before submitStep2 sends it. Success shows step 3, and error code 702
 * shows the server message and closes the activity.
 */
package app.certification;

import app.base.BaseFragment;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import api.client.GameApi;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;
import app.request.UrlHelper;

import app.util.SystemUtils;
import app.util.Logger2;
import app.util.ToastUtils;

import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.certification.BankBean;
import com.welvidor.natives.ivp.common.bean.certification.CityBean;
import com.welvidor.natives.ivp.common.bean.certification.ProvinceBankResponse;
import com.welvidor.natives.ivp.common.bean.certification.ProvinceBean;
import com.welvidor.natives.ivp.common.bean.certification.Step2RequestBean;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yunshang.play17.R;

import java.util.ArrayList;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * Step2 认证
 */

public class CertificationStep2Fragment extends BaseFragment implements View.OnClickListener {

    public static final String LOG_TAG = "CertificationStep2Fragm";

    public FindItemLayout provinceItem;
    public FindItemLayout bankNameItem;
    public FindItemLayout cityItem;
    public FindItemLayout bankBranchItem;
    public FindItemLayout bankNumItem;
    public FindItemLayout nameItem;
    public Button preButton;
    public AppCompatCheckBox checkBox;
    public TextView checkTextView;
    public OptionsPickerView bankPicker;
    public Button nextButton;
    public OptionsPickerView cityPicker;
    /**
     * Replaced wholesale by the bank list from the province/bank response; picker index option1
     * indexes this list directly.
     */
    public ArrayList<BankBean> bankList = new ArrayList<BankBean>();
    public ArrayList<ProvinceBean> provinceList = new ArrayList<ProvinceBean>();
    /**
     * Scratch reference that is reassigned to a fresh list for each province while loading.
     */
    public ArrayList<CityBean> cityList = new ArrayList<CityBean>();
    /**
     * Parallel to provinceList: entry i holds the cities of province i, and the linked city picker
     * and both index lookups rely on that alignment.
     */
    public ArrayList<ArrayList<CityBean>> cityListGroups = new ArrayList<ArrayList<CityBean>>();

    /**
     * Values to submit; loadStep2Info replaces this object with the server's saved data, so picker
     * listeners and validation write into whichever object is current.
     */
    public Step2RequestBean request;
    public TextView warningTextView;

    public IvpCertificationActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_fragment_step2;
    }

    @Override
    public void initViews(View mContentView) {
        request = new Step2RequestBean();
        nextButton = mContentView.findViewById(R.id.step2_btn_next);
        preButton = mContentView.findViewById(R.id.step2_btn_pre);
        provinceItem = mContentView.findViewById(R.id.step2_province);
        cityItem = mContentView.findViewById(R.id.step2_city);
        bankNameItem = mContentView.findViewById(R.id.step2_bank_name);
        bankNumItem = mContentView.findViewById(R.id.step2_bank_num);
        bankBranchItem = mContentView.findViewById(R.id.step2_bank_name_detail);
        nameItem = mContentView.findViewById(R.id.step2_name);
        checkBox = mContentView.findViewById(R.id.step2_check_box);
        checkTextView = mContentView.findViewById(R.id.step2_check_tv);
        warningTextView = mContentView.findViewById(R.id.step2_warning);
        // The name row shows the activity's text and is never written into the request
        // here.
        nameItem.setDetailTv(activity.text);

        // Phone input type gives a numeric-style keypad for typing the account digits.
        bankNumItem.getDetailEt().setInputType(InputType.TYPE_CLASS_PHONE);

        SpannableString warningSpannableString = new SpannableString(warningTextView.getText());
        // Colors only the first character red; the warning text must have at least one character
        // or setSpan throws.
        warningSpannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        warningTextView.setText(warningSpannableString);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        nextButton.setOnClickListener(this);
        preButton.setOnClickListener(this);
        bankNameItem.setOnClickListener(this);
        provinceItem.setOnClickListener(this);
        cityItem.setOnClickListener(this);
        bankBranchItem.setOnClickListener(this);
        bankNumItem.setOnClickListener(this);
        checkTextView.setOnClickListener(this);
        // Loading starts here, so the pickers stay null until the province/bank response arrives;
        // tapping province, city or bank name before that does nothing.
        loadProvinceBankData();
    }

    /**
     * Builds a new picker over the current bankList on every call, so the latest list is always
     * used.
     */
    private void initBankPicker() {
        bankPicker = new OptionsPickerView<>(activity);
        bankPicker.setPicker(bankList);
        bankPicker.setCyclic(false, false, false);
        bankPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                bankNameItem.setDetailTv(bankList.get(option1).getName());
                // The bank name is stored by name, and fillViewsFromRequest later finds it again
                // by exact name match.
                request.setDepositBank(bankList.get(option1).getName());
            }
        });
    }

    private void initCityPicker() {
        cityPicker = new OptionsPickerView<>(activity);
        // Linked two-column picker: the second column shows the city group at the same index as
        // the chosen province.
        cityPicker.setPicker(provinceList, cityListGroups, true);
        cityPicker.setCyclic(false, false, false);
        cityPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                ProvinceBean pb = provinceList.get(option1);
                provinceItem.setDetailTv(provinceList.get(option1).getName());
                cityItem.setDetailTv(cityListGroups.get(option1).get(option2).getName());

                Logger2.debug(LOG_TAG, "CITY LOCATION:" + cityListGroups.get(option1).get(option2).getCode());
                // The numeric city code is stored as a string and is parsed back with
                // Integer.valueOf when the views are refilled.
                request.setBankLocation(String.valueOf(cityListGroups.get(option1).get(option2).getCode()));
                Logger2.debug(LOG_TAG, "CITY LOCATION after:" + request.getBankLocation());
            }
        });
    }

    public void loadProvinceBankData() {
        // bindUntilEvent drops the subscription when the view is destroyed, so onNext never
        // touches views that are gone.
        RtHttp.getInstance().setObservable(GameApi.getProvinceBankInfo(RequestParams.buildEmptyParams(), 2331).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<ProvinceBankResponse>() {
                    @Override
                    public void onNext(ProvinceBankResponse provinceBankResponse) {
                        for (ProvinceBean pb : provinceBankResponse.getProvince()) {
                            provinceList.add(pb);
                            // A fresh list per province keeps the groups separate; reusing one
                            // list would make every group point to the same cities.
                            cityList = new ArrayList<>();
                            for (CityBean cb : pb.getCityBeanList()) {
                                cityList.add(cb);
                            }
                            cityListGroups.add(cityList);
                        }

                        // The cast requires the response's bank list to be an ArrayList.
                        bankList = (ArrayList<BankBean>) provinceBankResponse.getBank();
                        initCityPicker();
                        initBankPicker();
                        // Runs only after the lists and pickers exist, so saved bank and city
                        // values can be matched against them.
                        loadStep2Info();
                    }
                });
    }

    private void loadStep2Info() {
        RtHttp.getInstance().setObservable(GameApi.getStep2Info(RequestParams.buildStepParams(2), 2330).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<Step2RequestBean>() {
                    @Override
                    public void onNext(Step2RequestBean step2RequestBean) {
                        request = step2RequestBean;
                        fillViewsFromRequest();
                    }
                });
    }

    public void fillViewsFromRequest() {
        if (request != null) {
            // Each field is written only when the saved value has text, so empty server fields
            // leave the views as they are.
            if (hasText(request.getBankBranch())) {
                bankBranchItem.setDetailEt(request.getBankBranch());
            }

            if (hasText(request.getBankAccount())) {
                bankNumItem.setDetailEt(request.getBankAccount());
            }

            if (hasText(request.getDepositBank())) {
                bankNameItem.setDetailTv(request.getDepositBank());
                if (bankList != null) {
                    for (BankBean bankBean : bankList) {
                        // On an exact name match, the picker is rebuilt and preselected at that
                        // index, so reopening it shows the saved bank.
                        if (bankBean.getName().equals(request.getDepositBank())) {
                            //如果没有初始化bankpicker的话，会出现空指针
                            int index = bankList.indexOf(bankBean);
                            initBankPicker();
                            bankPicker.setSelectOptions(index);
                        }
                    }
                }
            }

            if (hasText(request.getBankLocation())) {
                CityBean cityBean = null;
                try {
                    int _province_idx = 0;
                    int _city_idx = 0;

                    // Looks for the city whose numeric code equals the parsed location; for
                    // example "110100" becomes 110100 and matches a CityBean with that code, and
                    // _city_idx is its position within its own group.
                    for (ArrayList<CityBean> cityList : cityListGroups) {
                        for (CityBean cb : cityList) {
                            if (cb.getCode() == Integer.valueOf(request.getBankLocation())) {
                                cityItem.setDetailTv(cb.getName());
                                _city_idx = cityList.indexOf(cb);
                                cityBean = cb;
                                break;
                            }
                        }
                    }

                    // Finds the province whose city list contains the matched bean; its index
                    // pairs with _city_idx to preselect both picker columns.
                    for (ProvinceBean provinceBean : provinceList) {
                        if (provinceBean.getCityBeanList().contains(cityBean)) {
                            provinceItem.setDetailTv(provinceBean.getName());
                            _province_idx = provinceList.indexOf(provinceBean);
                            break;
                        }
                    }

                    initCityPicker();

                    cityPicker.setSelectOptions(_province_idx, _city_idx);
                } catch (Exception e) {
                    Logger2.debug(LOG_TAG, "getBankLocation parse error");
                    e.printStackTrace();
                }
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
            case R.id.step2_btn_next:
                submitStep2();
                break;
            case R.id.step2_btn_pre:
                activity.showStep(1);
                break;
            case R.id.step2_province:
                // The pickers are null until the province/bank data has loaded.
                if (cityPicker != null) cityPicker.show();
                break;
            case R.id.step2_city:
                if (cityPicker != null) cityPicker.show();
                break;
            case R.id.step2_check_tv:
                IvpWebViewActivity.launch(attachedContext, UrlHelper.getAgreementUrl(), "", null);
                break;
            case R.id.step2_bank_name:
                if (bankPicker != null) bankPicker.show();
                break;
            case R.id.step2_bank_num:
                // Tapping an input row focuses its edit text and opens the keyboard for it.
                activity.focusInput(bankNumItem.getDetailEt());
                SystemUtils.showKeyboard(attachedContext, bankNumItem.getDetailEt());
                break;
            case R.id.step2_bank_name_detail:
                activity.focusInput(bankBranchItem.getDetailEt());
                SystemUtils.showKeyboard(attachedContext, bankBranchItem.getDetailEt());
                break;

        }
    }

    public void submitStep2() {
        if (validateInput()) {
            // showLoading runs on subscribe, and doFinally hides it after success, error or
            // disposal.
            RtHttp.getInstance().setObservable(GameApi.submitStepInfo(RequestParams.buildStep2Params(request), 2329)
                    .doOnSubscribe(o -> showLoading())
                    .doFinally(this::hideLoading)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                    .subscribe(new ErrorHandlingObserver() {
                        @Override
                        public void onNext(Object o) {
                            activity.showStep(3);
                        }

                        @Override
                        public void onResultError(ApiException exception) {
                            // Code 702 ends the whole flow, and every other error goes to the
                            // default handling.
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

    public boolean validateInput() {
        // The picker-backed rows are checked by their displayed text, not by the request fields.
        if (!hasText(bankNameItem.getDetailTvString()) || !hasText(provinceItem.getDetailTvString()) || !hasText(cityItem.getDetailTvString())) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step2_location);
            return false;
        }

        if (!hasText(bankBranchItem.getDetailEtString())) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step2_location_branch);
            return false;
        } else {
            // The request is updated field by field as each check passes, so a later failure still
            // leaves earlier values written.
            request.setBankBranch(bankBranchItem.getDetailEtString());
        }

        // The account must be 15 to 19 characters: 16 digits pass, while 14 or 20 fail.
        if (!hasText(bankNumItem.getDetailEtString()) || bankNumItem.getDetailEtString().length() < 15 || bankNumItem.getDetailEtString().length() > 19) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step2_bank_id);
            return false;
        } else {
            request.setBankAccount(bankNumItem.getDetailEtString());
        }

        // The consent box is checked last, so field errors are shown before the agreement prompt.
        if (!checkBox.isChecked()) {
            ToastUtils.showToast(attachedContext, com.welvidor.mock.R.string.imi_certification_step2_check_checkbox);
            return false;
        }

        return true;
    }
}
