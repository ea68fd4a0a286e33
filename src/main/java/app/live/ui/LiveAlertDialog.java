/*
 * Builds the live room's alert dialog from a fixed layout with an optional title, message,
 * positive and negative buttons, custom view and custom button. The nested Builder only stores
 * settings; create() makes the dialog with the chosen or default style, inflates the layout, wires
 * each button or hides it, fills the texts, inserts the custom view and applies the cancel flags.
 * setMessage on a built dialog rewrites the message text afterwards.
 */
package app.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 直播间弹出框
 *
 */

public class LiveAlertDialog extends Dialog {

    public LiveAlertDialog(Context mainActivity) {
        super(mainActivity);
    }

    public LiveAlertDialog(Context mainActivity, @StyleRes int style) {
        super(mainActivity, style);
    }

    /**
     * Looks up tv_message in the content installed by Builder.create, so it only works on a dialog
     * made by create; on any other the lookup finds no view.
     */
    public void setMessage(CharSequence chars) {
        TextView textView = (TextView) this.findViewById(R.id.tv_message);
        textView.setText(chars);
    }

    public static class Builder {
        /**
         * Supplies both the dialog's context and the string resources read by the int overloads.
         */
        private Context context;

        private String title;
        private CharSequence message;
        private String positiveText;
	    private View customView;
	    private Button customButton;
	    private String negativeText;
        /**
         * -1 means the message keeps the layout's own gravity.
         */
        private int gravity = -1;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * cancelable defaults to false and touchOutside to true; create applies them in that
         * order, which decides how they combine.
         */
        private boolean cancelable;
        private boolean touchOutside = true;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean flag) {
            this.cancelable = flag;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The int overloads cast context.getText to String, so the resource must be plain text;
         * styled resource text comes back as a non-String CharSequence.
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setPositiveButton(int positiveText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置自定义view
         *
         * @param view
         * @return
         */
        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

	    /**
	     * The custom button shares positiveListener with setPositiveButton, so whichever of the
	     * two is called last sets the listener for both.
	     */
	    public Builder setCustomButton(Button button, DialogInterface.OnClickListener listener) {
		    this.customButton = button;
		    this.positiveListener = listener;
		    return this;

	    }

        public Builder setPositiveButton(String positiveText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setStyle(@StyleRes int style) {
            this.style = style;
            return this;
        }

        public Builder setTouchOutside(boolean flag) {
            this.touchOutside = flag;
            return this;
        }

        public Builder setNegativeButton(String negativeText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public LiveAlertDialog create() {
	        LiveAlertDialog dialog;
	        // A style of 0, the default, falls back to imi_dialog.
	        if (style != 0) {
		        dialog = new LiveAlertDialog(context, style);
	        } else {
		        dialog = new LiveAlertDialog(context, R.style.imi_dialog);
		    }
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.live_alert_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.btn_positiveButton))
                        .setText(positiveText);
                // The listener runs first and the dialog is dismissed after it, whether or not a
                // listener was given.
                layout.findViewById(R.id.btn_positiveButton)
                        .setOnClickListener(v -> {
			                if (positiveListener != null) {//点击后关闭对话框
                                positiveListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
			                dialog.dismiss();
		                });
            } else {
                // Without text the button is removed from the layout rather than shown empty.
                layout.findViewById(R.id.btn_positiveButton).setVisibility(
                        View.GONE);
            }

            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.btn_negativeButton))
                        .setText(negativeText);
                layout.findViewById(R.id.btn_negativeButton)
                        .setOnClickListener(v -> {
			                if (negativeListener != null) {
                                negativeListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
			                dialog.dismiss();
		                });
            } else {
                // Same rule as the positive button: no text means the button takes no space.
                layout.findViewById(R.id.btn_negativeButton).setVisibility(
                        View.GONE);
            }

            if (positiveText == null || negativeText == null) {
                //如果其中有一个为空，去除中间的线
                layout.findViewById(R.id.line_live_dialog_buttons)
                        .setVisibility(View.GONE);
            }

	        // Unlike the two layout buttons, a click on the custom button only calls the listener
	        // and does not dismiss the dialog; the button is not added to the layout here.
	        if (this.customButton != null) {
		        customButton.setOnClickListener(v -> {
			        if (positiveListener != null) {
				        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			        }
		        });
	        }

            TextView messageTextView = (TextView) layout.findViewById(R.id.tv_message);
            if (gravity != -1) {
	            messageTextView.setGravity(gravity);
            }
	        // A null message leaves whatever text the layout already has.
	        if (message != null) {
		        messageTextView.setText(message);
	        }
	        // The title view is filled and made visible only when a title was given.
	        if (title != null) {
		        ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
		        layout.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
	        }
	        // A custom view goes under the message, above the buttons.
	        if (customView != null) {
		        ((ViewGroup) layout).addView(customView, ((ViewGroup) layout).getChildCount() - 1);
	        }
	        dialog.setContentView(layout);
	        // setCanceledOnTouchOutside(true), the default, also turns cancelable on, so
	        // setCancelable(false) only holds when setTouchOutside(false) is set as well.
	        dialog.setCancelable(cancelable);
            // Outside touches cancel the dialog only as setTouchOutside was given.
            dialog.setCanceledOnTouchOutside(touchOutside);
            return dialog;
        }
    }
}
