/*
 * Receives a ranking list and a top-three flag through its arguments, and splits the list between
 * a three-place header and a recycler list when it builds its UI. The arguments are read in
 * onAttach, which runs before initUi, so both fields are set by the time the split happens.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;

import java.util.ArrayList;
import java.util.List;

public class RankItemFragment extends BaseFragment {
    /**
     * Argument keys: a boolean that selects the header split, and a parcelable list of
     * RankTabBean.
     */
    public static final String ARG_TOP_THREE = "top_three";
    public static final String ARG_RANK_LIST = "rank_list";
    @BindView(R.id.top_three_first)
    public IvpRankThreeTopItem mTopThreeFirst;
    @BindView(R.id.top_three_second)
    public IvpRankThreeTopItem mTopThreeSecond;
    @BindView(R.id.top_three_three)
    public IvpRankThreeTopItem mTopThreeThree;
    @BindView(R.id.ll_rank_item_top_three)
    public LinearLayout mLlRankItemTopThree;
    @BindView(R.id.recycler_rank_item)
    public RecyclerView mRecyclerRankItem;

    public boolean topThreeOnly;
    public ArrayList<RankTabBean> rankList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_item;
    }

    @Override
    public void initUi() {
        super.initUi();

        // With the flag set, a list shorter than three shows nothing; otherwise the first three
        // entries go to the header and the rest to the rows. Example: 5 entries give header places
        // 0 to 2 and rows 3 and 4. Without the flag, the whole list goes to the rows.
        if (topThreeOnly) {
            if (rankList.size() >= 3) {
                showTopThree(rankList.subList(0, 3));
                showRemainingRanks(rankList.subList(3, rankList.size()));
            }
        } else {
            showRemainingRanks(rankList);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing flag means false. The list stays null when no arguments were given.
            topThreeOnly = bundle.getBoolean(ARG_TOP_THREE, false);
            rankList = bundle.getParcelableArrayList(ARG_RANK_LIST);
        }
    }

    private void showTopThree(List<RankTabBean> rankTabBeans) {

    }

    private void showRemainingRanks(List<RankTabBean> remainingRankList) {
    }

    @OnClick({R.id.top_three_first, R.id.top_three_second, R.id.top_three_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_three_first:
                break;
            case R.id.top_three_second:
                break;
            case R.id.top_three_three:
                break;
        }
    }
}
