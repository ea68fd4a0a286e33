/*
 * Carries one mission entry: an id, name, prize text, progress text, integer status, icon string
 * and a guide group of id, message, name and link. Every field is public and mutable. The
 * accessors only read or assign, with no validation or defaults beyond Java's zero and null.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class GoddessMissionBean {
    public int id;
    public String name;
    public String prize;
    public String process;
    public int status;
    public String icon;
    public int guideId;

    public int getGuideId() {
        return guideId;
    }

    public String getGuideMessage() {
        return guideMessage;
    }

    public String getGuideName() {
        return guideName;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrize() {
        return prize;
    }

    public String getProcess() {
        return process;
    }

    public int getStatus() {
        return status;
    }

    /**
     * These three guide strings belong with guideId even though they are declared below the
     * getters. Declaration order has no effect on how the fields are read or written.
     */
    public String guideMessage;
    public String guideName;
    public String guideUrl;

    public void setGuideId(int guideId) {
        this.guideId = guideId;
    }

    public void setGuideMessage(String guideMessage) {
        this.guideMessage = guideMessage;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Only guideId from the guide group appears in this output. The three guide strings are
        // left out, so a logged instance does not show the guide message, name or link.
        return "GoddnessMissionBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", prize='" + prize + '\'' +
                ", process='" + process + '\'' +
                ", status=" + status +
                ", icon='" + icon + '\'' +
                ", guideId=" + guideId +
                '}';
    }
}
