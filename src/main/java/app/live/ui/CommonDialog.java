/*
 * Builds a themed alert dialog from one inflated layout. CommonDialogBuilder collects the title,
 * the message or a custom view, button labels with listeners, and flags; create then applies them
 * to a new CommonDialog. Each built button runs its listener and then dismisses the dialog, and a
 * hidden button narrows the button row.
 */
package app.live.ui;

import app.base.CommonData;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.welvidor.natives.ivp.sdk.R;

public class CommonDialog extends Dialog{

	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}

	public CommonDialog(Context context) {
		super(context);
	}

	/**
	 * Needs a content view holding tv_message, such as the one create sets. Before that,
	 * findViewById finds nothing.
	 */
	public void setMessage(String message) {
        TextView textView = (TextView) findViewById(R.id.tv_message);
        textView.setText(message);
    }

	/**
	 * Setters only store values and return the builder for chaining; no view is touched until
	 * create. Setters that take a resource id resolve it at once through the builder's context.
	 */
	public static class CommonDialogBuilder
	{
		public Context context;
		public String title;
		public String message;
		public String positiveText;
		public String negativeText;
		public boolean cancelable;
		public boolean canceledOnTouchOutside;
		public OnClickListener positiveListener;
		public OnClickListener negativeListener;
		public View customView;
		public Button button;
		public int theme;

		public CommonDialogBuilder(Context context)
		{
			this.context = context;
		}

		public CommonDialogBuilder setTitle(int resId)
		{
			title = (String) context.getText(resId);
			return this;
		}

		public CommonDialogBuilder setMessage(String message)
		{
			this.message = message;
			return this;
		}

		public CommonDialogBuilder setCancelable(boolean cancelable)
		{
			this.cancelable = cancelable;
			return this;
		}

		public CommonDialogBuilder setMessage(int resId)
		{
			message = (String) context.getText(resId);
			return this;
		}

		public CommonDialogBuilder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public CommonDialogBuilder setCustomView(View v)
		{
			customView = v;
			return this;
		}

		public CommonDialogBuilder setPositiveButton(int resId, OnClickListener listener)
		{
			positiveText = (String) context.getText(resId);
			positiveListener = listener;
			return this;
		}

		/**
		 * Hooks an outside button to positiveListener. Because the listener field is shared, a
		 * later setPositiveButton call replaces the listener for both buttons.
		 */
		public CommonDialogBuilder setButton(Button button, OnClickListener listener) {
			this.button = button;
			this.positiveListener = listener;
			return this;
		}

		public CommonDialogBuilder setNegativeButton(int resId, OnClickListener listener)
		{
			negativeText = (String) context.getText(resId);
			negativeListener = listener;
			return this;
		}

		public CommonDialogBuilder setPositiveButton(String text, OnClickListener listener)
		{
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public CommonDialogBuilder setCanceledOnTouchOutside(boolean cancel)
		{
			canceledOnTouchOutside = cancel;
			return this;
		}
		public CommonDialogBuilder setTheme(@StyleRes int theme)
		{
			this.theme = theme;
			return this;
		}

		public CommonDialogBuilder setNegativeButton(String text, OnClickListener listener)
		{
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CommonDialog create()
		{
			final CommonDialog dialog;
			// A theme of 0, which is the field's default, falls back to R.style.imi_dialog.
			if (theme!=0){
				dialog = new CommonDialog(context,theme);
			}else {
				dialog = new CommonDialog(context,R.style.imi_dialog);
			}
			LayoutInflater inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.ivp_common_custom_alertdialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView dialogTitleTV = ((TextView) layout.findViewById(R.id.tv_title));
			// An empty or null title leaves the layout's own title text.
			if (!TextUtils.isEmpty(title)) {
				dialogTitleTV.setText(title);
			}

			// This flag only restyles the dialog here, dropping the container background and the
			// title. Cancelling on an outside touch is switched on unconditionally at the end of
			// create.
			if (canceledOnTouchOutside) {
				layout.findViewById(R.id.ll_custom_dialog).setBackgroundResource(0);
				dialogTitleTV.setVisibility(View.GONE);
			}
			// A null label hides the button. A non-null label with a null listener still dismisses
			// on click.
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.btn_positiveButton)).setText(positiveText);
				layout.findViewById(R.id.btn_positiveButton).setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if (positiveListener != null) {
							positiveListener.onClick(
									dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
						dialog.dismiss();
					}
				});
			} else {
				layout.findViewById(R.id.btn_positiveButton).setVisibility(View.GONE);
			}
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.btn_negativeButton)).setText(negativeText);
				layout.findViewById(R.id.btn_negativeButton).setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if (negativeListener != null) {
							negativeListener.onClick(
									dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
						dialog.dismiss();
					}
				});
			} else {
				layout.findViewById(R.id.btn_negativeButton).setVisibility(View.GONE);
			}

			// With one button label or none, the button row width becomes scaleFactor times 168;
			// for example, 336 pixels at a factor of 2.
			if(positiveText == null || negativeText == null) {
				ViewGroup.LayoutParams params = layout.findViewById(R.id.ll_btn).getLayoutParams();
				params.width = (int) (CommonData.scaleFactor * 168);
			}

			// Unlike the built buttons, this outside button calls the listener but does not
			// dismiss the dialog.
			if (button != null) {
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (positiveListener != null) {
							positiveListener.onClick( dialog, DialogInterface.BUTTON_POSITIVE);
						}
					}
				});
			}
			// A message takes priority over a custom view. The custom view is used only when
			// message is null, and then it replaces everything in ll_content.
			if (message != null){
				TextView textView = ((TextView) layout.findViewById(R.id.tv_message));
				textView.setText(message);
			}
			else if (customView != null) {
                LinearLayout linearLayout = ((LinearLayout) layout.findViewById(R.id.ll_content));
                linearLayout.removeAllViews();
                linearLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			// cancelable defaults to false, so without setCancelable(true) the back key does not
			// cancel the dialog.
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(true);

			return dialog;
		}
	}
}
