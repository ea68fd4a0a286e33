/*
 * Shows one image slot with a title, a warning line whose first character is red, an image and a
 * delete button, all from an inflated layout and two XML attributes. Callers supply the picture,
 * the image click handler and the delete handler through the setters, and resetIv restores the
 * default picture. As an OnClickListener, the class handles the delete button id by hiding the
 * button and resetting the image.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

public class IdCardItem extends FrameLayout implements View.OnClickListener {


    public ImageView idIv;
    public Button deleteBtn;
    public Context context;
    public TextView warningTv;

    public IdCardItem(Context context) {
        super(context);
    }

    public IdCardItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdCardItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.imi_IdCardItem, defStyleAttr, 0);
        String title = typedArray.getString(1);
        String warning = typedArray.getString(2);
        // Recycled right after the two strings are read, before any view is built.
        typedArray.recycle();

        View view = FrameLayout.inflate(context, R.layout.ivp_id_card, this);
        TextView titleTv = (TextView) view.findViewById(R.id.id_card_title);
        TextView warningView = (TextView) view.findViewById(R.id.id_card_warning);
        idIv = (ImageView) view.findViewById(R.id.id_card_img);
        deleteBtn = (Button) view.findViewById(R.id.imi_btn_delete);

        titleTv.setText(title);
        // The span covers index 0 to 1, so only the first character turns red. The warning
        // attribute must hold at least one character, or setSpan throws for the out-of-range end.
        Spannable ssb = new SpannableString(warning);
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        warningView.setText(ssb);
    }

    public ImageView getIdIv() {
        return idIv;
    }

    public void setIv(Drawable drawable) {
        idIv.setImageDrawable(drawable);
    }

    public void setIvClickListener(OnClickListener listener) {
        idIv.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the delete button id is handled: the button is hidden and the default image
            // comes back.
            case R.id.imi_btn_delete:
                deleteBtn.setVisibility(GONE);
                resetIv();
                break;
            default:
                break;
        }

    }

    /**
     * 重置ImageView
     */
    @Deprecated
    public void resetIv() {
    	// The default picture is loaded from resources again on every call.
    	Drawable drawable = context.getResources().getDrawable(R.drawable.imi_step1_id_card_iv_default);
        idIv.setImageDrawable(drawable);
    }

    @Deprecated
    public void setDeleteBtnVisible(boolean show) {
        if (show) {
            deleteBtn.setVisibility(VISIBLE);
        } else {
            deleteBtn.setVisibility(GONE);
        }
    }

    /**
     * A view holds one click listener, so this replaces any earlier one on the delete button.
     */
    public void setDeleteListener(OnClickListener listener) {
        deleteBtn.setOnClickListener(listener);
    }
}
