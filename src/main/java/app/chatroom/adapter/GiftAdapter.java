/*
 * Binds one gift cell of the gift panel: icon, name, price line, progress ring, a single tag and
 * the selection mark, all chosen from fields of the GiftInfo. The icon URL comes from the gift's
 * file name when present and otherwise from its id. The price line depends on the category type
 * and on two specific gift ids that read their counts from GiftSelectionUtil. Tags follow a fixed
 * priority chain, so at most one shows. A touch listener shows a quick-select overlay while the
 * cell is pressed if the quickMode preference is on, without consuming the touch.
 */
package app.chatroom.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.sdk.R;

import app.gift4.ChatEmotion;
import app.gift5.GiftSelectionUtil;
import app.request.UrlHelper;
import app.util.BonusCodes;
import app.util.Logger3;
import app.util.PrefsUtil;

import dalnelin.BitmapHelper;

import java.util.List;
import java.util.Locale;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

public class GiftAdapter extends BaseListAdapter<GiftInfo> {


    public GiftAdapter(List<GiftInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_gift;
    }

    @SuppressWarnings("ClickableViewAccessibility")
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(RecyclerViewHolder holder, int position, GiftInfo data) {
        ImageView ivGiftIcon = holder.getImageView(R.id.iv_gift);
        TextView tvGiftName = holder.getTextView(R.id.tv_giftName);
        TextView tvGiftPrice = holder.getTextView(R.id.tv_giftPrice);
        LinearLayout rlGiftItem = (LinearLayout) holder.getView(R.id.rl_giftItem);
        ImageView ivGiftSelect = holder.getImageView(R.id.iv_giftselect);
        ImageView giftQuickSelect = holder.getImageView(R.id.iv_giftQuickSelect);
        NumberCircleProgressBar pbGift = (NumberCircleProgressBar) holder.getView(R.id.pb_freegift);
        TextView tvGiftTag = holder.getTextView(R.id.tv_tag);

        // A null item binds nothing, so the cell keeps the contents from its previous bind.
        if (data == null) {
            return;
        }

        // A non-empty file name is used first and appended to the base gift image URL. Otherwise
        // package type 100099 gets a local drawable and every other gift gets a URL built from its
        // gift id.
        if (data.getFileName() != null && !data.getFileName().equals("")) {
            String urlSring = UrlHelper.getGiftPngBaseUrl() + data.getFileName();
            Logger3.log(data.getGiftName() + "," + urlSring);
            BitmapHelper.loadImage(mContext, ivGiftIcon, urlSring);
        } else {
            if (data.getPackageType() == 100099) {
                ivGiftIcon.setImageResource(R.drawable.ivp_common_loot_storage);
            } else {
                String urlSring = UrlHelper.getGiftPngUrl(data.getGiftId());
                Logger3.log(data.getGiftName() + "," + urlSring);
                BitmapHelper.loadImage(mContext, ivGiftIcon, urlSring);
            }
        }

        if (data.getGiftCategoryType() == 6) {
            tvGiftName.setText(data.getGiftName());
        } else {
            tvGiftName.setText(data.getGiftName());
        }

        // Category 6 shows no currency icon. A positive package type leaves the price text empty;
        // otherwise it shows the stored count, so a store number of 3 reads x3.
        if (data.getGiftCategoryType() == 6) {
            if (data.getPackageType() > 0) {
                tvGiftPrice.setText("");
                tvGiftPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                tvGiftPrice.setText(String.format(Locale.getDefault(), "x%d", data.getStoreNum()));
                tvGiftPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else if (data.getGiftCategoryType() == 12) {
            // Category 12 shows the plain price next to the conch icon.
            tvGiftPrice.setText(String.format(Locale.getDefault(), "%d", data.getGiftPrice()));
            tvGiftPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ivp_common_conch_small, 0);
        } else if (data.getGiftId() == 1921) {
            // Gift ids 1921 and 2418 replace the price with a count from GiftSelectionUtil,
            // formatted through the gift_free_num string.
            tvGiftPrice.setText(String.format(Locale.getDefault(), mContext.getString(R.string.gift_free_num),
                    GiftSelectionUtil.getRoseRainStoreNum()));
            tvGiftPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (data.getGiftId() == 2418) {
            tvGiftPrice.setText(String.format(Locale.getDefault(), mContext.getString(R.string.gift_free_num),
                    GiftSelectionUtil.getPopularityTicketNum()));
            tvGiftPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // Every other gift shows its price next to the gold icon, so a price of 520 reads 520.
            tvGiftPrice.setText(String.format(Locale.getDefault(), "%d", data.getGiftPrice()));
            tvGiftPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ivp_common_gold_small, 0);
        }

        // A negative progress hides the ring; zero or more shows it with that value.
        if (data.getProgress() >= 0) {
            pbGift.setVisibility(View.VISIBLE);
            Logger3.log(data.getGiftName() + ", " + data.getProgress());
            pbGift.setProgress(data.getProgress());
        } else {
            pbGift.setVisibility(View.GONE);
        }

        // The tag checks run in a fixed order and stop at the first match. A guard level of 2 or 3
        // outranks the new-user flag, which outranks the VIP, wealth, achievement, week-star and
        // love checks. Only the VIP and wealth tags carry text; the others clear it so a recycled
        // cell does not keep an earlier label.
        if (data.getDeamonLevel() == 2) {
            // 银守护
            tvGiftTag.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_guard_silver);
            tvGiftTag.setVisibility(View.VISIBLE);
            tvGiftTag.setText("");
        } else if (data.getDeamonLevel() == 3) {
            // 金守护
            tvGiftTag.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_guard_gold);
            tvGiftTag.setVisibility(View.VISIBLE);
            tvGiftTag.setText("");
        } else if (data.getIsNewUserGift() == 1) {
            // 新手
            tvGiftTag.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_new_bg);
            tvGiftTag.setVisibility(View.VISIBLE);
            tvGiftTag.setText("");
        } else if (data.getVipLevel() > 0) {
            // 贵宾
            tvGiftTag.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_limited_bg);
            tvGiftTag.setVisibility(View.VISIBLE);
            tvGiftTag.setText(BonusCodes.getVipTag(data.getVipLevel()));
        } else if (data.getRichLevel() > 0) {
            // 财富等级
            tvGiftTag.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_limited_bg);
            tvGiftTag.setVisibility(View.VISIBLE);
            tvGiftTag.setText(BonusCodes.getRichTag(data.getRichLevel()));
        } else if (data.getAchieveLevel() > 0) {
            // 成就
            tvGiftTag.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_achieve);
            tvGiftTag.setVisibility(View.VISIBLE);
            tvGiftTag.setText("");
        } else if (ChatEmotion.emoticonList.contains(String.valueOf(data.getGiftId()))) {
            // 周星
            tvGiftTag.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_weekstar_bg);
            tvGiftTag.setVisibility(View.VISIBLE);
            tvGiftTag.setText("");
        } else if (data.getLoveLevel() > 0) {
            // 爱情徽章
            tvGiftTag.setBackgroundResource(R.drawable.love_gift_tag);
            tvGiftTag.setVisibility(View.VISIBLE);
            tvGiftTag.setText("");
        } else {
            // No tag applies, so the tag view is hidden and a recycled cell drops any earlier tag.
            tvGiftTag.setVisibility(View.GONE);
        }

        // Selection is read from the GiftInfo, so a change in selection shows only after this item
        // is bound again.
        ivGiftSelect.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);

        // A new listener is set on every bind and replaces the previous one on this recycled item
        // view.
        holder.itemView.setOnTouchListener((v, event) -> {
            // The preference is read on every touch, so turning quick mode on or off takes effect
            // without a rebind.
            if (PrefsUtil.getBoolean("quickMode")) {
                View quickSelectView = v.findViewById(R.id.iv_giftQuickSelect);
                if (quickSelectView == null) return false;
                // The overlay appears on press and hides on release or cancel; other actions leave
                // it as it is.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        quickSelectView.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        quickSelectView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
            // Returning false lets the touch go on to the item's normal click handling.
            return false;
        });
    }
}
