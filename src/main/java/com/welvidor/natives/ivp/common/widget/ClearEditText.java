/*
 * Adds a clear icon to an EditText and empties the field when the icon is tapped. The icon sits in
 * the right compound-drawable slot and shows only while the field has focus and holds text. The
 * focus listener and the text watcher, both this object, keep the icon in sync. onTouchEvent finds
 * a tap on the icon from the touch's X position inside the right padding.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welvidor.natives.ivp.sdk.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable mClearIcon;
    public boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right drawable; an icon set in XML is used, and the default resource only
        // when none is set.
        mClearIcon = getCompoundDrawables()[2]; // drawableRight
        if (mClearIcon == null) {
            mClearIcon = getResources().getDrawable(R.drawable.ivp_common_textfield_clear);
        }
        // Bounds are set here because setCompoundDrawables draws each drawable with the bounds it
        // already has.
        mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view registers itself, so a later setOnFocusChangeListener call by a caller would
        // replace this handler.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While unfocused, text changes such as setText from code leave the icon hidden.
        if (mHasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the icon is shown, so taps in that area do
            // nothing when it is hidden.
            if (getCompoundDrawables()[2] != null) {
                // True inside the band between the start of the right compound padding and the
                // inner right padding. Example: width 500, total right padding 60, right padding
                // 10, so X must be between 440 and 490.
                boolean tappedIcon = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));

                if (tappedIcon) {
                    // Emptying the text triggers onTextChanged, which hides the icon while
                    // focused.
                    setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearIcon : null;
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
