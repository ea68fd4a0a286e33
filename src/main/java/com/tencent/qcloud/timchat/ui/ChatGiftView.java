/*
 * Gift panel for chat that lists up to eight gifts from the shared CommonData list, tracks one
 * selected gift, and shows the balance of whichever currency the pay-type checkbox picks.
 * Construction fills the list, binds the grid adapter, restores both checkboxes from CommonData
 * and starts a balance fetch whose response is cached in allMoneyRemainResponse. Toggling a
 * checkbox sends the new flag to the server, which either stores it in CommonData or flips the box
 * back. Sending and paying are handed to the GiftAction host, and balance clicks in shell mode
 * open the exchange dialog, which needs fm from setFm.
 */
package com.tencent.qcloud.timchat.ui;

import app.base.CommonData;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.mireren.BaseBadgeAdapter;

import com.welvidor.natives.ivp.chatroom.entity.AllMoneyRemainResponse;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.EntityInfo;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.List;

import api.client.ApiClient;
import api.client.GameApi;

import app.request.RequestParams;
import app.request.RequestParams2;
import app.request.UrlHelper;

import app.observer.ErrorHandlingObserver;

import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;

import app.util.ToastUtils;

import app.live.ui.ConchExchangeDialog;

import app.roomutil.UserStore;

public class ChatGiftView extends FrameLayout implements View.OnClickListener {

    /**
     * Same list object handed to the adapter, so clearing and refilling it in refreshGiftData
     * changes what the grid shows without building a new adapter.
     */
    public ArrayList<GiftInfo> gifts = new ArrayList<GiftInfo>();

    public Button mBtnSend;
    public GridView mGridView;
    public View mSelectedView;
    public GiftInfo mSelectedGiftInfo;
    public GiftAction mGiftAction;
    public GiftAdapter mGiftAdapter;
    public TextView mTvCharge;
    public TextView mTvBalance;
    public CheckBox noRecordCb;
    public CheckBox payTypeCb;
    public TextView coinDefalutTv;
    public Context mContext;
    public ConchExchangeDialog mConchExchangeDialog;
    public FragmentManager fm;
    public View chargeView;

    /**
     * Cap on gifts taken from CommonData.allGifts, so the grid holds at most this many.
     */
    public static final int ITEM_NUM = 8;

    public ChatGiftView(Context context) {
        super(context);
        initWithContext(context);
    }

