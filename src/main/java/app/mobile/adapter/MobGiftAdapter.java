/*
 * Fills a gift grid. getView binds each GiftInfo through a per-cell holder, which picks an icon
 * source, formats the name and price, and shows the select mark. Selections and the free-gift
 * quota request leave the adapter as Message objects passed to the GiftMessageHandler. Counts and
 * progress come back through onItemsChecked, which writes the shared CommonData.pendingGifts list
 * and rebinds the first cell in place. selectedGiftId marks one gift to preselect once; it is
 * cleared once it matches a gift or once the last position has been bound.
 */
package app.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.CommonData;
import app.gift2.GiftMessageHandler;
import app.util.Logger2;
import app.util.ScreenUtils;
import app.mireren.BaseBadgeAdapter;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.EntityInfo;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.GiftEventListener;
import dalnelin.BitmapHelper;

public class MobGiftAdapter extends BaseBadgeAdapter implements GiftEventListener {
	public static final String TAG = "MobGiftAdapter";

	// 礼物条目ViewHolder的实体,持有成员变量
	public class GiftItemViewHolder implements View.OnTouchListener, View.OnClickListener {
		public GiftInfo gift;
		public ImageView giftImage;
		public TextView nameText;
		public TextView priceText;
		public View itemLayout;
		public ImageView selectIcon;
		public ImageView quickSelectIcon;
		public NumberCircleProgressBar progressBar;

		public GiftItemViewHolder(View item, GiftInfo gift) {
			this.gift = gift;

			this.giftImage = (ImageView) item.findViewById(R.id.iv_gift);
			this.nameText = (TextView) item.findViewById(R.id.tv_giftName);
			this.priceText = (TextView) item.findViewById(R.id.tv_giftPrice);
			this.itemLayout = item.findViewById(R.id.rl_giftItem);
			this.selectIcon = (ImageView) item.findViewById(R.id.iv_giftselect);
			this.quickSelectIcon = (ImageView) item.findViewById(R.id.iv_giftQuickSelect);
			this.progressBar = (NumberCircleProgressBar) item.findViewById(R.id.pb_freegift);

			applyItemSize();

			item.setOnTouchListener(this);
			item.setOnClickListener(this);
		}

		/**
		 * Width splits the screen, less 25 scaled units, into four columns; height is half of 210
		 * scaled units less 20. For example, a 1080-pixel screen with scale 1.0 gives cells of 263
		 * by 95 pixels. The quick select icon gets the same params so it covers the whole cell.
		 */
		private void applyItemSize() {
			float scale = CommonData.scaleFactor;

			int itemW = (int) ((ScreenUtils.getScreenWidth(itemLayout.getContext()) - 25 * scale) / 4);
			int giftHeight = (int) (210 * scale);
			int itemH = (int) ((giftHeight - 20 * scale) / 2);

			FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(itemW, itemH);
			itemLayout.setLayoutParams(lps);
			quickSelectIcon.setLayoutParams(lps);

		}

		/**
		 * Rewrites the views from gift and is called on creation, on reuse, and when
		 * onItemsChecked refreshes the first cell. A null gift leaves the views as they were.
		 */
		public void bind() {
			if (gift == null) {
				return;
			}

			// 加载礼物图标
			if (gift.getFileName() != null && !gift.getFileName().equals("")) {
				// A non-empty file name takes precedence. Otherwise, package type 100099 uses a
				// local drawable, and any other gift is loaded by its id.
				BitmapHelper.loadRelativeImage(mContext, giftImage, gift.getFileName());
			} else if (gift.getPackageType() == 100099) {// 开宝箱
				giftImage.setImageResource(R.drawable.ivp_common_loot_storage);
			} else {
				BitmapHelper.loadResIdByUrl(mContext, giftImage, gift.getGiftId());
			}
			// 判断背包礼物，礼物名称处理
			if (gift.getGiftCategoryType() == 6) {// 礼包
				String strName = gift.getGiftName();
				if (strName != null && strName.length() > 2) {
					// 比较结果未使用
					strName.substring(strName.length() - 2, strName.length()).equals(mContext.getString(R.string.gift_package));
				}

				nameText.setText(strName);
			} else {
				nameText.setText(gift.getGiftName());
			}

			// 判断背包礼物，礼物价格处理
			if (gift.getGiftCategoryType() == 6) {// 礼包
				// For category 6, a positive package type shows no price and any other shows the
				// stored count, such as "x3". Every other gift shows its price followed by the
				// coin label.
				if (gift.getPackageType() > 0) {
					priceText.setText(""); 
				} else {
					priceText.setText("x"+gift.getStoreNum());  
				}
			}
			else{
				priceText.setText(gift.getGiftPrice()+mContext.getString(R.string.imi_currency_coin));			
			}

			// 处理免费礼物
			if (gift.getGiftId() == 1921 && gift.getGiftCategoryType() != 6) {
				// freeGiftRequested makes the quota request, message 1032 with the adapter as obj,
				// go out at most once per adapter, however often the free cell is rebound.
				if (callback != null && !freeGiftRequested) {
					freeGiftRequested = true;
					sendMessage(1032, MobGiftAdapter.this, null);
				}

				// progress starts at 0, so the bar stays visible until onItemsChecked delivers a
				// negative value.
				if (progress >= 0) {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(progress);
				} else {
					progressBar.setVisibility(View.GONE);
				}

				// This label replaces the price text set above for the free gift.
				priceText.setText(mContext.getString(R.string.imi_gift_free) + queryStoreNum() + mContext.getString(R.string.imi_rank_gift_nums_desc));
			} else {
				progressBar.setVisibility(View.GONE);
			}

			// After a match selectedGiftId is reset, so rebinding the cell does not send message
			// 1011 a second time.
			if (selectedGiftId > 0) {
				if (gift.getGiftId() == selectedGiftId) {
					Logger2.info(TAG, "mInfo.getGiftId(): " + gift.getGiftId() + "; 默认选中");
					selectIcon.setVisibility(View.VISIBLE);
					selectedGiftId = -1;// 默认选中后置为 -1
					Bundle b = new Bundle();
					b.putSerializable("giftInfo", gift);
					sendMessage(1011, selectIcon, b);
				}
			}

		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves the touch unconsumed, so the click listener still receives
			// taps.
			return false;
		}

