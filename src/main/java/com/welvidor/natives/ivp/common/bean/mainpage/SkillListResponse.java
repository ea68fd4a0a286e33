/*
 * Pairs a list of SkillBean entries with a single skillGiftOneNum count. The list stays null until
 * it is assigned.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class SkillListResponse {

    public int skillGiftOneNum;
    public List<SkillBean> list;

    public List<SkillBean> getList() {
        return list;
    }

    public int getSkillGiftOneNum() {
        return skillGiftOneNum;
    }

    public void setList(List<SkillBean> list) {
        this.list = list;
    }

    public void setSkillGiftOneNum(int skillGiftOneNum) {
        this.skillGiftOneNum = skillGiftOneNum;
    }

    /**
     * Prints only the list, not skillGiftOneNum.
     */
    @Override
    public String toString() {
        return "SkillListResponse{" +
                "list=" + list +
                '}';
    }
}
