/*
 * Base fragment that inflates getLayoutId, binds views with ButterKnife and registers with
 * EventBus when useEventBus is true. After view creation it calls initData, initUi, initViews and
 * initEvent in that order. It also provides login checks through UserStore, keyboard helpers and a
 * lazily built LoadingDialog that is discarded on hide.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvidor.natives.ivp.common.bean.entity.User;

import app.live.ui.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.trello.rxlifecycle3.components.support.RxFragment;

import app.roomutil.UserStore;

/**
 * 项目Fragment的基类
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Static, so all fragments share one value: the simple class name of whichever fragment
     * attached most recently.
     */
    public static String className;

    public Context attachedContext;


    public Unbinder unbinder;

    public void initEvent() {

    }

    // to sub fragment
    public void initData() {

    }

    // to sub fragment
    public void initUi() {

    }

    public void initViews(View view) {
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * 得知是否登陆
     */
    public boolean isLoggedIn() {
        // A uid above 0 counts as logged in.
        return getUid() > 0;
    }

    public abstract @LayoutRes
    int getLayoutId();

    public boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 切换加载状态UI
     *
     * @param isShow 是否显示加载动画
     */
    public void toggleLoading(boolean isShow) {
        if (isShow) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public int getUid() {
        return UserStore.getUid();
    }

    public User getUser() {
        return UserStore.getCurrentUser();
    }

    public LoadingDialog loadingDialog;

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
        // Cleared after dismiss, so the next showLoading builds a new dialog from attachedContext.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        attachedContext = context;
        className = getClass().getSimpleName();
        super.onAttach(context);

    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // There is no check for a layout id of 0 here, so getLayoutId must return a real layout.
        View v = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, v);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The superclass onViewCreated is called first; then the order is data, then UI, then views,
        // then events.
        super.onViewCreated(view, savedInstanceState);
        initData();
        initUi();
        initViews(view);
        initEvent();
    }

    public void finishActivity() {
        // getActivity returns null once the fragment is detached, in which case nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void showKeyboard(View v) {
        KeyboardUtil.showKeyboard(v);
    }

    public void hideKeyboard(View v) {
        KeyboardUtil.hideKeyboard(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters whenever registered, whatever useEventBus returns; unbinder is set in
        // onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }
}
