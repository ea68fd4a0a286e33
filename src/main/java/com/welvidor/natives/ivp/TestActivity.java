/*
 * Hosts a scratch screen that, once onCreate has inflated activity_test, wires four buttons to
 * sample dialogs: the annual-finish ranking (reached through the static launchAnnualFinish), the
 * first-recharge-success dialog, the one-yuan draw dialog and the recharge-rebate dialog. The
 * other private helpers follow the same pattern. Each builds a dialog fragment or bean from fixed
 * sample values and hands it to the support fragment manager, the router or the gift view. The
 * container frame and the current LiveGiftView are shared between the helpers. Both are assigned
 * in onCreate, so any helper that touches them must run after it.
 */
package com.welvidor.natives.ivp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.natives.ivp.chatroom.activities.RechargeRebateDialogFragment;
import com.welvidor.natives.ivp.chatroom.entity.AnnualFinishItem;
import com.welvidor.natives.ivp.chatroom.entity.LiveGiftBean;
import com.welvidor.natives.ivp.chatroom.entity.WorshipBean;
import com.welvidor.natives.ivp.chatroom.ui.LiveGiftView;
import com.welvidor.natives.ivp.chatroom.ui.dialog.AchieveDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.AnnualFinishDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.FastMessageDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WeekCardDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WinPrizeFirstTimeDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WorshipDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WorshipRechargeDialogFragment;
import com.welvidor.natives.ivp.common.bean.event.ReturnEvent;
import com.welvidor.natives.ivp.common.fragment.FirstChargeDialogFragment;
import com.welvidor.natives.ivp.common.widget.FirstRechargeSuccessDialogFragment;
import com.welvidor.natives.ivp.common.widget.OneYuanDrawDialogFragment;
import com.welvidor.natives.ivp.common.widget.OneYuanPackageDialogFragment;
import com.welvidor.natives.ivp.common.widget.OneYuanSuccessDialogFragment;
import com.welvidor.natives.ivp.mainpage.mine.AchieveDetailFragment;
import com.welvidor.natives.ivp.ui.AccountManagerActivity;
import com.welvidor.natives.ivp.ui.ReturnDialogFragment;

import app.dialog.FestivalDialog;

import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.Random;

import app.base.BaseActivity;

/**
 * Debug screen for trying out dialogs and the live gift view with sample data.
 */
public class TestActivity extends BaseActivity {

    /**
     * Assigned from fl_container in onCreate. addGiftView appends extra gift views here, and
     * showAchieveDetail adds its fragment under the same container id.
     */
    public FrameLayout container;
    /**
     * Starts as the gift_view from the layout. addGiftView replaces this reference with a new
     * instance, after which both gift-sending helpers feed the new view and the earlier one no
     * longer gets gifts from this class.
     */
    public LiveGiftView giftView;

    public int count = 0;

    /**
     * Every call builds the same gift from the same user. Repeated calls differ only in sendTime,
     * which is read from the wall clock at the moment of the call.
     */
    private void sendFixedGift() {
        LiveGiftBean bean = new LiveGiftBean();
        bean.setUserId(104116);
        bean.setAvatar("https://blog-images.example/blogimg/asset/201906/bg2019061421.jpg");
        bean.setNickname("屈原");
        bean.setDesc("夫维灵修之故也");
        bean.setGiftId(1922);
        bean.setSendTime(System.currentTimeMillis());
        giftView.addGift(bean);
    }

