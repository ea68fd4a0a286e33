/*
 * Shows one page of gifts as a grid inside the gift panel. onCreate reads the gift list and the
 * default-select flag from the arguments, and onCreateView only inflates the grid and the
 * empty-list tip. onStart then shows one of the two; when there are gifts, it installs a
 * MobGiftAdapter whose message handler is the parent panel.
 */
package app.gift;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.gift2.GiftMessageHandler;
import app.mobile.adapter.MobGiftAdapter;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

public class GiftListFragment extends Fragment {

	public static final String TAG = "GiftFragment";
	public static final String ARG_GIFTS = "gifts";
	public static final String ARG_DEFAULT_SELECT = "isDefaultSelect";
	public ArrayList<GiftInfo> gifts;
	public GiftMessageHandler listener;
	public GridView giftGridView;
	public boolean defaultSelect = false;
	public TextView noGiftTip;

	/**
	 * 发送消息
	 */
	private void sendMessage(int what) {
		// Builds a message that carries only the code; the parent panel's onSendMsg switches on
		// what, and code 1015 there calls requestGiftList.
		Message msg = new Message();
		msg.what = what;
		listener.onSendMsg(msg);
	}
	public void setGifts(ArrayList<GiftInfo> gifts) {
		this.gifts = gifts;
	}

	public void onGiftListChanged(int tabType, int giftCount) {
		// Fires only when the reported count is zero but the local list still holds gifts and the
		// first gift has category type 6; gifts must be non-null here.
		if (giftCount == 0 && gifts.size() > 0 && gifts.get(0).getGiftCategoryType() == 6) {
			sendMessage(1015);
		}
		// The grid exists only after onCreateView, and it has an adapter only after a non-empty
		// onStart, so earlier calls stop after the check above.
		if (null == giftGridView || null == giftGridView.getAdapter()) {
			return;
		}
		((BaseAdapter)giftGridView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The parent fragment must be a GiftPanelDialog; under any other parent this cast throws
		// ClassCastException.
		listener = (GiftPanelDialog) getParentFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gifts = (ArrayList<GiftInfo>) getArguments().getSerializable(ARG_GIFTS);
		defaultSelect = getArguments().getBoolean(ARG_DEFAULT_SELECT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.ivp_live_room_gift_gridview, container, false);
		giftGridView = (GridView) layout.findViewById(R.id.gv_gift);
		noGiftTip = (TextView) layout.findViewById(R.id.tv_noGiftTip);
		return layout;
	}

	@Override
	public void onStart() {
		if (null == giftGridView) {
			return;
		}
		if (null == gifts || gifts.size() <= 0) {
			giftGridView.setVisibility(View.GONE);
			noGiftTip.setVisibility(View.VISIBLE);
		} else {
			MobGiftAdapter adapter = new MobGiftAdapter(getActivity(), giftGridView, gifts, listener, defaultSelect);
			giftGridView.setAdapter(adapter);
			giftGridView.setVisibility(View.VISIBLE);
			noGiftTip.setVisibility(View.GONE);
		}
		super.onStart();
	}

}
