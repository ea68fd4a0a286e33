/*
 * Lists the user's skills and lets them be activated, claimed or opened. initEvent starts
 * loadSkillList, which shows loading while the request runs, pads a single-skill list with a
 * placeholder entry and hands the list to the adapter created in initView, so initView has to run
 * before initEvent. The adapter calls back onActivateClick and onSkillClick. Activating a type "3"
 * skill calls claimWizardSkill, other types go to the inherited updateSkill, and a plain click
 * opens the detail screen with the roomId from the intent. Both requests are bound to the DESTROY
 * event, so they end with the activity.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillListResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WizardBeanResponse;
import com.welvidor.natives.ivp.mainpage.mine.adapter.SkillAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;

import api.client.GameApi;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;

import app.mine.ui.SkillBaseActivity;

import app.util.DialogUtils;
import app.util.ToastUtils;

import app.callbacks.SkillClickListener;

/**
 * 技能界面
 */
@Route(path = "/app/activity/skill")
public class IvpSkillActivity extends SkillBaseActivity implements SkillClickListener {

    /**
     * Empty by default, but initIntent overwrites it with getStringExtra, which yields null when
     * the intent has no roomId.
     */
    public String roomId = "";

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_skill;
    }

    @Override
    public void initIntent() {
        // Calls the base class first, so whatever SkillBaseActivity reads from the intent is still
        // read.
        super.initIntent();
        roomId = getIntent().getStringExtra("roomId");
    }

    @Override
    public void initView() {
        // skills and skillAdapter are inherited fields. loadSkillList later replaces skills with
        // the response list and passes it to setNewData.
        skills = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        skillAdapter = new SkillAdapter(skills);
        skillAdapter.setClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(skillAdapter);
    }

    @Override
    public void initEvent() {
        loadSkillList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run before initView created the adapter; cancelCountdown stops the countdown
        // adapter-held resources.
        if (skillAdapter != null) {
            skillAdapter.cancelCountdown();
        }
    }

    public void claimWizardSkill() {
        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so onNext
        // never runs against a destroyed activity.
        RtHttp.getInstance().subscribe(GameApi.fetchWizard(RequestParams.buildUserIdOnlyParams(), 2361)
                .compose(this.<WizardBeanResponse>bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<WizardBeanResponse>() {
                    @Override
                    public void onNext(WizardBeanResponse response) {
                        // A result of 1 means success: the server message is shown in a dialog and
                        // the cooldown starts on the first type "3" skill only.
                        if (response.getResult() == 1) {
                            DialogUtils.showMessageDialog(IvpSkillActivity.this, response.getMessage(),
                                    R.string.imi_positive_btn_text_known, null);
                            for (SkillBean skillBean : skills) {
                                if (skillBean.getSkillType().equals("3")) {
                                    // 86399 seconds, one second short of 24 hours;
                                    // notifyDataSetChanged redraws the list with the new value.
                                    skillBean.setNextTime(24 * 60 * 60 - 1);
                                    skillAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.showToastText(IvpSkillActivity.this, response.getMessage());
                        }
                    }
                });
    }

    public void loadSkillList() {
        RtHttp.getInstance().subscribe(GameApi.fetchSkillList(RequestParams.buildVersionFourParams(), 2355)
                .doOnSubscribe(o -> {
                    showLoading();
                })
                .doFinally(this::hideLoading)
                .compose(this.<SkillListResponse>bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<SkillListResponse>() {
                    @Override
                    public void onNext(SkillListResponse response) {
                        // An empty list leaves the data already in the adapter unchanged.
                        if (!response.getList().isEmpty()) {

                            skills = response.getList();
                            // The list is non-empty here, so this branch runs for exactly one
                            // skill. If that skill is at level "0" with status "0", it is flagged
                            // to show the upgrade hint. A placeholder whose name and description
                            // both use the waiting text is then appended, so the screen shows two
                            // rows.
                            if (skills.size() <= 1) {
                                if (skills.size() == 1 && skills.get(0).getLevel().equals("0")
                                                && skills.get(0).getStatus().equals("0")) {
                                    skills.get(0).setShowHowToUpgrade(true);
                                }
                                SkillBean skillBean = new SkillBean();
                                skillBean.setName(getResources().getString(R.string.imi_skill_name_wait));
                                skillBean.setDesc(getResources().getString(R.string.imi_skill_name_wait));
                                skillBean.setLevel("0");
                                skills.add(skillBean);
                            }
                            // Runs after the placeholder is added, so the placeholder also
                            // receives the skillGiftOneNum from the response.
                            for (SkillBean skillBean : skills) {
                                skillBean.setSkillGiftOneNum(response.getSkillGiftOneNum());
                            }
                            skillAdapter.setNewData(skills);
                        }
                    }
                });
    }

    @Override
    public void onActivateClick(String type, String skillLevel) {
        // Type "3" skills are claimed through claimWizardSkill instead of being upgraded, and
        // skillLevel is not used for them.
        if (type.equals("3")) {
            claimWizardSkill();
        } else {
            updateSkill(type, skillLevel);
        }
    }

    @Override
    public void onSkillClick(SkillBean skillBean) {
        //查看技能明细
        IvpSkillDetailActivity.start(this, skillBean, roomId);
    }
}
