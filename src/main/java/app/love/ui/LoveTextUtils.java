/*
 * Static helpers that style the ring's views. The span builders for the group name, price and
 * expiry lines are returned before create, so callers can extend them; setGroupName calls create
 * itself. Setters show the rank badge, the rank gap text and the asset-based level badge, and the
 * list adapters call them while binding. Accent segments use the same color string, and the other
 * segments are white or, in the light price variant, black.
 */
package app.love.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import java.io.IOException;
import java.io.InputStream;

import app.util.BonusCodes;

/**
 * 宠粉环　文案设置工具类
 *
 */

public class LoveTextUtils {

    // 设置我的环　团名
    public static void setGroupName(TextView groupName, String name) {
        boolean namAbsent = TextUtils.isEmpty(name);
        // A missing name is replaced by the placeholder and flagged, so it is drawn in white
        // rather than the accent color.
        SpanUtils spanUtils = buildGroupSpan(namAbsent ? "未设置" : name, namAbsent);
        groupName.setText(spanUtils.create());
    }

    public static SpanUtils buildGroupSpan(String name, boolean namAbsent) {
        String pinkColor = "#fc45a9";
        int color = namAbsent ? Color.WHITE : Color.parseColor(pinkColor);
        // Each setForegroundColor in the chain styles the segment appended just before it. Only
        // the name can take the accent color, and the label and brackets stay white.
        return new SpanUtils().append("团称 【")
                .setForegroundColor(Color.WHITE)
                .append(name)
                .setForegroundColor(color)
                .append("】")
                .setForegroundColor(Color.WHITE);
    }

    public static void setRankBadge(TextView rankNum, ImageView rankImg, String rank) {
        // Ranks are compared as strings. "1" to "3" switch to a medal image, while anything else,
        // such as "12", is shown as text. Both branches set both visibilities, so a recycled row
        // never shows the image and the text together.
        if (rank.equals("1") || rank.equals("2") || rank.equals("3")) {
            rankNum.setVisibility(View.GONE);
            rankImg.setVisibility(View.VISIBLE);
            if (rank.equals("1")) {
                rankImg.setImageResource(R.drawable.love_rank_no1);
            } else if (rank.equals("2")) {
                rankImg.setImageResource(R.drawable.love_rank_no2);
            } else {
                rankImg.setImageResource(R.drawable.love_rank_no3);
            }
        } else {
            rankNum.setVisibility(View.VISIBLE);
            rankImg.setVisibility(View.GONE);
            rankNum.setText(rank);
        }
    }

    public static void setDiffText(Context context, TextView diffText, int diff, String rank) {
        // Rank 1 hides the gap text; every other rank shows it again.
        if (rank.equals("1")) {
            diffText.setVisibility(View.GONE);
        } else {
            diffText.setVisibility(View.VISIBLE);
            diffText.setText(String.format(context.getString(R.string.love_diff_format), diff));
        }
    }

    // 设置宠粉环　开通页价格颜色变化
    public static SpanUtils buildPriceSpan(int diamond) {
        // Dark variant: segments outside the accent color are white.
        return buildPriceSpanWithTheme(diamond, false);
    }

    public static SpanUtils buildPriceSpanWithTheme(int diamond, boolean light) {
        String pinkColor = "#fc45a9";
        // Only the segments outside the accent color follow the theme; the amount and the 30% stay
        // in the accent color.
        int offColor = light ? Color.BLACK : Color.WHITE;
        // The amount shown is diamond times 8000; for example, diamond 3 displays 24000.
        return new SpanUtils().append("共需金豆 ")
                .setFontSize(12, true)
                .setForegroundColor(offColor)
                .append(String.valueOf(diamond * 8000))
                .setFontSize(14, true)
                .setForegroundColor(Color.parseColor(pinkColor))
                .append(" 开通即返")
                .setFontSize(10, true)
                .setForegroundColor(offColor)
                .append("30%")
                .setFontSize(10, true)
                .setForegroundColor(Color.parseColor(pinkColor))
                .append("的金豆")
                .setFontSize(10, true)
                .setForegroundColor(offColor);
    }

    public static SpanUtils buildExpireSpan(int diamond, String date) {
        String pinkColor = "#fc45a9";
        // Uses the same segments and sizes as the dark price span. It then appends a validity
        // label and the date, as given, in the accent color.
        return new SpanUtils().append("共需金豆 ")
                .setFontSize(12, true)
                .setForegroundColor(Color.WHITE)
                .append(String.valueOf(diamond * 8000))
                .setFontSize(14, true)
                .setForegroundColor(Color.parseColor(pinkColor))
                .append(" 开通即返")
                .setFontSize(10, true)
                .setForegroundColor(Color.WHITE)
                .append("30%")
                .setFontSize(10, true)
                .setForegroundColor(Color.parseColor(pinkColor))
                .append("的金豆    有效期至")
                .setFontSize(10, true)
                .setForegroundColor(Color.WHITE)
                .append(date)
                .setFontSize(10, true)
                .setForegroundColor(Color.parseColor(pinkColor));
    }

    // 按团等级从assets加载背景图
    public static void setAssetBackground(Context context, TextView textView, String loveName,
            int loveLv) {
        // An empty name hides the badge and returns before any asset is opened, so a recycled row
        // does not keep an old badge visible.
        if (loveName.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(loveName);
        InputStream is = null;
        try {
            is = context.getAssets().open(BonusCodes.getLoveLevelAsset(loveLv));
            textView.setBackground(Drawable.createFromStream(is, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
