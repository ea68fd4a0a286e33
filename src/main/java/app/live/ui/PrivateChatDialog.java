/*
 * Bottom-anchored private message panel over the live room, backed by a host activity that
 * implements LivePrivateChatHost. onAttach keeps the activity as context and host, onCreateView
 * styles the window and inflates the layout, and onActivityCreated then finds the views, hooks the
 * send button and fills the hint and message list from the host, in that order. Sending checks the
 * trimmed text with ChatRestriction and passes it to the host; the whisper target name is shown in
 * the input through ClearableEditTextHelper, whose clear action drops the target on the host.
 * Dismissal is reported back to the host.
 */
package app.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.adapter.MobPriMsgAdapter;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.chat.LivePrivateChatHost;

import app.util.ScreenUtils;
import app.util.SystemUtils;

import app.gift5.ChatRestriction;
import app.gift3.ClearableEditTextHelper;

/**
 * 私信窗口
 */
public class PrivateChatDialog extends DialogFragment implements View.OnClickListener, ClearableEditTextHelper.OnClearListener {
	private Context context;
	private RecyclerView recyclerView;
	private EditText inputEdit;
	private MobPriMsgAdapter msgAdapter;
	private LivePrivateChatHost host;
	private Button sendButton;
	private ImageView clearButton;
	private View inputCheckBox;
	private View rootView;
	private ClearableEditTextHelper inputHelper;

	private void setListeners() {
		sendButton.setOnClickListener(this);
	}

	/**
	 * The input is set to plain text input, and the check box view from the layout is hidden.
	 */
	private void findViews() {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
		sendButton = (Button) rootView.findViewById(R.id.send_talk_btn);
		inputCheckBox = rootView.findViewById(R.id.ivp_live_input_cb);
		inputEdit = (EditText) rootView.findViewById(R.id.input_talk_edt);
		clearButton = (ImageView) rootView.findViewById(R.id.input_btn_clear);

		inputEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
		inputCheckBox.setVisibility(View.GONE);
	}

	/**
	 * Replaces the adapter's data with the given list and scrolls toward the end so the newest
	 * message is in view.
	 */
	public void showMessages(List list) {
		msgAdapter.setNewData(list);
		recyclerView.smoothScrollToPosition(msgAdapter.getItemCount());
	}

	public void readArguments() {
		getArguments();
	}

	/**
	 * Same hint choice as initData, plus showing the clear button and passing the current target
	 * name to the helper; initData must have created inputHelper first.
	 */
	public void refreshHint() {
		if (!TextUtils.isEmpty(host.getWhisperTargetName())) {
			clearButton.setVisibility(View.VISIBLE);
			inputEdit.setHint(context.getResources().getString
					(R.string.imi_room_chat_whisper_to_only_one, host.getWhisperTargetName()));
		} else if (host.isHost()) {
			inputEdit.setHint(context.getResources().getString
					(R.string.imi_mob_live_pri_chat_default_host));
		} else {
			inputEdit.setHint(context.getResources().getString(R.string.imi_mob_live_pri_chat_default));
		}
		inputHelper.setText(host.getWhisperTargetName());
	}

	/**
	 * Called by ClearableEditTextHelper on clear: the host forgets the whisper target and the hint
	 * returns to the host or viewer default.
	 */
	@Override
	public void onClear() {
		host.clearWhisperTarget();
		if (host.isHost()) {
			inputEdit.setHint(context.getResources().getString
					(R.string.imi_mob_live_pri_chat_default_host));
		} else {
			inputEdit.setHint(context.getResources().getString(R.string.imi_mob_live_pri_chat_default));
		}
	}

	/**
	 * Needs findViews to have run, since the helper, hint and RecyclerView all use the found
	 * views; a named whisper target takes priority over the host or viewer default hint.
	 */
	public void initData() {
		inputHelper = new ClearableEditTextHelper(inputEdit, this, context, clearButton,
				host.getWhisperTargetName());
		if (!TextUtils.isEmpty(host.getWhisperTargetName())) {
			inputEdit.setHint(context.getResources().getString(R.string
					.imi_room_chat_whisper_to_only_one, host.getWhisperTargetName()));
		} else if (host.isHost()) {
			inputEdit.setHint(context.getResources().getString
					(R.string.imi_mob_live_pri_chat_default_host));
		} else {
			inputEdit.setHint(context.getResources().getString(R.string.imi_mob_live_pri_chat_default));
		}
		// The adapter starts with the host's current private messages; later lists arrive through
		// showMessages.
		msgAdapter = new MobPriMsgAdapter(context, host.getPrivateMessages());
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
				.VERTICAL, false));
		recyclerView.setAdapter(msgAdapter);
	}

	/**
	 * Order matters: views are found before listeners are set and before initData uses them.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		readArguments();
		findViews();
		setListeners();
		initData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		if (activity instanceof IvpBaseLiveRoomActivity) {
			host = (LivePrivateChatHost) activity;
		}
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.send_talk_btn) {
		    // Text the restriction check rejects stays in the box and nothing is sent.
		    boolean result = ChatRestriction.canSendMessage(inputEdit.getText().toString().trim(),0,0);
		    if(!result){
		        return;
            }
			// The keyboard is hidden, the trimmed text is read again for sending, and the box is
			// cleared afterwards.
			SystemUtils.hideKeyboard(context, inputEdit);
			host.sendPrivateMessage(inputEdit.getText().toString().trim());
			inputEdit.setText("");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// The window is made title-less, transparent and anchored to the bottom, with its own
		// enter and exit animation style.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
		rootView = inflater.inflate(R.layout.ivp_mob_live_private_chat_dialog, container);
		return rootView;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The host is told before the fragment's own dismissal handling runs.
		host.onPrivateChatDismiss();
		super.onDismiss(dialog);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Width is set here, once the window exists, to the full screen width; height follows the
		// content.
		getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
	}


	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}
}
