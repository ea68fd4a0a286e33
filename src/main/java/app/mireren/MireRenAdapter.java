/*
 * Fills eleven fixed VIP package rows, VIP1 to VIP10 and then SVIP, each with prices, gift images
 * and a buy button. setData must run before the list draws, and the lists and price arrays it
 * supplies need at least eleven entries. The buy state and user level decide the button text and
 * whether the button is enabled. A tap either sends a purchase request or shows a level hint, and
 * success marks the row bought and redraws the list.
 */
package app.mireren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.client.MiscApi;
import app.http.RtHttp;
import dalnelin.BitmapHelper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.ToastUtils;

import com.welvidor.natives.ivp.common.bean.VipCanBuyPkg;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class MireRenAdapter extends BaseAdapter {
    /**
     * Per-row state: 0 means purchasable, -1 shows the cannot-buy text, and any other value, such
     * as the 1 set after a purchase, shows the bought text.
     */
    public ArrayList<Integer> buyStates;
    public String[] originPrices;
    public String[] nowPrices;
    public ArrayList<VipCanBuyPkg> packages;
    public Context context;
    public int userLevel;

    @Override
    public int getCount() {
        return 11;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.ivp_pay_valuable_charge_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are 1-based VIP levels: position 0 is VIP1, and position 10, level 11, is labelled
        // SVIP.
        int vipLevelPos = position + 1;
        if (vipLevelPos == 11) {
            holder.titleView.setText("SVIP");
        } else {
            holder.titleView.setText("VIP" + vipLevelPos);
        }
        int buyState = buyStates.get(position);
        holder.originPriceView.setText(originPrices[position]);
        holder.nowPriceView.setText(nowPrices[position]);
        // The default branch is listed first but is taken only for states other than 0 and -1. The
        // title's selected state always matches whether the button is enabled.
        switch (buyState) {
            default:
                holder.buyButton.setText(context.getString(R.string.imi_have_bought));
                holder.buyButton.setEnabled(false);
                holder.titleView.setSelected(false);
                break;
            case 0:
                holder.buyButton.setText(context.getString(R.string.imi_buy));
                holder.buyButton.setEnabled(true);
                holder.titleView.setSelected(true);
                break;
            case -1:
                holder.buyButton.setText(context.getString(R.string.imi_cant_buy));
                // With userLevel 5, a -1 row at VIP3 is enabled and one at VIP7 is disabled.
                if (vipLevelPos <= userLevel) {
                    holder.buyButton.setEnabled(true);
                    holder.titleView.setSelected(true);
                } else {
                    holder.buyButton.setEnabled(false);
                    holder.titleView.setSelected(false);
                }
        }
        // Rows are recycled through convertView, so the old gift images are removed before this
        // package's images are added.
        holder.giftListLayout.removeAllViews();
        ArrayList<String> giftList = packages.get(position).getImgResource();
        int imageViewWH = context.getResources().getDimensionPixelSize(R.dimen.imi_charge_item_iv_width_height);
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(imageViewWH, imageViewWH);
        int imageViewLeftMargin = context.getResources().getDimensionPixelSize(R.dimen.imi_charge_item_iv_marginLeft);
        imageViewParams.setMargins(imageViewLeftMargin, 0, 0, 0);
        for (int i = 0; i < giftList.size(); i++) {
            ImageView imageView = new ImageView(context);
            BitmapHelper.loadImageWithError(context, imageView, giftList.get(i), R.drawable.ivp_gift_place_holder);
            holder.giftListLayout.addView(imageView, imageViewParams);
        }
        int finalVipLevel = packages.get(position).getVipLevel();
        // The package id is held as a string and parsed here; a non-numeric id throws
        // NumberFormatException.
        int pkgId = Integer.valueOf(packages.get(position).getPackageId());
        // Each bind installs a fresh listener holding this bind's state, so the redraw after a
        // purchase carries the new state.
        holder.buyButton.setOnClickListener(new BuyClickListener(buyState, vipLevelPos, finalVipLevel, pkgId, position));
        return convertView;
    }

    public void setData(Context context, ArrayList<Integer> buyStates, ArrayList<VipCanBuyPkg> packages, int userLevel) {
        this.context = context;
        this.buyStates = buyStates;
        this.packages = packages;
        this.userLevel = userLevel;
        nowPrices = context.getResources().getStringArray(R.array.imi_vip_valuable_gift_prize_now);
        originPrices = this.context.getResources().getStringArray(R.array.imi_vip_valuable_gift_prize_origin);
    }

    private class BuyClickListener implements View.OnClickListener {
        private final int buyState;
        private final int vipLevelPos;
        private final int vipLevel;
        private final int packageId;
        private final int position;

        BuyClickListener(int buyState, int vipLevelPos, int vipLevel, int packageId, int position) {
            this.buyState = buyState;
            this.vipLevelPos = vipLevelPos;
            this.vipLevel = vipLevel;
            this.packageId = packageId;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A request is sent when the state is 0 or the row's level is above the user's;
            // otherwise the hint toast shows. With userLevel 5, a -1 row at VIP3 gives the toast,
            // while a 0 row at VIP3 sends the request.
            if (!(this.buyState != 0 && this.vipLevelPos <= userLevel)) {
                // The VIP level sent is taken from the package, not from the row number.
                HashMap<String, Object> vipPkgParams = RequestParams.buildVipPkgParams(UserStore.getUid(), vipLevel, packageId);
                RtHttp.getInstance()
                        .subscribe(MiscApi.fetchObjectInfo(vipPkgParams, 2202))
                        .subscribe(new BuyCallback(this));
            } else {
                ToastUtils.showToastResId(R.string.imi_obtain_requirement_save_level_hint);
            }
        }

        private class BuyCallback extends ErrorHandlingObserver<JSONObject> {
            private final BuyClickListener listener;

            BuyCallback(BuyClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onNext(JSONObject jsonObj) {
                // Any response that reaches onNext sets the row's state to 1, and the redraw then
                // shows the bought text with a disabled button.
                buyStates.set(listener.position, 1);
                MireRenAdapter.this.notifyDataSetChanged();
                ToastUtils.showToastResId(R.string.imi_supremacy_obtain_success_hint);
            }
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row and kept in the row's tag by getView.
     */
    public class ViewHolder {
        public TextView originPriceView;
        public TextView nowPriceView;
        public Button buyButton;
        public LinearLayout giftListLayout;
        public TextView titleView;

        public ViewHolder(View view) {
            titleView = view.findViewById(R.id.item_title_tv);
            originPriceView = view.findViewById(R.id.prize_origin_tv);
            nowPriceView = view.findViewById(R.id.prize_now_tv);
            buyButton = view.findViewById(R.id.gain_gift_pkg_item_btn);
            giftListLayout = view.findViewById(R.id.item_horizontal_list);
        }
    }
}
