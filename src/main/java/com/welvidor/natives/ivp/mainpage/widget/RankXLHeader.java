/*
 * Header for a pull-down list. It holds an inflated container whose height the list drives through
 * setVisiableHeight, and a three-value state that switches a frame animation on and off. The
 * container starts invisible at a base height taken from a dimension resource. When the height
 * drops back to that base while refreshing, the header calls onHeightReset on the registered
 * RankListHeightAction, then returns to STATE_NORMAL.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvidor.natives.ivp.R;

import listener.RankListHeightAction;

public class RankXLHeader extends LinearLayout{
	public LinearLayout mContainer;
	public ImageView iv_loading;
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	public int state = STATE_NORMAL;
	public AnimationDrawable loadingAnimation;
	/**
	 * 头部布局高度
	 */
	public int headerHeight;
	public RankListHeightAction rankHeightAction;
	public RankXLHeader(Context context) {
		super(context);
		initView(context);
	}
	public RankXLHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	private void initView(Context context) {
		// 默认下拉刷新高度
		headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.imi_fragment_rank_head_height);
		// 默认高度
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// The container is added with MATCH_PARENT width and the base height. Gravity BOTTOM keeps
		// it at the lower edge when this layout is taller.
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ivp_common_xlistview_rank_header, null);
		addView(mContainer, lp);
		setGravity(Gravity.BOTTOM);
		// This lookup only finds the loading image because the container was added first.
		iv_loading=(ImageView) findViewById(R.id.iv_loading);
		mContainer.setVisibility(View.INVISIBLE);
	}
	private void startAnimation(){
		// A new AnimationDrawable is loaded on each start and replaces the old one in the field,
		// so stopAnimation stops only the latest one.
		loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.ivp_loading_refresh);
		iv_loading.setBackground(loadingAnimation);
		loadingAnimation.start();
	}
	private void stopAnimation(){
		// The field stays null until the first refresh starts.
		if(loadingAnimation!=null){
			loadingAnimation.stop();
		}
	}
	public LinearLayout getmContainer() {
		return mContainer;
	}
	public int getVisiableHeight() {
		return mContainer.getHeight();
	}
	public void setState(int state){
		// Repeating the current state skips the switch but still stops the animation, and
		// repeating STATE_NORMAL hides the container again.
		if(state == this.state) {
			if (state == STATE_NORMAL) {
				mContainer.setVisibility(View.INVISIBLE);
			}
			stopAnimation();
			return;
		}
		// The animation runs only in STATE_REFRESHING. READY and NORMAL both stop it.
		if (state == STATE_REFRESHING) { // 显示进度
			startAnimation();
		} else {
			stopAnimation();
		}
		// Only STATE_NORMAL changes visibility here, and nothing in this method makes the
		// container visible.
		switch(state){
		case STATE_NORMAL:
			mContainer.setVisibility(View.INVISIBLE);
			break;
		case STATE_READY:
			break;
		case STATE_REFRESHING:

			break;
		default:
		}
		this.state = state;
	}
	public void setRankListHeightAction(RankListHeightAction rankHeightAction) {
		this.rankHeightAction = rankHeightAction;
	}
	public void setVisiableHeight(int height) {
		// Heights below the base are raised to it. For example, with a base of 120 a request for
		// 80 becomes 120 and then counts as a return to base.
		if (height < headerHeight)
			height = headerHeight;
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
		if(height == headerHeight){
			// rankHeightAction is called without a null check, so it must be set before a refresh
			// can end at base height.
			if(state == STATE_REFRESHING){
				rankHeightAction.onHeightReset();
			}
			setState(STATE_NORMAL);
		}
	}



}
