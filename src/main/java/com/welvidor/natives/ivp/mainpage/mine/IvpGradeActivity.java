/*
 * Shows one of three grade screens (wealth, VIP or host) for the level data passed in through
 * start. initIntent reads the screen type and the MineGradeBean from the intent. initView has to
 * run after it, because it binds the views, fills the progress bar and its text from that bean,
 * and then dispatches on type to one of three show methods. initEvent has to run after initView,
 * because it attaches click handlers to views found there. Each show method adds privilege cards
 * to gradeList, which backs a two-column grid, and sets the titles, backgrounds and the current
 * and next level labels.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import app.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.mainpage.mine.adapter.GradeAdapter;
import com.welvidor.natives.ivp.mainpage.model.MineGradeBean;

import java.util.ArrayList;
import java.util.List;

import app.util.BonusCodes;

import app.statusbar.StatusBarUtils;

import com.welvidor.natives.ivp.mainpage.model.GradeItem;

public class IvpGradeActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_TYPE = "key_type";
    public static final String KEY_MINE_GRADE = "key_mine_grade";

    /**
     * Values for KEY_TYPE. The switch in initView handles only these three; any other value leaves
     * the grid empty and keeps the titles the layout defines.
     */
    public static final int TYPE_WEALTH = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_HOST = 2;
    public Button backButton;
    public TextView titleText;
    public View topView;
    public ProgressBar progressBar;
    public RelativeLayout progressLayout;
    public ImageView progressLeftImage;
    public ImageView progressRightImage;
    public TextView processText;
    public RecyclerView recyclerView;
    public List<GradeItem> gradeList;
    public GradeAdapter adapter;
    public TextView middleRightText;
    public TextView middleLeftText;
    public ImageView headBgImage;
    public TextView leftValueText;
    public TextView rightValueText;
    public View detailView;
    public TextView detailText;

    public int type;
    public MineGradeBean mineGrade;

    /**
     * initIntent reads the bean back with getSerializableExtra, so it has to arrive as a
     * Serializable extra, and initView needs it to be non-null.
     */
    public static void start(Context context, int type, MineGradeBean mineGrade) {
        Intent starter = new Intent();
        starter.putExtra(KEY_TYPE, type);
        starter.putExtra(KEY_MINE_GRADE, mineGrade);
        starter.setClass(context, IvpGradeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_grade;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        // A missing type falls back to the wealth screen.
        type = intent.getIntExtra(KEY_TYPE, TYPE_WEALTH);
        // This is null when the extra is absent, and initView reads mineGrade without a check, so
        // every launch has to supply it.
        mineGrade = (MineGradeBean) intent.getSerializableExtra(KEY_MINE_GRADE);
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        // Only the VIP screen makes the detail row clickable, so the grade_rl_detail branch in
        // onClick, which opens the mall, can be reached only there.
        if (type == TYPE_VIP) {
            detailView.setOnClickListener(this);
        }
    }

    @Override
    public void initView() {
        // The list is created before the adapter so that the adapter and the show methods all work
        // on this one list.
        gradeList = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler);
        progressBar = findViewById(R.id.progress_bar);
        progressLayout = findViewById(R.id.grade_rl_progress);
        backButton = findViewById(R.id.grade_btn_back);
        titleText = findViewById(R.id.grade_tv_title);
        topView = findViewById(R.id.grade_rl_top);
        processText = findViewById(R.id.grade_tv_process);
        middleRightText = findViewById(R.id.grade_tv_middle_right);
        middleLeftText = findViewById(R.id.grade_tv_middle_left);
        leftValueText = findViewById(R.id.grade_tv_tv_left);
        rightValueText = findViewById(R.id.grade_tv_tv_right);
        detailText = findViewById(R.id.grade_tv_detail);
        headBgImage = findViewById(R.id.grade_iv_head_bg);
        progressLeftImage = findViewById(R.id.grade_progress_iv_left);
        progressRightImage = findViewById(R.id.grade_progress_iv_right);
        detailView = findViewById(R.id.grade_rl_detail);

        // SRC_IN keeps the shape and alpha of the background but paints it in the white resource
        // colour.
        backButton.getBackground().setColorFilter(
                getResources().getColor(R.color.imi_white),
                PorterDuff.Mode.SRC_IN);

        adapter = new GradeAdapter(gradeList);
        // Two columns: the four cards of the VIP and wealth screens form two rows, and the two
        // host cards form one row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Shows the raw counts; for example, left 350 and right 1000 give "350/1000".
        processText.setText(String.valueOf(mineGrade.getProgressLeft()).concat("/")
                .concat(String.valueOf(mineGrade.getProgressRight())));
        // A right value of 0 marks the top level. The bar is hidden, the count text is replaced by
        // the top-level message, and the division below, which would divide by zero, is skipped.
        if (mineGrade.getProgressRight() == 0) {
            progressLayout.setVisibility(View.INVISIBLE);
            processText.setText("已经升到顶级");
        } else {
            // The 100L factor makes the product a long, so large counts can't overflow int. With
            // 350 and 1000 this gives 35000 / 1000 = 35, and integer division drops any fraction.
            long p = (mineGrade.getProgressLeft() * 100L) / mineGrade.getProgressRight();
            progressBar.setProgress((int) p);
        }

        // There is no default branch, so a type other than the three constants leaves the grid
        // empty.
        switch (type) {
            case TYPE_VIP:
                showVipGrade();
                break;
            case TYPE_HOST:
                showHostGrade();
                break;
            case TYPE_WEALTH:
                showWealthGrade();
                break;
        }
    }

    /**
     * Host layout: two cards, no right middle label and no head image, and the progress row gets a
     * bottom margin. Unlike the other two screens, it does not call setNewData after filling
     * gradeList.
     */
    private void showHostGrade() {
        GradeItem gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_host_1_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_host_1_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_host_1);
        gradeList.add(gradeItem);

        gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_host_2_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_host_2_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_host_2);
        gradeList.add(gradeItem);

        middleRightText.setVisibility(View.GONE);
        headBgImage.setVisibility(View.GONE);
        // setMargins replaces all four margins, so any left, top or right margin set in the layout
        // XML is reset to 0.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) progressLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0,
                getResources().getDimensionPixelOffset(R.dimen.ivp_grade_margin_progress));
        progressLayout.setLayoutParams(layoutParams);

        titleText.setText(getResources().getString(R.string.imi_profile_hostlevel));
        // The appended string means "privileges", so the label reads as the level name followed by
        // that word.
        middleLeftText.setText(getResources().getString(R.string.imi_profile_hostlevel).concat("特权"));
        detailText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.imi_black));
        detailText.setText(getResources().getString(R.string.imi_grade_host_detail));
        topView.setBackgroundResource(R.drawable.ivp_grade_host);
        // The two ends of the progress bar show the BonusCodes icons for the current level and the
        // next one, for example levels 5 and 6.
        progressLeftImage.setBackgroundResource(BonusCodes.getHostLevelIcon(mineGrade.getLevel()));
        progressRightImage.setBackgroundResource(BonusCodes.getHostLevelIcon(mineGrade.getLevel() + 1));
    }

    /**
     * VIP layout: four cards, with the first one reusing the title, detail and icon of the wealth
     * screen's first card, plus the VIP head image and VIP labels.
     */
    private void showVipGrade() {
        detailText.setTextColor(getResources().getColor(R.color.imi_black));

        GradeItem gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_wealth_1_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_wealth_1_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_wealth_1);
        gradeList.add(gradeItem);

        gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_vip_2_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_vip_2_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_vip_2);
        gradeList.add(gradeItem);

        gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_vip_3_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_vip_3_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_vip_3);
        gradeList.add(gradeItem);

        gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_vip_4_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_vip_4_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_vip_4);
        gradeList.add(gradeItem);

        adapter.setNewData(gradeList);

        titleText.setText(getResources().getString(R.string.imi_profile_viplevel));
        middleLeftText.setText(getResources().getString(R.string.imi_profile_viplevel).concat(
                "特权"));
        detailText.setText(getResources().getString(R.string.imi_grade_vip_detail));
        topView.setBackgroundResource(R.drawable.ivp_grade_vip);
        middleRightText.setVisibility(View.VISIBLE);
        // Looks up a drawable by name; for example, level 3 gives "ivp_grade_icon_vip_3".
        // getIdentifier returns 0 when no such drawable exists, and setBackgroundResource(0) then
        // clears the background.
        int id = getResources().getIdentifier(
                "ivp_grade_icon_vip_".concat(String.valueOf(mineGrade.getLevel())),
                "drawable", getPackageName());
        headBgImage.setBackgroundResource(id);
        leftValueText.setText("VIP".concat(String.valueOf(mineGrade.getLevel())));
        // Level 10 shows SVIP as the next step. Otherwise the next label is level + 1; for
        // example, level 4 shows VIP4 on the left and VIP5 on the right.
        if (mineGrade.getLevel() == 10) {
            rightValueText.setText("SVIP");
        } else {
            rightValueText.setText("VIP".concat(String.valueOf(mineGrade.getLevel() + 1)));
        }
    }

    /**
     * Wealth layout: four wealth cards. The head image is chosen by level in the same way as in
     * showVipGrade, here from the ivp_grade_icon_rich_ names.
     */
    private void showWealthGrade() {
        GradeItem gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_wealth_1_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_wealth_1_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_wealth_1);
        gradeList.add(gradeItem);

        gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_wealth_2_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_wealth_2_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_wealth_2);
        gradeList.add(gradeItem);

        gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_wealth_3_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_wealth_3_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_wealth_3);
        gradeList.add(gradeItem);

        gradeItem = new GradeItem();
        gradeItem.setTitle(getResources().getString(R.string.imi_grade_wealth_4_title));
        gradeItem.setDetail(getResources().getString(R.string.imi_grade_wealth_4_detail));
        gradeItem.setIconRes(R.drawable.ivp_item_grade_wealth_4);
        gradeList.add(gradeItem);

        adapter.setNewData(gradeList);

        titleText.setText(getResources().getString(R.string.imi_profile_richlevel));
        middleLeftText.setText(getResources().getString(R.string.imi_profile_richlevel).concat(
                "特权"));
        detailText.setText(getResources().getString(R.string.imi_grade_wealth_detail));
        topView.setBackgroundResource(R.drawable.ivp_grade_wealth);
        int id = getResources().getIdentifier(
                "ivp_grade_icon_rich_".concat(String.valueOf(mineGrade.getLevel())),
                "drawable", getPackageName());
        headBgImage.setBackgroundResource(id);
        // Both ends use the BonusCodes names for the current and next level. Unlike the VIP
        // screen, there is no special case for a top level here.
        leftValueText.setText(BonusCodes.getRichLevelName(mineGrade.getLevel()));
        rightValueText.setText(BonusCodes.getRichLevelName(mineGrade.getLevel() + 1));
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setStatusBarMode(this, true);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id because this activity is the listener for both the back button
        // and the detail row.
        int id = view.getId();
        if (id == R.id.grade_btn_back) {
            finish();
        } else if (id == R.id.grade_rl_detail) {
            IvpMallActivity.start(this, "1", "");
        }
    }
}
