/*
 * Builds the month-end VIP relegation alert from its argument Bundle. The rebate line is added
 * only when that argument is present.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welvidor.natives.ivp.R;

/**
 * 月底的 VIP 保级提醒：当前 VIP 等级、靓号需保持的等级，有充值返利活动时再加返利等级
 * （参数 currentVip、goodNumKeepVip、rebateVip）。
 */
public class VipDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the fragment was shown without arguments.
        Bundle args = requireArguments();
        // A missing currentVip or goodNumKeepVip reads as 0, which is Bundle.getInt's default.
        StringBuilder message = new StringBuilder(getString(R.string.imi_vip_relegation_msg,
                args.getInt("currentVip"), args.getInt("goodNumKeepVip")));
        // The presence of the key decides the extra line, not its value. For example, rebateVip 5
        // adds one line built from imi_vip_rebate_msg with 5.
        if (args.containsKey("rebateVip")) {
            message.append('\n').append(getString(R.string.imi_vip_rebate_msg, args.getInt("rebateVip")));
        }
        // The OK button has no listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.imi_vip_relegation_title)
                .setMessage(message)
                .setPositiveButton(R.string.imi_common_button_ok, null)
                .create();
    }
}
