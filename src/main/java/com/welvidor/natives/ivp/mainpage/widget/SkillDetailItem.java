/*
 * Inflates the row layout into itself from every constructor and keeps the three child views,
 * which the setters then fill after construction.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

/**
 * 技能详情条目：图标、消耗文字与花费按钮
 */
public class SkillDetailItem extends RelativeLayout {

	public ImageView countIv;
	public TextView consumeTv;
	public Button costBtn;

	public SkillDetailItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SkillDetailItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public SkillDetailItem(Context context) {
		super(context);
		initView(context);
	}

	public void initView(Context context) {
		// 此处获得LayoutInflater对象并不是直接new LayoutInflater()
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this as root the layout is attached to the RelativeLayout, so the returned view is
		// this and the lookups search its children.
		View view = layoutInflater.inflate(R.layout.ivp_item_skill_detail,
				this);

		countIv = (ImageView) view
				.findViewById(R.id.skill_detail_iv_count);
		
		consumeTv = (TextView) view
				.findViewById(R.id.skill_detail_consume_tv_count);
		costBtn = (Button) view.findViewById(R.id.skill_detail_btn_cost);
	}
	
	public void setIv(int resId) {
		// The resource is set as the background, not the image source, so it is stretched to the
		// view's bounds.
		countIv.setBackgroundResource(resId);
	}
	
	public void setCostTv(String text) {
		consumeTv.setText(text);
	}

	/**
	 * Text, background and listener are set together. A null listener clears the click handler.
	 */
	public void setCostButton(String text,OnClickListener listener,int backgroundId) {
		costBtn.setText(text);
		costBtn.setBackgroundResource(backgroundId);
		costBtn.setOnClickListener(listener);
	}
}
