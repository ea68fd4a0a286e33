/*
 * Draws a 5-by-4 grid of coloured cards and moves a cursor around its outer ring of 14 cards until
 * it stops on a chosen slot. startRoll sets a target step and triggers drawing. Each onDraw then
 * draws the cursor at currentStep, advances one step and schedules the next redraw, first at a
 * fixed 15 ms and then more and more slowly. When the target is reached, a redraw one second later
 * hides the cursor, and ResetRunnable then clears all state and calls the listener's onRollEnd.
 */
package com.welvidor.natives.ivp.game.roller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.sdk.R;

public class RollerView extends View {
    public final Context context;
    public Paint paint;
    public int cardWidth;
    public int cardHeight;
    public int[] cardDrawables;
    /**
     * The cursor is drawn only while spinning is true and finished is false; finished covers the
     * pause between reaching the target and the reset.
     */
    public boolean spinning;
    public boolean finished;
    /**
     * Set together with targetStep in startRoll and cleared together with it in ResetRunnable.
     */
    public boolean hasTarget;

    public int totalWidth;
    public int totalHeight;
    public int paddingLeft;
    public int paddingTop;

    /**
     * Steps taken since the roll began; the cursor sits on ring slot currentStep % 14.
     */
    public int currentStep;
    /**
     * Step at which the roll stops, equal to position + 28, which is two full laps plus the slot.
     */
    public int targetStep;

    public Bitmap cursorBitmap;
    public OnRollEndListener listener;

    public RollerView(Context context) {
        this(context, null);
    }

    public RollerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        loadDimensions();
        loadCardDrawables();
        paint = new Paint();
    }

    private void loadDimensions() {
        Resources resources = context.getResources();
        paddingLeft = (int) resources.getDimension(R.dimen.roller_left_padding);
        paddingTop = (int) resources.getDimension(R.dimen.roller_top_padding);
        cardWidth = (int) resources.getDimension(R.dimen.roller_card_width);
        cardHeight = (int) resources.getDimension(R.dimen.roller_card_height);

        // Fixed view size: five columns and four rows of cards, plus padding on both sides.
        totalWidth = cardWidth * 5 + paddingLeft * 2;
        totalHeight = cardHeight * 4 + paddingTop * 2;
    }

    private void loadCardDrawables() {
        // Index i is column i % 5 and row i / 5; the zeros mark the six interior cells 6–8 and
        // 11–13, which drawCards skips.
        cardDrawables = new int[]{
                R.drawable.roller_bg_card_green,
                R.drawable.roller_bg_card_pink,
                R.drawable.roller_bg_card_blue,
                R.drawable.roller_bg_card_red,
                R.drawable.roller_bg_card_purple,
                R.drawable.roller_bg_card_gray,
                0,
                0,
                0,
                R.drawable.roller_bg_card_green,
                R.drawable.roller_bg_card_yellow,
                0,
                0,
                0,
                R.drawable.roller_bg_card_yellow,
                R.drawable.roller_bg_card_green,
                R.drawable.roller_bg_card_purple,
                R.drawable.roller_bg_card_blue,
                R.drawable.roller_bg_card_red,
                R.drawable.roller_bg_card_gray
        };
        cursorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.roller_cursor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports the grid size.
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The cards are drawn first, so the cursor appears on top of them.
        drawCards(canvas);
        drawCursor(canvas);
    }

    /**
     * 画卡片
     */
    private void drawCards(Canvas canvas) {
        for (int i = 0; i < 20; i++) {
            // i 表示 元素 索引
            int left = paddingLeft + cardWidth * (i % 5);
            int top = paddingTop + cardHeight * (i / 5);
            // Zero entries are the interior cells, which have no card.
            if (cardDrawables[i] != 0) {
                canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), cardDrawables[i]), left,
                        top, paint);
            }
        }
    }

    /**
     * 画光标
     *
     * @param canvas 画板
     */
    private void drawCursor(Canvas canvas) {
        // 在转动时才绘制光标
        if (spinning && !finished) {
            for (int i = 0; i < 20; i++) {
                int left = cardWidth * (i % 5);
                int top = cardHeight * (i / 5);
                if (isCursorPosition(i)) {
                    canvas.drawBitmap(cursorBitmap, left, top, paint);
                }
            }
            // 到达目标步数时停止
            if (currentStep == targetStep) {
                // When stopping, finished hides the cursor on the redraw one second later, and
                // ResetRunnable ends the roll 100 ms after that.
                finished = true;
                postInvalidateDelayed(1000);
                postDelayed(new ResetRunnable(), 1100);//延迟1.1s执行 runnable
            } else {
                currentStep++;
                // 计算减速进度
                float porcent = (currentStep - 14) / (targetStep - 14f);
                int speed;
                if (currentStep <= 14) {
                    speed = 15;
                } else {
                    // 底数越接近0速度越快, 前14步间隔为15毫秒
                    double diff = Math.pow(porcent, 4) * 500;
                    // Example with targetStep 33: steps up to 14 wait 15 ms. At step 24, porcent
                    // is 10/19 ≈ 0.53, so the delay is about 15 + 0.077·500 ≈ 53 ms. At step 33,
                    // porcent is 1 and the delay is 515 ms.
                    speed = (int) (15 + diff);
                }

                // speed 毫秒后重新绘制
                postInvalidateDelayed(speed);
            }
        }
    }

    /**
     * 开始转动, 光标转两圈后停在 position 对应的卡槽
     */
    public void startRoll(int position) {
        // The target is set when the view is idle (targetStep 0) or already holds a target; for
        // example, position 5 gives 33, and 33 % 14 = 5 lands on card 9.
        if (targetStep == 0 || hasTarget) {
            targetStep = position + 28;
            hasTarget = true;
        }
        spinning = true;
        // Starts the onDraw loop, which keeps itself going through the delayed redraws in
        // drawCursor.
        invalidate();
    }

    public void setListener(OnRollEndListener listener) {
        this.listener = listener;
    }

    /**
     * 判断是否为光标位置
     *
     * @param i 卡槽
     */
    private boolean isCursorPosition(int i) {
        int step = currentStep % 14;// 光标沿外圈 14 个卡槽循环
        // Maps the ring step to a card index clockwise: top row 0–4, right column 9, 14, 19,
        // bottom row 18 down to 15, then left column 10 and 5.
        return (step == 0 && i == 0) || (step == 1 && i == 1)
                || (step == 2 && i == 2) || (step == 3 && i == 3) || (step == 4 && i == 4)
                || (step == 5 && i == 9) || (step == 6 && i == 14) || (step == 7 && i == 19)
                || (step == 8 && i == 18) || (step == 9 && i == 17) || (step == 10 && i == 16)
                || (step == 11 && i == 15) || (step == 12 && i == 10) || (step == 13 && i == 5);
    }

    /**
     * 结束回调
     */
    public interface OnRollEndListener {
        void onRollEnd();
    }

    public class ResetRunnable implements Runnable {
        @Override
        public void run() {
            // Resetting every field lets the next startRoll set a fresh target and begin again
            // from step 0.
            finished = false;
            spinning = false;
            currentStep = 0;
            targetStep = 0;
            hasTarget = false;
            // setListener must have been called before a roll ends, since the listener is called
            // here directly.
            listener.onRollEnd();
        }
    }
}