    public ChatGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public ChatGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mContext = context;
        initGiftData();
        // Inflated with no parent and attached by addView at the end of setup, after its children
        // are wired.
        View view = LayoutInflater.from(context).inflate(R.layout.ivp_im_chat_gift_view, null);
        mTvBalance = (TextView) view.findViewById(R.id.tv_balance);
        mTvCharge = (TextView) view.findViewById(R.id.tv_charge);
        mTvCharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBtnSend = (Button) view.findViewById(R.id.btn_sendGift);
        mGridView = (GridView) view.findViewById(R.id.gv_gift);
        // The first gift's id becomes the default selection, or -1 when the list is empty so no
        // cell matches.
        mGiftAdapter = new GiftAdapter(mContext, gifts,
                gifts.size() > 0 ? gifts.get(0).getGiftId() : -1);
        mGridView.setAdapter(mGiftAdapter);
        view.setOnClickListener(this);
        mTvBalance.setOnClickListener(this);
        mTvCharge.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        // Must run after the adapter exists, because pay type 1 is pushed into the adapter here.
        initCb(view);
        addView(view);
        // The balance text stays as laid out until this request returns, since updateBalance does
        // nothing before then.
        updateMoneyByNet();
    }

    private void initCb(View view) {
        noRecordCb = (CheckBox) view.findViewById(R.id.cb_no_record);
        payTypeCb = (CheckBox) view.findViewById(R.id.cb_pay_type);
        coinDefalutTv = (TextView) view.findViewById(R.id.tv_gold_default);
        // Pay type 1 means shells: the shell label, the exchange link text and shell prices in the
        // grid. Any other value uses gold beans and the recharge link text.
        if (CommonData.getImPayType() == 1) {
            payTypeCb.setChecked(true);
            mGiftAdapter.setPayType(1);
            coinDefalutTv.setText("我的贝壳");
            mTvCharge.setText("兑换");
        } else {
            payTypeCb.setChecked(false);
            coinDefalutTv.setText("我的金豆");
            mTvCharge.setText("点击充值");
        }
        if (CommonData.getImNoRecord() == 1) {
            noRecordCb.setChecked(true);
        }
        initListener();
    }

    public void initListener() {
        // A CheckBox has already toggled when its click listener runs, so isChecked gives the new
        // state and that is sent as 1 or 0. The box is confirmed or reverted only once the server
        // replies.
        payTypeCb.setOnClickListener(v -> changePayTypeByNet(payTypeCb.isChecked() ? 1 : 0));
        noRecordCb.setOnClickListener(v -> changeNoRecordByNet(noRecordCb.isChecked() ? 1 : 0));
    }

    private void initGiftData() {
        if (CommonData.allGifts != null) {
            // For example, 12 gifts give 8 entries and 5 gifts give 5. A null list leaves gifts
            // empty.
            int size = CommonData.allGifts.size() > ITEM_NUM ?
                    ITEM_NUM :
                    CommonData.allGifts.size();
            for (int i = 0; i < size; i++) {
                gifts.add(CommonData.allGifts.get(i));
            }
        }
    }

    /**
     * Called once the gift list has been loaded. It resets the default id so the first gift is
     * selected again when its cell is drawn.
     */
    public void refreshGiftData() {
        gifts.clear();
        initGiftData();
        mGiftAdapter.setDefaultSelectedId(
                gifts.size() > 0 ? gifts.get(0).getGiftId() : -1);
        mGiftAdapter.notifyDataSetChanged();
    }

    /**
     * Both flag requests send the IM token and the flag to their path. The path string is passed
     * on so dealWithGiftActionResult knows which box the reply is for.
     */
    private void changePayTypeByNet(int type) {
        RtHttp.getInstance().setObservable(ApiClient.requestByPath(RequestParams2.buildFlagParams(UserStore.getImToken(), type), "/user/setConchPay", 7)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                dealWithGiftActionResult(jsonObject, "/user/setConchPay");
            }
        });
    }

    private void changeNoRecordByNet(int type) {
        RtHttp.getInstance().setObservable(ApiClient.requestByPath(RequestParams2.buildFlagParams(UserStore.getImToken(), type), "/user/setNoRecord", 7)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                dealWithGiftActionResult(jsonObject, "/user/setNoRecord");
            }
        });
    }

    /**
     * Result 0 accepts the checkbox's current state: the no-record flag is stored, or for pay type
     * the flag is stored and the labels, grid prices and balance switch currency. Any other result
     * shows a toast for codes 1 and 2 and flips the box back to its state before the click.
     */
    private void dealWithGiftActionResult(JSONObject jsonObject, String url) {
        int result = jsonObject.optInt("result");
        if (result == 0) {
            if (url.equals("/user/setNoRecord")) {
                CommonData.setImNoRecord(noRecordCb.isChecked() ? 1 : 0);
            } else if (url.equals("/user/setConchPay")) {
                CommonData.setImPayType(payTypeCb.isChecked() ? 1 : 0);
                coinDefalutTv.setText(payTypeCb.isChecked() ? "我的贝壳" : "我的金豆");
                mTvCharge.setText(payTypeCb.isChecked() ? "兑换" : "点击充值");
                mGiftAdapter.setPayType(payTypeCb.isChecked() ? 1 : 0);
                mGiftAdapter.notifyDataSetChanged();
                // Redraws from the cached response only, so a currency switch makes no new fetch.
                updateBalance();
            }
        } else {
            if (result == 1) {
                ToastUtils.showToastText(mContext, "VIP等级不够");
            } else if (result == 2) {
                ToastUtils.showToastText(mContext, "处理失败");
            }
            // 设置失败时恢复复选框状态
            if (url.equals("/user/setNoRecord")) {
                noRecordCb.setChecked(!noRecordCb.isChecked());
            } else if (url.equals("/user/setConchPay")) {
                payTypeCb.setChecked(!payTypeCb.isChecked());
                // After the flip, isChecked holds the old state again, so the labels follow it.
                // The adapter's pay type was not changed, so the grid needs no redraw.
                coinDefalutTv.setText(payTypeCb.isChecked() ? "我的贝壳" : "我的金豆");
                mTvCharge.setText(payTypeCb.isChecked() ? "兑换" : "点击充值");
            }
        }
    }

    public void setGiftAction(GiftAction action) {
        mGiftAction = action;
    }

    /**
     * One overlay is visible at a time: the previous selection's overlay is hidden before the new
     * one is shown and remembered.
     */
    private void onGiftSelected(GiftInfo info, View view) {
        mSelectedGiftInfo = info;
        if (mSelectedView != null) {
            mSelectedView.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
        mSelectedView = view;
        mSelectedGiftInfo.getGiftPrice();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sendGift) {
            if (mGiftAction != null && mSelectedGiftInfo != null) {
                mGiftAction.sendGift(mSelectedGiftInfo);
            }
        } else if (id == R.id.tv_charge || id == R.id.tv_balance) {
            // Both the balance and the recharge link route by currency. Shell mode opens the
            // exchange dialog, gold-bean mode asks the host to pay, and nothing happens without a
            // host.
            if (payTypeCb.isChecked()) {
                payByShellfish();
            } else {
                if (mGiftAction != null) {
                    mGiftAction.doPay();
                }
            }
        }
    }

    public void payByShellfish() {
        // The dialog is created once and reused. Its listener writes both balances into the cached
        // response, or fetches the balance again if that response is not loaded yet.
        if (mConchExchangeDialog == null) {
            mConchExchangeDialog = new ConchExchangeDialog();
            mConchExchangeDialog.setAmountListener((balanceOfBeike, balanceOfJindou) -> {
                if (allMoneyRemainResponse == null) {
                    updateMoneyByNet();
                    return;
                }
                allMoneyRemainResponse.setAmount(balanceOfJindou);
                allMoneyRemainResponse.setConchAmount(balanceOfBeike);
                updateBalance();
            });
        }
        // fm must already be set through setFm, which ChatInput.setFragmentManage calls.
        mConchExchangeDialog.show(fm, "ConchExchangeDialog");
    }

    public interface GiftAction {

        void sendGift(GiftInfo info);

        void doPay();
    }

    /**
     * Binds each gift to a grid cell that shows its image, name and price in the current currency.
     * It applies the default selection the first time that gift's cell is drawn.
     */
    public class GiftAdapter extends BaseBadgeAdapter {

        public List<GiftInfo> mInfos;
        public int mDefaultSelectedId;
        public int payType;

        public GiftAdapter(Context context, ArrayList<? extends EntityInfo> mInfos, int mDefaultSelectedId) {
            super(context, mInfos);
            mContext = context;
            // Keeps the caller's list reference, so it reads the outer view's gifts list directly.
            this.mInfos = (List<GiftInfo>) mInfos;
            this.mDefaultSelectedId = mDefaultSelectedId;
        }

        public void setDefaultSelectedId(int id) {
            mDefaultSelectedId = id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift, null);
                // The holder is tied to the gift at the current position. A recycled cell is
                // given the gift at its new position.
                holder = new ViewHolder(convertView, mInfos.get(position));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.mInfo = mInfos.get(position);
            }
            holder.show();
            return convertView;
        }

        /**
         * Each holder serves one recycled cell, and its click selects whatever gift mInfo points
         * to at that moment.
         */
        public class ViewHolder implements OnClickListener {
            public ImageView mIvGift;
            public TextView mTvGiftName;
            public TextView mTvGiftPrice;
            public View mRlItem;
            public ImageView mIvSelect;
            public GiftInfo mInfo;

            public ViewHolder(View convertView, GiftInfo info) {
                mInfo = info;
                mIvGift = (ImageView) convertView.findViewById(R.id.iv_gift);
                mTvGiftName = (TextView) convertView.findViewById(R.id.tv_giftName);
                mTvGiftPrice = (TextView) convertView.findViewById(R.id.tv_giftPrice);
                mRlItem = convertView.findViewById(R.id.rl_giftItem);
                mIvSelect = (ImageView) convertView.findViewById(R.id.iv_giftselect);
                // The free-gift progress indicator is not used in this panel.
                convertView.findViewById(R.id.pb_freegift).setVisibility(View.GONE);
                setItemLayout();
                convertView.setOnClickListener(this);
            }

            private void setItemLayout() {
                // Height is 180 * scaleFactor / 2 and width is (CommonData.retryCount - 25 *
                // scaleFactor) / 4, giving four columns. For example, scaleFactor 3 and retryCount
                // 1080 give height 270 and width (1080 - 75) / 4 = 251. The item and its selection
                // overlay get the same size, so the overlay covers the cell.
                int height = (int) (180 * CommonData.scaleFactor / 2);
                int resW = (int) ((CommonData.retryCount - 25 * CommonData.scaleFactor) / 4);
                LayoutParams params = new LayoutParams(resW, height);
                mRlItem.setLayoutParams(params);
                mIvSelect.setLayoutParams(params);
            }

            @Override
            public void onClick(View v) {
                onGiftSelected(mInfo, mIvSelect);
            }

            public void show() {
                BitmapHelper.loadImage(mContext, mIvGift, UrlHelper.getGiftPngUrl(mInfo.getGiftId()));
                mTvGiftName.setText(mInfo.getGiftName());
                mTvGiftPrice.setText(mInfo.getGiftPrice() + (payType == 0 ? mContext.getResources().getString(R.string.imi_currency_coin) : mContext.getResources().getString(R.string.imi_currency_conch)));
                // The default is consumed on its first match by resetting it to -1, so later
                // redraws or scrolling do not move the selection back from the user's choice.
                if (mDefaultSelectedId == mInfo.getGiftId()) {
                    onGiftSelected(mInfo, mIvSelect);
                    mDefaultSelectedId = -1;
                }
            }
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }
    }

    /**
     * Fetches both balances in one response and caches it. updateBalance picks the number to show
     * from the pay-type box.
     */
    private void updateMoneyByNet() {
        RtHttp.getInstance().setObservable(GameApi.fetchAllMoneyRemain(RequestParams.buildUserIdOnlyParams(), 2375)).subscribe(new ErrorHandlingObserver<AllMoneyRemainResponse>() {
            @Override
            public void onNext(AllMoneyRemainResponse remainResponse) {
                allMoneyRemainResponse = remainResponse;
                updateBalance();
            }
        });
    }

    /**
     * Null until the first fetch returns. updateBalance, updateBalanceAfterSendGift and the
     * exchange listener each check it.
     */
    public AllMoneyRemainResponse allMoneyRemainResponse;

    /**
     * Shows the shell amount when the pay-type box is checked and the gold-bean amount otherwise.
     * Does nothing before the first fetch.
     */
    public void updateBalance() {
        if (allMoneyRemainResponse == null) {
            return;
        }
        long balance = payTypeCb.isChecked() ?
                allMoneyRemainResponse.getConchAmount() :
                allMoneyRemainResponse.getAmount();
        mTvBalance.setText(balance + "");
    }

    /**
     * Deducts the selected gift's price from the cached balance of the currency in use, without
     * asking the server. For example, 500 shells and a 30-shell gift leave 470. Expects a gift to
     * have been selected.
     */
    public void updateBalanceAfterSendGift() {
        if (allMoneyRemainResponse == null) {
            return;
        }
        long balance;
        if (payTypeCb.isChecked()) {
            allMoneyRemainResponse.setConchAmount(allMoneyRemainResponse.getConchAmount() - mSelectedGiftInfo.getGiftPrice());
            balance = allMoneyRemainResponse.getConchAmount();
        } else {
            allMoneyRemainResponse.setAmount(allMoneyRemainResponse.getAmount() - mSelectedGiftInfo.getGiftPrice());
            balance = allMoneyRemainResponse.getAmount();
        }
        mTvBalance.setText(balance + "");
    }

    public void setFm(FragmentManager mFm) {
        this.fm = mFm;
    }
}
