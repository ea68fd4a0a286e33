// Stand-in for PeriscopeLayout (me.yifeiyuan.library, a floating-hearts view library no registry here serves):
// a RelativeLayout that floats one heart image up from its bottom and fades it out. The seven heart drawables
// are the library's pl_ivp_live_room_heart_* resources, kept in the app's res under R package me.yifeiyuan.library.
package me.yifeiyuan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {
    private static final int[] HEARTS = {R.drawable.pl_ivp_live_room_heart_purple,
            R.drawable.pl_ivp_live_room_heart_blue, R.drawable.pl_ivp_live_room_heart_green,
            R.drawable.pl_ivp_live_room_heart_orange, R.drawable.pl_ivp_live_room_heart_red,
            R.drawable.pl_ivp_live_room_heart_pink, R.drawable.pl_ivp_live_room_heart_yellow};
    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRandomDrawableIndex() {
        return random.nextInt(HEARTS.length);
    }

    public void addHeart(int index) {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(HEARTS[Math.floorMod(index, HEARTS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // The heart rises in a straight line and fades over three seconds, where the library's
        // view sends each heart along a random Bezier curve.
        heart.animate().translationY(-getHeight()).alpha(0f).setDuration(3000)
                .withEndAction(() -> removeView(heart)).start();
    }
}
