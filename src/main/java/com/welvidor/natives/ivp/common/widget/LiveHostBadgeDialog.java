/*
 * Shows a dialog, built on BottomDialogFragment, that describes one honor badge. newInstance
 * stores the badge in the fragment arguments, and onAttach reads it back into badgeInfo. initView
 * looks up the widgets in the inflated layout. initEvent then fills those widgets according to the
 * badge type, handing type 0 to showGiftItems. The widget fields are shared by initEvent and
 * showGiftItems, so onAttach and initView must both have run before initEvent, and the OK button
 * closes the dialog.
 */
package com.welvidor.natives.ivp.common.widget;

import app.base.BottomDialogFragment;
import app.request.UrlHelper;
import app.roomutil.HonorBadgeUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import dalnelin.BitmapHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the badge to display and references to the layout's widgets. The layout offers two display
 * modes. One is a grid of up to four icon-and-counter slots shown through processLayout1 and
 * processLayout2. The other is a single detail block, getDetailLayout with currentNumText and
 * totalNumText. Most badge types fill one of the two.
 */
public class LiveHostBadgeDialog extends BottomDialogFragment {
    /**
     * Null until onAttach finds arguments. initEvent uses it without a null check, so the dialog
     * has to be created through newInstance.
     */
    public HonorBadgeResponseInfo badgeInfo;

    public ImageView avatarImage;
    public TextView nameText;
    public TextView descText;
    public TextView getDescText;
    public LinearLayout processLayout1;
    public LinearLayout processLayout2;
    public LinearLayout getDetailLayout;
    public TextView detailTextView1;
    public TextView detailTextView2;
    public ImageView getImageView0;
    public ImageView getImageView1;
    public ImageView getImageView2;
    public ImageView getImageView3;
    public TextView currentNumText0;
    public TextView currentNumText1;
    public TextView currentNumText2;
    public TextView currentNumText3;
    public TextView currentNumText;
    public TextView totalNumText0;
    public TextView totalNumText1;
    public TextView totalNumText2;
    public TextView totalNumText;
    public TextView totalNumThirdView;
    public ImageView giftStarImage;

    /**
     * Puts the badge in the argument bundle rather than a field because Android restores a
     * recreated fragment's arguments but not its fields.
     */
    public static LiveHostBadgeDialog newInstance(HonorBadgeResponseInfo responseInfo) {
        LiveHostBadgeDialog responseDialog = new LiveHostBadgeDialog();
        Bundle data = new Bundle();
        // This key must match the one read in onAttach, and putSerializable only accepts the badge
        // because HonorBadgeResponseInfo is Serializable.
        data.putSerializable("host_badge_info", responseInfo);
        responseDialog.setArguments(data);

        return responseDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_host_badge_dialog;
    }

