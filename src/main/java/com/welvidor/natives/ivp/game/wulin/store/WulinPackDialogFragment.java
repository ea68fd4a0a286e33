/*
 * Bottom dialog that lists the user's exchangeable gifts, shows the conch balance and trades a
 * chosen gift and amount through the game server. Arguments from newInstance are read in onAttach,
 * and onViewCreated restores the last selection and starts the first store load. Tapping a new
 * item records its sn and fills the amount field. The exchange button checks the amount and sn,
 * posts the exchange and, on success, reloads the store, which refreshes both the adapter and the
 * shared gifts list used to resolve taps. The PackListener hears of selections, conch updates and
 * the get-conch button.
 */
package com.welvidor.natives.ivp.game.wulin.store;

import app.base.BaseDialogFragment;
import app.base.CommonData;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.wulin.WulinPackAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.WulinStoreRaw;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.http.ApiClient;
import app.mapper.ResponseInfoMapper;
import app.mapper.StringToJsonMapper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.util.Logger2;
import app.util.ToastUtils;

/**
 * 武林大会背包
 */
public class WulinPackDialogFragment extends BaseDialogFragment implements
        View.OnClickListener {

    @BindView(R.id.tv_conch)
    public TextView mTvConch;
    @BindView(R.id.tv_price)
    public TextView mTvPrice;
    @BindView(R.id.et_giftNum)
    public EditText mEtGiftNum;
    @BindView(R.id.recycler_wulin_pack)
    public RecyclerView mRecyclerView;

    public WulinPackAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wulin_pack;
    }

    public String hostId;
    public String userSecretKey;

    /**
     * Backing list handed to the adapter when it is created and refilled in place after each store
     * load, so positions from item clicks index the latest data.
     */
    public List<WulinStoreRaw.FruitGift> gifts = new ArrayList<>();

    /**
     * Selection restored from the arguments; a negative lastAmount means there is nothing to
     * restore.
     */
    public int lastPosition;
    public int lastAmount;
    public int selectedPosition;
    /**
     * Server id of the chosen gift; it stays 0 until an item that was not already selected is
     * tapped, and while it is 0 the exchange button shows the choose-gift toast.
     */
    public int selectedGiftSn;

    public static WulinPackDialogFragment newInstance(String hostId,
            String userSecretKey, int lastPosition, int lastAmount) {
        WulinPackDialogFragment fragment = new WulinPackDialogFragment();
        Bundle args = new Bundle();
        args.putString("hostId", hostId);
        args.putString("userSecretKey", userSecretKey);
        args.putInt("lastPos", lastPosition);
        args.putInt("lastAmount", lastAmount);
        fragment.setArguments(args);
        return fragment;
    }

    public WulinPackDialogFragment() {
        // 2: 无边框样式 (STYLE_NO_FRAME)
        setStyle(2, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            // Lifts the dialog 32 units, scaled by the app factor, above the bottom edge it is
            // pinned to.
            params.y = (int) (32 * CommonData.scaleFactor);
            getDialog().getWindow().setAttributes(params);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    public PackListener listener;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Logger2.debug("onAttach: ");
        // Without arguments every field keeps its default, so lastAmount is 0 and onViewCreated
        // restores position 0 with amount 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            hostId = bundle.getString("hostId");
            userSecretKey = bundle.getString("userSecretKey");
            lastPosition = bundle.getInt("lastPos");
            lastAmount = bundle.getInt("lastAmount");
        }
    }

    @OnClick({R.id.iv_get_conch, R.id.iv_exchange})
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_get_conch) {
            dismiss();
            if (listener != null) {
                listener.onClickConch();
            }
        } else if (viewId == R.id.iv_exchange) {
            String amountStr = mEtGiftNum.getText().toString().trim();
            // Blank, non-numeric or out-of-int-range input such as "abc" or "99999999999" leaves
            // amount at 0, which the next check rejects with a toast.
            int amount = 0;
            if (!TextUtils.isEmpty(amountStr)) {
                try {
                    amount = Integer.valueOf(amountStr);
                } catch (NumberFormatException ignored) {

                }
            }
            if (amount <= 0) {
                ToastUtils.showToast(getContext(), R.string.imi_toast_fruit_input_num_tip);
                return;
            }
            if (selectedGiftSn <= 0) {
                ToastUtils.showToast(getContext(), R.string.imi_toast_fruit_exchange_gift_tip);
                return;
            }
            exchangeGift(selectedGiftSn, amount);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug("onViewCreated: ");

        adapter = new WulinPackAdapter(gifts);
        mRecyclerView.setAdapter(adapter);

        // For example, lastAmount 5 with lastPos 2 reselects item 2 and shows 5, while -1 shows
        // the default amount 1 with no selection.
        if (lastAmount >= 0) {
            adapter.setSelectedPosition(lastPosition);
            mEtGiftNum.setText(String.valueOf(lastAmount));
        } else {
            mEtGiftNum.setText("1");
        }

        adapter.setOnItemClickListener((itemView, position) -> {
            selectedPosition = position;
            // The price line updates on every tap, even on the item that is already selected.
            mTvPrice.setText(getString(R.string.imi_fruit2_gift_price_desc,
                    String.valueOf(gifts.get(position).getGiftPrice())));

            // Only a change of selection resets the amount to the gift's full owned count and
            // reports it, so tapping the current item keeps a typed amount.
            if (!adapter.isPositionSelected(position)) {
                adapter.setSelectedPosition(position);
                int maxAmount = gifts.get(position).getGiftNum();
                selectedGiftSn = Integer.valueOf(gifts.get(position).getGiftSn());
                mEtGiftNum.setText(String.valueOf(maxAmount));

                if (listener != null) {
                    listener.onGiftSelected(position, maxAmount);
                }
            }
        });

        loadStore(true);
    }

    @Override
    public void show(@NotNull FragmentManager manager, String tag) {
        // Removing the instance first lets the same fragment be shown again without the fragment
        // manager's already-added error.
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }

    private void exchangeGift(int giftSn, int giftNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "mobile");
        params.put("userId", String.valueOf(getUid()));
        params.put("hostId", hostId);
        params.put("userSecretKey", userSecretKey);
        params.put("giftId", String.valueOf(giftSn));
        params.put("nums", String.valueOf(giftNum));

        // The listener receives the amount before the request runs, so it records the amount even
        // if the exchange then fails.
        if (listener != null) {
            listener.onGiftSelected(selectedPosition, giftNum);
        }

        String url = UrlHelper.getGameWulinUrl() + "user/giftExchange";

        // The subscription ends when the view is destroyed, so a late reply does not touch
        // released views.
        ApiClient.getSecondaryService().post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Only a result of 1 counts as success; any other code does nothing in
                        // this handler.
                        if (jsonObject.optInt("result") == 1) {
                            // 兑换成功，更新背包
                            ToastUtils.showToastResId(R.string.imi_toast_fruit_exchagne_success);
                            loadStore(false);
                        }
                    }
                });
    }

    private void loadStore(final boolean isFirstTime) {
        HashMap<String, Object> params = RequestParams.buildUidAndUserIdParams(getUid());

        ApiClient.getService().getWulinStore(2385,
                ApiClient.toJsonBody(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseInfoMapper())
                .subscribe(new ErrorHandlingObserver<WulinStoreRaw>() {
                    @Override
                    public void onNext(WulinStoreRaw wulinStoreRaw) {
                        mTvConch.setText(String.valueOf(wulinStoreRaw.getConchAmount()));
                        List<WulinStoreRaw.FruitGift> gifts = wulinStoreRaw.getList();
                        // The new list feeds the adapter and also refills the fragment's gifts in
                        // place, because the item click handler reads positions from that field.
                        adapter.addAll(gifts);
                        WulinPackDialogFragment.this.gifts.clear();
                        WulinPackDialogFragment.this.gifts.addAll(gifts);

                        // The first load only fills the dialog; reloads after an exchange also
                        // push the new conch balance to the listener.
                        if (!isFirstTime) {
                            if (listener != null) {
                                listener.onConchUpdated(wulinStoreRaw.getConchAmount());
                            }
                        }
                    }
                });
    }

    public void showConch(String conch) {
        mTvConch.setText(conch);
    }

    public void setListener(PackListener listener) {
        this.listener = listener;
    }

    public interface PackListener {

        /**
         * 获取海螺按钮被点击
         */
        void onClickConch();

        /**
         * 礼物被选中
         *
         * @param position 礼物选中项
         * @param amount   数量
         */
        void onGiftSelected(int position, int amount);

        /**
         * 海螺数量更新
         *
         * @param conchAmount 海螺数
         */
        void onConchUpdated(int conchAmount);
    }
}
