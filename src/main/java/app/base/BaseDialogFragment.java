/*
 * Base dialog fragment that inflates a layout, binds it with ButterKnife and calls initData3,
 * initView and initEvent in that order. It wires the dialog itself in onActivityCreated, using
 * wrapped cancel and dismiss listeners in place of the superclass wiring. Subclasses set window
 * placement through getGravity and getThemeResId, which onStart and onCreate read. A dismiss is
 * reported to an optional DismissCallback, and a lazily created LoadingDialog is shared between
 * showLoading and hideLoading.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import org.jetbrains.annotations.NotNull;

import app.util.ScreenUtils;
import app.util.Logger2;

import app.live.ui.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import listener.DialogCancelListener;
import listener.DialogDismissListener;

import app.roomutil.UserStore;

/**
 * 包含常用功能的基本DialogFragment
 */
public abstract class BaseDialogFragment extends RxDialogFragment {

    /**
     * Set in onAttach; the loading dialog and the screen-width lookups in onStart use it.
     */
    public Context attachedContext;

    /**
     * Read in onCreateView, so setCancelOnTouchOutside only affects views created after the call.
     */
    public boolean cancelOnTouchOutside = true;

    public Unbinder unbinder;

    public void initEvent() {
    }

    public void beforeInflate() {
    }

    public boolean useEventBus() {
        return false;
    }

    // do in onViewCreated
    public void initView(View view) {
    }

    // do in onViewCreated
    public void initData3() {

    }

    @LayoutRes
    public abstract int getLayoutId();

    public LoadingDialog loadingDialog;

    public DismissCallback dismissCallback;

    /**
     * 继承方重写得到Dialog的gravity选项
     *
     * @return 返回Gravity的选项
     */
    public int getGravity() {
        return Gravity.NO_GRAVITY;
    }

    public int getThemeResId() {
        return 0;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        attachedContext = context;
        super.onAttach(context);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Removing this instance first, even when it is not added, keeps one copy when the same
        // object is shown again; commitAllowingStateLoss lets this run after state is saved.
        manager.beginTransaction().remove(this).commitAllowingStateLoss(); //保证相同Fragment只保留一个
        super.show(manager, tag);
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is DialogFragment's STYLE_NO_TITLE; a theme id of 0 leaves the framework's default
        // theme.
        setStyle(1, getThemeResId());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (getDialog() == null) {
            super.onActivityCreated(savedInstanceState);
        } else {
            // showsDialog is turned off around the superclass call so that it skips its own dialog
            // wiring. The value is then restored, and the same wiring is redone below with the
            // wrapped listeners.
            boolean showsDialog = getShowsDialog();
            setShowsDialog(false);
            super.onActivityCreated(savedInstanceState);
            setShowsDialog(showsDialog);
            Dialog dialog = getDialog();
            View view = getView();
            if (view != null) {
                if (view.getParent() != null) {
                    // A view that sits inside a container cannot also be the dialog's content, so
                    // this fails fast.
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                } else {
                    dialog.setContentView(view);
                }
            }

            FragmentActivity activity = getActivity();
            if (activity != null) {
                dialog.setOwnerActivity(activity);
            }

            dialog.setCancelable(isCancelable());
            DialogCancelListener cancelListener = DialogCancelListener.wrap(this);
            DialogDismissListener dismissListener = DialogDismissListener.wrap(this);
            dialog.setOnCancelListener(cancelListener);
            dialog.setOnDismissListener(dismissListener);
            // Each wrapper from wrap(this) is given the dialog only after it has been installed on
            // it.
            cancelListener.bindDialog(dialog);
            dismissListener.bindDialog(dialog);
            if (savedInstanceState != null) {
                // Restores the dialog's own saved state from the bundle key that the framework
                // DialogFragment uses to save it.
                Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
                if (dialogState != null) {
                    dialog.onRestoreInstanceState(dialogState);
                }
            }

        }
    }

    /**
     * 显示加载等待动画
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(attachedContext);
            loadingDialog.setDimWindow();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载等待动画
     */
    public void hideLoading() {
        // The dialog object is kept after dismiss and reused by the next showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before inflation, because window features must be set before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger2.debug("onCreateView: " + cancelOnTouchOutside);
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        beforeInflate();
        // Inflated without attaching to container, which lets onActivityCreated find the view
        // without a parent.
        View v = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, v);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    public int getUid() {
        return UserStore.getUid();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData3();
        initView(view);
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravities other than BOTTOM and CENTER only get the transparent background.
        Window window = getDialog().getWindow();
        if (window != null) {
            int gravity = getGravity();
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            switch (gravity) {
                case Gravity.BOTTOM:
                    // Bottom dialogs span the full screen width, sit at the bottom and use the
                    // bottom animation style.
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = ScreenUtils.getScreenWidth(attachedContext);
                    lp.gravity = Gravity.BOTTOM;
                    window.setWindowAnimations(R.style.imi_MobUserDialog_anim);
                    break;

                // Center dialogs take the full screen width and full height.
                case Gravity.CENTER:
                    /*
                     * 底层内容沉浸在状态栏底下
                     */
                    window.setLayout(ScreenUtils.getScreenWidth(attachedContext), ViewGroup.LayoutParams.MATCH_PARENT);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView. EventBus is unregistered whenever this fragment is
        // registered, whatever useEventBus returns.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback runs after the superclass's dismiss handling.
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
