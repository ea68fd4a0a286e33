/*
 * Wraps one ShakeActiveBean together with a local id, an icon resource id and a hasNew flag, and
 * makes the whole bundle Parcelable. writeToParcel and the Parcel constructor share one order: the
 * nested bean, then hasNew as a byte, then iconResId, then id.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一体化摇币-动作item bean
 */
public class ShakeItemBean implements Parcelable {

    public static final Parcelable.Creator<ShakeItemBean> CREATOR
        = new Parcelable.Creator<ShakeItemBean>() {
        @Override
        public ShakeItemBean createFromParcel(Parcel source) {
            return new ShakeItemBean(source);
        }

        @Override
        public ShakeItemBean[] newArray(int size) {
            return new ShakeItemBean[size];
        }
    };
    public boolean hasNew;// action bean获取服务器新活动的标志位
    public int id;

    public int iconResId;


    /**
     * May be null. writeParcelable records the null and readParcelable returns null for it.
     */
    public ShakeResponse.ShakeActiveBean shakeBean;

    public ShakeItemBean() {
    }

    public ShakeItemBean(Parcel in) {
        // Uses ShakeActiveBean's class loader so readParcelable can find that class's CREATOR when
        // it rebuilds the nested bean.
        this.shakeBean = in.readParcelable(ShakeResponse.ShakeActiveBean.class.getClassLoader());
        this.hasNew = in.readByte() != 0;
        this.iconResId = in.readInt();
        this.id = in.readInt();
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getId() {
        return id;
    }

    public ShakeResponse.ShakeActiveBean getShakeActiveBean() {
        return shakeBean;
    }

    public boolean hasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShakeActiveBean(ShakeResponse.ShakeActiveBean shakeBean) {
        this.shakeBean = shakeBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shakeBean, flags);
        // Writes true as byte 1 and false as 0, and the constructor reads any non-zero byte back
        // as true.
        dest.writeByte(this.hasNew ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iconResId);
        dest.writeInt(this.id);
    }
}
