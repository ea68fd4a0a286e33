/*
 * Holds a list of achievement-task entries, each an instance of the nested static bean, so entries
 * can exist without an enclosing response. A caller or binder fills the list and its beans, and
 * readers then use the getters or the public fields directly. The sample in the doc comment shows
 * a payload whose keys match the field names one for one.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class AchieveTaskResponse {

    /**
     * list : {"achieveAward":10,"achieveDesc":"cc","achieveIcon":"bb","achieveName":"dd","achieveStatus":1,"id":"aa","extraPrize":"ee","progress":"ff"}
     */

    public List<AchieveTaskBean> list;

    public List<AchieveTaskBean> getList() {
        return list;
    }

    public void setList(List<AchieveTaskBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Concatenating the list calls each bean's own toString, and a null list prints as the
        // text null.
        return "AchieveTaskResponse{" +
                ", list=" + list +
                '}';
    }

    /**
     * A plain value holder: int fields stay 0 and String fields stay null when nothing sets them.
     */
    public static class AchieveTaskBean {

        /**
         * achieveAward : 10
         * achieveDesc : cc
         * achieveIcon : bb
         * achieveName : dd
         * achieveStatus : 1
         * id : aa
         * extraPrize : ee
         * progress : ff
         */

        public int achieveAward;
        public String achieveDesc;
        public String achieveIcon;
        public String achieveName;
        public int achieveStatus;
        public String id;
        public String extraPrize;


        /**
         * achieveTime and progress have getters but no setters, so they change only through direct
         * writes to these public fields.
         */
        public String achieveTime;
        public String progress;
        /**
         * achieveNum is not in the doc sample, but it has a getter and a setter and it appears in
         * toString.
         */
        public int achieveNum;

        public int getAchieveAward() {
            return achieveAward;
        }

        public void setAchieveAward(int achieveAward) {
            this.achieveAward = achieveAward;
        }

        public String getAchieveDesc() {
            return achieveDesc;
        }

        public void setAchieveDesc(String achieveDesc) {
            this.achieveDesc = achieveDesc;
        }

        public String getAchieveIcon() {
            return achieveIcon;
        }

        public void setAchieveIcon(String achieveIcon) {
            this.achieveIcon = achieveIcon;
        }

        public String getAchieveName() {
            return achieveName;
        }

        public void setAchieveName(String achieveName) {
            this.achieveName = achieveName;
        }

        public int getAchieveStatus() {
            return achieveStatus;
        }

        public void setAchieveStatus(int achieveStatus) {
            this.achieveStatus = achieveStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExtraPrize() {
            return extraPrize;
        }

        public void setExtraPrize(String extraPrize) {
            this.extraPrize = extraPrize;
        }

        public String getAchieveTime() {
            return achieveTime;
        }

        public String getProgress() {
            return progress;
        }

        public int getAchieveNum() {
            return achieveNum;
        }

        public void setAchieveNum(int achieveNum) {
            this.achieveNum = achieveNum;
        }

        @Override
        public String toString() {
            return "AchieveTaskBean{" +
                    "achieveAward=" + achieveAward +
                    ", achieveDesc='" + achieveDesc + '\'' +
                    ", achieveIcon='" + achieveIcon + '\'' +
                    ", achieveName='" + achieveName + '\'' +
                    ", achieveNum=" + achieveNum +
                    ", achieveStatus=" + achieveStatus +
                    ", id='" + id + '\'' +
                    ", extraPrize='" + extraPrize + '\'' +
                    '}';
        }
    }
}
