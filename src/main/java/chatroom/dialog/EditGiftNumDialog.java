/*
 * Bottom dialog fragment where the user types a gift count of up to four digits. onAttach takes
 * the listener from the host activity, and send hides the keyboard, parses the trimmed text and
 * passes the number to listener.onEditDown before dismissing. Every dismissal, whether after send
 * or not, calls listener.onGiftNumDialogDismiss from onDismiss. The window spans the full screen
 * width with wrapped height, and the send click is bound only after initViews has found the
 * button.
 */
package chatroom.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.sdk.R;

import app.gift2.GiftDialogListener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.SystemUtils;

import app.util.ScreenUtils;

public class EditGiftNumDialog extends DialogFragment implements View.OnClickListener {

    public View rootView;

    public Button sendButton;

    public EditText inputEdit;

    public Context context;

    /**
     * Assigned only when the host is a RoomLayoutInitActivity; onDismiss and the send path call it
     * without a null check, so the dialog needs such a host.
     */
    public GiftDialogListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.NoBackgroundDimDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        getDialog().getWindow().setSoftInputMode(5);
        rootView = inflater.inflate(R.layout.ivp_room_edit_gift_num_layout, container);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before bindSendClick because it is what assigns sendButton.
        loadArguments();
        initViews();
        bindSendClick();
        initData();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof RoomLayoutInitActivity) {
            listener = (GiftDialogListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width is set to the full screen width and height wraps the content; this runs on every
        // resume, after super.onResume.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears about every dismissal, including the one right after a successful
        // send, and it is told before super.onDismiss runs.
        listener.onGiftNumDialogDismiss();
        super.onDismiss(dialog);
    }

    private void bindSendClick() {
        sendButton.setOnClickListener(this);
    }

    private void initViews() {
        sendButton = (Button) rootView.findViewById(R.id.send_talk_btn);

        inputEdit = (EditText) rootView.findViewById(R.id.input_talk_edt);
        // 只能输入数字
        inputEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Four characters cap the value at 9999, so Integer.valueOf cannot overflow;
        // setRawInputType only picks the keyboard, so non-digit text is still caught by the parse
        // below.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

    }

    public void initData() {

    }

    public void loadArguments() {
        getArguments();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_talk_btn) {
            // The keyboard is hidden first, even when the input then turns out to be invalid.
            SystemUtils.hideKeyboard(context, inputEdit);
            String countStr = inputEdit.getText().toString().trim();
            // Empty or whitespace-only input returns early and leaves the dialog open.
            if (TextUtils.isEmpty(countStr)) {
                return;
            }
            int count;
            try {
                // Leading zeros are accepted, e.g. "0012" gives 12; there is no lower bound here,
                // so "0" passes 0 to the listener.
                count = Integer.valueOf(countStr);
            } catch (NumberFormatException e) {
                return;
            }
            listener.onEditDown(count);
            // This dismissal also fires onDismiss, so onGiftNumDialogDismiss follows onEditDown.
            getDialog().dismiss();
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

}
