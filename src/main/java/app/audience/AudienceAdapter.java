/*
 * Binds one audience entry to a list row. The avatar is resolved to a URL and loaded without
 * animation, and BonusCodes maps the rich and VIP levels to drawable resources. The nickname is
 * shown as text, and the seal string picks an optional seal badge.
 */
package app.audience;

import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.AudienceBean;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;
import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import app.request.UrlHelper;
import app.util.BonusCodes;
import app.util.Logger2;

import java.util.List;

public class AudienceAdapter extends BaseListAdapter<AudienceBean> {

    public AudienceAdapter(List<AudienceBean> data) {
        super(data);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AudienceBean itemData) {

        String avatarUrl = UrlHelper.resolveUrl(itemData.getAvatar());
        Logger2.debug(avatarUrl);
        ImageView iv_avatar = holder.getImageView(R.id.iv_item_wulin_audience_avatar);
        BitmapHelper.loadImageNoAnimation(mContext, iv_avatar, avatarUrl);

        // Both badges are set on every bind, so a reused row never keeps another user's rich or
        // VIP image.
        int richLevelRes = BonusCodes.getRichLevelRes(itemData.getRichLevel());
        int vipLevelRes = BonusCodes.getVipRes(itemData.getVip());

        holder.getImageView(R.id.iv_item_wulin_audience_rich).setImageResource(richLevelRes);
        holder.getImageView(R.id.iv_item_wulin_audience_vip).setImageResource(vipLevelRes);
        holder.getTextView(R.id.tv_wulin_audience_nickname).setText(itemData.getNickName());

        String seal = itemData.getSeal();
        // An empty or null seal means no seal, so the image is cleared.
        // A non-numeric seal throws NumberFormatException.
        if (seal != null && !seal.isEmpty()) {
            // The seal string is parsed as a number, so "3" gives level 3, and that level picks
            // the seal drawable.
            int sealLevelRes = BonusCodes.getSealRes(Integer.valueOf(seal));
            holder.getImageView(R.id.iv_item_wulin_audience_seal).setImageResource(sealLevelRes);
        } else {
            // The list recycles rows, so this clearing is needed. Without it, a row that last
            // showed a sealed user would keep that badge for an unsealed one.
            holder.getImageView(R.id.iv_item_wulin_audience_seal).setImageDrawable(null);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_wulin_audience;
    }
}
