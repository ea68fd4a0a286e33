/*
 * Shows one rank tab. Three radio buttons choose which list from the tab's response is shown; the
 * first three entries go to a header of top places and the rest to a recycler list. RankFragment
 * calls bindData with the tab's rank type and response. bindData builds a fresh adapter, wires up
 * the radio group and fills the first list straight away. After every fill, the tab posts a
 * RankScoreState with the list height in dp, which RankFragment uses to size its pager.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import adapter.RankListAdapter;

import app.base.BaseFragment;

import app.rank.RankScoreState;

import app.util.Logger2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankTabFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rb_rank_tab_left)
    public RadioButton mRbLeft;
    @BindView(R.id.rb_rank_tab_middle)
    public RadioButton mRbMiddle;
    @BindView(R.id.rb_rank_tab_right)
    public RadioButton mRbRight;
    @BindView(R.id.rg_rank_tab)
    public RadioGroup mRadioGroup;
    @BindView(R.id.top_three_first)
    public IvpRankThreeTopItem mTopThreeFirst;
    @BindView(R.id.top_three_second)
    public IvpRankThreeTopItem mTopThreeSecond;
    @BindView(R.id.top_three_third)
    public IvpRankThreeTopItem mTopThreeThird;
    @BindView(R.id.ll_rank_tab_top_three)
    public LinearLayout mLlTopThree;
    @BindView(R.id.recycler_rank_tab)
    public RecyclerView mRecyclerView;

    /**
     * Rank type codes. RankFragment sends them as request parameters, and here they choose the
     * labels and lists. The last-week type gets a two-button layout without the header.
     */
    public static final int RANK_TYPE_DAY = 1;
    public static final int RANK_TYPE_WEEK = 2;
    public static final int RANK_TYPE_LAST_WEEK = 4;
    public static final int RANK_TYPE_MONTH = 5;

    public RankListAdapter rankAdapter;
    /**
     * Set by bindData. onCheckedChanged and appendRanks read these fields, so bindData must run
     * before any checked change.
     */
    public RankTabPageResponse pageResponse;
    public int rankType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_tab;
    }

    /**
     * Binds up to three entries; a place without one is left empty.
     */
    private void showTopThree(List<RankTabBean> topThree) {
        IvpRankThreeTopItem[] places = {mTopThreeFirst, mTopThreeSecond, mTopThreeThird};
        for (int i = 0; i < places.length; i++) {
            // Unused places become invisible rather than gone, so the remaining places keep their
            // positions. Example: two entries fill the first and second places and hide the third.
            places[i].setVisibility(i < topThree.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < topThree.size()) {
                places[i].bind(attachedContext, topThree.get(i), rankType);
            }
        }
    }

    public void bindData(int rankType, RankTabPageResponse pageResponse) {
        Logger2.debug("rankType: " + rankType);
        this.rankType = rankType;
        this.pageResponse = pageResponse;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(attachedContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        // A new, empty adapter is created on each call, so a refresh shows only the new response
        // instead of adding to the old rows.
        rankAdapter = new RankListAdapter(new ArrayList<>(), rankType);
        mRecyclerView.setAdapter(rankAdapter);

        mRadioGroup.setOnCheckedChangeListener(this);
        // Called directly so the list for the left button is filled straight away; the listener
        // fires only on later changes.
        onCheckedChanged(mRadioGroup, R.id.rb_rank_tab_left);


        // The last-week type hides the middle button and the header and relabels the two remaining
        // buttons. Other types show all three buttons, each labeled for the list onCheckedChanged
        // gives it.
        if (rankType == RANK_TYPE_LAST_WEEK) {
            mRbMiddle.setVisibility(View.GONE);
            mLlTopThree.setVisibility(View.GONE);

            mRbLeft.setText("上周");
            mRbRight.setText("本周");
        } else {
            mRbMiddle.setVisibility(View.VISIBLE);
            mLlTopThree.setVisibility(View.VISIBLE);

            mRbLeft.setText("日榜");
            mRbMiddle.setText("周榜");
            mRbRight.setText("月榜");
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Logger2.debug("checkedId: " + checkedId);
        // Left selects the last-week list for the last-week type and the day list otherwise.
        // Middle selects the week list. Right selects the week list for the last-week type and the
        // month list otherwise.
        switch (checkedId) {
            case R.id.rb_rank_tab_left:
                if (rankType == RANK_TYPE_LAST_WEEK) {
                    appendRanks(pageResponse.getLastWeekRankList());
                } else {
                    appendRanks(pageResponse.getDayRankList());
                }
                break;
            case R.id.rb_rank_tab_middle:
                appendRanks(pageResponse.getWeekRankList());
                break;
            case R.id.rb_rank_tab_right:
                if (rankType == RANK_TYPE_LAST_WEEK) {
                    appendRanks(pageResponse.getWeekRankList());
                } else {
                    appendRanks(pageResponse.getMonthRankList());
                }
                break;
        }
    }

    private void appendRanks(List<RankTabBean> rankTabBeans) {
        Logger2.debug(rankType + ", " + rankTabBeans.size());
        // The last-week type has no header, so every entry goes to the rows.
        if (rankType == RANK_TYPE_LAST_WEEK) {
            rankAdapter.addAll(rankTabBeans);

            RankScoreState rankScoreState = new RankScoreState();
            // Last week has no top-three header, so the height is for every row. Example:
            // 10 rows give 10 * 56 = 560dp.
            rankScoreState.setRoundCount(rankTabBeans.size() * 56);
            // Delivered to RankFragment.onGetHeight, which resizes the pager shared by all tabs.
            EventBus.getDefault().post(rankScoreState);
        } else {
            // Up to three entries stand in the header, and the rest are the rows.
            int topCount = Math.min(3, rankTabBeans.size());
            showTopThree(rankTabBeans.subList(0, topCount));

            // Example: 5 entries put 0 to 2 in the header and 3 and 4 in the rows. 2 entries fill
            // two places and add an empty sublist here.
            rankAdapter.addAll(rankTabBeans.subList(topCount, rankTabBeans.size()));

            RankScoreState rankScoreState = new RankScoreState();
            // The height covers all rows, including the ones in the header. Example: 10 rows
            // give 560dp.
            rankScoreState.setRoundCount((rankTabBeans.size()) * 56);
            EventBus.getDefault().post(rankScoreState);

        }
    }
}
