/*
 * Runs the user settings screen. It shows profile values passed in through the launching Intent
 * and lets the user change gender, nickname, avatar and mobile binding, flip several server-side
 * switches, check for updates and log out. Each change goes through a network request, and local
 * fields and labels are updated only in the success callback. The avatar change chains activity
 * results: camera or gallery, then the system crop, then a multipart upload on an AsyncTask. That
 * chain shares photoFileName and cropFile across callbacks. View setup runs only when getUid() is
 * positive, and onResume tolerates the views being absent.
 */
package com.welvidor.natives.ivp;

import app.base.BaseActivity;
import app.base.CommonData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.response.MysteryResponse;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.push.Push;
import com.welvidor.natives.ivp.push.PushIdManager;
import com.welvidor.natives.ivp.setting.AboutActivity;
import com.welvidor.natives.ivp.setting.FeedbackActivity;
import com.welvidor.natives.ivp.ui.AccountManagerActivity;
import com.welvidor.natives.ivp.widget.CommonItem;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import com.tbruyelle.rxpermissions2.RxPermissions;

import api.client.MiscApi;
import api.client.GameApi;

import app.http.ApiClient;
import app.http.RtHttp;

import app.mapper.ResponseInfoMapper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger2;
import app.util.SystemUtils;
import app.util.Logger3;
import app.util.RouteNavigator;
import app.util.ToastUtils;
import app.util.UserDao;
import app.util.PrefsUtil;
import app.util.AppConfig;

import app.live.ui.CommonDialog;

import app.roomutil.UserStore;

/**
 * Acts as its own click and checked-change listener and dispatches on view id. The ButterKnife
 * rows go through onViewClicked instead.
 */
