/*
 * A TextView that scrolls one line from the right edge off to the left, showing queued texts one
 * at a time. setMarqueeText adds a text to a queue and posts a delayed message to queueHandler,
 * which shows the queue's head only while the helper is idle. Setting the text triggers a draw.
 * onDraw then asks the helper to prepare, and the helper sends itself ticks every 10 ms, each
 * moving the offset by speed and redrawing. Once the text has passed, the helper goes back to
 * idle, hides the view and pulls the next queued text. release empties the queue and nulls both
 * handlers.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class MarqueeTextView extends TextView {
    public int textColor = 0;
    public Paint paint = null;
    /**
     * The helper holds the scroll state, and its handler messages drive each scroll from start to
     * end.
     */
    public MarqueeHelper helper = new MarqueeHelper(this);

    public static final int MSG_SHOW_NEXT = 0;
    /**
     * The FIFO queue holds texts that arrive while a scroll is running. They are taken from here
     * by queueHandler or by the helper's end-of-scroll check.
     */
    public Queue<SpannableString> pendingTexts = new LinkedList<>();

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = getPaint();
        // The color is read once here, and onDraw always paints with this value.
        textColor = getTextColors().getDefaultColor();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any draw while the helper is not running calls prepare. prepare does nothing until the
        // text has a layout.
        if (!helper.isRunning()) {
            if (helper != null) {
                helper.prepare();
            }
        }
        // The paint belongs to the TextView, so its color is saved here and restored after
        // drawing.
        int paintColor = paint.getColor();
        paint.setColor(textColor);
        canvas.save();
        if (helper != null) {
            if (helper.isRunning()) {
                // Shifting by the negative offset starts the text off the right edge. For a 300 px
                // wide view the offset starts at -300, so the text is drawn 300 px to the right
                // and moves left as the offset grows. The -1 lifts it by one pixel.
                canvas.translate(-helper.scrollOffset, -1);
                // The layout is drawn directly instead of calling super.onDraw, so nothing is
                // drawn while the helper is not running.
                getLayout().draw(canvas, null, paint, 0);
            }
        }

        paint.setColor(paintColor);
        canvas.restore();
    }

    public void setMarqueeText(SpannableString spannableString) {
        pendingTexts.offer(spannableString);
        // Each call posts its own message after 100 ms. A message that finds the helper busy does
        // nothing, and the text waits for the helper's end-of-scroll check.
        Message msg = queueHandler.obtainMessage(MSG_SHOW_NEXT);
        queueHandler.sendMessageDelayed(msg, 100);
    }

    public Handler queueHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (helper.isIdle()){
                if (!pendingTexts.isEmpty()) {
                    showText(MarqueeTextView.this, pendingTexts.poll());
                    // Showing the view is needed because reset left it INVISIBLE after the
                    // previous scroll.
                    setVisibility(VISIBLE);
                }
            }

        }
    };

    // ========================== MarqueeHelper start ============================
    public class MarqueeHelper extends Handler {
        public static final int TICK_DELAY_MS = 10;

        public static final int PAUSE_TICKS = 40;

        public static final byte STATE_IDLE = 0;

        public static final byte STATE_PREPARING = 1;

        public static final byte STATE_RUNNING = 2;

        public static final int MSG_START = 1;

        public static final int MSG_SCROLL = 2;

        public static final int MSG_END = 3;

        /**
         * The state moves from IDLE to PREPARING in prepare, to RUNNING on MSG_START, and back to
         * IDLE in reset.
         */
        public byte state = STATE_IDLE;

        public float textWidth;

        /**
         * In pixels, it starts at minus the view width and grows by speed on each tick.
         */
        public float scrollOffset;

        /**
         * This is pixels per tick, so 2 px every 10 ms is about 200 px per second. For a 400 px
         * text in a 300 px view, the offset goes from -300 to past 400, which takes 351 ticks, or
         * about 3.5 s.
         */
        public float speed;

        /**
         * prepare and scrollStep stop early if the view is no longer reachable through this
         * reference.
         */
        public final WeakReference<TextView> textViewRef;

        public MarqueeHelper(TextView textView) {
            final float density = textView.getContext().getResources().getDisplayMetrics().density;
            speed = 2F;
            textViewRef = new WeakReference<>(textView);
        }

        private boolean isRunning() {
            return state == STATE_RUNNING;
        }

        private boolean isIdle() {
            return state == STATE_IDLE;
        }

        private void prepare() {
            final TextView textView = textViewRef.get();
            if (textView == null || textView.getLayout() == null) return;

            state = STATE_PREPARING;
            // Only the first line's width is measured, so the scroll end is based on a single
            // line.
            final float textWidth = textView.getLayout().getLineWidth(0);
            final float scrollOffset = -textView.getWidth();
            this.scrollOffset = scrollOffset;
            this.textWidth = textWidth;
            // The switch to RUNNING happens when MSG_START is handled, which then makes the first
            // step.
            sendEmptyMessage(MSG_START);
        }

        private void reset() {
            state = STATE_IDLE;
            // Pending start and scroll ticks are dropped. MSG_END is not removed, so the follow-up
            // check for the next text still runs.
            removeMessages(MSG_START);
            removeMessages(MSG_SCROLL);
            final TextView textView = textViewRef.get();
            textView.setVisibility(INVISIBLE);
        }

        private void scrollStep() {
            // Ticks that arrive after reset are ignored.
            if (state != STATE_RUNNING) return;

            // Any duplicate queued tick is removed, so only one chain of ticks advances the
            // offset.
            removeMessages(MSG_SCROLL);

            final TextView textView = textViewRef.get();
            if (textView == null) return;

            final float scrollOffset = this.scrollOffset + speed;
            this.scrollOffset = scrollOffset;
            // The scroll ends once the offset passes the text width, which means the text's right
            // end has left the left edge.
            if (scrollOffset > textWidth) {
                reset();
                sendEmptyMessageDelayed(MSG_END, TICK_DELAY_MS);

            } else {
                sendEmptyMessageDelayed(MSG_SCROLL, TICK_DELAY_MS);
                textView.invalidate();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    state = STATE_RUNNING;
                    scrollStep();
                    break;
                case MSG_SCROLL:
                    // There is no break here, so each tick also runs MSG_END's check. That check
                    // acts only once scrollStep has reset the helper to idle.
                    scrollStep();
                    // 滚动后同样检查是否可显示下一条
                case MSG_END:
                    // This is the outer view's helper field, which is the same object as this
                    // handler.
                    if (helper.isIdle()){
                        if (!pendingTexts.isEmpty()) {
                            showTextFromHelper(MarqueeTextView.this, pendingTexts.poll());
                            setVisibility(VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    // ========================== MarqueeHelper end ============================

    public static void showText(MarqueeTextView textView, CharSequence text) {
        textView.setText(text);
    }
    /**
     * It does the same as showText. It is called from the helper's end-of-scroll path instead of
     * from queueHandler.
     */
    public static void showTextFromHelper(MarqueeTextView textView, CharSequence text) {
        textView.setText(text);
    }

    /**
     * 清空队列并移除handler中的消息
     */
    public void release() {
        // The queue is emptied and set to null, so later calls that use it will fail.
        pendingTexts.clear();
        pendingTexts = null;

        if (helper!=null){
            // Passing null removes every pending tick, start and end message, so no scroll step
            // runs after release.
            helper.removeCallbacksAndMessages(null);
            helper = null;
        }

        if (queueHandler!=null){
            queueHandler.removeCallbacksAndMessages(null);
            queueHandler = null;
        }
    }
}
