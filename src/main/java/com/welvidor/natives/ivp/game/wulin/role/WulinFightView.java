/*
 * Compound view that inflates the duel layout into itself, reads two fighter image resources and a
 * lucky flag from XML attributes, puts the images on the fighter views and shows or hides the
 * lucky badge. Attributes are read before the views are set up because initViews uses the stored
 * ids. The two animation views are only looked up here and handed out through the getters for
 * callers to drive.
 */
package com.welvidor.natives.ivp.game.wulin.role;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 武林英雄对决
 */
public class WulinFightView extends LinearLayout {

    public final Context context;

    public ImageView animA;
    public ImageView animB;
    public ImageView fighterA;
    public ImageView fighterB;

    /**
     * Drawable resource ids taken from the role_a and role_b attributes; each is 0 when its
     * attribute is absent.
     */
    public int fighterAResId;
    public int fighterBResId;
    public boolean lucky;

    public WulinFightView(Context context) {
        this(context, null);
    }

    public WulinFightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WulinFightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must run before initViews, which reads fighterAResId, fighterBResId and lucky.
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WulinFightView);
        fighterAResId = a.getResourceId(R.styleable.WulinFightView_role_a, 0);
        fighterBResId = a.getResourceId(R.styleable.WulinFightView_role_b, 0);
        lucky = a.getBoolean(R.styleable.WulinFightView_lucky, false);
        // Returns the styled array to the framework pool; the needed values are already copied
        // into fields.
        a.recycle();
    }

    private void initViews() {

        LayoutInflater.from(context).inflate(R.layout.view_wulin_fight, this);
        fighterA = (ImageView) findViewById(R.id.iv_wulin_fight_a);
        animA = (ImageView) findViewById(R.id.iv_wulin_fight_a_anim);
        fighterB = (ImageView) findViewById(R.id.iv_wulin_fight_b);
        animB = (ImageView) findViewById(R.id.iv_wulin_fight_b_anim);

        ImageView luckyView = (ImageView) findViewById(R.id.iv_wulin_fight_lucky);
        fighterA.setImageResource(fighterAResId);
        fighterB.setImageResource(fighterBResId);
        // GONE rather than INVISIBLE, so a duel without the lucky flag reserves no space for the
        // badge.
        luckyView.setVisibility(lucky ? VISIBLE : GONE);
    }

    public ImageView getAnimA() {
        return animA;
    }

    public ImageView getAnimB() {
        return animB;
    }

    public ImageView getFighterA() {
        return fighterA;
    }

    public ImageView getFighterB() {
        return fighterB;
    }
}
