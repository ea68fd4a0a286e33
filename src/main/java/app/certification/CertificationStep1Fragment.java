/*
 * Runs the first step of real-name certification: it fetches any saved step-one data into a form
 * of three text fields and three ID-card photo slots, checks the input, and submits it before
 * asking the host activity to show step two. Photos go through showPhotoSourceDialog, which starts
 * a gallery or camera activity; onActivityResult hands the image to ImageUploadUtils, and the
 * upload returns through onResult, which stores its URL in the slot recorded in mPhotoTarget.
 * mRequestBean is the shared request object: the fetch replaces it, uploads and deletes edit its
 * photo fields, and validateInput copies the typed text into it. mActivity is cast from the
 * context in onAttach, so the host must be an IvpCertificationActivity.
 */
package app.certification;

import app.base.BaseFragment;
import app.base.CommonData;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.common.bean.UploadImgResponse;
import com.welvidor.natives.ivp.common.bean.certification.Step1RequestBean;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;
import com.welvidor.natives.ivp.mainpage.widget.IdCardItem;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yunshang.play17.R;

import java.io.File;
import java.util.Locale;

import api.client.GameApi;

import app.observer.ErrorHandlingObserver;

import app.http.RtHttp;

import app.request.RequestParams;

import io.reactivex.disposables.Disposable;

import app.callback.UploadCallback;

import app.util.StringValidator;
import app.util.SystemUtils;
import app.util.Logger2;
import app.util.ToastUtils;
import app.util.ImageUploadUtils;

import app.live.ui.CommonDialog;

import com.welvidor.natives.ivp.common.util.GlideApp;

import dalnelin.BitmapHelper;

/**
 * 实名认证 第一步
 */
public class CertificationStep1Fragment extends BaseFragment implements UploadCallback, View.OnClickListener {
    public static final String TAG = "CertificationStep1Fragment";
    /**
     * 图片目标  1 手持； 2 正面  3背面
     */
    public static final int PHOTO_TYPE_HAND = 1;
    public static final int PHOTO_TYPE_FRONT = 2;
    public static final int PHOTO_TYPE_BACK = 3;

    /**
     * step1提交按钮
     */
    public Button mSubmitBn;

    /**
     * 输入框
     */
    public FindItemLayout mNameFip;

    /**
     * Its only check at submit is that it is not empty; the value is then sent as typed.
     */
    public FindItemLayout mQqFip;

    /**
     * Must hold exactly 18 characters at submit, and its final digits also set mActivity.number.
     */
    public FindItemLayout mIdNumFip;
    /**
     * 数据请求参数
     */
    public Step1RequestBean mRequestBean;
    /**
     * 上级页面
     */
    public IvpCertificationActivity mActivity;
    /**
     * 身份证图片
     */
    public IdCardItem mHandCardItem;
    public IdCardItem mFrontCardItem;
    public IdCardItem mBackCardItem;
    /**
     * 图片目标
     */
    public int mPhotoTarget;

