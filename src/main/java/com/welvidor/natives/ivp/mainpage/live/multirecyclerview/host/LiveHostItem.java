/*
 * A custom LinearLayout for a host tile. The two-argument constructor inflates the tile layout
 * into itself, looks up its child views and reads an integer styleable attribute that picks one of
 * two arrangements. Type 1 shows the name and count views and hides the bottom layout; type 2 does
 * the reverse. The setters push text and a rounded avatar into the child views, and resizeImage
 * sizes the tile from the screen width. The one-argument constructor leaves context and every view
 * field null, so these methods need an instance built from XML attributes.
 */
package com.welvidor.natives.ivp.mainpage.live.multirecyclerview.host;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welvidor.natives.ivp.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.util.ScreenUtils;
import app.util.Logger2;

public class LiveHostItem extends LinearLayout {
    public static final String TAG    = "LiveHostItem";
    public final        int    typeOne = 1;
    public final int typeTwo = 2;
    public Context         context;
    public ImageView       hostIv;
    public ImageView       hostIvPerson;
    public TextView        nameTv;
    public TextView        bottomNameTv;
    public TextView        countTv;
    public TextView        bottomCountTv;
    public RelativeLayout  bottomLayout;
    public ImageView       ivHostTag;
    public View parentView;
    public View ivAnnualTag;

    public LiveHostItem(Context context) {
        super(context);
    }

    /**
     * The screen width less 2.5 gaps is split into 4.5 units, and a height unit is two thirds of
     * that. Both sizes scale by width, and height adds extra pixels to the height. For screen
     * 1080, gap 30, width 2 and height 40: the unit is 223.33, giving 446 × (297 + 40 = 337).
     */
    public void resizeImage(double width, int height) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int gapDimension = context.getResources().getDimensionPixelOffset(R.dimen.imi_gap_10dp);
        double imageWidthUnit = (screenWidth - 2.5 * gapDimension) / 4.5;
        double imageHeightUnit = 2 * imageWidthUnit / 3;
        int newWidth = (int) (imageWidthUnit * width);
        int newHeight = (int) (imageHeightUnit * width);
        Logger2.debug(TAG, "(int)(imageWidthUnit*width)+(int)(imageHeightUnit*height)"
                + newWidth + "    " + newHeight);
        ScreenUtils.setLayoutSize(parentView, newWidth, newHeight + height);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    public ImageView getHostIv() {
        return hostIv;
    }

    public View getIvAnnualTag() {
        return ivAnnualTag;
    }

    public void setCountTv(String count) {
        countTv.setText(count);
    }

    /**
     * IMMEDIATE priority loads the avatar ahead of other queued Glide requests. CenterCrop is applied
     * first, then corners rounded by 5dp with no margin.
     */
    public void setHostIv(String url) {
        Glide.with(context).load(url)
                           .priority(Priority.IMMEDIATE)
                           .transform(new CenterCrop(),
                              new RoundedCornersTransformation(context.getResources().getDimensionPixelOffset(R.dimen.imi_gap_5dp), 0))
                           .into(hostIv);
    }

    public void setNameTv(String name) {
        nameTv.setText(name);
    }

    public LiveHostItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.imi_HostItem);
        // Reads attribute index 0 of the styleable. The default 0 matches neither type, so the
        // visibilities then stay as the layout defines them.
        int typeId = typedArray.getInteger(0, 0);
        View view = LinearLayout.inflate(context, R.layout.ivp_live_host_item_rl, this);
        parentView = view.findViewById(R.id.parent);
        hostIv = view.findViewById(R.id.ivp_host_iv);
        hostIvPerson = view.findViewById(R.id.ivp_host_iv_person);
        nameTv = view.findViewById(R.id.ivp_host_tv_name);
        bottomNameTv = view.findViewById(R.id.ivp_host_tv_bottom_name);
        countTv = view.findViewById(R.id.ivp_live_host_count);
        bottomCountTv = view.findViewById(R.id.ivp_live_host_bottom_count);
        bottomLayout = view.findViewById(R.id.ivp_host_rl_bottom);
        // Inflating with this as the root returns this, so this lookup searches the same tree as
        // the ones above.
        ivAnnualTag = findViewById(R.id.iv_annual_tag);

        if (typeId == typeOne) {
            bottomLayout.setVisibility(GONE);
            if (ivHostTag != null) {
                ivHostTag.setVisibility(GONE);
            }
            nameTv.setVisibility(VISIBLE);
            countTv.setVisibility(VISIBLE);
        } else if (typeId == typeTwo) {
            if (ivHostTag != null) {
                ivHostTag.setVisibility(VISIBLE);
            }
            nameTv.setVisibility(GONE);
            countTv.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
        }
        // The TypedArray is returned to the system after typeId has been read, so it must not be
        // used after this call.
        typedArray.recycle();
    }
}
