/*
 * Shows the nickname and avatar page that follows a new-user login. initUi gets
 * NickAvatarViewModel, subscribes to avatar, nickname, loading and enter results, and asks the
 * model for an avatar and a random nickname. Clicks toggle the hint, fetch another random
 * nickname, or call enter. Any enter result opens the main route and finishes the hosting
 * activity.
 */
package com.welvidor.ivp.login.info;

import app.base.BaseFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.login.R;

import com.welvidor.ivp.login.info.NickAvatarViewModel;

import dalnelin.BitmapHelper;

import app.util.RouteNavigator;

import androidx.lifecycle.ViewModelProviders;

/**
 * 昵称和头像页面
 */
public class NickAvatarFragment extends BaseFragment {

    public NickAvatarViewModel viewModel;

    public @BindView(5242) ImageView mIvAvatar;
    public @BindView(6218) TextView mTvNick;
    public @BindView(6219) TextView mTvHint;

    public NickAvatarFragment() {
    }

    public static NickAvatarFragment newInstance() {
        return new NickAvatarFragment();
    }

    /**
     * getActivity can be null once the fragment is detached; finishing is then skipped, but
     * navigation to the main route still happens.
     */
    private void finishOnRegisterDone() {
        RouteNavigator.toMain();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void observeFinish() {
        // The value is not inspected, so every emission counts as done.
        viewModel.getEnterResult().observe(getViewLifecycleOwner(), result -> {
            finishOnRegisterDone();
        });
    }

    private void observeLoading() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::toggleLoading);
    }

    private void toggleHint() {
        // GONE frees the hint's space. Any state other than VISIBLE, INVISIBLE included, makes it
        // visible.
        if (mTvHint.getVisibility() == View.VISIBLE) {
            mTvHint.setVisibility(View.GONE);
        } else {
            mTvHint.setVisibility(View.VISIBLE);
        }
    }

    private void observeAvatar() {
        // The observer is registered with the fragment itself as owner before loadAvatar is
        // called, so the result has a subscriber when it arrives.
        viewModel.getAvatar().observe(this, s -> BitmapHelper.loadImage(attachedContext, mIvAvatar, s));
        viewModel.loadAvatar();
    }

    private void observeNick() {
        viewModel.getNick().observe(this, s -> mTvNick.setText(s));
        viewModel.loadRandomNick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nick_avatar;
    }

    @Override
    public void initUi() {
        super.initUi();
        // The view model is created before the observe helpers run, because each of them uses it.
        viewModel = ViewModelProviders.of(this).get(NickAvatarViewModel.class);
        observeAvatar();
        observeNick();
        observeLoading();
        observeFinish();
    }

    @OnClick({6218, 5243, 4670})
    public void onClick(View view) {
        // Tapping the nickname toggles the hint, the refresh view loads another nickname, and the
        // enter button calls enter.
        int id = view.getId();
        if (id == R.id.tv_random_nick) {
            toggleHint();
        } else if (id == R.id.iv_random_refresh) {
            viewModel.loadRandomNick();
        } else if (id == R.id.btn_random_enter) {
            viewModel.enter();
        }
    }
}
