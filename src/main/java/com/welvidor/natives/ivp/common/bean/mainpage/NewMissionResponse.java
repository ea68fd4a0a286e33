/*
 * Groups mission data for one host and room: a separate fiveStar item plus a list of mission
 * items, both of type NewMissionItemInfo.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class NewMissionResponse {

    public NewMissionItemInfo fiveStar;
    public int emceeId;
    public String roomId;
    /**
     * missionList starts null, and the setter stores the given list reference without copying, so
     * later changes to that list show here.
     */
    public List<NewMissionItemInfo> missionList;

    public int getEmceeId() {
        return emceeId;
    }

    public NewMissionItemInfo getFiveStar() {
        return fiveStar;
    }

    public List<NewMissionItemInfo> getMissionList() {
        return missionList;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setEmceeId(int emceeId) {
        this.emceeId = emceeId;
    }

    public void setFiveStar(NewMissionItemInfo fiveStar) {
        this.fiveStar = fiveStar;
    }

    public void setMissionList(List<NewMissionItemInfo> missionList) {
        this.missionList = missionList;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        // Nested items are printed through their own toString, and a null fiveStar or missionList
        // prints as null.
        return "NewMissionResponse{" + "fiveStar=" + fiveStar + ", emceeId=" + emceeId + ", roomId='" + roomId + '\'' + ", missionList=" + missionList + '}';
    }
}
