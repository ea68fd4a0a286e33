/*
 * Shows an honor-badge detail dialog. setBadgeInfo stores the badge, inflates the layout, binds
 * every view field, wires the close and OK buttons and then fills the views by badge type.
 * bindBadgeContent sets the name and branches on getType. Type 0 hands off to showGiftProgress,
 * which loads gift icons by id and writes current and limit counts for up to four gifts. Types 1,
 * 2, 6 and 7 use the single counter row inside detailLayout, while types 3 and 4 reveal the two
 * progress rows and fill fixed icons. The view fields stay null until setBadgeInfo runs with a
 * non-null badge, so the fill methods depend on that order.
 */
package app.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import app.request.UrlHelper;

/**
 * 荣誉徽章详情弹框
 */
public class BadgeDetailDialog extends Dialog implements View.OnClickListener {

    /*礼物进度*/
    public LinearLayout detailLayout;
    /**
     * processLayout1 is shown for one or more gifts, and processLayout2 only for three or four
     * gifts; types 3 and 4 show both. Nothing in this class sets either one back to hidden.
     */
    public LinearLayout processLayout1;
    public LinearLayout processLayout2;

    /*头像  名字  描述*/
    public ImageView badgeIcon;
    public TextView nameView;
    public TextView descView;

    /*获取途径*/
    public TextView getDescView;
    /**
     * detail1View carries the explanatory line for types 1, 2, 6 and 7. detail2View is made
     * visible only for type 6, where it shows HTML-formatted rank text.
     */
    public TextView detail1View;
    public TextView detail2View;

    /*进度条形式显示数字*/
    public TextView currentNumView;
    /**
     * Paired with currentNumView inside detailLayout. Types 1 and 2 put a string resource here,
     * while types 6 and 7 leave it as inflated.
     */
    public TextView totalNumView;

    /*进度条形式*/
    public ImageView icon0;
    /**
     * Slots 0 to 3 are filled in index order. Gift badges fill as many slots as there are gift
     * ids, type 3 fills slots 0 to 2, and type 4 fills all four.
     */
    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;
    public TextView currentNum0;
    public TextView currentNum1;
    public TextView currentNum2;
    public TextView currentNum3;
    public TextView totalNum0;
    public TextView totalNum1;
    public TextView totalNum2;
    public TextView totalNum3;

    /*徽章详情*/
    public Context context;
    /**
     * Set by setBadgeInfo and read by both fill methods. It must be non-null before they run, and
     * setBadgeInfo checks this.
     */
    public HonorBadgeResponseInfo badgeInfo;

    /**
     * Passes theme 0, so Dialog falls back to the context's default dialog theme.
     */
    public BadgeDetailDialog(Context context) {
        this(context, 0);
    }

