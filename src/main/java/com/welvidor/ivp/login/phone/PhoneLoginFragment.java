/*
 * Shows a phone-number field, checks it on demand, and asks a view-model to send a verification
 * code; a non-null result tells the hosting LoginActivity to show the code screen for that phone.
 * requestCode stores the trimmed number in phone so the observer can pass it on later. The text
 * watcher keeps the clear icon and the error message in step with typing.
 */
package com.welvidor.ivp.login.phone;

import app.base.BaseFragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.BaseViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.R2;
import com.welvidor.ivp.login.login.LoginActivity;

import app.util.StringValidator;
import app.util.Logger2;

import androidx.lifecycle.ViewModelProviders;

public class PhoneLoginFragment extends BaseFragment {

    @BindView(R2.id.et_login_phone_account) public EditText mEtAccount;
    @BindView(R2.id.iv_login_phone_clear) public ImageView mIvClear;
    @BindView(R2.id.tv_login_phone_error) public TextView mTvError;

    public String phone;
    public BaseViewModel viewModel;

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    public void initUi() {
        super.initUi();
        // Assigned here because observeCodeSent, called from initEvent, subscribes to it.
        viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        bindAccountInput();
        observeCodeSent();
    }

    @OnClick({R2.id.root_phone_login, R2.id.iv_login_phone_clear, R2.id.btn_obtain_verification_code})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.root_phone_login) {
            hideKeyboard(mEtAccount);
        } else if (id == R.id.iv_login_phone_clear) {
            mEtAccount.setText("");
        } else if (id == R.id.btn_obtain_verification_code) {
            requestCode();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindAccountInput() {
        // Returning false lets the EditText still handle the touch normally; the listener only
        // makes the cursor visible and focuses the field.
        mEtAccount.setOnTouchListener((View v, MotionEvent event) -> {
            mEtAccount.setCursorVisible(true);
            mEtAccount.requestFocus();
            return false;
        });
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; any edit also wipes the previous
                // error.
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mTvError.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    private void observeCodeSent() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed. Focus
        // is cleared on every result, success or not, while navigation needs non-null data and an
        // attached activity.
        viewModel.getCodeResult().observe(getViewLifecycleOwner(), resource -> {
            Logger2.debug("codeSent: " + resource);

            mEtAccount.clearFocus();
            if (resource.getData() != null && getActivity() != null) {
                ((LoginActivity) getActivity()).showCodeFragment(phone);
            }
        });
    }

    private void requestCode() {
        phone = mEtAccount.getText().toString().trim();

        // An invalid number shows the error and refocuses; otherwise the request goes out with the
        // fixed value 1 where RetrievePwdFragment passes its divideId.
        if (!StringValidator.isPhone(phone)) {
            mTvError.setText(R.string.imi_need_correct_num);
            mEtAccount.requestFocus();
        } else {
            viewModel.sendCode(getUid(), phone, 1);
        }
    }

}
