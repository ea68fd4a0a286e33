/*
 * Shows a short notice that one user kicked another out of the room or muted them. show binds the
 * icon and styled text for the action, makes the view visible and starts the icon's frame
 * animation. After the sum of the frame durations, it stops the animation and reveals the text,
 * and after DISPLAY_DURATION_MS more it hides itself. The showing flag drops new show calls until
 * that cycle ends, and one shared Handler carries both delayed steps.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class KickShutView extends RelativeLayout {

    /**
     * Time in milliseconds that the text stays on screen after the icon animation ends.
     */
    public static final int DISPLAY_DURATION_MS = 2000;

    /**
     * With SOURCE retention the annotation only lets tools check that callers pass one of the two
     * action constants; it is gone at runtime.
     */
    @IntDef({ACTION_KICK_OUT, ACTION_SHUT_UP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION {

    }

    public static final int ACTION_KICK_OUT = 1;
    public static final int ACTION_SHUT_UP  = 2;

    public Context context;
    public ImageView   skillIcon;
    public TextView    skillText;
    /**
     * Built with the constructing thread's looper, so both delayed steps run on that thread.
     */
    public Handler     handler = new Handler();
    public int textColor;

    public boolean showing;
    public AnimationDrawable animation;

    public KickShutView(Context context) {
        this(context, null);
    }

    public KickShutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KickShutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        View layout = LayoutInflater.from(context).inflate(R.layout.ivp_common_room_kick_shut, this);
        skillIcon = layout.findViewById(R.id.iv_skill);
        skillText = layout.findViewById(R.id.tv_skill);
        textColor = ContextCompat.getColor(this.context, R.color.imi_achieve_kick_shut_nick);
    }

    private void bindAction(@ACTION int action, String sender, String receiver) {
        // Any other value leaves the previous icon and text in place.
        switch (action) {
            case ACTION_KICK_OUT:
                skillIcon.setImageResource(R.drawable.ivp_achieve_kick_out);
                skillText.setText(buildKickText(sender, receiver));
                break;
            case ACTION_SHUT_UP:
                skillIcon.setImageResource(R.drawable.ivp_achieve_shut_up);
                skillText.setText(buildShutText(sender, receiver));
                break;
        }

        // Both icon resources are read back as AnimationDrawable, and playAnimation and
        // getAnimationDuration both use this instance.
        animation = (AnimationDrawable) skillIcon.getDrawable();
    }

    public void show(@ACTION int action, String sender, String receiver) {
        // A call made during a display is dropped, not queued.
        if (!showing) {
            bindAction(action, sender, receiver);
            setVisibility(VISIBLE);
            playAnimation();
        }
    }

    private void playAnimation() {
        animation.start();
        showing = true;
        showAfterAnimation();
    }

    private void showAfterAnimation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation.stop();
                skillText.setVisibility(VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                        // showing is cleared only after hide, so show works again once the view
                        // has gone.
                        showing = false;
                    }
                }, DISPLAY_DURATION_MS);
            }
        }, getAnimationDuration());
    }

    private int getAnimationDuration() {
        int duration = 0;
        // Example: frames of 100, 100 and 200 ms give a 400 ms wait before the text appears.
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }
        return duration;
    }

    private void hide() {
        skillText.setVisibility(INVISIBLE);
        setVisibility(GONE);
        // Discards any delayed steps still pending on this handler.
        handler.removeCallbacksAndMessages(null);
    }


    private SpannableStringBuilder buildShutText(String sender, String receiver) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.appendLimited(sender, 10).setForegroundColor(textColor)
                .append("使用封口费，")
                .appendLimited(receiver, 10).setForegroundColor(textColor)
                .append("5分钟内无法发言，哈哈，好爽！");
        return spanUtils.create();
    }

    private SpannableStringBuilder buildKickText(String sender, String receiver) {
        SpanUtils spanUtils = new SpanUtils();
        // The kick text breaks onto a second line before the receiver's name, while the mute text
        // stays on one line.
        spanUtils.appendLimited(sender, 10).setForegroundColor(textColor)
                .append("使用无影脚，")
                .appendLine().append("将")
                .appendLimited(receiver, 10).setForegroundColor(textColor)
                .append("重重地踹出了房间。");
        return spanUtils.create();
    }
}