    /**
     * Reads the badge back from the arguments on every attach, so a recreated dialog shows the
     * same data. When there are no arguments, badgeInfo keeps whatever value it already had.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle data = getArguments();
        if(data != null) {
            badgeInfo = (HonorBadgeResponseInfo)data.getSerializable("host_badge_info");
        }
    }

    /**
     * The annotation uses the R2 id, as ButterKnife expects in library modules, while the body
     * compares against the runtime R id. The generated binding forwards clicks only from this
     * button.
     */
    @OnClick(R2.id.btn_hostbadge_ok)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_hostbadge_ok) {
            this.dismiss();
        }

    }

    /**
     * Sets the name, then branches on the numeric type. Each branch makes its own panels visible,
     * sets texts from string resources and picks the avatar background. A type with no case
     * changes nothing except the name, and type 9 later overwrites the name.
     */
    @Override
    public void initEvent() {
        nameText.setText(badgeInfo.getBadgeName());
        int type = badgeInfo.getType();
        switch (type){
            // Four-slot grid: each counter shows its collected count as plain decimal text, so a
            // fleet count of 12 shows "12". The totals come from fixed string resources, and the
            // fourth total goes to totalNumThirdView.
            case 4: // car
                processLayout1.setVisibility(View.VISIBLE);
                processLayout2.setVisibility(View.VISIBLE);
                descText.setText(attachedContext.getString(R.string.imi_chatroom_honor_car_desc));
                getDescText.setText(attachedContext.getString(R.string.imi_chatroom_honor_process_desc));
                getImageView0.setBackgroundResource(R.drawable.ivp_chatroom_honor_motorcade);
                getImageView1.setBackgroundResource(R.drawable.ivp_chatroom_honor_flametank);
                getImageView2.setBackgroundResource(R.drawable.ivp_chatroom_honor_sportcar);
                getImageView3.setBackgroundResource(R.drawable.ivp_chatroom_honor_spirit);
                currentNumText0.setText(""+badgeInfo.getCarFleetNum());
                currentNumText1.setText(""+badgeInfo.getChariotNum());
                currentNumText2.setText(""+badgeInfo.getCarNum());
                currentNumText3.setText(""+badgeInfo.getSpiritNum());
                totalNumText0.setText(attachedContext.getString(R.string.imi_chatroom_honor_car_num_1));
                totalNumText1.setText(attachedContext.getString(R.string.imi_chatroom_honor_car_num_2));
                totalNumText2.setText(attachedContext.getString(R.string.imi_chatroom_honor_car_num_3));
                totalNumThirdView.setText(attachedContext.getString(R.string.imi_chatroom_honor_car_num_4));
                avatarImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_car_small);
                break;
            // Same grid with three items, so the fourth image and counter are not filled in this
            // branch.
            case 3: // lover
                processLayout1.setVisibility(View.VISIBLE);
                processLayout2.setVisibility(View.VISIBLE);
                getDescText.setText(attachedContext.getString(R.string.imi_chatroom_honor_process_desc));
                descText.setText(attachedContext.getString(R.string.imi_chatroom_honor_lover_desc));
                getImageView0.setBackgroundResource(R.drawable.ivp_chatroom_honor_marry);
                getImageView1.setBackgroundResource(R.drawable.ivp_chatroom_honor_rose);
                getImageView2.setBackgroundResource(R.drawable.ivp_chatroom_honor_kiss);
                currentNumText0.setText(String.valueOf(badgeInfo.getProposeNum()));
                currentNumText1.setText(String.valueOf(badgeInfo.getRoseNum()));
                currentNumText2.setText(String.valueOf(badgeInfo.getKissNum()));
                totalNumText0.setText(attachedContext.getString(R.string.imi_chatroom_honor_lover_num_1));
                totalNumText1.setText(attachedContext.getString(R.string.imi_chatroom_honor_lover_num_2));
                totalNumText2.setText(attachedContext.getString(R.string.imi_chatroom_honor_lover_num_2));
                avatarImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_lover_small);
                break;
            // Types 1 and 2 share the detail block and take the count from getNum. Only the
            // description, detail label, total text and avatar differ between them.
            case 1: // guard
            case 2: // angel guard
                getDetailLayout.setVisibility(View.VISIBLE);
                getDescText.setText(attachedContext.getString(R.string.imi_chatroom_honor_process_desc));
                currentNumText.setText(String.valueOf(badgeInfo.getNum()));
                if (type == 1){
                    descText.setText(attachedContext.getString(R.string.imi_chatroom_honor_guard_desc));
                    detailTextView1.setText(attachedContext.getString(R.string.imi_chatroom_host_new_guard));
                    totalNumText.setText(attachedContext.getString(R.string.imi_chatroom_honor_guard_num));
                    avatarImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_guard_small);
                }else {
                    descText.setText(attachedContext.getString(R.string.imi_chatroom_honor_angel_desc));
                    detailTextView1.setText(attachedContext.getString(R.string.imi_chatroom_host_getprize));
                    totalNumText.setText(attachedContext.getString(R.string.imi_chatroom_honor_angel_num));
                    avatarImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_angel_small);
                }
                break;
            case 7: // biao
                getDetailLayout.setVisibility(View.VISIBLE);
                // The description resource is a format string that receives the coin amount from
                // getCarConsumeCoin, and the counter shows the consumed amount. The avatar
                // background is a resource id supplied by badgeInfo.
                descText.setText(String.format(attachedContext.getString(R.string.imi_chatroom_honor_biao_desc), badgeInfo.getCarConsumeCoin()));
                // setText with an int resource id resolves the string itself, giving the same
                // result as the getString calls used elsewhere.
                getDescText.setText(R.string.imi_chatroom_honor_biao_get_desc);
                detailTextView1.setText(attachedContext.getString(R.string.imi_chatroom_honor_badge_biao_detail));
                currentNumText.setText(String.valueOf(badgeInfo.getHadConsumeCoin()));
                avatarImage.setBackgroundResource(badgeInfo.getSmallIcon());
                break;
            case 6: // spirit
                getDetailLayout.setVisibility(View.VISIBLE);
                detailTextView2.setVisibility(View.VISIBLE);
                // Only the first character of the badge name goes into the format strings, so this
                // branch needs a non-empty badge name. An empty one makes substring throw
                // StringIndexOutOfBoundsException.
                String badgeNickName = badgeInfo.getBadgeName().substring(0, 1);
                descText.setText(String.format(attachedContext.getString(R.string.imi_chatroom_honor_badge_spirit_desc), badgeNickName));
                getDescText.setText(R.string.imi_chatroom_honor_badge_spirit_get_desc);
                // setTextSize(float) takes scaled pixels, so this is 16sp.
                detailTextView1.setTextSize(16);
                detailTextView1.setText(String.format(attachedContext.getString(R.string.imi_chatroom_honor_badge_spirit_detail1), badgeNickName));
                currentNumText.setText(String.valueOf(badgeInfo.getScores()));
                // The formatted rank and score gap pass through Html.fromHtml, so any HTML markup
                // in the string resource is rendered rather than shown as literal text.
                Spanned detailText2 = Html.fromHtml(String.format(attachedContext.getString(R.string.imi_chatroom_honor_badge_spirit_detail2),
                        badgeInfo.getRankNum(), badgeInfo.getDiffScores()));
                detailTextView2.setText(detailText2);
                avatarImage.setBackgroundResource(badgeInfo.getSmallIcon());
                break;
            // Sets only fixed texts and a placeholder avatar. No panel is made visible here.
            case 5: // spirit, not yet defined
                descText.setText(R.string.imi_chatroom_honor_badge_spirit_undefined_desc);
                getDescText.setText(R.string.imi_chatroom_honor_badge_spirit_undefined_get_desc);
                avatarImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_spirit_undefined_small);
                break;
            case 9: // gift star
                // HonorBadgeUtils picks the avatar background from the index in badgeInfo. The
                // gift picture is loaded separately into giftStarImage from a URL built from the
                // gift serial.
                int giftBgResId = HonorBadgeUtils.getGiftStarRecBg(badgeInfo.getGiftBgIndex());
                avatarImage.setBackgroundResource(giftBgResId);
                giftStarImage.setVisibility(View.VISIBLE);
                getDetailLayout.setVisibility(View.VISIBLE);
                BitmapHelper.loadImage(attachedContext, giftStarImage, UrlHelper.getGiftPngUrl(badgeInfo.getGiftSn()));
                // Replaces the name set at the start of initEvent with the badge name plus a fixed
                // suffix. The description here is a literal string, not a resource.
                nameText.setText(String.format("%s之星", badgeInfo.getBadgeName()));
                descText.setText("每周礼物之星激烈争夺中");
                getDescText.setText(R.string.imi_chatroom_honor_badge_gift_star_get_desc);
                detailTextView1.setText(badgeInfo.getBadgeName());
                currentNumText.setText(String.valueOf(badgeInfo.getNum()));
                break;
            // Type 0 carries gift lists of varying length, so showGiftItems handles it.
            case 0: // gift items
                showGiftItems();
                break;
        }
    }

    /**
     * Supplies attachedContext to BitmapHelper.loadImageNoAnimation, so callers pass only the view
     * and the URL.
     */
    private void loadImage(ImageView imageView, String url){
        BitmapHelper.loadImageNoAnimation(attachedContext, imageView, url);
    }

    /**
     * Fills the grid from three parallel arrays in which index i pairs a gift id with its
     * collected count and its limit, so giftNum and giftLimit must be at least as long as giftId.
     * Example: ids {11, 22}, counts {3, 5} and limits {10, 20} give size 2. That loads two icons,
     * sets "3" with "/  10" and "5" with "/  20", and makes only processLayout1 visible.
     */
    private void showGiftItems(){
        // INVISIBLE hides the detail block but keeps its space in the layout, unlike GONE.
        getDetailLayout.setVisibility(View.INVISIBLE);
        loadImage(avatarImage, badgeInfo.getBadgeImgLight());
        descText.setText(badgeInfo.getBadgeDesc());
        int[] giftIds = badgeInfo.getGiftId();
        int size = giftIds.length;
        int[] currentNum = badgeInfo.getGiftNum();
        int[] totalNum = badgeInfo.getGiftLimit();
        // An empty gift list leaves the grid untouched. Lengths above four match no case, so those
        // badges show no items either.
        if(size > 0) {
            switch (size) {
                case 1:
                    final int currentItemNum = currentNum[0];
                    final int totalItemNum = totalNum[0];
                    final int itemId = giftIds[0];
                    processLayout1.setVisibility(View.VISIBLE);
                    loadImage(getImageView0, UrlHelper.getGiftPngUrl(itemId));
                    currentNumText0.setText(currentItemNum + "");
                    totalNumText0.setText("/  " + totalItemNum);
                    break;
                case 2:
                    processLayout1.setVisibility(View.VISIBLE);
                    loadImage(getImageView0, UrlHelper.getGiftPngUrl(giftIds[0]));
                    currentNumText0.setText(currentNum[0] + "");
                    totalNumText0.setText("/  " + totalNum[0]);
                    loadImage(getImageView1, UrlHelper.getGiftPngUrl(giftIds[1]));
                    currentNumText1.setText(currentNum[1] + "");
                    totalNumText1.setText("/  " + totalNum[1]);
                    break;
                case 3:
                    // Three or four items need the second row, so both process layouts become
                    // visible.
                    processLayout1.setVisibility(View.VISIBLE);
                    processLayout2.setVisibility(View.VISIBLE);
                    loadImage(getImageView0, UrlHelper.getGiftPngUrl(giftIds[0]));
                    currentNumText0.setText(currentNum[0] + "");
                    totalNumText0.setText("/  " + totalNum[0]);
                    loadImage(getImageView1, UrlHelper.getGiftPngUrl(giftIds[1]));
                    currentNumText1.setText(currentNum[1] + "");
                    totalNumText1.setText("/  " + totalNum[1]);
                    loadImage(getImageView2, UrlHelper.getGiftPngUrl(giftIds[2]));
                    currentNumText2.setText(currentNum[2] + "");
                    totalNumText2.setText("/  " + totalNum[2]);
                    break;
                case 4:
                    processLayout1.setVisibility(View.VISIBLE);
                    processLayout2.setVisibility(View.VISIBLE);
                    loadImage(getImageView0, UrlHelper.getGiftPngUrl(giftIds[0]));
                    currentNumText0.setText(currentNum[0] + "");
                    totalNumText0.setText("/  " + totalNum[0]);
                    loadImage(getImageView1, UrlHelper.getGiftPngUrl(giftIds[1]));
                    currentNumText1.setText(currentNum[1] + "");
                    totalNumText1.setText("/  " + totalNum[1]);
                    loadImage(getImageView2, UrlHelper.getGiftPngUrl(giftIds[2]));
                    currentNumText2.setText(currentNum[2] + "");
                    totalNumText2.setText("/  " + totalNum[2]);
                    // The fourth limit goes to totalNumThirdView, which is bound to the
                    // totaltnum_3 id.
                    loadImage(getImageView3, UrlHelper.getGiftPngUrl(giftIds[3]));
                    currentNumText3.setText(currentNum[3] + "");
                    totalNumThirdView.setText("/  " + totalNum[3]);
                    break;
            }
        }
    }

    /**
     * Calls the base initView, then binds by id every field that initEvent and showGiftItems use.
     * If an id is missing from the layout, its field stays null and the first setText on it
     * throws.
     */
    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        avatarImage = contentView.findViewById(R.id.iv_hostbadge_avatar);
        nameText = contentView.findViewById(R.id.tv_hostbadge_name);
        descText = contentView.findViewById(R.id.tv_hostbadge_desc);
        getDescText = contentView.findViewById(R.id.tv_hostbadge_get_desc);
        // 获取
        processLayout1 = contentView.findViewById(R.id.ll_process_1);
        processLayout2 = contentView.findViewById(R.id.ll_process_2);
        getDetailLayout = contentView.findViewById(R.id.ll_get_detail);
        detailTextView1 = contentView.findViewById(R.id.tv_get_detail1);
        detailTextView2 = contentView.findViewById(R.id.tv_get_detail2);
        currentNumText = contentView.findViewById(R.id.tv_get_currentnum);
        totalNumText = contentView.findViewById(R.id.tv_get_totaltnum);
        getImageView0 = contentView.findViewById(R.id.iv_hostbadge_get_0);
        getImageView1 = contentView.findViewById(R.id.iv_hostbadge_get_1);
        getImageView2 = contentView.findViewById(R.id.iv_hostbadge_get_2);
        getImageView3 = contentView.findViewById(R.id.iv_hostbadge_get_3);
        currentNumText0 = contentView.findViewById(R.id.tv_hostbadge_cureentnum_0);
        currentNumText1 = contentView.findViewById(R.id.tv_hostbadge_cureentnum_1);
        currentNumText2 = contentView.findViewById(R.id.tv_hostbadge_cureentnum_2);
        currentNumText3 = contentView.findViewById(R.id.tv_hostbadge_cureentnum_3);
        totalNumText0 = contentView.findViewById(R.id.tv_hostbadge_totaltnum_0);
        totalNumText1 = contentView.findViewById(R.id.tv_hostbadge_totaltnum_1);
        totalNumText2 = contentView.findViewById(R.id.tv_hostbadge_totaltnum_2);
        totalNumThirdView = contentView.findViewById(R.id.tv_hostbadge_totaltnum_3);
        giftStarImage = contentView.findViewById(R.id.iv_badge_gift_star);
    }
}