public class IvpSettingActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Result code for the nickname editor, matched in onActivityResult. Mobile binding uses the
	 * literal 2334 in both places.
	 */
	public static final int REQUEST_EDIT_NICK = 1002;
	/**
	 * Current gender as stored on the server. 1 and 2 map to sexArray entries offset by one, and
	 * any other value shows an empty label.
	 */
	public int gender;
	public ImageView avatarView;
	public TextView mobileView;
	public TextView versionView;
	public TextView divideView;
	public TextView bindPrizeView;
	public View checkUpdateView;
	public CheckBox billboardCheckBox;
	public CheckBox conchCheckBox;
	public Button loginOutButton;
	/**
	 * The billboard checkbox shows the inverse of this flag. Both booleans are flipped on every
	 * checkbox change rather than read from isChecked.
	 */
	public boolean billboardEnabled;
	public boolean conchEnabled;

	/**
	 * These defaults are replaced by readIntentExtras with whatever the Intent carries, and
	 * getStringExtra gives null for a missing key.
	 */
	public String nickname = "";
	public String avatarUrl;
	public String uploadUrl;
	public String mobileNo = "";
	/**
	 * Holds the gender picked in the dialog until the server accepts it. Only then is it copied
	 * into gender.
	 */
	public int selectedGender;

	public String[] sexArray;
	public String[] photoFromArray;

	public static final String IMAGE_MIME_TYPE = "image/*";
	public static final int DIALOG_NO_UPDATE = 0;
	public static final int DIALOG_UPDATE = 1;
	public static final int REQUEST_CAMERA = 1003;
	public static final int REQUEST_PICK_IMAGE = 1004;
	public static final int REQUEST_CROP = 1005;
	/**
	 * A millisecond-timestamp name fixed for the life of the activity. It is reused as the camera
	 * output file, as the suffix of the crop output and as the upload file name.
	 */
	public String photoFileName;

	/**
	 * Set by the update check response and read by the download button of DIALOG_UPDATE.
	 */
	public String apkFilePath = "";

	public RelativeLayout teenagerLayout;
	public CheckBox teenagerCheckBox;

	@Override
	public int getLayoutId() {
		// Reading the extras here fills the profile fields whenever the layout is requested, so
		// initViews and refreshProfile can use them.
		readIntentExtras();
		return R.layout.ivp_common_activity_setting;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no positive uid, views, listeners and profile text stay uninitialised.
		// refreshTeenagerMode's null check covers the resume that follows.
		if(getUid() > 0){
		initViews();
		initEvents();
		refreshProfile();
		}
	}



	@Override
    public void onResume() {
		super.onResume();
		// Refreshed on every resume because the teenager-mode screen opened from this row can
		// change the CommonData flags it reads.
		refreshTeenagerMode();
    }

    /**
     * cb_mystery also gets onCheckedChanged, but that method only handles the billboard and conch
     * ids. The click here is what drives the hidden-card query.
     */
    @OnClick({R.id.item_nick, R.id.item_sex, R.id.item_password, R.id.item_account_manager, R.id.item_feedback, R.id.item_about, R.id.item_pack, R.id.cb_mystery})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.item_nick:
				editNick();
				break;
			case R.id.item_sex:
				showSexDialog();
				break;
			case R.id.item_password:
				startActivity(new Intent(this, IvpModifyPasswordActivity.class));
				break;
			case R.id.item_account_manager:
				AccountManagerActivity.start(mContext);
				break;
			case R.id.item_feedback:
				startActivity(new Intent(this, FeedbackActivity.class));
				break;
			case R.id.item_about:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case R.id.item_pack:
				startActivity(new Intent(this, ExchangeCodeActivity.class));
				break;
			case R.id.cb_mystery:
				// 隐身卡状态查询
				loadMysteryState();
				break;
		}
	}

	/**
	 * initViews already uses mCbMystery, mItemPassword and mItemAbout, so these must be bound
	 * before it runs.
	 */
	@BindView(R.id.item_nick)
	public CommonItem mItemNick;
	@BindView(R.id.item_sex)
	public CommonItem mItemSex;
	@BindView(R.id.item_password)
	public CommonItem mItemPassword;
	@BindView(R.id.item_account_manager)
	public CommonItem mItemAccountManager;
	@BindView(R.id.item_about)
	public CommonItem mItemAbout;
	@BindView(R.id.ll_mystery)
	public LinearLayout mLlMystery;
	@BindView(R.id.cb_mystery)
	public CheckBox mCbMystery;


	private void readIntentExtras() {
		avatarUrl = getIntent().getStringExtra("avatarUrl");
		uploadUrl = getIntent().getStringExtra("uploadUrl");
		nickname = getIntent().getStringExtra("nickname");
		mobileNo = getIntent().getStringExtra("mobileNo");
		gender = getIntent().getIntExtra("gender",0);

		sexArray = getResources().getStringArray(
				R.array.imi_modify_profile_sex_array);
		photoFromArray = getResources().getStringArray(
				R.array.imi_photo_from_array);

		final Calendar cal = Calendar.getInstance();
		// Gives names such as 1234567890123.jpg, which stay the same until the activity is
		// recreated.
		photoFileName = cal.getTimeInMillis() + ".jpg";
	}

	private void initViews() {
		initVersionViews();
		avatarView = findViewById(R.id.iv_avatar);

		mobileView = findViewById(R.id.tv_bind_mobile);
		bindPrizeView = findViewById(R.id.tv_bind_getprize);

		View billboardView = findViewById(R.id.ll_billboard);
		// The billboard row appears only when CommonData allows it and the VIP level is at least
		// 10.
		if (CommonData.isShowBillboard()
				&& UserStore.getVip() >= 10) {
			billboardView.setVisibility(View.VISIBLE);
		} else {
			billboardView.setVisibility(View.GONE);
		}

		billboardCheckBox = findViewById(R.id.cb_billboard);
		billboardEnabled = CommonData.isBillboardType();
		// Inverted on purpose: the box is checked when billboardEnabled is false, which matches
		// the 0/1 mapping in onCheckedChanged.
		billboardCheckBox.setChecked(!billboardEnabled);

		conchCheckBox = findViewById(R.id.cb_conch);
		conchEnabled = CommonData.isGamePayType();
		conchCheckBox.setChecked(conchEnabled);

		// cb_mystery
		mysteryHide = getCurrentUser().getHide();
		// Only a hide value of exactly 1 checks the box.
		mCbMystery.setChecked(mysteryHide == 1);

		loginOutButton = findViewById(R.id.btn_login_out);
		// The password row is hidden when the account has any openId or no stored password.
		if (getCurrentUser().getOpenId().length() > 0
				|| TextUtils.isEmpty(getCurrentUser().getPassword())) {
			mItemPassword.setVisibility(View.GONE);
		} else {
			mItemPassword.setVisibility(View.VISIBLE);
		}
		

		teenagerLayout = findViewById(R.id.rl_teenager);
		teenagerCheckBox = findViewById(R.id.cb_teenager);

	}



	private void refreshTeenagerMode() {
		// Null when initViews never ran because the uid was not positive.
		if (teenagerLayout == null) {
			return;
		}
		teenagerLayout
				.setVisibility(CommonData.teenagerResultOk ? View.VISIBLE
						: View.GONE);
		teenagerCheckBox.setChecked(CommonData.teenagerStatusOk);
		// The listener is rebuilt on each resume so it passes the current teenagerStatusOk to the
		// route.
		teenagerLayout.setOnClickListener(view -> RouteNavigator.toTeenagerMode(false, CommonData.teenagerStatusOk));
    }

	private void initEvents() {
		findViewById(R.id.ll_avatar).setOnClickListener(this);
		findViewById(R.id.ll_bind_mobile).setOnClickListener(this);
		// checkUpdateView must already have been found by initVersionViews, which initViews calls
		// first.
		bindCheckUpdateClick();

		checkUpdateView.setOnClickListener(this);

		loginOutButton.setOnClickListener(this);
		// Listeners are attached only after initViews has set the initial checked states, so that
		// setup does not fire server requests.
		billboardCheckBox.setOnCheckedChangeListener(this);
		conchCheckBox.setOnCheckedChangeListener(this);
		mCbMystery.setOnCheckedChangeListener(this);
	}

	private void refreshProfile() {
		refreshAvatar();
		mItemNick.setDescText(nickname);
		mItemSex.setDescText(getSexLabel());
		// Covers both null and empty; otherwise the stored number is shown masked.
		if (TextUtils.isEmpty(mobileNo)) {
			mobileView.setText(R.string.imi_modify_profile_unbind);
		} else {
			showMaskedMobile(mobileNo);
		}

		refreshVersionAndZone();
	}

	private void refreshAvatar() {
		loadImageFromUrl(avatarView, avatarUrl, true);
		// Besides loading the image, this writes the URL into the local user record for this uid.
		UserDao.updateAvatarByUserId(getUid(), avatarUrl);
	}

	private void refreshVersionAndZone() {
		versionView.setText(String.format(Locale.getDefault(),
				getString(R.string.imi_setting_current_version),
				SystemUtils.getVersionName(IvpSettingActivity.this)));

		// Zone 2 gets the second-zone label, and every other zone value gets the first.
		if (AppConfig.getZone() == 2) {
			divideView.setText(getString(R.string.imi_setting_divide,
					getString(R.string.imi_login_divide_2zone)));
		} else {
			divideView.setText(getString(R.string.imi_setting_divide,
					getString(R.string.imi_login_divide_1zone)));
		}
	}

	private String getSexLabel() {
		// For example, gender 2 returns sexArray[1], while 0 or 3 return an empty string.
		if (gender <= 0 || gender >= 3) {
			return "";
		} else {
			return sexArray[gender - 1];
		}
	}

	private void showSexDialog() {
		Dialog dialog = new CommonDialog.CommonDialogBuilder(
				IvpSettingActivity.this).create();
		dialog.show();
		// The dialog is shown first and given its content view at the end, after the list is fully
		// wired.
		View popView = LayoutInflater.from(IvpSettingActivity.this).inflate(
				R.layout.ivp_common_list_popview, null);
		ListView list = (ListView) popView.findViewById(R.id.list);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				R.layout.ivp_common_list_checkedtext_item, sexArray);
		list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // List position 0 means gender 1. Picking the current gender closes the dialog without
            // sending a request.
            if (gender != position + 1) {
                selectedGender = position + 1;
                changeSex();
            }
        });

		list.setAdapter(adapter);
		// Pre-checks the row for the current gender.
		list.setItemChecked(gender - 1, true);
		dialog.setContentView(popView);
	}

	private void editNick() {
		int uid = getUid();

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		String today = dateFormat.format(calendar.getTime());
		// Nickname edits are limited to one per day per uid. Today's yyyy-MM-dd string is compared
		// with the preference "lastEditNick-<uid>", which this class only reads.
		if (today.equals(PrefsUtil.getString("lastEditNick" + "-" + uid))) {
			showToast(R.string.imi_edit_nick_forbid);
		} else {
			Intent intent = new Intent(this, IvpEditNickActivity.class);
			intent.putExtra("nickname", nickname);
			startActivityForResult(intent, REQUEST_EDIT_NICK);
		}
	}

	private void bindCheckUpdateClick() {
		checkUpdateView.setOnClickListener(this);
	}

	private void initVersionViews() {
		versionView = (TextView) findViewById(R.id.tv_version);
		divideView = (TextView) findViewById(R.id.tv_divide);
		checkUpdateView = findViewById(R.id.ll_check_update);
		// The About row is hidden for this one channel check.
		if (SystemUtils.isChannel1151()) {
			mItemAbout.setVisibility(View.GONE);
		}
	}

	private void checkUpdate() {
		// The JSON answer goes to showUpdateCheckResult. Loading is shown on subscribe and hidden
		// in doFinally on success, error or dispose. bindUntilEvent ends the stream at DESTROY.
		HashMap params = RequestParams.buildVersionCheckParams(
				getUid(), SystemUtils.getVersionName(this));
		RtHttp
				.getInstance()
				.subscribe(
						MiscApi.fetchObjectCached(params, 1009)
						.doOnSubscribe(disposable -> showLoading())
						.doFinally(this::hideLoading)
						.compose(bindUntilEvent(ActivityEvent.DESTROY))
						)
				.subscribe(new ErrorHandlingObserver<JSONObject>() {
					@Override
					public void onNext(JSONObject jsonObject) {
						showUpdateCheckResult(jsonObject);
					}
				});
	}

	private void showUpdateCheckResult(JSONObject object){
		String message;
		try {
			// A missing key throws JSONException, which is only logged, so no dialog appears in
			// that case.
			message = object.getString("message");
			if (message.equals("success")) { // 最新版可以在此处获得更新的信息
				apkFilePath = object.getString("file_path");
				Bundle bundle = new Bundle();
				bundle.putString("newVersion", object.getString("new_version"));
				bundle.putString("versionMessage",
						object.getString("version_message"));

				// showDialog with a Bundle reaches onCreateDialog(id, extras), which reads
				// newVersion and versionMessage.
				showDialog(DIALOG_UPDATE, bundle);
			} else {
				// 提示已经有最新版
				showDialog(DIALOG_NO_UPDATE, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Holds the camera-permission subscription, which is not lifecycle-bound, so onDestroy
	 * disposes it.
	 */
	public io.reactivex.disposables.Disposable requestDisposable;

	/**
	 * Hidden-card state, where 1 means on and 0 means off. applyMysteryHide ignores any other
	 * value.
	 */
	public int mysteryHide;

	private void changeSex() {
		// Setting type 2 carries the new gender, for example type 2 with value 1 after the first
		// list row.
		HashMap params = RequestParams.buildSettingParams(
				getUid(), 2, selectedGender
				);
		RtHttp
		.getInstance()
		.subscribe(
				MiscApi.fetchObjectCached(params, 1008)
				.doOnSubscribe(disposable -> showLoading())
				.doFinally(this::hideLoading)
				.compose(bindUntilEvent(ActivityEvent.DESTROY)))
		.subscribe(new ErrorHandlingObserver<JSONObject>() {
			@Override
			public void onNext(JSONObject jsonObject) {
				// Only the success path commits the choice. On error gender and the label keep the
				// old value.
				gender = selectedGender;
				mItemSex.setDescText(getSexLabel());
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// All other requests are bound to the DESTROY event. This subscription has to be released
		// by hand.
		if (requestDisposable != null && !requestDisposable.isDisposed()) {
			requestDisposable.dispose();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each toggle flips its boolean first and sends the inverse as the server value. For
		// example, billboardEnabled true becomes false and is sent as value 1 with setting type 1,
		// while conch uses type 0. CommonData is updated only after success.
		if (buttonView.getId() == R.id.cb_billboard) {
			billboardEnabled = !billboardEnabled;
			int value = billboardEnabled ? 0 : 1;
			RtHttp
			.getInstance()
			.subscribe(
					GameApi.modifySwitch(RequestParams.buildSettingParams(getUid(), 1, value), 2387)
					.compose(bindUntilEvent(ActivityEvent.DESTROY)))
			.subscribe(new ErrorHandlingObserver() {
				@Override
				public void onNext(Object o) {
					ToastUtils.showToastText(mContext, getString(R.string.imi_toast_modify_setting_switch));
					CommonData.setBillboardType(billboardEnabled);
				}
			});
		} else if (buttonView.getId() == R.id.cb_conch) {
			conchEnabled = !conchEnabled;
			int value = conchEnabled ? 0 : 1;
			RtHttp
			.getInstance()
			.subscribe(
					GameApi.modifySwitch(RequestParams.buildSettingParams(getUid(), 0, value), 2387)
					.compose(bindUntilEvent(ActivityEvent.DESTROY)))
			.subscribe(new ErrorHandlingObserver() {
				@Override
				public void onNext(Object o) {
					ToastUtils.showToastText(mContext, getString(R.string.imi_toast_modify_setting_switch));
					CommonData.setGamePayType(conchEnabled);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_avatar:
				showAvatarSourceDialog();
				break;
			case R.id.ll_bind_mobile:
				// A non-empty number shows the already-bound toast. Otherwise the bind screen
				// opens with result code 2334.
				if (!mobileNo.equalsIgnoreCase("")) {
					showToast(R.string.imi_modify_profile_binded);
				} else {
					Intent intent = new Intent(mContext, IvpBindMobileActivity.class);
					intent.putExtra("mobile", mobileNo);
					startActivityForResult(intent, 2334);

				}
				break;
			case R.id.ll_check_update:
				checkUpdate();
				break;
			case R.id.btn_login_out:
				// Clears session data, push registration and the stored push id. One channel also
				// calls doLogin before the screen finishes.
				CommonData.logout();
				Push.getInstance().unInit();
				PushIdManager.INSTANCE.clearPushId();
				if (AppConfig.channel == 1145) {
					doLogin();
				}
				finish();
				break;
			default:
				break;
		}
	}

	private void showAvatarSourceDialog() {
		final Dialog dialog = new CommonDialog.CommonDialogBuilder(
				IvpSettingActivity.this).create();
		dialog.show();
		View popView = LayoutInflater.from(IvpSettingActivity.this).inflate(
				R.layout.ivp_common_list_popview, null);
		ListView list = (ListView) popView.findViewById(R.id.list);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				R.layout.ivp_common_list_text_item, photoFromArray);
		list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Position 1 opens the gallery picker. Any other position goes to the camera after the
            // CAMERA permission is granted.
            if (position == 1) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } else {
                requestDisposable = new RxPermissions(IvpSettingActivity.this).request("android.permission.CAMERA").subscribe(granted -> {
                    if (granted) {
                        // The camera writes into CommonData.zoneDir under photoFileName through a
                        // FileProvider content Uri. The read grant lets the camera app use that
                        // Uri.
                        File newFile = new File(CommonData.zoneDir + photoFileName);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        Uri tempUri = FileProvider.getUriForFile(mContext, "com.yunshang.play17.fileProvider", newFile);
                        Logger2.debug(tempUri.toString());

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } else {
                        ToastUtils.showToastMessage("当前应用缺少必要权限");
                    }
                });
            }
        });

		list.setAdapter(adapter);
		dialog.setContentView(popView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled, so cancelling any step of a flow does nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_EDIT_NICK:
					nickname = data.getStringExtra("nickname");
					mItemNick.setDescText(nickname);
					break;
				case REQUEST_CAMERA:
					// Rebuilds the same path the camera wrote to, which works because
					// photoFileName has not changed since the capture.
					File tempFile = new File(CommonData.zoneDir + photoFileName);
					cropAvatar(FileProvider.getUriForFile(mContext, "com.yunshang.play17.fileProvider", tempFile));
					break;
				case REQUEST_PICK_IMAGE:
					cropAvatar(data.getData());
					break;
				case REQUEST_CROP:
					// cropFile was set by cropAvatar before the crop started. If it can't be
					// opened, the exception is logged and nothing is uploaded.
					Uri uri = Uri.fromFile(cropFile);
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(getContentResolver()
								.openInputStream(uri));
					// uploadUrl comes from the launching Intent. The bitmap is re-encoded as JPEG
					// in uploadAvatar.
					new UploadAvatarTask().execute(uploadUrl, photoFileName, bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					break;
				case 2334:
					// The bind screen returns the new number under mobileNo, and this replaces the
					// empty value that allowed binding.
					mobileNo = data.getStringExtra("mobileNo");
					Logger2.info(TAG, "273 MobileNo: " + mobileNo);
					showMaskedMobile(mobileNo);
					break;
			}
		}
	}

	public static final String TAG = "IvpSettingActivity";

	private void showMaskedMobile(String mobileNo2) {
		StringBuilder stringBuilder = new StringBuilder(mobileNo2);
		Logger2.info(TAG, "before,mMobileNo: " + stringBuilder);
		// Characters 3 to 6 become xxxx, so 12345678901 turns into 123xxxx8901.
		// StringBuilder.replace clamps a short end but throws if the string is shorter than 3
		// characters.
		stringBuilder.replace(3, 7, "xxxx");
		Logger2.info(TAG, "after,mMobileNo: " + stringBuilder);
		mobileView.setText(stringBuilder);
		// The bind-prize hint is hidden once any number is shown.
		bindPrizeView.setVisibility(View.GONE);
	}

	/**
	 * Written by cropAvatar and read back when REQUEST_CROP returns.
	 */
	public File cropFile;

	private void cropAvatar(Uri uri) {
		// Uses the system crop action. The result goes to a file Uri through EXTRA_OUTPUT, and
		// both URI grants let the crop app read the source.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_MIME_TYPE);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 155);
		intent.putExtra("outputY", 155);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		// For example crop_1234567890123.jpg, next to the camera file in zoneDir.
		cropFile = new File(CommonData.zoneDir + "crop_" + photoFileName);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));

		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * Called with (uploadUrl, file name, bitmap). doInBackground reads index 1 and 2 and builds
	 * the URL from the uploadUrl field. onPreExecute and onPostExecute run on the main thread, so
	 * they may touch the loading UI.
	 */
	public class UploadAvatarTask extends AsyncTask<Object, Object, Object> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		public String doInBackground(Object... params) {
			// Adds the query parameters type=1, userId and requeststamp to the base upload URL.
			String requestUrl = uploadUrl + "?type=1&userId=" +
					getUid() + "&requeststamp" + "="
					+ AppConfig.getRequestStamp();
			return uploadAvatar(requestUrl, (String) params[1], (Bitmap) params[2]);
		}

		@Override
		public void onPostExecute(Object result) {
			super.onPostExecute(result);
			hideLoading();

			// null comes from any exception in uploadAvatar, and an empty string from an empty
			// response body. Both show the network-error toast.
			if (result == null || result.equals("")) {
				showToast(getString(R.string.imi_toast_common_net_error));
			} else {
				try {
					JSONObject obj = new JSONObject((String) result);
					String msg = obj.getString("code");
					// The server code is read as a string. "200" carries the new url, "501" and
					// "701" show a generic server error, and any other code shows the server's
					// message.
					switch (msg) {
						case "200":
							showToast(getString(R.string.imi_toast_modify_profile_headprotrait_ok));
							avatarUrl = obj.getString("url");
							// Reloads the image and stores the new URL for this uid.
							refreshAvatar();
							break;
						case "501":
						case "701":
							showToast(getString(R.string.imi_toast_common_server_error));
							break;
						default:
							showToast(obj.getString("message"));
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private String uploadAvatar(String actionUrl, String fileName, Bitmap bitmap) {
		// The body is one multipart part named pic: a boundary line, Content-Disposition with the
		// file name, Content-Type image/jpeg, a blank line, the JPEG bytes and then the closing
		// boundary. The boundary must match the one in the Content-Type header.
		String BOUNDARY = "----AndroidFormBoundary564656259aefd";
		String PREFIX = "--", LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";

		Logger2.debug(TAG, "begin upload file: " + actionUrl
				+ "/" + fileName);
		try {
			URL uri = new URL(actionUrl);
			HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			// The server identifies the user by this sessionId header as well as the userId query
			// parameter.
			conn.setRequestProperty("sessionId", getCurrentUser().getSessionId());
			conn.setRequestProperty("Connection", "keep-alive");
			conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
					+ "; boundary=" + BOUNDARY);
			conn.connect();

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			StringBuilder sb = new StringBuilder();
			sb.append(PREFIX).append(BOUNDARY).append(LINEND);
			String fileName1 = "pic";
			sb.append("Content-Disposition: form-data; name=\"" + fileName1
					+ "\"; filename=\"" + fileName + "\"" + LINEND);
			// Closing delimiter: CRLF, then "--" + boundary + "--", then CRLF.
			String endLine = LINEND + PREFIX + BOUNDARY + PREFIX + LINEND;

			dos.write(sb.toString().getBytes());
			dos.write("Content-Type: image/jpeg\r\n\r\n".getBytes());
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// The bitmap is re-encoded at JPEG quality 75 in memory and then copied out in
			// 1024-byte chunks.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
			InputStream inputstream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			int read;
			byte[] buffer = new byte[1024];
			while ((read = inputstream.read(buffer)) != -1) {
				dos.write(buffer, 0, read);
			}
			dos.write(endLine.getBytes());

			inputstream.close();
			dos.flush();
			BufferedReader br = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line;
			String message = "";
			// readLine strips line breaks, so the response lines are joined into one string for
			// JSON parsing.
			while ((line = br.readLine()) != null) {
				Logger2.debug(TAG, line);
				message += line;
			}
			br.close();
			dos.close();
			Logger2.debug(TAG, "end upload file");
			return message;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}



	private void showNoMysteryCardDialog() {
		Dialog mNoMysteryCardDialog =  new CommonDialog.CommonDialogBuilder(mContext)
				.setMessage("你当前没有隐身卡道具，请去商城获取吧")
				.setCancelable(false)
				.setPositiveButton("去商城", (dialog, which) -> RouteNavigator.toMall())
				.setNegativeButton(R.string.imi_common_button_cancel, (dialog, which) -> dialog.dismiss())
				.create();
		// Back and outside touches are disabled, so only the two buttons act on this dialog.
		mNoMysteryCardDialog.setCanceledOnTouchOutside(false);
		mNoMysteryCardDialog.show();
	}


	private void loadMysteryState() {
		// Request 2426 is sent with a userId-only body, and ResponseInfoMapper turns the reply
		// into MysteryResponse or an error. The click has already toggled the checkbox. Every path
		// ends in applyMysteryHide, so the box returns to the last known server state.
		ApiClient.getService().requestMystery(2426, ApiClient.toJsonBody(RequestParams.buildUserIdOnlyParams()))
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.flatMap(new ResponseInfoMapper())
				.subscribe(new ErrorHandlingObserver<MysteryResponse>() {
					@Override
					public void onNext(MysteryResponse data) {
						mysteryHide = data.getHide();
						applyMysteryHide();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						applyMysteryHide();
						Logger3.log(e.getMessage());
					}

					@Override
					public void onResultError(ApiException e) {
						applyMysteryHide();
						// Code 501 shows the shop dialog instead of the default error handling.
						if(e.getCode() == 501){
							showNoMysteryCardDialog();
							return;
						}
						super.onResultError(e);
					}
				});
	}

	private void applyMysteryHide() {
		// Keeps the checkbox and UserStore in step with mysteryHide.
		if (mysteryHide == 0) {
			mCbMystery.setChecked(false);
			UserStore.updateHide(0);
		} else if (mysteryHide == 1) {
			mCbMystery.setChecked(true);
			UserStore.updateHide(1);
		}
	}


	@Override
	public Dialog onCreateDialog(int id, Bundle extras) {
		Dialog resultDialog = null;
		switch (id) {
			case DIALOG_NO_UPDATE:
				resultDialog = new CommonDialog.CommonDialogBuilder(
						IvpSettingActivity.this)
						.setTitle(R.string.imi_setting_update_no_title)
						.setMessage(R.string.imi_setting_update_no_msg)
						.setPositiveButton(R.string.imi_common_button_ok,
								(dialog, which) -> removeDialog(DIALOG_NO_UPDATE))
						.create();

				resultDialog
						.setOnCancelListener(dialog -> removeDialog(DIALOG_NO_UPDATE));
				break;


			case DIALOG_UPDATE:
				resultDialog = new CommonDialog.CommonDialogBuilder(
						IvpSettingActivity.this)
						.setTitle(getString(R.string.imi_setting_update_title,
								extras.getString("newVersion")))
						.setMessage(getString(R.string.imi_setting_update_msg,
								extras.getString("versionMessage"))).setPositiveButton(
										R.string.imi_common_button_download,
										(dialog, which) -> {
                                            removeDialog(DIALOG_UPDATE);
                                            // apkFilePath was set by showUpdateCheckResult just
                                            // before this dialog was shown.
                                            SystemUtils.downloadApk(
                                                    IvpSettingActivity.this, apkFilePath);
                                        })
						.setNegativeButton(R.string.imi_common_button_cancel,
								(dialog, which) -> removeDialog(DIALOG_UPDATE))
						.create();
				resultDialog.setOnCancelListener(dialog -> removeDialog(DIALOG_UPDATE));
				break;
		}
		// Unknown ids return null.
		return resultDialog;
	}
}
