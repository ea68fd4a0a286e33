/*
 * A recycler view holder that keeps the Context given at construction. setImage uses it to load a
 * URL through BitmapHelper into an ImageView found by id, and returns this so calls can be
 * chained.
 */
package com.welvidor.natives.ivp.mainpage.live.multirecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import dalnelin.BitmapHelper;

public class MultiViewHolder extends BaseViewHolder {
	public Context context;

	public MultiViewHolder(View view, Context context) {
		super(view);
		this.context = context;
	}

	public BaseViewHolder setImage(int viewId, String url) {
		ImageView view = getView(viewId);
		BitmapHelper.loadImage(context, view, url);
		return this;
	}
}
