/*
 * Describes a VIP package offer with a level, a buy limit, a version, a package id and a list of
 * image resource strings, and makes it Parcelable. The parcel order is vipLevel, imgResource,
 * buyLimit, version, packageId, which differs from the declaration order. Only writeToParcel and
 * the Parcel constructor must agree on it.
 */
package com.welvidor.natives.ivp.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VipCanBuyPkg implements Parcelable {

    public int vipLevel;
    public int buyLimit;
    public String version;
    public String packageId;
    public ArrayList<String> imgResource;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public ArrayList<String> getImgResource() {
        return imgResource;
    }

    public void setImgResource(ArrayList<String> imgResource) {
        this.imgResource = imgResource;
    }

    public VipCanBuyPkg() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vipLevel);
        // writeStringList records a null list as a length of -1, so createStringArrayList on the
        // read side restores null rather than an empty list.
        dest.writeStringList(this.imgResource);
        dest.writeInt(this.buyLimit);
        dest.writeString(this.version);
        dest.writeString(this.packageId);
    }

    /**
     * Must read in the same order as writeToParcel. If only this side read buyLimit before
     * imgResource, a two-image list would make buyLimit 2, and the list read would start from the
     * real buyLimit.
     */
    public VipCanBuyPkg(Parcel in) {
        this.vipLevel = in.readInt();
        this.imgResource = in.createStringArrayList();
        this.buyLimit = in.readInt();
        this.version = in.readString();
        this.packageId = in.readString();
    }

    /**
     * The framework's entry point for unparcelling; newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<VipCanBuyPkg> CREATOR = new Parcelable.Creator<VipCanBuyPkg>() {
        @Override
        public VipCanBuyPkg createFromParcel(Parcel source) {
            return new VipCanBuyPkg(source);
        }

        @Override
        public VipCanBuyPkg[] newArray(int size) {
            return new VipCanBuyPkg[size];
        }
    };
}
