/*
 * Bottom-anchored dialog where the user types a custom gift count and passes the number to the
 * hosting activity. onAttach takes the activity as the listener when it is an
 * IvpUserMediaPlayActivity. onCreateView styles the window and inflates the input layout, and
 * onActivityCreated then sets up the views and the click handler. Pressing the button sends the
 * parsed count to onEditDown and dismisses the dialog, and onDismiss reports the dismissal through
 * onGiftNumDialogDismiss.
 */
package app.gift;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.gift2.GiftDialogListener;
import app.util.SystemUtils;
import app.util.ScreenUtils;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;
import com.welvidor.natives.ivp.sdk.R;

public class GiftNumDialog extends DialogFragment implements View.OnClickListener {

	public Context context;
	public Button sendButton;
	public View rootView;
	public EditText inputEdit;
	public View inputCheckBox;

	private void bindListeners() {
		sendButton.setOnClickListener(this);
	}

	private void initViews() {
		sendButton = (Button) rootView.findViewById(R.id.send_talk_btn);
		// Replaces the layout's own button text with the common OK string.
		sendButton.setText(R.string.imi_common_button_ok);

		inputCheckBox = rootView.findViewById(R.id.ivp_live_input_cb);

		inputEdit = (EditText) rootView.findViewById(R.id.input_talk_edt);
		inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Number-only input with a four-character limit keeps entries to at most four digits, so
		// the parsed value in onClick stays far inside int range; for example, the largest value
		// is 9999.
		inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		inputEdit.setHint(R.string.imi_mob_live_edit_gift_num_hint);
		// The layout's checkbox has no use in this dialog, so it is hidden.
		inputCheckBox.setVisibility(View.GONE);
	}

	public void readArguments() {
		getArguments();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so rootView is already inflated; initViews must come before
		// bindListeners because it assigns sendButton.
		readArguments();
		initViews();
		bindListeners();
		initData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		// The listener is set only when the host is this activity type.
		if (activity instanceof IvpUserMediaPlayActivity) {
			this.listener = (GiftDialogListener) context;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.send_talk_btn) {
			SystemUtils.hideKeyboard(context, inputEdit);
			String content = inputEdit.getText().toString().trim();
			// An empty or whitespace-only entry leaves the dialog open; for example, " 12 " is
			// trimmed to "12" and sent as 12.
			if (TextUtils.isEmpty(content)) {
				return;
			}
			listener.onEditDown(Integer.valueOf(content));

			getDialog().dismiss();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
		// Keeps the soft keyboard visible while the dialog is shown.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		rootView = inflater.inflate(R.layout.ivp_live_room_input_layout, container);
		return rootView;
	}

	public GiftDialogListener listener;


	@Override
	public void onDismiss(DialogInterface dialog) {
		listener.onGiftNumDialogDismiss();
		super.onDismiss(dialog);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sets the window to the full screen width on every resume, with the height wrapping the
		// input row.
		getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	public void initData() {
	}

}
