/*
 * Shows a host-offline panel that loads recommended rooms. showOffline makes the panel visible,
 * hides both the tip and the recommendation area, and starts a request built from
 * hostSource.msgCount. A non-empty "emceeList" in the reply fills a row of items, each showing an
 * image and a nickname and tagged with its roomId. An error or an empty list shows the video tip
 * instead. Clicking an item hands its roomId tag to the listener passed to bind.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.client.MiscApi;

import app.gift4.RoomDataHolder;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.util.Logger2;

import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.request.RequestParams;

public class HostOfflineView extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "HostOfflineView";

    /**
     * Cast to Activity when a reply arrives, so the view must be created with an Activity context.
     */
    public Context context;
    public TextView videoTipView;
    public LinearLayout recommendLayout;
    public LinearLayout recommendListLayout;
    public RoomDataHolder hostSource;
    public OnItemClickListener listener;

    public HostOfflineView(@NonNull Context context) {
        this(context, null);
    }

    public HostOfflineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostOfflineView(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as the parent attaches the layout, so root is this view and the
        // finds below search the inflated children.
        View root = LayoutInflater.from(context)
                .inflate(R.layout.ivp_common_room_host_offline_view, this);
        videoTipView = root.findViewById(R.id.video_tip);
        recommendLayout = root.findViewById(R.id.ll_recommend);
        recommendListLayout = root.findViewById(R.id.ll_recommend_list);
        // The panel stays hidden until showOffline is called.
        setVisibility(GONE);
    }

    /**
     * Must be called before showOffline, since the request reads hostSource.msgCount.
     */
    public void bind(RoomDataHolder hostSource, OnItemClickListener listener) {
        this.hostSource = hostSource;
        this.listener = listener;
    }

    public void showOffline() {
        setVisibility(VISIBLE);
        // Both areas are hidden while the request runs; the reply or the error then chooses which
        // one to show.
        videoTipView.setVisibility(GONE);
        recommendLayout.setVisibility(GONE);
        getRecommendList();
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void getRecommendList() {
        // The request parameters read hostSource.msgCount, which is why bind has to come first.
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(
                RequestParams.buildUserIdParams(hostSource.msgCount), 2345))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        showVideoTip();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Replies that arrive while the Activity is finishing are dropped, so no
                        // views of a closing screen get filled.
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        populateRecommendList(jsonObject);
                        Logger2.info(TAG, "getRecommendList: " + jsonObject.toString());
                    }
                });
    }

    private void populateRecommendList(JSONObject jsonObject) {
        JSONArray emceeList = jsonObject.optJSONArray("emceeList");
        // A missing key and an empty array are handled alike: the tip is shown and no items are
        // built.
        if (emceeList == null || emceeList.length() <= 0) {
            showVideoTip();
            return;
        }
        // Old items are removed first, so repeated showOffline calls replace the list instead of
        // adding to it.
        recommendListLayout.removeAllViews();
        recommendLayout.setVisibility(VISIBLE);
        videoTipView.setVisibility(GONE);
        for (int i = 0; i < emceeList.length(); i++) {
            JSONObject emcee = emceeList.optJSONObject(i);
            // Inflated with attachToRoot false so the item gets layout params but is added
            // explicitly to the list layout below.
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.ivp_common_room_recommend_item, HostOfflineView.this,
                            false);
            ImageView host = itemView.findViewById(R.id.iv_host);
            TextView nick = itemView.findViewById(R.id.tv_nick);
            String host0Img = emcee.optString("imgUrl");
            ((RequestBuilder<?>) Glide.with(context)
                    .load(host0Img)
                    .dontAnimate())
                    .into(host);
            nick.setText(emcee.optString("nickName"));
            itemView.setOnClickListener(this);
            // The tag carries the roomId string that onClick reads back.
            itemView.setTag(emcee.optString("roomId"));
            recommendListLayout.addView(itemView);
        }
    }

    private void showVideoTip() {
        recommendLayout.setVisibility(GONE);
        videoTipView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The value read is the roomId stored as the item's tag, even though the variable is named
        // userId.
        String userId = (String) v.getTag();
        if (listener != null) {
            listener.onItemClick(userId);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String userId);
    }
}