    /**
     * Fills the view for gift badges (type 0). It hides detailLayout with INVISIBLE, which keeps
     * its space in the layout, then loads the lit badge image from its URL and writes the
     * description. The three arrays are read in parallel by index, so getGiftNum and getGiftLimit
     * must be at least as long as getGiftId. For example, ids {5, 9}, nums {3, 0} and limits {10,
     * 1} give size 2: only processLayout1 is shown, row 0 reads 3 and "/  10", and row 1 reads 0
     * and "/  1". An empty array, or more than four ids, matches no case and leaves every row
     * untouched.
     */
    private void showGiftProgress() {
        detailLayout.setVisibility(View.INVISIBLE);
        String url = badgeInfo.getBadgeImgLight();
        loadImage(badgeIcon, url);
        descView.setText(badgeInfo.getBadgeDesc());

        int[] giftId = badgeInfo.getGiftId();
        int size = giftId.length;
        int[] currentNum = badgeInfo.getGiftNum();
        int[] countLimit = badgeInfo.getGiftLimit();
        if (size > 0) {
            switch (size) {
                case 1:
                    int gift1 = giftId[0];
                    int currentCount1 = currentNum[0];
                    int totalCount1 = countLimit[0];
                    processLayout1.setVisibility(View.VISIBLE);
                    loadImage(icon0, UrlHelper.getGiftPngUrl(gift1));
                    currentNum0.setText("" + currentCount1);
                    totalNum0.setText("/  " + totalCount1);
                    break;
                case 2:
                    processLayout1.setVisibility(View.VISIBLE);
                    loadImage(icon0, UrlHelper.getGiftPngUrl(giftId[0]));
                    currentNum0.setText("" + currentNum[0]);
                    totalNum0.setText("/  " + countLimit[0]);

                    loadImage(icon1, UrlHelper.getGiftPngUrl(giftId[1]));
                    currentNum1.setText("" + currentNum[1]);
                    totalNum1.setText("/  " + countLimit[1]);
                    break;
                case 3:
                    processLayout1.setVisibility(View.VISIBLE);
                    processLayout2.setVisibility(View.VISIBLE);
                    loadImage(icon0, UrlHelper.getGiftPngUrl(giftId[0]));
                    currentNum0.setText("" + currentNum[0]);
                    totalNum0.setText("/  " + countLimit[0]);

                    loadImage(icon1, UrlHelper.getGiftPngUrl(giftId[1]));
                    currentNum1.setText("" + currentNum[1]);
                    totalNum1.setText("/  " + countLimit[1]);

                    loadImage(icon2, UrlHelper.getGiftPngUrl(giftId[2]));
                    currentNum2.setText("" + currentNum[2]);
                    totalNum2.setText("/  " + countLimit[2]);
                    break;
                case 4:
                    processLayout1.setVisibility(View.VISIBLE);
                    processLayout2.setVisibility(View.VISIBLE);
                    loadImage(icon0, UrlHelper.getGiftPngUrl(giftId[0]));
                    currentNum0.setText("" + currentNum[0]);
                    totalNum0.setText("/  " + countLimit[0]);

                    loadImage(icon1, UrlHelper.getGiftPngUrl(giftId[1]));
                    currentNum1.setText("" + currentNum[1]);
                    totalNum1.setText("/  " + countLimit[1]);

                    loadImage(icon2, UrlHelper.getGiftPngUrl(giftId[2]));
                    currentNum2.setText("" + currentNum[2]);
                    totalNum2.setText("/  " + countLimit[2]);

                    loadImage(icon3, UrlHelper.getGiftPngUrl(giftId[3]));
                    currentNum3.setText("" + currentNum[3]);
                    totalNum3.setText("/  " + countLimit[3]);
                    break;
            }
        }
    }

    /**
     * Both the close icon and the OK button route to onClick, which dismisses the dialog. The
     * lookups need the content view to be set first.
     */
    private void setupClickListeners() {
        findViewById(R.id.iv_hostbadge_close).setOnClickListener(this);
        findViewById(R.id.btn_hostbadge_ok).setOnClickListener(this);
    }

    /**
     * Caches every view by id. It must run after setContentView in setBadgeInfo, since before that
     * findViewById has no layout to search and the fields would stay null.
     */
    private void bindViews() {
        badgeIcon = (ImageView) findViewById(R.id.iv_hostbadge_avatar);
        nameView = (TextView) findViewById(R.id.tv_hostbadge_name);
        descView = (TextView) findViewById(R.id.tv_hostbadge_desc);
        getDescView = (TextView) findViewById(R.id.tv_hostbadge_get_desc);
        processLayout1 = (LinearLayout) findViewById(R.id.ll_process_1);
        processLayout2 = (LinearLayout) findViewById(R.id.ll_process_2);
        detailLayout = (LinearLayout) findViewById(R.id.ll_get_detail);
        detail1View = (TextView) findViewById(R.id.tv_get_detail1);
        detail2View = (TextView) findViewById(R.id.tv_get_detail2);
        currentNumView = (TextView) findViewById(R.id.tv_get_currentnum);
        totalNumView = (TextView) findViewById(R.id.tv_get_totaltnum);
        icon0 = (ImageView) findViewById(R.id.iv_hostbadge_get_0);
        icon1 = (ImageView) findViewById(R.id.iv_hostbadge_get_1);
        icon2 = (ImageView) findViewById(R.id.iv_hostbadge_get_2);
        icon3 = (ImageView) findViewById(R.id.iv_hostbadge_get_3);
        currentNum0 = (TextView) findViewById(R.id.tv_hostbadge_cureentnum_0);
        currentNum1 = (TextView) findViewById(R.id.tv_hostbadge_cureentnum_1);
        currentNum2 = (TextView) findViewById(R.id.tv_hostbadge_cureentnum_2);
        currentNum3 = (TextView) findViewById(R.id.tv_hostbadge_cureentnum_3);
        totalNum0 = (TextView) findViewById(R.id.tv_hostbadge_totaltnum_0);
        totalNum1 = (TextView) findViewById(R.id.tv_hostbadge_totaltnum_1);
        totalNum2 = (TextView) findViewById(R.id.tv_hostbadge_totaltnum_2);
        totalNum3 = (TextView) findViewById(R.id.tv_hostbadge_totaltnum_3);
    }

