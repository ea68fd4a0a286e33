/*
 * Builds a row of single-digit number fields that act as one code entry. Each field is created
 * knowing its index. A digit moves focus to the next field, and a digit in the last field triggers
 * a check that joins all fields and passes the code on when none is empty. Delete in an empty
 * field clears the previous field and steps back to it.
 */
package com.welvidor.ivp.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvidor.ivp.login.R;

/**
 * 一格一位的验证码（或数字密码）输入：填满后回调 onComplete，删除键退回上一格。
 * 格数由 app:box 给出，默认 6。
 */
public class VerificationCodeInput extends LinearLayout {

    public interface OnCompleteListener {
        void onComplete(String code);
    }

    private OnCompleteListener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);
        // Read once at construction; a value of 0 adds no fields, and the other methods then find
        // no children.
        int box = a.getInt(R.styleable.VerificationCodeInput_box, 6);
        a.recycle();
        for (int i = 0; i < box; i++) {
            // Width 0 with weight 1 gives every field an equal share of the row.
            addView(createBox(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private EditText createBox(int index) {
        EditText editText = new EditText(getContext());
        editText.setGravity(Gravity.CENTER);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // One character per field, so afterTextChanged sees a length of only 0 or 1.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing a field, by delete or by clearCode, also fires this watcher, and the
                // empty case stops here so focus does not jump forward.
                if (s.length() == 0) {
                    return;
                }
                // Completion is checked only from the last field. With six boxes, a digit at index
                // 5 calls checkComplete, while a digit at index 2 moves focus to index 3.
                if (index < getChildCount() - 1) {
                    getChildAt(index + 1).requestFocus();
                } else {
                    checkComplete();
                }
            }
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN counts, so one press is handled once. If the field still holds
            // text, the key is left to the EditText to delete as usual.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && editText.getText().length() == 0 && index > 0) {
                EditText previous = (EditText) getChildAt(index - 1);
                // The previous digit is cleared as well as focused, so one delete in an empty
                // field removes the digit before it.
                previous.setText("");
                previous.requestFocus();
                return true;
            }
            return false;
        });
        return editText;
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            Editable text = ((EditText) getChildAt(i)).getText();
            // Any empty field stops the check. The listener fires only when every box holds a
            // digit and the last box has just changed.
            if (text.length() == 0) {
                return;
            }
            code.append(text);
        }
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * 清空所有格子，焦点回到第一格。
     */
    public void clearCode() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ((EditText) getChildAt(i)).setText("");
        }
        // Guards the zero-box case before focusing the first field.
        if (getChildCount() > 0) {
            getChildAt(0).requestFocus();
        }
    }

    public void clear() {
        clearCode();
    }
}
