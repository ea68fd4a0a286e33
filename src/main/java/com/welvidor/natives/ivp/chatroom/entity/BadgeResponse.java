/*
 * Groups six honor badge entries, each an HonorBadgeResponseInfo, and maps them to JSON object
 * keys "100" through "105" through Gson's SerializedName, so the Java field names never appear in
 * the payload. It is Parcelable: each entry is written with writeSerializable and read back with
 * readSerializable plus a cast. Both sides use the fixed order guard, angel, lover, car, spirit,
 * biao, which the constructor and writeToParcel must keep.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BadgeResponse implements Parcelable {


    /**
     * "guardInfo": {"type": 100, "value": 1},
     * "angelInfo": {"type": 101, "value": 0},
     * "loverInfo": {"type": 102, "value": 0},
     * "carInfo": {"type": 103, "value": 0},
     * "spiritInfo": {"type": 104, "value": 0}
     * "biaoInfo":{"type":105,"value":0}
     */


    @SerializedName("100")
    public HonorBadgeResponseInfo guardInfo;//守护信息
    /**
     * The keys are the numeric type codes from the sample above, not the field names, so a field
     * can be renamed without changing the JSON mapping, but editing a key string breaks it.
     */
    @SerializedName("101")
    public HonorBadgeResponseInfo angelInfo;//天使信息
    @SerializedName("102")
    public HonorBadgeResponseInfo loverInfo;//情侣证信息
    @SerializedName("103")
    public HonorBadgeResponseInfo carInfo;//爵位信息
    @SerializedName("104")
    public HonorBadgeResponseInfo spiritInfo;//精灵信息
    @SerializedName("105")
    public HonorBadgeResponseInfo biaoInfo;//标信息

    /**
     * Empty constructor for Gson or for callers using the setters; all six entries start null.
     */
    public BadgeResponse() {
    }

    /**
     * Reads in the exact order writeToParcel writes; each cast needs the stored object to be an
     * HonorBadgeResponseInfo, or a ClassCastException is thrown.
     */
    public BadgeResponse(Parcel in) {
        guardInfo = (HonorBadgeResponseInfo) in.readSerializable();
        angelInfo = (HonorBadgeResponseInfo) in.readSerializable();
        loverInfo = (HonorBadgeResponseInfo) in.readSerializable();
        carInfo = (HonorBadgeResponseInfo) in.readSerializable();
        spiritInfo = (HonorBadgeResponseInfo) in.readSerializable();
        biaoInfo = (HonorBadgeResponseInfo) in.readSerializable();
    }

    /**
     * CREATOR that Android's Parcelable machinery uses to rebuild instances and arrays of this
     * type.
     */
    public static final Creator<BadgeResponse> CREATOR = new Creator<BadgeResponse>() {
        @Override
        public BadgeResponse createFromParcel(Parcel in) {
            return new BadgeResponse(in);
        }

        @Override
        public BadgeResponse[] newArray(int size) {
            return new BadgeResponse[size];
        }
    };

    public HonorBadgeResponseInfo getAngelInfo() {
        return angelInfo;
    }

    public HonorBadgeResponseInfo getBiaoInfo() {
        return biaoInfo;
    }

    public HonorBadgeResponseInfo getCarInfo() {
        return carInfo;
    }

    public HonorBadgeResponseInfo getGuardInfo() {
        return guardInfo;
    }

    public HonorBadgeResponseInfo getLoverInfo() {
        return loverInfo;
    }

    public HonorBadgeResponseInfo getSpiritInfo() {
        return spiritInfo;
    }

    public void setAngelInfo(HonorBadgeResponseInfo angelInfo) {
        this.angelInfo = angelInfo;
    }

    public void setBiaoInfo(HonorBadgeResponseInfo biaoInfo) {
        this.biaoInfo = biaoInfo;
    }

    public void setCarInfo(HonorBadgeResponseInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void setGuardInfo(HonorBadgeResponseInfo guardInfo) {
        this.guardInfo = guardInfo;
    }

    public void setLoverInfo(HonorBadgeResponseInfo loverInfo) {
        this.loverInfo = loverInfo;
    }

    public void setSpiritInfo(HonorBadgeResponseInfo spiritInfo) {
        this.spiritInfo = spiritInfo;
    }

    @Override
    public String toString() {
        return "BadgeResponse{" +
                "guardInfo=" + guardInfo +
                ", angelInfo=" + angelInfo +
                ", loverInfo=" + loverInfo +
                ", carInfo=" + carInfo +
                ", spiritInfo=" + spiritInfo +
                ", biaoInfo=" + biaoInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeSerializable takes the whole entry object, so HonorBadgeResponseInfo must implement
     * Serializable for this to compile; reordering these calls needs the same change in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(guardInfo);
        dest.writeSerializable(angelInfo);
        dest.writeSerializable(loverInfo);
        dest.writeSerializable(carInfo);
        dest.writeSerializable(spiritInfo);
        dest.writeSerializable(biaoInfo);
    }
}
