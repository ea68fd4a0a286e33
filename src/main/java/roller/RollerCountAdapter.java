/*
 * Binds each roller task item into a list row that shows an icon, a title, a description and a
 * button. Award types 0 to 3 (login, charge, rich level, VIP) take their icon and title prefix
 * from arrays indexed by type, and buildTitle appends the target taken from nextValue. Type 4
 * (rank) treats nextValue as a rank from 1 to 3 and uses it to index its own icon and title
 * arrays. Status 0 shows a purple progress button that cannot be clicked. Status 1 shows a yellow
 * claim button that passes the type and nextValue to the listener given to setListener.
 */
package roller;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.RollerCountResponse;
import com.welvidor.natives.ivp.sdk.R;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

import app.util.BonusCodes;

public class RollerCountAdapter extends BaseListAdapter<RollerCountResponse.DataBean.ListBean> {
    private static final int AWARD_LOGIN = 0;
    private static final int AWARD_CHARGE = 1;
    private static final int AWARD_RICH = 2;
    private static final int AWARD_VIP = 3;
    private static final int AWARD_RANK = 4;
    /**
     * This array is indexed directly by award type 0 to 3, so its order must match AWARD_LOGIN
     * through AWARD_VIP.
     */
    private final int[] awardIcons = {R.drawable.ivp_common_roller_ling_login,
            R.drawable.ivp_common_roller_ling_chong, R.drawable.ivp_common_roller_ling_rich,
            R.drawable.ivp_common_roller_ling_vip};
    /**
     * This array is indexed by rank 1 to 3. Slot 0 is a placeholder so that the rank itself can
     * serve as the index.
     */
    private final int[] rankIcons = {0,
            R.drawable.ivp_common_roller_ling_rank1, R.drawable.ivp_common_roller_ling_rank2,
            R.drawable.ivp_common_roller_ling_rank3};
    private String[] titles;
    private String[] yesterdayTitles;
    private OnAwardClickListener listener;

    public RollerCountAdapter(Context context, List<RollerCountResponse.DataBean.ListBean> list) {
        super(list);
        // These are the title prefixes in award-type order, and buildTitle appends the target
        // value to them.
        titles = new String[]{context.getString(R.string.imi_roller_today_login),
                context.getString(R.string.imi_roller_today_charge),
                context.getString(R.string.imi_roller_today_richlevel_up),
                context.getString(R.string.imi_roller_today_vip_up)};
        // The empty first entry keeps this array aligned with rankIcons, so rank n reads index n
        // in both.
        yesterdayTitles = new String[]{"",
                context.getString(R.string.imi_roller_yesterday_1),
                context.getString(R.string.imi_roller_yesterday_2),
                context.getString(R.string.imi_roller_yesterday_3)};
    }

    /**
     * Maps rank 1, 2 or 3 to its description string. Any other rank gives an empty string.
     */
    private String getRankDesc(int rank) {
        String desc = "";
        if (rank == 1) {
            desc = mContext.getString(R.string.imi_roller_3);
        } else if (rank == 2) {
            desc = mContext.getString(R.string.imi_roller_2);
        } else if (rank == 3) {
            desc = mContext.getString(R.string.imi_roller_2);
        }
        return desc;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_roller_count;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, RollerCountResponse.DataBean.ListBean item) {
        ImageView iconImageView = holder.getImageView(R.id.iv_item_roller_count_icon);
        TextView titleTextView = holder.getTextView(R.id.tv_item_roller_count_title);
        TextView descTextView = holder.getTextView(R.id.tv_item_roller_count_desc);
        Button progressButton = holder.getButton(R.id.btn_item_roller_count);

        final int awardType = item.getAwardType();
        final int nextValue = item.getNextValue();
        final int status = item.getStatus();

        // Types below AWARD_RANK index awardIcons and titles. A type above AWARD_RANK sets no icon
        // or text, so the row's views keep whatever they already held.
        if (awardType < AWARD_RANK) {
            iconImageView.setImageResource(awardIcons[awardType]);
            titleTextView.setText(buildTitle(awardType, nextValue));
            descTextView.setText(mContext.getString(R.string.roller_count_desc, mContext.getString(R.string.imi_roller_1)));
        } else if (awardType == AWARD_RANK) {
            // For rank items nextValue holds the rank and must be 0 to 3. For example, 2 selects
            // rankIcons[2] and yesterdayTitles[2].
            iconImageView.setImageResource(rankIcons[nextValue]);
            titleTextView.setText(yesterdayTitles[nextValue]);
            descTextView.setText(mContext.getString(R.string.roller_count_desc, getRankDesc(nextValue)));
        }

        // Any status other than 0 or 1 leaves the button as it was.
        if (status == 0) {
            if (awardType == AWARD_CHARGE) {
                // Charge amounts are shown in units of 10000 using integer division. For example,
                // completed 25000 and next 100000 display as 2 and 10.
                progressButton.setText(mContext.getString(R.string.roller_count_progress, item.getCompletedValue() / 10000, nextValue / 10000));
            } else {
                progressButton.setText(mContext.getString(R.string.imi_roller_unfinish));
            }
            progressButton.setTextColor(ContextCompat.getColor(mContext, R.color.imi_white));
            progressButton.setBackgroundResource(R.drawable.selector_btn_purple);
            progressButton.setClickable(false);
        } else if (status == 1) {
            progressButton.setText("领取机会");
            progressButton.setTextColor(Color.parseColor("#b46e20"));
            progressButton.setBackgroundResource(R.drawable.selector_btn_yellow);
            // The lambda captures this row's type and nextValue. The listener field is read at
            // click time, so a listener set after binding still receives the click.
            progressButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAwardClick(awardType, nextValue);
                }
            });
        }
    }

    private String buildTitle(int awardType, int nextValue) {
        String title = "";
        if (awardType == AWARD_LOGIN) {
            title = titles[awardType];
        } else if (awardType == AWARD_CHARGE) {
            // The charge target is shown in units of 10000. For example, nextValue 50000 appends 5
            // before the coin suffix.
            title = titles[awardType] + nextValue / 10000 + mContext.getString(R.string.imi_coins_desc);
        } else if (awardType == AWARD_RICH) {
            // The rich level name is looked up in BonusCodes from the numeric level.
            title = titles[awardType] + BonusCodes.getRichLevelName(nextValue);
        } else if (awardType == AWARD_VIP) {
            // The VIP level appears as V followed by the number, for example V3.
            title = titles[awardType] + "V" + nextValue;
        }
        return title;
    }

    public void setListener(OnAwardClickListener listener) {
        // Passing null clears the listener, and claim clicks then do nothing.
        this.listener = listener;
    }

    public interface OnAwardClickListener {
        /**
         * Receives the clicked item's award type and its nextValue, which is the rank for rank
         * items.
         */
        void onAwardClick(int awardType, int num);
    }
}