    /**
     * 图片存放地址
     */
    public String mPhotoPath;
    /**
     * 相机权限请求句柄
     */
    public Disposable mRequestDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_fragment_step1;
    }

    @Override
    public void initViews(View view) {
        // An empty bean exists from the start, so the click and delete handlers have an object to
        // write to before loadRequestData replaces it.
        mRequestBean = new Step1RequestBean();

        mSubmitBn = view.findViewById(R.id.step1_btn_next);
        mNameFip = view.findViewById(R.id.step1_name);
        mQqFip = view.findViewById(R.id.step1_qq);
        mIdNumFip = view.findViewById(R.id.step1_num);
        mHandCardItem = view.findViewById(R.id.step1_hand);
        mFrontCardItem = view.findViewById(R.id.step1_front);
        mBackCardItem = view.findViewById(R.id.step1_background);
        // Opens a phone-style keypad for this field.
        mQqFip.getDetailEt().setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void initEvent() {
        mSubmitBn.setOnClickListener(this);
        mNameFip.setOnClickListener(this);
        mQqFip.setOnClickListener(this);
        mIdNumFip.setOnClickListener(this);
        mHandCardItem.setOnClickListener(this);
        mFrontCardItem.setOnClickListener(this);
        mBackCardItem.setOnClickListener(this);
        // Each photo slot first records which slot was tapped, because onResult runs only after
        // the pick and upload finish and uses mPhotoTarget to decide where the image goes.
        mHandCardItem.setOnClickListener(v -> {
            mPhotoTarget = PHOTO_TYPE_HAND;
            showPhotoSourceDialog(mActivity, CertificationStep1Fragment.this);
        });
        mFrontCardItem.setIvClickListener(v -> {
            mPhotoTarget = PHOTO_TYPE_FRONT;
            showPhotoSourceDialog(mActivity, CertificationStep1Fragment.this);
        });
        mBackCardItem.setOnClickListener(v -> {
            mPhotoTarget = PHOTO_TYPE_BACK;
            showPhotoSourceDialog(mActivity, CertificationStep1Fragment.this);
        });
        // Deleting a photo clears its upload URL, so validateInput rejects the form until that
        // slot is filled again.
        mHandCardItem.setDeleteListener(v -> mRequestBean.setIdPhotoHand(""));
        mFrontCardItem.setDeleteListener(v -> mRequestBean.setIdPhotoFace(""));
        mBackCardItem.setDeleteListener(v -> mRequestBean.setIdPhotoCon(""));

        loadRequestData();
    }

    /**
     * 获取请求参数
     */
    public void loadRequestData() {
        // bindUntilEvent ends the stream when the view is destroyed, so a late response never
        // reaches fillForm and its released views.
        RtHttp.getInstance().subscribe(GameApi.fetchStep1Info(RequestParams.buildStepParams(1), 2330).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<Step1RequestBean>() {
                    @Override
                    public void onNext(Step1RequestBean Step1RequestBean) {
                        // The fetched bean replaces the local one as a whole, including the upload
                        // address read in onActivityResult. Anything written to the old bean
                        // before the response, such as an uploaded photo URL, is not carried over.
                        mRequestBean = Step1RequestBean;
                        fillForm();
                    }
                });
    }

    /**
     * 匹配数据
     */
    private void fillForm() {
        // If the server delivered no bean, the form is left as it is.
        if (mRequestBean == null) {
            return;
        }

        // Only non-empty values overwrite a field, so text the user already typed survives when
        // the server has nothing for it.
        if (!TextUtils.isEmpty(mRequestBean.getRealName())) {
            mNameFip.setDetailEt(mRequestBean.getRealName());
        }
        if (!TextUtils.isEmpty(mRequestBean.getQqNum())) {
            mQqFip.setDetailEt(mRequestBean.getQqNum());
        }
        if (!TextUtils.isEmpty(mRequestBean.getIdcardNum())) {
            mIdNumFip.setDetailEt(mRequestBean.getIdcardNum());
        }

        // Previews use the ShowUrl display addresses. The request keeps separate photo fields, and
        // those are what validateInput checks.
        if (!TextUtils.isEmpty(mRequestBean.getIdPhotoConShowUrl())) {
            BitmapHelper.loadImage(attachedContext, mBackCardItem.getIdIv(), mRequestBean.getIdPhotoConShowUrl());
        }
        if (!TextUtils.isEmpty(mRequestBean.getIdPhotoFaceShowUrl())) {
            BitmapHelper.loadImage(attachedContext, mFrontCardItem.getIdIv(), mRequestBean.getIdPhotoFaceShowUrl());
        }
        if (!TextUtils.isEmpty(mRequestBean.getIdPhotoHandShowUrl())) {
            BitmapHelper.loadImage(attachedContext, mHandCardItem.getIdIv(), mRequestBean.getIdPhotoHandShowUrl());
        }
    }

    /**
     * 提交前的内容检查
     */
    private boolean validateInput() {

        // Checks run in form order and stop at the first failure with a toast for that field.
        // Fields that passed are already written into mRequestBean and mActivity, so a failed call
        // can still leave them updated.
        if (!hasText(mNameFip.getDetailEtString())) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step1_check_name);
            return false;
        }

        // Accepts 2 to 6 characters that StringValidator.isChinese approves. A 7-character name
        // fails on length, and the character check is never evaluated.
        if (mNameFip.getDetailEtString().length() > 6 || mNameFip.getDetailEtString().length() < 2 || !StringValidator.isChinese(mNameFip.getDetailEtString())) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step1_check_name);
            return false;
        }

        mRequestBean.setRealName(mNameFip.getDetailEtString());
        //同时存入Activity
        mActivity.text = mNameFip.getDetailEtString();

        if (!hasText(mQqFip.getDetailEtString())) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step1_check_qq);
            return false;
        }

        mRequestBean.setQqNum(mQqFip.getDetailEtString());


        // Only the length of 18 is checked here; a tail that is not numeric is handled by the
        // parsing below.
        if (!hasText(mIdNumFip.getDetailEtString()) || mIdNumFip.getDetailEtString().length() != 18) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step1_check_id);
            return false;
        }
        mRequestBean.setIdcardNum(mIdNumFip.getDetailEtString());

        int length = mIdNumFip.getDetailEtString().length();
        String lastNumber;
        try {
            // The last two characters become a value from 0.00 to 0.99 in number. For example,
            // an ID ending in "37" gives 37 / 100 = 0.37.
            lastNumber = mIdNumFip.getDetailEtString().substring(length - 2, length);
            //保留两位小数点
            mActivity.number = (Double.valueOf(lastNumber)) / 100;
            // Formatted with a dot in every locale, so parseDouble reads it back.
            mActivity.number = Double.parseDouble(String.format(Locale.US, "%.2f", mActivity.number));

        } catch (NumberFormatException e) {
            // For example, an ID ending in "45X" gives "5X", which fails to parse, so this branch
            // reads "45" and sets mActivity.number to 0.45.
            try {
                //末两位不是数字时，改取倒数第三、二位
                lastNumber = mIdNumFip.getDetailEtString().substring(length - 3, length - 1);
                mActivity.number = (Double.valueOf(lastNumber)) / 100;
                mActivity.number = Double.parseDouble(String.format(Locale.US, "%.2f", mActivity.number));
            } catch (NumberFormatException ef) {
                // If neither pair parses, the ID is rejected with the same toast as a wrong
                // length.
                ToastUtils.showToast(attachedContext, R.string.imi_certification_step1_check_id);
                ef.printStackTrace();
                return false;
            }
        }
        Logger2.debug(TAG, "length:" + length + "-----lastTwoNumber:" + lastNumber + "------------bankCardLastTwoNumber" + mActivity.number);
        // All three photos need an upload URL. onResult or the fetched bean sets it, and the
        // delete listeners clear it.
        if (!hasText(mRequestBean.getIdPhotoHand())) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step1_check_card_hand);
            return false;
        }
        if (!hasText(mRequestBean.getIdPhotoFace())) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step1_check_card_front);
            return false;
        }
        if (!hasText(mRequestBean.getIdPhotoCon())) {
            ToastUtils.showToast(attachedContext, R.string.imi_certification_step1_check_card_background);
            return false;
        }

        return true;
    }

    /**
     * 提交step1数据
     */
    private void submitStep1() {

        if (!validateInput()) {
            return;
        }

        // showLoading runs on subscribe. doFinally hides it after success, error or disposal, so
        // the indicator does not stay up once the view is destroyed.
        RtHttp.getInstance().subscribe(GameApi.submitStep1Info(RequestParams.buildStep1Params(mRequestBean), 2329)
                .doOnSubscribe(requestImpl -> showLoading()).doFinally(() -> hideLoading()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Success moves the host activity to step two; the response body is not
                        // read.
                        mActivity.showStep(2);
                    }

                    @Override
                    public void onResultError(ApiException e) {
                        // Error code 702 shows the server message and closes the whole activity.
                        // Every other API error gets ErrorHandlingObserver's default handling.
                        if (e.getCode() == 702) {
                            ToastUtils.showToastText(attachedContext, e.getMessage());
                            mActivity.finish();
                        } else {
                            super.onResultError(e);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the slot and mRequestBean unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 1001 is the gallery pick, whose Intent carries the chosen image URI. Both cases
            // upload to the address held in mRequestBean.
            case 1001:
                ImageUploadUtils.handleImageResult(data.getData(), attachedContext, mRequestBean.getUploadUrl(), false, this, mPhotoPath);
                break;
            // 1002 is the camera capture. The photo was written to the file named by mPhotoPath,
            // so the call passes null instead of a URI, with true, and relies on that path.
            case 1002:
                ImageUploadUtils.handleImageResult(null, attachedContext, mRequestBean.getUploadUrl(), true, this, mPhotoPath);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button and the three text rows are handled. Photo-slot clicks that reach
        // this method fall to default and do nothing.
        switch (v.getId()) {
            case R.id.step1_btn_next:
                submitStep1();
                break;

            case R.id.step1_name:
                // A row tap gives focus to the row's inner edit text through the activity and
                // opens the keyboard for it.
                mActivity.focusInput(mNameFip.getDetailEt());
                SystemUtils.showKeyboard(attachedContext, mNameFip.getDetailEt());
                break;

            case R.id.step1_qq:
                mActivity.focusInput(mQqFip.getDetailEt());
                SystemUtils.showKeyboard(attachedContext, mQqFip.getDetailEt());
                break;

            case R.id.step1_num:
                mActivity.focusInput(mIdNumFip.getDetailEt());
                SystemUtils.showKeyboard(attachedContext, mIdNumFip.getDetailEt());
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        mActivity = (IvpCertificationActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*释放请求*/
        if (mRequestDisposable != null && !mRequestDisposable.isDisposed()) {
            mRequestDisposable.dispose();
        }
    }

    @Override
    public void onResult(UploadImgResponse uploadImgResponse) {
        // The preview loads getShowUrl, while the bean stores getUrl, which validateInput and
        // submission use. dontTransform keeps Glide from applying a transformation to the preview.
        switch (mPhotoTarget) {
            case PHOTO_TYPE_HAND:
                GlideApp.with(mActivity).load(uploadImgResponse.getShowUrl()).dontTransform().into(mHandCardItem.getIdIv());
                mRequestBean.setIdPhotoHand(uploadImgResponse.getUrl());
                break;
            case PHOTO_TYPE_FRONT:
                GlideApp.with(mActivity).load(uploadImgResponse.getShowUrl()).dontTransform().into(mFrontCardItem.getIdIv());
                mRequestBean.setIdPhotoFace(uploadImgResponse.getUrl());
                break;
            case PHOTO_TYPE_BACK:
                GlideApp.with(mActivity).load(uploadImgResponse.getShowUrl()).dontTransform().into(mBackCardItem.getIdIv());
                mRequestBean.setIdPhotoCon(uploadImgResponse.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 展示底部选择弹窗
     *
     * @param context  弹窗传人activity
     * @param fragment 弹窗传入fragment
     */
    public void showPhotoSourceDialog(Context context, Fragment fragment) {
        // Position 1 opens the gallery and any other position opens the camera, so the order of
        // this string array must match.
        String[] chooseArray = context.getResources().getStringArray(R.array.imi_photo_from_array);
        Dialog dialog = new CommonDialog.CommonDialogBuilder(context).create();
        dialog.show();

        View popView = LayoutInflater.from(context).inflate(R.layout.ivp_common_list_popview, null);
        ListView listView = popView.findViewById(R.id.list);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.ivp_common_list_text_item, chooseArray);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();

            if (position == 1) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Started on the passed fragment. Every caller here passes this fragment, so the
                // result arrives in onActivityResult with 1001.
                fragment.startActivityForResult(intent, 1001);
            } else {
                // The file name is made before the permission prompt, so onActivityResult can hand
                // the same path to the uploader after capture.
                mPhotoPath = ImageUploadUtils.createImageFileName();
                // The Disposable is kept so onDestroy can cancel a pending permission request.
                mRequestDisposable = new com.tbruyelle.rxpermissions2.RxPermissions(mActivity).request(Manifest.permission.CAMERA).subscribe(isGranted -> {
                    if (isGranted) {
                        File dir = new File(CommonData.zoneDir + mPhotoPath);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // FileProvider turns the file into a content URI that the camera app can
                        // write to. The authority must match a provider declared in the app
                        // manifest.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, "com.yunshang.play17.fileProvider", dir));
                        // Started on this fragment, so the captured result returns to
                        // onActivityResult with code 1002.
                        startActivityForResult(intent, 1002);
                    } else {
                        ToastUtils.showToastMessage("当前应用缺少必要权限");
                    }
                });
            }
        });
        listView.setAdapter(adapter);

        dialog.setContentView(popView);
    }
}
