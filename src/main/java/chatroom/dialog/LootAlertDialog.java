/*
 * Dialog that renders an HTML message whose img sources are drawable resource ids. Each image span
 * is replaced with a CenteredImageSpan so the icons line up with the text. The window is sized
 * from a shared scale factor, and OK dismisses it.
 */
package chatroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.CommonData;
import app.util.CenteredImageSpan;
import app.util.ScreenUtils;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 宝箱开启提示对话框
 */
public class LootAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * HtmlImageGetter parses every img src in this HTML as an integer resource id.
     */
    public String html;

    public LootAlertDialog(Context context, String html) {
        super(context, R.style.imi_GiftStarDialog);
        this.html = html;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_room_loot_alert);

        setupContent();
    }

    private void setupContent() {
        HtmlImageGetter imageGetter = new HtmlImageGetter();
        Spanned span = Html.fromHtml(html, imageGetter, null);
        // Only a SpannableStringBuilder result is rewritten. Any other Spanned keeps its default
        // image spans.
        if (span instanceof SpannableStringBuilder) {
            SpannableStringBuilder sb = (SpannableStringBuilder) span;
            ImageSpan imgSpans[] = sb.getSpans(0, sb.length(), ImageSpan.class);
            for (ImageSpan s : imgSpans) {
                int start = sb.getSpanStart(s);
                int end = sb.getSpanEnd(s);
                Drawable d = s.getDrawable();
                CenteredImageSpan span2 = new CenteredImageSpan(d, ImageSpan.ALIGN_BOTTOM, ScreenUtils.dp2px(getContext(), 10));
                // The new span reuses the drawable already sized by HtmlImageGetter and covers the
                // same range before the old span is removed.
                sb.setSpan(span2, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                sb.removeSpan(s);
            }
        }

        TextView tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText(span);

        findViewById(R.id.btn_ok).setOnClickListener(this);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fixed 270 by 220 units times CommonData.scaleFactor; e.g. a factor of 1.5 gives 405 by
        // 330 px.
        lp.width = (int) (270 * CommonData.scaleFactor);
        lp.height = (int) (220 * CommonData.scaleFactor);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public class HtmlImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            // source must be a decimal resource id, or Integer.valueOf throws
            // NumberFormatException.
            int id = Integer.valueOf(source);
            Drawable d = getContext().getResources().getDrawable(id);
            if (d != null) {
                // Each image is set to 50 by 20 scaled units, whatever its own size.
                d.setBounds(0, 0, (int) (50 * CommonData.scaleFactor), (int) (20 * CommonData.scaleFactor));
            }
            return d;
        }
    }
}
