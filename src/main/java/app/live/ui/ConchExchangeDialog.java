/*
 * Dialog fragment that shows the user's conch and coin balances and lets them buy one of two
 * items. Each onResume fetches the balance. Each buy button posts a purchase for its item id. On
 * reply it either hands off to the insufficient listener, or updates both balances, shows the
 * server message and tells the amount listener. Both requests are bound to the view lifecycle, so
 * replies that arrive after the view is destroyed are dropped. The host sets the two optional
 * listeners.
 */
package app.live.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.observer.ErrorHandlingObserver;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.util.ToastUtils;

import app.http.RtHttp;

import api.client.MiscApi;

import app.request.RequestParams;

import app.base.BaseDialogFragment;

public class ConchExchangeDialog extends BaseDialogFragment implements View.OnClickListener {

	/**
	 * Told the new conch and coin amounts after a purchase reply; may be null.
	 */
	private AmountListener amountListener;
	private TextView conchText;
	private TextView coinsText;
	/**
	 * Called instead of updating the balances when a purchase reply has result 2; may be null.
	 */
	private InsufficientListener exchangeListener;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_buy_lucky_stone) {
			buyItem(8003);
		} else if (id == R.id.btn_buy_lucky_star) {
			buyItem(8004);
		} else if (id == R.id.iv_close) {
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 2: no-frame dialog style
		setStyle(2, R.style.NoBackgroundDimDialog);
	}

	@Override
	public int getLayoutId() {
		return R.layout.ivp_common_conch_exchange_dlg;
	}

	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setGravity(Gravity.CENTER);
		// The window background is the imi_black_80 colour, which covers the whole screen once
		// onResume sets the window to match the parent.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.imi_black_80)));
		getDialog().setCanceledOnTouchOutside(true);
		return createView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The layout is applied on every resume, once the dialog window exists, so the dialog
		// fills the screen; the balance is then refreshed so it is current each time the fragment
		// comes back.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		loadBalance();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Queues a removal of this instance ahead of the add that super.show commits, so an
		// instance already in the manager is taken out before it is added again.
		manager.beginTransaction().remove(this).commit();
		super.show(manager, tag);
	}

	private View createView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.ivp_common_conch_exchange_dlg, container);
		conchText = (TextView) view.findViewById(R.id.tv_conch);
		coinsText = (TextView) view.findViewById(R.id.tv_coins);

		view.findViewById(R.id.btn_buy_lucky_stone).setOnClickListener(this);
		view.findViewById(R.id.btn_buy_lucky_star).setOnClickListener(this);
		view.findViewById(R.id.iv_close).setOnClickListener(this);

		return view;
	}

	private void buyItem(int itemId) {
		// bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so onNext
		// never writes into the text views of a discarded layout.
		RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(RequestParams.buildPackageParams(itemId), 2376).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
				.subscribe(
						new ErrorHandlingObserver<JSONObject>() {
							@Override
							public void onNext(JSONObject object) {
								int result = object.optInt("result");
								// With no insufficient listener, a result of 2 falls through and
								// is handled like any other reply.
								if (result == 2 && exchangeListener != null) {
									exchangeListener.onInsufficient();
									return;
								}
								// optLong gives 0 for a missing key, so an absent field shows as
								// 0.
								long conchAmount = object.optLong("conchAmount");
								long amount = object.optLong("amount");
								ToastUtils.showToastText(ConchExchangeDialog.this.getContext(),
										object.optString("message"));
								conchText.setText(String.valueOf(conchAmount));
								coinsText.setText(String.valueOf(amount));
								if (amountListener != null) {
									amountListener.onAmountChanged(conchAmount, amount);
								}
							}
						});
	}

	private void loadBalance() {
		// Sends only the user id; the reply carries the same conchAmount and amount fields as a
		// purchase reply.
		RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(RequestParams.buildUserIdOnlyParams(), 2375).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
				.subscribe(
						new ErrorHandlingObserver<JSONObject>() {
							@Override
							public void onNext(JSONObject object) {
								long conchAmount = object.optLong("conchAmount");
								long amount = object.optLong("amount");
								conchText.setText(String.valueOf(conchAmount));
								coinsText.setText(String.valueOf(amount));
							}
						});
	}

	public void setAmountListener(AmountListener amountListener) {
		this.amountListener = amountListener;
	}

	public void setExchangeListener(InsufficientListener exchangeListener) {
		this.exchangeListener = exchangeListener;
	}

	public interface InsufficientListener {
		void onInsufficient();
	}

	public interface AmountListener {
		void onAmountChanged(long conch, long coins);
	}
}
