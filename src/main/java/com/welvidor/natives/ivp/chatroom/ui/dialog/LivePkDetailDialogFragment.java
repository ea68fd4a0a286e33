/*
 * Shows a bottom dialog with a player's PK details from a PkInfoResponse passed through the
 * arguments. initData3 fills the avatar, nickname, power, current wins and rank. It then picks a
 * reward icon, an amount and a size label from the victory type, and renders a formatted HTML
 * reward message. The check link opens the PK page in the in-app web view.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.sdk.R;

import app.request.UrlHelper;
import dalnelin.BitmapHelper;

import org.jetbrains.annotations.NotNull;

public class LivePkDetailDialogFragment extends BaseDialogFragment {

    public static final String KEY_PK_DETAIL = "pk_detail";

    @BindView(R.id.iv_pk_detail_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.tv_pk_detail_nick)
    public TextView mTvNick;
    @BindView(R.id.tv_pk_detail_score)
    public TextView mTvScore;
    @BindView(R.id.tv_pk_detail_current)
    public TextView mTvCurrent;
    @BindView(R.id.tv_pk_detail_total)
    public TextView mTvTotal;
    @BindView(R.id.iv_pk_detail_reward)
    public ImageView mIvReward;
    @BindView(R.id.tv_pk_detail_reward)
    public TextView mTvReward;

    /**
     * This field must be set from the arguments before initData3 runs, because every display step
     * reads it.
     */
    public PkInfoResponse pkInfo;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pkInfo = bundle.getParcelable(KEY_PK_DETAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_pk_detail;
    }

    @Override
    public void initData3() {
        super.initData3();

        BitmapHelper.loadImageNoAnimationPlaceholder(attachedContext, mIvAvatar, pkInfo.getAvatar(), R.drawable.ivp_common_default_avatar_80);
        mTvNick.setText(pkInfo.getNick());
        mTvScore.setText(String.valueOf(pkInfo.getPower()));
        mTvCurrent.setText(String.valueOf(pkInfo.getCvictory()));
        // The rank is set as the total text directly, since it is already a string.
        mTvTotal.setText(pkInfo.getRank());

        int victoryType = pkInfo.getVictoryType();
        int bgIcon;
        // The value 3 selects the small reward icon. Every other value, including unknown ones,
        // falls to the big icon.
        if (victoryType == 3) {
            bgIcon = R.drawable.live_pk_ic_winning_streak_small;
        } else {
            bgIcon = R.drawable.live_pk_ic_winning_streak_big;
        }
        mIvReward.setImageResource(bgIcon);

        // The amount and label follow the same split: victory type 3 gives 5000 and "小", and any
        // other type gives 20000 and "大".
        int amount = victoryType == 3 ? 5000 : 20000;
        String type = victoryType == 3 ? "小" : "大";

        // This is the number of wins still needed. For example, a next victory of 5 with a current
        // victory of 3 gives 2.
        int victoryNum = pkInfo.getNextVictory() - pkInfo.getCvictory();
        // The string resource takes its format arguments in this order: wins needed, size label,
        // victory type, amount.
        String desc = getString(
                R.string.live_pk_detail_reward_desc,
                victoryNum,
                type,
                victoryType,
                amount
        );
        // The formatted resource is parsed as HTML, so any markup inside it renders as styled
        // text.
        mTvReward.setText(Html.fromHtml(desc));
    }

    @OnClick(R.id.tv_pk_detail_check)
    public void onViewClicked() {
        // The page URL comes from UrlHelper and is passed with an empty title; the dialog stays
        // open.
        IvpWebViewActivity.start(attachedContext, UrlHelper.getPkPageUrl(), "", null);
    }

    /**
     * The response is stored as a parcelable under KEY_PK_DETAIL, and onAttach reads it back.
     */
    public static LivePkDetailDialogFragment newInstance(PkInfoResponse response) {
        LivePkDetailDialogFragment fragment = new LivePkDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PK_DETAIL, response);
        fragment.setArguments(bundle);
        return fragment;
    }
}
