/*
 * Lists fan honor rankings in a ListView. Each row shows a rank index icon, avatar, nick name,
 * rich-level and vip icons, and a score. setFansList copies the given entries into the adapter's
 * own list, and getView reuses rows through an HonorViewHolder stored as the view tag. A rank
 * title bar appears above a row only where rankIndex is 0, with its image and label chosen by the
 * entry's type.
 */
package app.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.util.BonusCodes;
import app.util.Logger2;
import dalnelin.BitmapHelper;

public class MobHonorAdapter extends BaseAdapter {
	
	public static final String TAG = "MobHonorAdapter";
	public Activity activity;
	/**
	 * Owned by the adapter. setFansList refills this list instead of keeping the caller's list, so
	 * later changes to the caller's list do not appear here.
	 */
	public ArrayList<FansRankResponseInfo> fansList = new ArrayList<FansRankResponseInfo>();
	
	public MobHonorAdapter(Activity activity){
		this.activity = activity;
	}
	
	public void setFansList(ArrayList<FansRankResponseInfo> fansList){
		// Clearing first makes the call a replacement rather than an append. fansList must not be
		// null, because addAll throws after the old entries have already been cleared.
		if(!this.fansList.isEmpty()){
			this.fansList.clear();
		}
		this.fansList.addAll(fansList);
		this.notifyDataSetChanged();
	}
	public class HonorViewHolder{
		public RelativeLayout rankTitle;
		public ImageView rankImage;
		public TextView rankDesc;
		public ImageView indexIcon;
		public ImageView avatar;
		public TextView nickName;
		public ImageView richLevelIcon;
		public ImageView vipIcon;
		public TextView scoreText;
	}

	@Override
	public int getCount() {
		return fansList.size();
	}

	@Override
	public Object getItem(int position) {
		return fansList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id names a different entry after setFansList.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a newly inflated row looks up its views; a reused row gets its holder back from the
		// tag.
		if(convertView == null){
			view = LayoutInflater.from(activity).inflate(R.layout.ivp_mob_rank_honor_fans_item, null);
			HonorViewHolder holder = new HonorViewHolder();
			holder.rankTitle = (RelativeLayout) view.findViewById(R.id.rl_rank_title);
			holder.rankImage = (ImageView) view.findViewById(R.id.iv_rank_img);
			holder.rankDesc = (TextView) view.findViewById(R.id.tv_rank_desc);
			holder.indexIcon = (ImageView) view.findViewById(R.id.iv_index);
			
			holder.nickName = (TextView) view.findViewById(R.id.tv_nick_name);
			holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			holder.richLevelIcon = (ImageView) view.findViewById(R.id.iv_richlevel);
			
			holder.vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
			holder.scoreText = (TextView) view.findViewById(R.id.tv_score);
			view.setTag(holder);
		}
		FansRankResponseInfo user = fansList.get(position);
		Logger2.info(TAG, "user: " + user.getNickName());
		HonorViewHolder holder = (HonorViewHolder) view.getTag();
		// For a type outside 0 to 3, the header still shows, but with whatever image and label the
		// reused row last had.
		if(user.getRankIndex() == 0){
			holder.rankTitle.setVisibility(View.VISIBLE);
			switch(user.getType()){
			case 0:
				holder.rankImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_hour);
				holder.rankDesc.setText(activity.getString(R.string.imi_chatroom_honor_hour));
				break;
			case 1:
				holder.rankImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_day);
				holder.rankDesc.setText(activity.getString(R.string.imi_chatroom_honor_day));
				break;
			case 2:
				holder.rankImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_week);
				holder.rankDesc.setText(activity.getString(R.string.imi_chatroom_honor_week));
				break;
			case 3:
				holder.rankImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_month);
				holder.rankDesc.setText(activity.getString(R.string.imi_chatroom_honor_month));
				break;
			}
		}else{
			// Hidden explicitly, because a reused row may have shown a header for its previous
			// entry.
			holder.rankTitle.setVisibility(View.GONE);
		}
		// Every row field below is set on each bind, so none keeps a value from the reused row's
		// previous entry.
		holder.indexIcon.setBackgroundResource(BonusCodes.getRankBackground(user.getRankIndex()));
		loadAvatar(holder.avatar, user.getAvatar());
		holder.nickName.setText(user.getNickName());
		holder.richLevelIcon.setImageResource(BonusCodes.getRichLevelIcon(user.getLevel()));
		holder.vipIcon.setImageResource(BonusCodes.getVipIcon(user.getVip()));
		holder.scoreText.setText(String.valueOf(user.getScore()));
		return view;
	}
	
	public void loadAvatar(ImageView avatar, String url){
		BitmapHelper.loadImageNoAnimation(activity, avatar, url);
	}

}
