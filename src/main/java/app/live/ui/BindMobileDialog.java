/*
 * Dialog that prompts the user to bind a mobile number: its bind button hands off to the
 * DalneLinImpl bind flow and its close icon dismisses it.
 */
package app.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvidor.natives.ivp.sdk.R;

import dalnelin.DalneLinImpl;

public class BindMobileDialog extends Dialog implements View.OnClickListener {

    @NonNull
    private final Context context;

    /**
     * Uses the imi_dialog style when no theme is given.
     */
    public BindMobileDialog(@NonNull Context context) {
        this(context, R.style.imi_dialog);
    }

    public BindMobileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_mobile_hint);

        findViewById(R.id.tv_bind).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bind) {
            // Starts the bind flow for a result using the dialog's context; the dialog itself
            // stays open.
            DalneLinImpl.getInstance().startBindMobileForResult(context, 2337);
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }
}