		@Override
		public void onClick(View v) {
			// Sends the holder's current gift, so a recycled cell reports the gift it shows now.
			Bundle b = new Bundle();
			b.putSerializable("giftInfo", gift);
			sendMessage(1011, selectIcon, b);
		}
	}

	public GiftMessageHandler callback;
	public List<GiftInfo> gifts;
	/**
	 * Set only when the quota request is sent and not reset anywhere in this adapter.
	 */
	public boolean freeGiftRequested;
	/**
	 * Free-gift progress for the bar; a negative value hides it.
	 */
	public int progress;
	/**
	 * Gift id to preselect on bind; any value of 0 or less means none.
	 */
	public int selectedGiftId = -1;
	/**
	 * Read by onItemsChecked to reach the cell at position 0.
	 */
	public GridView gridView;

	/**
	 * mlist must hold GiftInfo entries, since it is cast to List<GiftInfo> without a check.
	 * callback must be non-null because getCount is called on it. The handler's count becomes the
	 * preselected id; when that count is 0 or less and selected is true, gift 1106 is preselected
	 * instead.
	 */
	public MobGiftAdapter(Context context, GridView gridView, ArrayList<? extends EntityInfo> mlist, GiftMessageHandler callback, boolean selected) {
		super(context, mlist);
		this.mContext = context;
		this.gifts = (List<GiftInfo>) mlist;
		this.callback = callback;
		this.selectedGiftId = callback.getCount();// 表示选中礼物giftid
		if (selectedGiftId <= 0) {
			if (selected) {
				selectedGiftId = 1106;
			}
		}
		this.gridView = gridView;
	}

	/**
	 * Wraps what, obj and the optional bundle into a Message and hands it straight to the handler.
	 */
	private void sendMessage(int what, Object obj, Bundle bData) {
		Message m = new Message();
		m.what = what;
		m.obj = obj;
		m.setData(bData);
		callback.onSendMsg(m);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		GiftItemViewHolder holder = null;
		if (convertView == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.ivp_live_room_gift_gridview_item, null);
			// The holder keeps the gift it was created with. A recycled view is given
			// gifts.get(position) before it rebinds.
			holder = new GiftItemViewHolder(view, gifts.get(position));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GiftItemViewHolder) view.getTag();
			holder.gift = gifts.get(position);
		}
		holder.bind();
		// Once the last position is bound, an unmatched preselect is dropped, so an id missing
		// from this list cannot match on a later bind.
		if ((position + 1) == gifts.size()) {
			selectedGiftId = -1;
		}

		return view;
	}

	// 查询玫瑰花雨免费礼物数量
	private int queryStoreNum() {
		// Returns the count of the first pending entry with id 1921. It returns 0 when the list is
		// null or has no such entry.
		if (CommonData.pendingGifts == null) {
			return 0;
		}
		for (int i = 0; i < CommonData.pendingGifts.size(); i++) {
			if (CommonData.pendingGifts.get(i).getGiftId() == 1921) {
				return CommonData.pendingGifts.get(i).getStoreNum();
			}
		}
		return 0;
	}

	// 更新免费礼物数量
	private void updateStoreNum(int num) {
		// When the pending list is null, the count is not stored anywhere.
		if (CommonData.pendingGifts == null) {
			return;
		}
		// If no free gift entry exists, one is appended after every element is checked, also
		// when the list is empty.
		for (int i = 0; i < CommonData.pendingGifts.size(); i++) {
			if (CommonData.pendingGifts.get(i).getGiftId() == 1921) {
				CommonData.pendingGifts.get(i).setStoreNum(num);
				return;
			}
		}
		GiftInfo gi = new GiftInfo();
		gi.setGiftId(1921);
		gi.setStoreNum(num);
		gi.setGiftCategoryType(6);
		gi.setGiftName("玫瑰花雨");
		CommonData.pendingGifts.add(gi);
	}

	@Override
	public void onItemsUnchecked(int giftId, int type, boolean social) {
	}

	@Override
	public void onItemsChecked(int progress, int sign, boolean isFreeGift) {
		// A negative sign skips the count update. progress is stored either way and is read by the
		// next bind of the free cell.
		if (sign >= 0) {
			updateStoreNum(sign);
		}
		this.progress = progress;
		if (isFreeGift) {
			// Only the first visible cell is refreshed in place, and only when the free gift is
			// first in the list and scrolled into view. An empty gifts list is skipped.
			if (!gifts.isEmpty() && gifts.get(0).getGiftId() == 1921 && gridView.getFirstVisiblePosition() == 0) {
				// getChildAt counts from the first visible child, which the check above guarantees
				// is position 0.
				View vg = gridView.getChildAt(0);
				if (vg != null)
					if (vg.getTag() instanceof GiftItemViewHolder) {
						GiftItemViewHolder holder= (GiftItemViewHolder)vg.getTag();
						holder.bind();
					}
			}

		}

	}

	/**
	 * getView reads this list, so every position the grid asks for must lie within its size.
	 */
	public void setGifts(List<GiftInfo> mGifts) {
		this.gifts = mGifts;
		notifyDataSetChanged();
	}

}
