/*
 * Callback for a clicked skill, and for an activate click that reports a status and a message.
 */
package app.callbacks;

import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;

/**
 * Desc: 技能点击回调
 */
public interface SkillClickListener {

    void onSkillClick(SkillBean skillBean);

    void onActivateClick(String status, String message);
}
