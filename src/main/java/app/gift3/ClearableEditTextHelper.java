/*
 * Couples an EditText with a clear button. A text watcher shows the button only while the field is
 * empty and a separate text is held, and a click drops that text and notifies the listener. The
 * constructor stores every part before bindListeners runs, because both listeners read these
 * fields.
 */
package app.gift3;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

public class ClearableEditTextHelper {

	public EditText input;
	public OnClearListener listener;
	public Context context;
	public ImageView clearButton;
	public String text;

	public ClearableEditTextHelper(EditText input, OnClearListener listener, Context context, ImageView clearButton, String text) {

		this.input = input;
		this.listener = listener;
		this.context = context;
		this.clearButton = clearButton;
		this.text = text;

		bindListeners();
	}

	public void setText(String text) {
		// Only stores the value; the button's visibility is not recomputed until the next edit.
		this.text = text;
	}

	public void bindListeners() {

		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

				// Show the clear button only while the input is empty and a text is set
				if (editable.length() > 0 || TextUtils.isEmpty(text)) {
					clearButton.setVisibility(View.GONE);
					int padding = context.getResources().getDimensionPixelOffset(R.dimen.imi_padding_s);
					input.setPadding(padding, 0, padding, 0);
				} else {
					clearButton.setVisibility(View.VISIBLE);
					int paddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.imi_padding_s);
					int paddingRight = context.getResources().getDimensionPixelOffset(R.dimen.imi_gap_40dp);
					input.setPadding(paddingLeft, 0, paddingRight, 0);
				}
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Nulling the text keeps the button hidden on later edits until setText supplies a
				// new one.
				text = null;
				clearButton.setVisibility(View.GONE);
				listener.onClear();
			}
		});
	}

	public interface OnClearListener {
		void onClear();
	}
}
