/*
 * Serializable holder for a level and two long progress values, readable and writable both through
 * its public fields and through plain getters and setters, with no range checks.
 */
package com.welvidor.natives.ivp.mainpage.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class.
 */
public class MineGradeBean implements Serializable {
    public int level;
    public long progressLeft;
    public long progressRight;

    public int getLevel() {
        return level;
    }

    public long getProgressLeft() {
        return progressLeft;
    }

    public long getProgressRight() {
        return progressRight;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setProgressLeft(long progressLeft) {
        this.progressLeft = progressLeft;
    }

    public void setProgressRight(long progressRight) {
        this.progressRight = progressRight;
    }
}
