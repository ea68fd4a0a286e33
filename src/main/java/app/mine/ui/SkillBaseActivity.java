/*
 * Base for skill screens that sends skill actions to the server and applies the reply to shared
 * state: the skills list shown through skillAdapter and the currentSkill being viewed. Subclasses
 * override onSkillChanged to redraw after an upgrade replaces currentSkill.
 */
package app.mine.ui;

import app.base.BaseActivity;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.ToastUtils;

import api.client.GameApi;

import com.welvidor.natives.ivp.common.bean.mainpage.SkillActionResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;
import com.welvidor.natives.ivp.mainpage.mine.adapter.SkillAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;

public abstract class SkillBaseActivity extends BaseActivity {
    public SkillBean currentSkill;
    public List<SkillBean> skills;
    public SkillAdapter skillAdapter;

    /**
     * operate must be non-null. "2" toggles the matching skill's status in the list, and "1" swaps
     * currentSkill for its next level. The subscription ends when the activity is destroyed.
     */
    public void updateSkill(String skillType, String operate) {
        HashMap<String, Object> param = RequestParams.buildSkillParams(skillType, operate);
        RtHttp.getInstance().setObservable(GameApi.developSkill(param, 2356)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<SkillActionResponse>() {
            @Override
            public void onNext(SkillActionResponse skillActionResponse) {
                if (skillActionResponse.getResult() == 1) {
                    if (operate.equals("2")) {
                        int index = 0;
                        // The loop stops at the first skill whose type matches. Only statuses "0"
                        // and "1" are swapped; any other status is kept, but the skill still gets
                        // the new gift count.
                        for (int i = 0; i < skills.size(); i++) {
                            SkillBean skill = skills.get(i);
                            if (skill.getSkillType().equals(skillType)) {
                                if (skill.getStatus().equals("0")) {
                                    skill.setStatus("1");
                                } else if (skill.getStatus().equals("1")) {
                                    skill.setStatus("0");
                                }
                                skill.setSkillGiftOneNum(skillActionResponse.getSkillGiftOneNum());
                                index = i;
                                break;
                            }
                        }
                        skillAdapter.notifyItemChanged(index);
                    } else if (operate.equals("1")) {
                        // The head image string is copied from the old skill onto the next-level
                        // object before currentSkill is reassigned, since after the swap the old
                        // object is no longer reachable here.
                        skillActionResponse.getNextLevelInfo().setHeadIvStr(currentSkill.getHeadIvStr());
                        currentSkill = skillActionResponse.getNextLevelInfo();
                        currentSkill.setSkillGiftOneNum(skillActionResponse.getSkillGiftOneNum());
                        onSkillChanged();
                        ToastUtils.showToastText(SkillBaseActivity.this, "升级成功");
                    }
                } else if (skillActionResponse.getResult() == 0) {
                    ToastUtils.showToastText(SkillBaseActivity.this, skillActionResponse.getMessage());
                }
            }
        });
    }

    public void onSkillChanged() {

    }
}
