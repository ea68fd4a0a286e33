/*
 * Builds a dialog with one message text, a confirm button and an optional cancel button,
 * configured through a fluent Builder. The setters only record values. create() inflates the
 * layout and applies whatever was set. It wires both buttons so that each calls its listener, if
 * one was given, and then dismisses the dialog. A cancel button and its divider appear when
 * showButtons is true or when cancel text has been set.
 */
package roller;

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

public class RollerDialog extends Dialog {

    /**
     * The constructor is private so that dialogs are made only through Builder.create().
     */
    private RollerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;

        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnClickListener cancelListener;
        private String title;
        private String confirmText;
        private String cancelText;
        /**
         * Both flags are false until set. Unless cancel text is given, the cancel button stays
         * hidden.
         */
        private boolean showButtons;
        private boolean cancelable;
        private int themeRes;

        public Builder(Context context) {
            this.context = context;
            // This is the default theme, and setThemeRes replaces it before create() runs.
            themeRes = R.style.imi_dialog;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleRes(int resId) {
            // getText returns a CharSequence, which is cast to String here and in the other
            // resource-id setters.
            this.title = (String) context.getText(resId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setConfirmButton(int textRes, DialogInterface.OnClickListener listener) {
            this.confirmText = (String) context.getText(textRes);
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelButton(int textRes, DialogInterface.OnClickListener listener) {
            this.cancelText = (String) context.getText(textRes);
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelButton(int textRes) {
            // Only the cancel text is set here and any earlier cancel listener is kept. With no
            // listener, the button just dismisses the dialog.
            this.cancelText = (String) context.getText(textRes);
            return this;
        }

        public Builder setShowButtons(boolean showButtons) {
            this.showButtons = showButtons;
            return this;
        }

        public Builder setThemeRes(@StyleRes int themeRes) {
            this.themeRes = themeRes;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public RollerDialog create() {
            final RollerDialog dialog = new RollerDialog(context, themeRes);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_roller, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tVTipContent = layout.findViewById(R.id.tv_dialog_roller_content);
            Button btnConfirm = (Button) layout.findViewById(R.id.btn_dialog_roller_confirm);
            Button btnCancel = (Button) layout.findViewById(R.id.btn_dialog_roller_cancel);
            View lineVertical = layout.findViewById(R.id.line_dialog_roller_vertical);

            // Without confirm text, the button keeps the text defined in the layout.
            if (confirmText != null) {
                btnConfirm.setText(confirmText);
            }

            layout.findViewById(R.id.btn_dialog_roller_confirm).setOnClickListener(v -> {
                if (confirmListener != null) {
                    // The listener runs before the dialog is dismissed and receives
                    // BUTTON_POSITIVE as its which argument.
                    confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                dialog.dismiss();
            });

            if (showButtons) {
                lineVertical.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
            } else {
                lineVertical.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            }

            // Setting cancel text forces the cancel button and divider to be visible, even when
            // showButtons is false.
            if (cancelText != null) {
                lineVertical.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(cancelText);
            }

            layout.findViewById(R.id.btn_dialog_roller_cancel).setOnClickListener(v -> {
                if (cancelListener != null) {
                    // The cancel listener runs before the dialog is dismissed and receives
                    // BUTTON_NEGATIVE.
                    cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                dialog.dismiss();
            });

            // The title goes into the content text view. A null title keeps the text from the
            // layout.
            if (title != null) {
                tVTipContent.setText(title);
            }

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }

    }

}
