/*
 * Plain mutable holder for one envelope; the constructor sets only the position, so no stays 0 and
 * select stays false until their setters are called. Nothing checks the values, so any margin is
 * accepted.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Where one red envelope sits on the screen (left and top margins in pixels), its number and
 * whether it has already been tapped.
 */
public class EnvelopeLocation {

    public int x;
    public int y;
    public int no;
    public boolean select;

    public EnvelopeLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
