/*
 * Shows a family mall screen. It loads the mall for the current user and family with request code
 * 2149, then fills in the family's gold and today's credit, a level tip, a preview of the next
 * level's goods, and a list of goods that can be bought. Tapping a row's buy button opens a
 * confirm dialog. Confirming sends request code 2150 for one unit and then reloads the whole mall,
 * so the screen is redrawn from fresh server data. The views and the adapter are bound in initView
 * and must exist before loadMallData's response arrives. familyBadgeWord is written while parsing
 * and read by the adapter when it draws rows.
 */
package com.welvidor.natives.ivp.family;

import android.app.Dialog;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;

import api.client.MiscApi;

import com.welvidor.natives.ivp.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 家族商城
 */
public class IvpFamilyMallActivity extends BaseActivity {

    /**
     * Views for the single next-level goods preview, filled or hidden by showNextLevelGoods.
     */
    public ImageView nextGoodsIcon;
    public TextView nextGoodsTitle;
    public TextView nextGoodsTips;
    public TextView remainedGoldText;
    public TextView familyLevelTips;
    /**
     * Badge word from the latest response, drawn over the built-in icons of rows whose giftSn is 1
     * to 3.
     */
    public String familyBadgeWord;
    public GoodsAdapter goodsAdapter;
    public View nextGoodsLayout;
    /**
     * Stays 0 when the intent has no extras, and that 0 is still sent in both requests.
     */
    public int familyId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_family_donate_mall;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_family_mall);
        ((TextView) findViewById(R.id.donate_buying_tips)).setText(Html.fromHtml(getString(R.string.imi_donate_buying_tips)));
        ListView goodsList = (ListView) findViewById(R.id.donate_goods_listView);
        // The adapter starts with a null list, so the list shows no rows until the first response
        // is bound.
        goodsList.setAdapter(goodsAdapter = new GoodsAdapter());
        nextGoodsIcon = (ImageView) findViewById(R.id.next_item_icon_iv);
        nextGoodsTitle = (TextView) findViewById(R.id.next_buying_goods_title_tv);
        nextGoodsTips = (TextView) findViewById(R.id.next_buying_goods_tips_tv);
        remainedGoldText = (TextView) findViewById(R.id.remained_gold_tv);
        familyLevelTips = (TextView) findViewById(R.id.familyLevelTipsTv);
        nextGoodsLayout = findViewById(R.id.next_goods_layout);
    }

    @Override
    public void initEvent() {
        // Extras can be null when the activity is started without any, so familyId is only read
        // when they exist.
        if (getIntent().getExtras() != null) {
            familyId = getIntent().getExtras().getInt("familyId");
        }
        loadMallData();
    }

    /**
     * The loading indicator is shown on subscribe and hidden in doFinally, which runs on success,
     * error or disposal. Binding to DESTROY disposes the request so a late response does not touch
     * views of a destroyed activity. Only onNext is overridden, so failures are left to
     * ErrorHandlingObserver.
     */
    private void loadMallData() {
        HashMap params = RequestParams.buildFamilyParams(getUid(), familyId);

        RtHttp.getInstance()
                .subscribe(MiscApi.fetchObjectInfo(params, 2149).doOnSubscribe(disposable -> {
                    showLoading();
                }).doFinally(this::hideLoading).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject response) {
                        parseMallData(response);
                    }
                });
    }

    /**
     * optInt yields 0 and optString yields an empty string for missing keys, and optJSONArray
     * yields null. familyBadgeWord is assigned before bindGoodsList, so the redraw that setGoods
     * triggers already uses the new word.
     */
    private void parseMallData(JSONObject response) {
        JSONArray goods = response.optJSONArray("goods");
        JSONArray nextLevelGoods = response.optJSONArray("nextLevelGoods");
        int familyGold = response.optInt("amount");
        int creditToday = response.optInt("userPoint");
        int familyLevel = response.optInt("familyLevel");
        familyBadgeWord = response.optString("familyBadgeWord");

        bindFamilyInfo(familyGold, creditToday, familyLevel);
        showNextLevelGoods(nextLevelGoods);
        bindGoodsList(goods);
    }

    /**
     * Builds a new list with one GoodsItem per array element and replaces the adapter's list
     * wholesale. The server keys differ from the field names: hasByNum becomes boughtCount and
     * buyRestrict becomes buyLimit.
     */
    private void bindGoodsList(JSONArray goods) {
        int len = goods.length();
        ArrayList<GoodsItem> list = new ArrayList<GoodsItem>();
        for (int idx = 0; idx < len; ++idx) {
            GoodsItem item = new GoodsItem();
            JSONObject g = goods.optJSONObject(idx);
            item.giftImageUrl = g.optString("giftImgUrl");
            item.giftDesc = g.optString("giftDesc");
            item.giftName = g.optString("giftName");
            item.giftSn = g.optInt("giftSn");
            item.boughtCount = g.optInt("hasByNum");
            item.goldValue = g.optInt("goldValue");
            item.contributePoint = g.optInt("contributePoint");
            item.buyLimit = g.optInt("buyRestrict");

            list.add(item);
        }
        goodsAdapter.setGoods(list);
    }

    private void bindFamilyInfo(int familyGold, int creditToday, int familyLevel) {
        // Credit goes into the format before gold, so the string resource's placeholders must
        // follow that order.
        Spanned info = Html.fromHtml(String.format(getString(R.string.imi_donate_remained_text), creditToday, familyGold));
        // The level shown is one above the received value, so familyLevel 2 appears as 3 in the
        // tip.
        String levelInfo = String.format(getString(R.string.imi_donate_family_level_tips), familyLevel + 1);
        remainedGoldText.setText(info);
        familyLevelTips.setText(levelInfo);
    }

    /**
     * Only the first element of nextLevelGoods is shown. A missing or empty array sets the layout
     * to GONE, which removes its space from the screen.
     */
    private void showNextLevelGoods(JSONArray nextLevelGoods) {
        if (null != nextLevelGoods && nextLevelGoods.length() > 0) {
            nextGoodsLayout.setVisibility(View.VISIBLE);
            String imgUrl = nextLevelGoods.optJSONObject(0).optString("giftImgUrl");
            String nextGoodsTitleStr = nextLevelGoods.optJSONObject(0).optString("giftName");
            String tips = nextLevelGoods.optJSONObject(0).optString("giftDesc");
            loadImageFromUrl(nextGoodsIcon, imgUrl);
            nextGoodsTitle.setText(nextGoodsTitleStr);
            nextGoodsTips.setText(tips);
        } else {
            nextGoodsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * type is the item's giftSn. The reply body is ignored, and on success the full mall is
     * fetched again so bought counts, gold and credit all refresh together.
     */
    private void requestBuy(int type, int count) {
        HashMap params = RequestParams.buildFamilyGiftParams(getUid(), familyId, type, count);

        RtHttp.getInstance()
                .subscribe(MiscApi.fetchObjectInfo(params, 2150).doOnSubscribe(disposable -> {
                    showLoading();
                }).doFinally(this::hideLoading).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject response) {
                        loadMallData();
                    }
                });
    }

    /**
     * Icons follow the same rule as the list rows: giftSn 1 to 3 use bundled drawables and any
     * other value loads imgUrl.
     */
    private void showBuyDialog(final int type, String imgUrl, String name) {
        final Dialog d = new Dialog(this, R.style.imi_dialog);
        View content = View.inflate(this, R.layout.ivp_common_dlg_buy_family_goods_dlg, null);
        ImageView icon = (ImageView) content.findViewById(R.id.dialog_goods_icon_iv);
        TextView title = (TextView) content.findViewById(R.id.dialog_goods_name_tv);
        TextView donateTipsTitle = (TextView) content.findViewById(R.id.family_mall_confirm_buying_title_tv);
        donateTipsTitle.setText(Html.fromHtml(getString(R.string.imi_donate_family_buy_dialog_title)));
        switch (type) {
            case 1:
                icon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_1);
                break;
            case 2:
                icon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_2);
                break;
            case 3:
                icon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_3);
                break;
            default:
                loadImageFromUrl(icon, imgUrl);
                break;
        }
        title.setText(name);
        content.findViewById(R.id.family_mall_ok_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so the loading indicator is
                // not covered by it.
                d.dismiss();
                requestBuy(type, 1);
            }
        });
        content.findViewById(R.id.family_mall_cancel_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        d.setContentView(content);
        // Touching outside does not close the dialog, so it is closed by its buttons or by back.
        d.setCanceledOnTouchOutside(false);
        d.show();
    }


    /**
     * Backs the goods ListView and reuses row views through a holder stored in each row's tag.
     */
    public class GoodsAdapter extends BaseAdapter {
        public ArrayList<GoodsItem> goods;

        public void setGoods(ArrayList<GoodsItem> goods) {
            this.goods = goods;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Guards against the null list that exists before the first setGoods call.
            return goods != null ? goods.size() : 0;
        }

        @Override
        public GoodsItem getItem(int position) {
            return goods != null ? goods.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its views are looked up only when convertView is null. A
            // recycled row gets its holder back from the tag.
            GoodsViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.ivp_common_item_family_donate_goods_item, null);
                holder = new GoodsViewHolder();
                holder.buyButton = (Button) convertView.findViewById(R.id.goods_buy_btn);
                holder.icon = (ImageView) convertView.findViewById(R.id.goods_item_icon_iv);
                holder.benefitTips = (TextView) convertView.findViewById(R.id.goods_benefit_tips);
                holder.price = (TextView) convertView.findViewById(R.id.goods_price_tv);
                holder.title = (TextView) convertView.findViewById(R.id.goods_title_tv);
                holder.buyingLimitText = (TextView) convertView.findViewById(R.id.goods_buying_limit_tv);
                holder.badgeName = (TextView) convertView.findViewById(R.id.family_icon_badge_name_tv);
                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }
            holder.title.setText(getItem(position).giftName);
            holder.benefitTips.setText(getItem(position).giftDesc);
            // A negative buyLimit means no limit. Zero or more shows bought count against limit,
            // so boughtCount 2 and buyLimit 5 are formatted as 2 and 5.
            if (getItem(position).buyLimit < 0) {
                holder.buyingLimitText.setText(R.string.imi_donate_buy_no_limit_txt);
            } else {
                String buyLimitTxt = String.format(getString(R.string.imi_donate_buy_limit_txt), getItem(position).boughtCount, getItem(position).buyLimit);
                holder.buyingLimitText.setText(buyLimitTxt);
            }
            String price = String.format(getString(R.string.imi_donate_buy_price), getItem(position).goldValue, getItem(position).contributePoint);
            holder.price.setText(price);
            // giftSn above 3 loads the remote image and hides the badge with INVISIBLE, which
            // keeps its space. giftSn 1 to 3 shows a bundled icon with the family badge word on
            // top.
            if (getItem(position).giftSn > 3) {
                loadImageFromUrl(holder.icon, getItem(position).giftImageUrl);
                holder.badgeName.setVisibility(View.INVISIBLE);
            } else {
                holder.badgeName.setVisibility(View.VISIBLE);
                holder.badgeName.setText(familyBadgeWord);
                switch (getItem(position).giftSn) {
                    case 1:
                        holder.icon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_1);
                        break;
                    case 2:
                        holder.icon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_2);
                        break;
                    case 3:
                        holder.icon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_3);
                        break;
                    default:
                        break;
                }
            }
            // The listener is set again on every bind, so a recycled row always buys the item at
            // its current position.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showBuyDialog(getItem(position).giftSn, getItem(position).giftImageUrl, getItem(position).giftName);
                }
            });
            return convertView;
        }

        public class GoodsViewHolder {
            public Button buyButton;
            public ImageView icon;
            public TextView title;
            public TextView benefitTips;
            public TextView price;
            public TextView buyingLimitText;
            public TextView badgeName;
        }

    }

    /**
     * One row of the mall, parsed from a goods element. giftSn chooses the icon and is sent as the
     * purchase type. A negative buyLimit means unlimited.
     */
    public class GoodsItem {
        public int buyLimit;
        public int giftSn;
        public String giftImageUrl;
        public String giftDesc;
        public String giftName;
        public int boughtCount;
        public int goldValue;
        public int contributePoint;
    }
}