    private void showAnnualFinishDialog() {
        // Builds exactly three entries: ranks run 1, 2, 3 and server ids alternate 0, 1, 0 through
        // i % 2. nextInt(3000) yields 0..2999, so each ticket count lies in 1000000..1002999; for
        // example, a draw of 42 gives 1000042.
        ArrayList<AnnualFinishItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AnnualFinishItem item = new AnnualFinishItem();
            item.setRank(i + 1);
            item.setAvatar("http://i2.hdslb.com/bfs/archive/65a5065e84bee8f85159c495617d5a5602295275.jpg");
            item.setNickName("主播名主播名主播名主播名");
            item.setServerId(i % 2);
            item.setTicketNum(new Random().nextInt(3000) + 1000000);
            items.add(item);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("AnnualFinishDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // The dialog is shown under the tag AnnualFinishDialogFragment, which is the same tag the
        // lookup above searches for.
        AnnualFinishDialogFragment.newInstance(items).show(getSupportFragmentManager(), "AnnualFinishDialogFragment");
    }


    private void showFastMessageDialog() {
        FastMessageDialogFragment fragment = new FastMessageDialogFragment();
        // With a null tag the fragment cannot be found again by tag, and each call adds another
        // instance.
        fragment.show(getSupportFragmentManager(), null);
    }


    private void showFirstRechargeSuccessDialog() {
        FirstRechargeSuccessDialogFragment fragment = FirstRechargeSuccessDialogFragment.newInstance("", 0, 50);
        fragment.show(getSupportFragmentManager(), null);
    }

    private void openGarageGuide() {
        // Resolves the destination by route path and attaches guard_car_id as an int extra of 26.
        // No Context is passed to navigation().
        ARouter.getInstance().build("/app/activity/garage_guide").withInt("guard_car_id", 26).navigation();
    }

    private void addGiftView() {
        // Reassigning giftView does not detach the view it referred to before; that view stays
        // wherever it already was in the hierarchy.
        giftView = new LiveGiftView(this);
        container.addView(giftView);
    }

    private void showRechargeRebateDialog() {
        RechargeRebateDialogFragment fragment = RechargeRebateDialogFragment.newInstance("103578-1-2bcf9dc9c3f1543b00fa8fbba2fcd149");
        fragment.show(getSupportFragmentManager(), null);
    }

    private void showWinPrizeFirstTimeDialog() {
        WinPrizeFirstTimeDialogFragment fragment = WinPrizeFirstTimeDialogFragment.newInstance(1921, 12345);
        fragment.show(getSupportFragmentManager(), null);
        // DialogFragment.show only schedules its transaction, so this flag is written before the
        // dialog is actually on screen. It is stored as a boxed Boolean under this key.
        PrefsStore.getDefault().putValue("SP_KEY_SHOW_WIN_PRIZE_FIRST_TIME", Boolean.valueOf(true));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_test);

        container = findViewById(R.id.fl_container);
        giftView = findViewById(R.id.gift_view);
        findViewById(R.id.btn_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static launchAnnualFinish with this activity, which simply
                // calls showAnnualFinishDialog on it.
                launchAnnualFinish(TestActivity.this);
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(click -> {
            showFirstRechargeSuccessDialog();
        });

        findViewById(R.id.btn_add1).setOnClickListener(v -> {
            showOneYuanDrawDialog();
        });

        findViewById(R.id.btn_add2).setOnClickListener(v -> {
            showRechargeRebateDialog();
        });

    }

    private void sendRandomGift() {
        final int GIFT_ID = 1921;
        LiveGiftBean bean = new LiveGiftBean();
        // nextInt(200000) gives a user id in 0..199999, and the same id is appended to the
        // nickname. A draw of 7, for example, yields the fixed prefix followed by 7.
        int userId = new Random().nextInt(200000);
        bean.setUserId(userId);
        bean.setAvatar("https://blog-images.example/blogimg/asset/201906/bg2019061421.jpg");
        bean.setNickname("文征明" + userId);
        bean.setDesc("指九天以为正兮");
        bean.setGiftId(GIFT_ID);
        bean.setSendTime(System.currentTimeMillis());
        giftView.addGift(bean);
    }

    /**
     * Only delegates to the instance method, so the activity passed in must be non-null and still
     * able to show fragments.
     */
    public static void launchAnnualFinish(TestActivity activity) {
        activity.showAnnualFinishDialog();
    }

    private void showWeekCardDialog(int roomType) {
        // roomType is forwarded unchanged to the fragment factory.
        WeekCardDialogFragment weekCardDialogFragment = WeekCardDialogFragment.newInstance(roomType);
        weekCardDialogFragment.show(getSupportFragmentManager(), null);
    }

    private void openAccountManager() {
        startActivity(new Intent(TestActivity.this, AccountManagerActivity.class));
    }

    private void showAchieveDialog() {
        AchieveDialogFragment.newInstance("http://static.live-app.example/ivp/achievement/luck.png", "这运气没谁了").show(getSupportFragmentManager(), null);
    }

    private void showAchieveDetail() {
        AchieveDetailFragment fragment = new AchieveDetailFragment();
        // Uses add() rather than replace(), so each call stacks another instance in fl_container.
        // commit() throws IllegalStateException if the activity has already saved its state.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }

    private void showFestivalDialog() {
        FestivalDialog festivalDialog = new FestivalDialog();
        // The arguments are attached before show(), so the dialog has them when it is created. The
        // key is festival_name.
        Bundle args = new Bundle();
        args.putString("festival_name", "festival");
        festivalDialog.setArguments(args);
        festivalDialog.show(getSupportFragmentManager(), null);
    }

    private void showOneYuanDrawDialog() {
        OneYuanDrawDialogFragment fragment = OneYuanDrawDialogFragment.newInstance("", 1, "2019-11-08 06:00");
        fragment.show(getSupportFragmentManager(), null);
    }

    private void showOneYuanSuccessDialog() {
        OneYuanSuccessDialogFragment fragment = OneYuanSuccessDialogFragment.newInstance("");
        fragment.show(getSupportFragmentManager(), null);
    }


    private void showFirstChargeDialog() {
        FirstChargeDialogFragment firstChargeDialog = FirstChargeDialogFragment.newInstance("", 0);
        firstChargeDialog.show(getSupportFragmentManager(), null);
    }

    private void showOneYuanPackageDialog() {
        OneYuanPackageDialogFragment dialogFragment = OneYuanPackageDialogFragment.newInstance("");
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    private void showWorshipRechargeDialog() {
        WorshipRechargeDialogFragment worshipRechargeDialogFragment = new WorshipRechargeDialogFragment();
        // Tagged with the class's simple name, so an existing instance can be found again with
        // findFragmentByTag using that name.
        worshipRechargeDialogFragment.show(getSupportFragmentManager(), WorshipRechargeDialogFragment.class.getSimpleName());
    }

    private void showReturnDialog() {
        // Passes a freshly constructed ReturnEvent holding whatever defaults its no-arg
        // constructor sets.
        ReturnDialogFragment fragment = ReturnDialogFragment.newInstance(new ReturnEvent());
        fragment.show(getSupportFragmentManager(), null);
    }

    private void showWorshipDialog(WorshipBean worshipBean) {
        WorshipDialogFragment.newInstance(worshipBean).show(getSupportFragmentManager(), WorshipDialogFragment.class.getSimpleName());
    }

    /**
     * Sample with worshipNum 80 and remainNum 20. The alternate below keeps the same user, worship
     * uid and room but uses 100 and 0, giving a case with remainNum of zero.
     */
    private WorshipBean createSampleWorshipBean() {
        WorshipBean worshipBean = new WorshipBean();
        worshipBean.setAvatarUrl("http://static.live-app.example/ivp//avatar/avatar/2019/5/31/1559283161202_final.jpg");
        worshipBean.setNickname("昵称昵称昵称");
        worshipBean.setWorshipNum(80);
        worshipBean.setRemainNum(20);
        worshipBean.setUserId(104112);
        worshipBean.setWorshipUid(10001327);
        worshipBean.setRoomId("101226-1-415635709826e348104ee7475b257dd9");
        return worshipBean;
    }

    private WorshipBean createSampleWorshipBeanAlt() {
        WorshipBean worshipBean = new WorshipBean();
        worshipBean.setAvatarUrl("https://img.52z.com/upload/news/image/20181108/20181108204521_83402.jpg");
        worshipBean.setNickname("昵称昵称昵称");
        worshipBean.setWorshipNum(100);
        worshipBean.setRemainNum(0);
        worshipBean.setUserId(104112);
        worshipBean.setWorshipUid(10001327);
        worshipBean.setRoomId("101226-1-415635709826e348104ee7475b257dd9");
        return worshipBean;
    }
}