    /**
     * Each call stores the badge and re-inflates the layout with setContentView, so views and
     * listeners are bound again from scratch. With a null badge only the bare layout is set, and
     * no view is bound or filled.
     */
    public void setBadgeInfo(HonorBadgeResponseInfo info) {
        badgeInfo = info;
        setContentView(R.layout.ivp_common_host_badge_dialog);
        if (badgeInfo != null) {
            bindViews();
            setupClickListeners();
            bindBadgeContent();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered in setupClickListeners reach this dismiss; any other view id
        // is ignored.
        if (v.getId() == R.id.iv_hostbadge_close || v.getId() == R.id.btn_hostbadge_ok) {
            this.dismiss();
        }
    }

    /**
     * Keeps the context for string lookups in bindBadgeContent and for image loading in loadImage.
     */
    public BadgeDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Sets the name, then picks the layout by getType. Values other than 0 to 7 leave everything
     * except the name as inflated.
     */
    private void bindBadgeContent() {
        nameView.setText(badgeInfo.getBadgeName());

        int type = badgeInfo.getType();
        switch (type) {
            case 0:
                showGiftProgress();
                break;

            // Types 1 and 2 share the counter row, and the current count comes from getNum. The
            // inner branch supplies type 1's strings and small icon, and the else branch supplies
            // type 2's.
            case 1:
            case 2:
                detailLayout.setVisibility(View.VISIBLE);
                getDescView.setText(context.getString(R.string.imi_chatroom_honor_process_desc));
                currentNumView.setText(String.valueOf(badgeInfo.getNum()));
                if (type == 1) {
                    descView.setText(context.getString(R.string.imi_chatroom_honor_guard_desc));
                    detail1View.setText(context.getString(R.string.imi_chatroom_host_new_guard));
                    totalNumView.setText(context.getString(R.string.imi_chatroom_honor_guard_num));
                    badgeIcon.setBackgroundResource(R.drawable.ivp_chatroom_honor_guard_small);
                } else {
                    descView.setText(context.getString(R.string.imi_chatroom_honor_angel_desc));
                    detail1View.setText(context.getString(R.string.imi_chatroom_host_getprize));
                    totalNumView.setText(context.getString(R.string.imi_chatroom_honor_angel_num));
                    badgeIcon.setBackgroundResource(R.drawable.ivp_chatroom_honor_angel_small);
                }
                break;
            // Type 3 shows three fixed drawables, with counts from getProposeNum, getRoseNum and
            // getKissNum. Slot 3 is left as inflated, and slots 1 and 2 share the same limit
            // string.
            case 3:
                processLayout1.setVisibility(View.VISIBLE);
                processLayout2.setVisibility(View.VISIBLE);
                getDescView.setText(context.getString(R.string.imi_chatroom_honor_process_desc));
                descView.setText(context.getString(R.string.imi_chatroom_honor_lover_desc));

                icon0.setBackgroundResource(R.drawable.ivp_chatroom_honor_marry);
                icon1.setBackgroundResource(R.drawable.ivp_chatroom_honor_rose);
                icon2.setBackgroundResource(R.drawable.ivp_chatroom_honor_kiss);
                currentNum0.setText(String.valueOf(badgeInfo.getProposeNum()));
                currentNum1.setText(String.valueOf(badgeInfo.getRoseNum()));
                currentNum2.setText(String.valueOf(badgeInfo.getKissNum()));
                totalNum0.setText(context.getString(R.string.imi_chatroom_honor_lover_num_1));
                totalNum1.setText(context.getString(R.string.imi_chatroom_honor_lover_num_2));
                totalNum2.setText(context.getString(R.string.imi_chatroom_honor_lover_num_2));
                badgeIcon.setBackgroundResource(R.drawable.ivp_chatroom_honor_lover_small);
                break;
            // Type 4 fills all four slots, each with its own drawable, counter getter and limit
            // string.
            case 4:
                processLayout1.setVisibility(View.VISIBLE);
                processLayout2.setVisibility(View.VISIBLE);
                descView.setText(context.getString(R.string.imi_chatroom_honor_car_desc));
                getDescView.setText(context.getString(R.string.imi_chatroom_honor_process_desc));

                icon0.setBackgroundResource(R.drawable.ivp_chatroom_honor_motorcade);
                icon1.setBackgroundResource(R.drawable.ivp_chatroom_honor_flametank);
                icon2.setBackgroundResource(R.drawable.ivp_chatroom_honor_sportcar);
                icon3.setBackgroundResource(R.drawable.ivp_chatroom_honor_spirit);
                currentNum0.setText("" + badgeInfo.getCarFleetNum());
                currentNum1.setText("" + badgeInfo.getChariotNum());
                currentNum2.setText("" + badgeInfo.getCarNum());
                currentNum3.setText("" + badgeInfo.getSpiritNum());
                totalNum0.setText(context.getString(R.string.imi_chatroom_honor_car_num_1));
                totalNum1.setText(context.getString(R.string.imi_chatroom_honor_car_num_2));
                totalNum2.setText(context.getString(R.string.imi_chatroom_honor_car_num_3));
                totalNum3.setText(context.getString(R.string.imi_chatroom_honor_car_num_4));
                badgeIcon.setBackgroundResource(R.drawable.ivp_chatroom_honor_car_small);
                break;
            // Type 5 sets text by resource id directly and reveals no extra rows. Only the name,
            // description, how-to-get text and icon change.
            case 5:/*轻语精灵未点亮*/
                descView.setText(R.string.imi_chatroom_honor_badge_spirit_undefined_desc);
                getDescView.setText(R.string.imi_chatroom_honor_badge_spirit_undefined_get_desc);
                badgeIcon.setBackgroundResource(R.drawable.ivp_chatroom_honor_spirit_undefined_small);
                break;

            case 6:/*轻语精灵点亮*/
                detailLayout.setVisibility(View.VISIBLE);
                detail2View.setVisibility(View.VISIBLE);
                // Takes the first character of the badge name and formats it into the description
                // and the detail line. A name "Abc" gives "A", and an empty name throws
                // StringIndexOutOfBoundsException.
                String giftName = badgeInfo.getBadgeName().substring(0, 1);
                descView.setText(String.format(context.getString(R.string.imi_chatroom_honor_badge_spirit_desc), giftName));
                getDescView.setText(R.string.imi_chatroom_honor_badge_spirit_get_desc);
                detail1View.setTextSize(16);
                detail1View.setText(String.format(context.getString(R.string.imi_chatroom_honor_badge_spirit_detail1), giftName));
                currentNumView.setText(String.valueOf(badgeInfo.getScores()));
                // The formatted resource, with the rank and the score gap inserted, is run through
                // Html.fromHtml so that any markup inside it renders as styled text.
                Spanned spanned = Html.fromHtml(String.format(context.getString(R.string.imi_chatroom_honor_badge_spirit_detail2), badgeInfo.getRankNum(), badgeInfo.getDiffScores()));
                detail2View.setText(spanned);
                // getSmallIcon is used as a drawable resource id, both here and in type 7.
                badgeIcon.setBackgroundResource(badgeInfo.getSmallIcon());
                break;

            case 7:/*飙车徽章点亮*/
                detailLayout.setVisibility(View.VISIBLE);
                // Type 7 formats getCarConsumeCoin into the description and shows
                // getHadConsumeCoin as the current count.
                descView.setText(String.format(context.getString(R.string.imi_chatroom_honor_biao_desc), badgeInfo.getCarConsumeCoin()));
                getDescView.setText(R.string.imi_chatroom_honor_biao_get_desc);
                detail1View.setText(context.getString(R.string.imi_chatroom_honor_badge_biao_detail));
                currentNumView.setText(String.valueOf(badgeInfo.getHadConsumeCoin()));
                badgeIcon.setBackgroundResource(badgeInfo.getSmallIcon());
                break;
        }

    }

    /**
     * Routes to BitmapHelper.loadImageNoAnimation with the constructor's context. It is used for
     * the lit badge image and for each gift icon URL.
     */
    public void loadImage(ImageView view, String url) {
        BitmapHelper.loadImageNoAnimation(context, view, url);
    }
}
