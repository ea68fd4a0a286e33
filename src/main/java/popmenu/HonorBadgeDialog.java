/*
 * A bottom-anchored dialog fragment shows one honor badge: its name, a description, a head image
 * and one or two rows of count lines, chosen by the badge type in a HonorBadgeResponseInfo.
 * newInstance puts the info in the fragment arguments, and onAttach keeps the activity as the
 * context. onCreateView styles the window and inflates the layout. onActivityCreated then reads
 * the arguments, finds the views and fills them, so initData depends on readArguments and
 * bindViews having run first. Type 0 builds entries from parallel gift arrays with network images,
 * types 3 and 4 build fixed drawable entries, and types 1 and 2 add a single formatted text line.
 */
package popmenu;

import app.base.CommonData;
import app.request.UrlHelper;
import app.util.Logger2;
import app.util.ScreenUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.bean.HonorBadgeIvBean;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class HonorBadgeDialog extends DialogFragment {

    public static final String TAG = "MobHonorDialog";

    /**
     * Set in onAttach; every view creation and resource lookup below goes through it, so it must
     * be assigned before onActivityCreated fills the views.
     */
    public Context context;

    public View rootView;
    public TextView nameView;
    public TextView moodView;
    public TextView defaultView;
    public ImageView headView;
    public LinearLayout container;
    public LinearLayout container2;

    /**
     * Filled by bindLightBadge or by the type 3 and 4 branches before addBadgeViews renders it;
     * its size decides whether entries share one row or are split across container and container2.
     */
    public List<HonorBadgeIvBean> badges = new ArrayList<>();

    /**
     * Stays null until readArguments runs; initData dereferences it straight away, starting with
     * the log line.
     */
    public HonorBadgeResponseInfo info;

    /**
     * The info travels in the arguments Bundle under the key that readArguments reads back, so it
     * is restored with the fragment's saved state instead of living only in a field.
     */
    public static HonorBadgeDialog newInstance(HonorBadgeResponseInfo honorBadgeResponseInfo) {
        HonorBadgeDialog honorDialog = new HonorBadgeDialog();

        Bundle args = new Bundle();
        args.putSerializable("honorBadgeResponseInfo", honorBadgeResponseInfo);
        honorDialog.setArguments(args);
        return honorDialog;
    }

    /**
     * Loops over giftIds.length, so giftNum and giftLimit must be at least as long as giftIds, or
     * indexing throws; for example, gift ids {5, 7} produce two entries, each formatting its count
     * and limit into the activity string.
     */
    private void bindLightBadge() {
        BitmapHelper.loadImageNoAnimation(context, headView, info.getBadgeImgLight());
        moodView.setText(info.getBadgeDesc());
        int[] giftIds = info.getGiftId();
        int num = giftIds.length;
        int[] giftNum = info.getGiftNum();
        int[] giftLimit = info.getGiftLimit();
        for (int i = 0; i < num; i++) {
            // This constructor form carries a string id, an image URL, a count and a limit, which
            // addBadgeViews(true) reads through getResourceUrl and getLimitCountInt.
            HonorBadgeIvBean f = new HonorBadgeIvBean(R.string.imi_chatroom_honor_activity_html,
                    UrlHelper.getGiftPngUrl(giftIds[i]), giftNum[i], giftLimit[i]);
            badges.add(f);
        }
        addBadgeViews(true);
    }

    /**
     * Needs rootView from onCreateView; the ids must exist in ivp_live_honor_pop, or the later
     * setText and addView calls hit null.
     */
    private void bindViews() {
        nameView = (TextView) rootView.findViewById(R.id.ivp_pop_user_tv_name);
        moodView = (TextView) rootView.findViewById(R.id.ivp_pop_user_tv_mood);
        defaultView = (TextView) rootView.findViewById(R.id.ivp_live_honor_tv_default);
        headView = (ImageView) rootView.findViewById(R.id.ivp_live_honor_head);
        container = (LinearLayout) rootView.findViewById(R.id.container);
        container2 = (LinearLayout) rootView.findViewById(R.id.container_2);
    }

    /**
     * Throws if the fragment was created without arguments, so instances must come from
     * newInstance.
     */
    public void readArguments() {
        info = (HonorBadgeResponseInfo) getArguments().getSerializable("honorBadgeResponseInfo");
    }

    private void initListeners() {
    }

    /**
     * Type values outside 0 to 4 match no case and leave only the badge name set.
     */
    public void initData() {
        Logger2.debug(TAG, "initData()" + info.toString());

        nameView.setText(info.getBadgeName());

        int type = info.getType();
        switch (type) {
            case 0://亮牌
                bindLightBadge();
                break;
            case 1://守护
                headView.setBackgroundResource(R.drawable.ivp_chatroom_honor_guard_small);
                headView.setBackgroundResource(R.drawable.ivp_chatroom_honor_guard);
                moodView.setText(context.getResources()
                        .getString(R.string.imi_chatroom_honor_guard_desc));
                // Types 1 and 2 show a single formatted line built from info.getNum(), added
                // straight to container with no row split.
                addFormattedText(R.string.imi_chatroom_host_new_guard_html, info.getNum());
                break;
            case 2://得奖
                headView.setBackgroundResource(R.drawable.ivp_chatroom_honor_angel);
                moodView.setText(context.getResources()
                        .getString(R.string.imi_chatroom_honor_angel_desc));
                addFormattedText(R.string.imi_chatroom_host_getprize_html, info.getNum());
                break;
            case 3:
                headView.setBackgroundResource(R.drawable.ivp_chatroom_honor_lover);
                moodView.setText(context.getResources()
                        .getString(R.string.imi_chatroom_honor_lover_desc));
                // Type 3 produces three drawable entries filled from the propose, rose and kiss
                // counts, which stay on one row because there are three or fewer.
                HonorBadgeIvBean loverA = new HonorBadgeIvBean(
                        R.drawable.ivp_chatroom_honor_marry,
                        R.string.imi_chatroom_honor_lover_num_1_html,
                        info.getProposeNum());
                badges.add(loverA);
                HonorBadgeIvBean loverB = new HonorBadgeIvBean(
                        R.drawable.ivp_chatroom_honor_rose,
                        R.string.imi_chatroom_honor_lover_num_2_html,
                        info.getRoseNum());
                badges.add(loverB);
                HonorBadgeIvBean loverC = new HonorBadgeIvBean(
                        R.drawable.ivp_chatroom_honor_kiss,
                        R.string.imi_chatroom_honor_lover_num_2_html,
                        info.getKissNum());
                badges.add(loverC);
                // False selects the drawable path, which draws each icon as a compound drawable of
                // its text view instead of a separate image view.
                addBadgeViews(false);
                break;
            case 4://座驾
                headView.setBackgroundResource(R.drawable.ivp_chatroom_honor_car);
                moodView.setText(context.getResources()
                        .getString(R.string.imi_chatroom_honor_car_desc));
                // Four entries exceed three, so addBadgeViews pins their width and splits them two
                // per row between container and container2.
                HonorBadgeIvBean carA = new HonorBadgeIvBean(
                        R.drawable.ivp_chatroom_honor_motorcade,
                        R.string.imi_chatroom_honor_car_num_1_html,
                        info.getCarFleetNum());
                badges.add(carA);
                HonorBadgeIvBean carB = new HonorBadgeIvBean(
                        R.drawable.ivp_chatroom_honor_flametank,
                        R.string.imi_chatroom_honor_car_num_2_html,
                        info.getChariotNum());
                badges.add(carB);
                HonorBadgeIvBean carC = new HonorBadgeIvBean(
                        R.drawable.ivp_chatroom_honor_sportcar,
                        R.string.imi_chatroom_honor_car_num_3_html,
                        info.getCarNum());
                badges.add(carC);
                HonorBadgeIvBean carD = new HonorBadgeIvBean(
                        R.drawable.ivp_chatroom_honor_spirit,
                        R.string.imi_chatroom_honor_car_num_4_html,
                        info.getSpiritNum());
                badges.add(carD);
                addBadgeViews(false);
                break;
        }
    }

    /**
     * The order matters: arguments before data, views before data, because initData reads both
     * info and the bound views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger2.debug(TAG, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
        readArguments();
        bindViews();
        initListeners();
        initData();
    }

    /**
     * Keeps the attaching activity as the context used for inflating child views and resolving
     * resources.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // 1: no title style
        setStyle(1, R.style.NoBackgroundDimDialog);
    }

    /**
     * requestWindowFeature must run before the dialog's content is set, which is why it happens
     * here ahead of returning the inflated view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateView()");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent color makes the window background invisible, so only the inflated
        // layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        rootView = inflater.inflate(R.layout.ivp_live_honor_pop, container);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (context instanceof IvpBaseLiveRoomActivity) {
            ((IvpBaseLiveRoomActivity) context).setTalkListVisible(false);
        }
    }

    /**
     * The window is stretched to the full screen width each time the fragment resumes, with the
     * height following the content.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(context),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    // 添加拥有的勋章
    private void addBadgeViews(boolean isUrl) {
        // The padding is reused for the text views' side padding and, halved, as the gap between a
        // compound icon and its text.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.imi_gap_10dp);
        int size = context.getResources().getDimensionPixelSize(R.dimen.imi_live_honor_iv);
        for (HonorBadgeIvBean f : badges) {
            TextView tv = new TextView(context);
            if (isUrl) {
                ImageView iv = new ImageView(context);
                BitmapHelper.loadImageNoAnimation(context, iv, f.getResourceUrl());
                // In URL mode the image is its own child view, added to the same row as its text,
                // so each badge takes two children of that row.
                if (badges.size() > 3 && container.getChildCount() >= 4) {
                    // Worked case with four URL badges: the first two badges bring container to
                    // four children, so the third image sees four and moves to container2, as does
                    // every later one.
                    container2.addView(iv);
                } else {
                    container.addView(iv);
                }
                tv.setText(Html.fromHtml(context.getResources()
                        .getString(f.getStrId(), f.getCountInt(), f.getLimitCountInt())));
            } else {
                // setCompoundDrawables uses the drawable's existing bounds, so setBounds is needed
                // to draw the icon as a size-by-size square.
                Drawable drawable = getResources().getDrawable(f.getResourceId());
                drawable.setBounds(0, 0, size, size);
                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setCompoundDrawablePadding(padding / 2);
                tv.setText(Html.fromHtml(
                        context.getResources().getString(f.getStrId(), f.getCountInt())));
            }
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(context.getResources().getColor(R.color.imi_white));
            tv.setPadding(padding, 0, padding, 0);
            tv.setTextSize(15);
            // Up to three badges share one row. With more, the first two badges go to container
            // and the rest to container2.
            if (badges.size() <= 3) {
                container.addView(tv);
            } else {
                // A fixed width scaled by CommonData.scaleFactor keeps the split rows aligned; for
                // example, a factor of 2 gives 300 pixels.
                tv.setWidth((int) (CommonData.scaleFactor * 150));
                // The threshold is 4 in URL mode because each badge there already adds an image
                // and a text, and 2 otherwise; with four drawable badges, texts one and two land
                // in container and three and four in container2.
                if (container.getChildCount() < (isUrl ? 4 : 2)) {
                    container.addView(tv);
                } else {
                    container2.addView(tv);
                }
            }
        }
    }

    // 添加有颜色格式文字
    private void addFormattedText(int strId, int value) {
        // Always adds to container regardless of what else it holds, after any other views already
        // added there.
        TextView text = new TextView(context);
        text.setText(Html.fromHtml(context.getResources().getString(strId, value)));
        text.setTextColor(context.getResources().getColor(R.color.imi_white));
        text.setTextSize(15);
        container.addView(text);
    }

}
