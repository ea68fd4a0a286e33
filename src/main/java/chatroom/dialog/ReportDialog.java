/*
 * Dialog for reporting a user in a room. It shows the reported user's avatar, nickname and level
 * icon and lets the reporter pick a reason from a radio group. checkedId tracks the selected
 * button. On OK, that button's label is sent as the cause together with the room and user ids, and
 * the dialog closes only when the request reports success.
 */
package chatroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import api.client.MiscApi;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.BonusCodes;
import app.util.Logger2;
import app.util.ToastUtils;

import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.HashMap;

/**
 * 弹框 举报
 */
public class ReportDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "ReportDialog";
    public Context context;
    public String reportUid;
    public int roomId;
    public String nickname;
    public String avatarUrl;
    public int richLevel;
    public int starLevel;
    public boolean isMale;
    /**
     * Id of the selected reason button. It starts as radioButton_1 and then follows the radio
     * group's changes.
     */
    public int checkedId;

    /**
     * Leaves every report field at its Java default: null strings, zero numbers and false. Only
     * the full constructor fills them.
     */
    public ReportDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ReportDialog(Context context, int theme, String reportUid, int roomId, String nickname, String avatarUrl, int richLevel, int starLevel, boolean isMale) {
        super(context, theme);
        this.context = context;
        this.reportUid = reportUid;
        this.roomId = roomId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.richLevel = richLevel;
        this.starLevel = starLevel;
        this.isMale = isMale;
    }

    public ReportDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_room_report);
        initViews();
    }

    private void initViews() {
        ImageView iv_userinfo_avatar = findViewById(R.id.iv_userinfo_avatar);
        BitmapHelper.loadImageNoAnimation(context, iv_userinfo_avatar, avatarUrl);

        TextView tv_nick = findViewById(R.id.tv_nick);
        // Male users get the rich level icon and others the star level icon, placed left of the
        // nickname.
        if(isMale){
            tv_nick.setCompoundDrawablesWithIntrinsicBounds(BonusCodes.getRichLevelIcon(richLevel), 0, 0, 0);
        }else {
            tv_nick.setCompoundDrawablesWithIntrinsicBounds(BonusCodes.getStarLevelIcon(starLevel), 0, 0, 0);
        }
        tv_nick.setText(nickname);

        findViewById(R.id.iv_report_close).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        RadioGroup radioGroup = findViewById(R.id.radioGroup_report);
        radioGroup.setOnCheckedChangeListener((radioGroup1, radioButtonId) -> {
            checkedId = radioButtonId;
            Logger2.debug(TAG, "radioButtonId =" + radioButtonId);
        });
        // Default used when the user never changes the selection.
        checkedId = R.id.radioButton_1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_report_close || id == R.id.btn_cancel) {
            dismiss();

        } else if (id == R.id.btn_ok) {

            // The cause sent is the chosen button's visible label, not its id.
            RadioButton radioButton = (RadioButton) findViewById(checkedId);
            String reportCause = radioButton.getText().toString();

            // The reporter's uid and nickname come from UserStore; every other value comes from
            // the constructor fields.
            HashMap<String, Object> params = RequestParams.buildTeamChatParams(
                    roomId,
                    nickname,
                    UserStore.getUid(),
                    UserStore.getCurrentUser().getNickName(),
                    reportUid,
                    reportCause);

            // Request code 2203 goes to MiscApi.fetchObjectInfo. Only onNext is overridden, so on
            // failure the dialog stays open and errors are left to ErrorHandlingObserver.
            RtHttp.getInstance()
                    .setObservable(MiscApi.fetchObjectInfo(params, 2203))
                    .subscribe(new ErrorHandlingObserver() {
                        @Override
                        public void onNext(Object o) {
                            ToastUtils.showToastResId(R.string.imi_room_report_success);
                            ReportDialog.this.dismiss();
                        }
                    });
        }
    }
}
