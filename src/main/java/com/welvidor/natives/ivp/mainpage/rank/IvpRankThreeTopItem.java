/*
 * Podium card for one top-three ranker, inflated from XML with a style attribute that picks its
 * look. initView inflates the card into this layout and grabs the child views. For attribute
 * values 1 and 3 it shrinks the background to 80% about its bottom edge; values 1 to 3 each set
 * their own background, tag and name colour. bind then fills the card from a RankTabBean according
 * to a rank type: avatar, name, level icon, live badge, gift count text, and a click action that
 * opens a profile or enters a room.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.IvpProfileActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;

import dalnelin.BitmapHelper;
import dalnelin.DalneLinImpl;

import java.util.Locale;

import app.request.UrlHelper;

import app.util.ScreenUtils;
import app.util.BonusCodes;

import app.roomutil.UserStore;

public class IvpRankThreeTopItem extends RelativeLayout {

    /**
     * Child views looked up in initView and filled by bind and the setters below.
     */
    public TextView countTv;
    public ImageView avatarIv;
    public TextView nameTv;
    public ImageView richIv;
    public ImageView giftHeadIv;
    public RelativeLayout livingLayout;

    public ImageView liveIv;

    /**
     * Both constructors take attributes because initView reads topThreeItemType from them.
     */
    public IvpRankThreeTopItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public IvpRankThreeTopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children directly to this layout.
        View view = mInflater.inflate(R.layout.ivp_rank_top_three_item, this);

        avatarIv = view.findViewById(R.id.ivp_top_three_iv_head);
        giftHeadIv = view.findViewById(R.id.ivp_top_three_iv_gift_head);
        liveIv = view.findViewById(R.id.iv_is_live);
        livingLayout = view.findViewById(R.id.ivp_rank_rl_living);
        RelativeLayout bgLayout = view.findViewById(R.id.ivp_top_three_rl_bg);
        nameTv = view.findViewById(R.id.ivp_top_three_tv_name);
        richIv = view.findViewById(R.id.ivp_top_three_iv_rich);
        ImageView tagIv = view.findViewById(R.id.ivp_top_three_iv_tag);
        countTv = view.findViewById(R.id.ivp_top_three_tv_count);

        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.imi_TopThreeItem);
        // 0 or an unknown value keeps the layout's own background, tag and colour.
        int type = tArray.getInt(R.styleable.imi_TopThreeItem_topThreeItemType, 0);
        // Measured before any scaling; the height becomes pivot Y, so the shrunken card keeps its
        // bottom edge in place.
        int height = ScreenUtils.measureHeight(bgLayout);
        int width = ScreenUtils.measureHeight(bgLayout);
        switch (type) {
            case 0:
                break;
            case 1:
                // At 0.8, a 200 px card is drawn 160 px tall and still rests on the same baseline.
                bgLayout.setScaleX(0.8f);
                bgLayout.setScaleY(0.8f);
                bgLayout.setPivotX(width / 2);
                bgLayout.setPivotY(height);
                bgLayout.setBackgroundResource(R.drawable.ivp_rank_second_bg);
                tagIv.setBackgroundResource(R.drawable.ivp_rank_second_tag);
                nameTv.setTextColor(context.getResources().getColor(R.color.imi_top_three_name_1));
                break;
            case 2:
                bgLayout.setBackgroundResource(R.drawable.ivp_rank_first_bg);
                tagIv.setBackgroundResource(R.drawable.ivp_rank_first_tag);
                nameTv.setTextColor(context.getResources().getColor(R.color.imi_top_three_name_2));
                break;
            case 3:
                bgLayout.setScaleX(0.8f);
                bgLayout.setScaleY(0.8f);
                bgLayout.setPivotX(width / 2);
                bgLayout.setPivotY(height);
                bgLayout.setBackgroundResource(R.drawable.ivp_rank_third_bg);
                tagIv.setBackgroundResource(R.drawable.ivp_rank_third_tag);
                nameTv.setTextColor(context.getResources().getColor(R.color.imi_top_three_name_3));
                break;
        }
        // The TypedArray must be returned after reading.
        tArray.recycle();
    }

    public void setCountTv(String content) {
        countTv.setText(content);
    }

    public void setCountVisible(int visible) {
        countTv.setVisibility(visible);
    }

    public void setNameTv(String name) {
        nameTv.setText(name);
    }

    /**
     * setRichIv and setVip write the same ImageView, so whichever runs last wins; bind calls
     * setVip after setRichIv for type 2.
     */
    public void setRichIv(int grade) {
        richIv.setImageResource(BonusCodes.getRichLevelIcon(grade));
    }

    public void setVip(int grade) {
        richIv.setImageResource(BonusCodes.getVipLevelIcon(grade));
    }


    public void loadAvatar(Context context, String url) {
        BitmapHelper.loadImageWithPlaceholder(context, avatarIv, url, R.drawable.ivp_common_defualt_avatar_60);
    }

    /**
     * type selects rank-specific content and the click action; values outside 1 to 5 get only the
     * shared fields, and their clicks do nothing.
     */
    public void bind(Context context, RankTabBean rankTabBean, int type) {
        loadAvatar(context, rankTabBean.getImgUrl());
        setNameTv(rankTabBean.getNickname());
        setRichIv(rankTabBean.getRichLevel());
        // With a zero gift count, the count text is left as it was.
        if (rankTabBean.getGiftNum() != 0) {
            // The current user's authentication flag picks the wording: 1 uses the received
            // format, and any other value uses the sent format.
            if (UserStore.getCurrentUser().getIsAuthenticated() == 1) {
                setCountTv(String.format(Locale.getDefault(), context.getResources().getString(R.string.imi_rank_gift_receive), rankTabBean.getGiftNum()));
            } else {
                setCountTv(String.format(Locale.getDefault(), context.getResources().getString(R.string.imi_rank_gift_send), rankTabBean.getGiftNum()));
            }
        }

        // Live entries show the badge and start the frame animation once the icon is attached to a
        // window; the cast requires the ivp_rank_anim_live background to be an AnimationDrawable.
        if (rankTabBean.getIsLive() == 1) {
            livingLayout.setVisibility(VISIBLE);
            liveIv.setBackgroundResource(R.drawable.ivp_rank_anim_live);
            liveIv.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ((AnimationDrawable) v.getBackground()).start();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        } else {
            livingLayout.setVisibility(GONE);
        }
        // Types 1 to 3 hide the count. Type 4 shows gift name and count, and type 5 shows only the
        // count, e.g. 3 gifts gives 送出3个.
        switch (type) {
            case 1:
                countTv.setVisibility(GONE);
                break;
            case 2:
                setVip(rankTabBean.getLevel());
                countTv.setVisibility(GONE);
                break;
            case 3:
                countTv.setVisibility(GONE);
                break;
            case 4:
                countTv.setVisibility(VISIBLE);
                countTv.setText("收到" + rankTabBean.getGiftName() + rankTabBean.getGiftNum() + "个");
                break;
            case 5:
                // Type 5 hides the avatar and shows the gift's picture in giftHeadIv, with white
                // as the placeholder.
                avatarIv.setVisibility(GONE);
                BitmapHelper.loadImageWithPlaceholder(context, giftHeadIv, UrlHelper.getGiftPngUrl(Integer.valueOf(rankTabBean.getGiftSn())), R.color.imi_white);
                countTv.setVisibility(VISIBLE);
                countTv.setText("送出" + rankTabBean.getGiftNum() + "个");
                break;
        }

        // setOnClickListener replaces any earlier listener, so the last bind decides the action:
        // types 1, 3 and 5 open the user's profile, and types 2 and 4 enter the room by id.
        setOnClickListener((View v) -> {
            switch (type) {
                case 1:
                    IvpProfileActivity.start(context, rankTabBean.getUserId(), rankTabBean.getNickname());
                    break;
                case 2:
                    DalneLinImpl.getInstance().enterRoomById(rankTabBean.getRoomId());
                    break;
                case 3:
                    IvpProfileActivity.start(context, rankTabBean.getUserId(), rankTabBean.getNickname());
                    break;
                case 4:
                    DalneLinImpl.getInstance().enterRoomById(rankTabBean.getRoomId());
                    break;
                case 5:
                    IvpProfileActivity.start(context, rankTabBean.getUserId(), rankTabBean.getNickname());
                    break;
            }
        });
    }
}
