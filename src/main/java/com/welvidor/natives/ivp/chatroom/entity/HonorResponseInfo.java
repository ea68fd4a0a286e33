/*
 * Holds badge and fan-ranking data for one response. The data is a badge list, a nested
 * BadgeResponse, four rank lists (hour, day, month, week) and four int data arrays. Gson maps JSON
 * keys onto these fields through @SerializedName, so the Java field names can differ from the
 * keys. The object can also travel between Android components as a Parcelable: writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. Changing a field means
 * updating both of them and the toString output.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HonorResponseInfo implements Parcelable {
    /**
     * Android builds instances through this CREATOR when it reads the object back from a Parcel,
     * and newArray supplies arrays of the right type.
     */
    public static final Creator<HonorResponseInfo> CREATOR = new Creator<HonorResponseInfo>() {
        @Override
        public HonorResponseInfo createFromParcel(Parcel parcel) {
            return new HonorResponseInfo(parcel);
        }

        @Override
        public HonorResponseInfo[] newArray(int size) {
            return new HonorResponseInfo[size];
        }
    };

    /**
     * The JSON key, not the field name, decides which value Gson puts here, so renaming the field
     * is safe but changing the annotation breaks the mapping.
     */
    @SerializedName("activityBadges")
    public List<HonorBadgeResponseInfo> honorBadgeInfoList;
    //主播勋章
    @SerializedName("emceeBadges")
    public BadgeResponse badgeResponse;
    @SerializedName("hourRank")
    public List<FansRankResponseInfo> hourRankList;
    @SerializedName("dayRank")
    public List<FansRankResponseInfo> dayRankList;
    @SerializedName("monthRank")
    public List<FansRankResponseInfo> monthRankList;
    @SerializedName("weekRank")
    public List<FansRankResponseInfo> weekRankList;

    /**
     * Each data array is stored as Gson parsed it and stays null when its key is absent from the
     * JSON.
     */
    @SerializedName("hourData")
    public int[] hourDataList;
    @SerializedName("weekData")
    public int[] weekDataList;
    @SerializedName("monthData")
    public int[] monthDataList;
    @SerializedName("dayData")
    public int[] dayDataList;

    public HonorResponseInfo() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. The rank lists come in hour,
     * day, month, week order, but the int arrays come in hour, week, month, day order. Reading out
     * of order would put values in the wrong fields or fail. After this constructor the five lists
     * are always non-null, because each is created before readList fills it.
     */
    public HonorResponseInfo(Parcel parcel) {
        honorBadgeInfoList = new ArrayList<>();
        parcel.readList(honorBadgeInfoList, HonorBadgeResponseInfo.class.getClassLoader());
        // readParcelable needs BadgeResponse's class loader to locate its CREATOR.
        badgeResponse = parcel.readParcelable(BadgeResponse.class.getClassLoader());
        hourRankList = new ArrayList<>();
        parcel.readList(hourRankList, FansRankResponseInfo.class.getClassLoader());
        dayRankList = new ArrayList<>();
        parcel.readList(dayRankList, FansRankResponseInfo.class.getClassLoader());
        monthRankList = new ArrayList<>();
        parcel.readList(monthRankList, FansRankResponseInfo.class.getClassLoader());
        weekRankList = new ArrayList<>();
        parcel.readList(weekRankList, FansRankResponseInfo.class.getClassLoader());
        // createIntArray returns null for an array that was written as null, so the data arrays
        // can be null after a round trip.
        hourDataList = parcel.createIntArray();
        weekDataList = parcel.createIntArray();
        monthDataList = parcel.createIntArray();
        dayDataList = parcel.createIntArray();
    }

    public BadgeResponse getBadgeResponse() {
        return badgeResponse;
    }

    public int[] getDayDataList() {
        return dayDataList;
    }

    public List<FansRankResponseInfo> getDayRankList() {
        return dayRankList;
    }

    public List<HonorBadgeResponseInfo> getHonorBadgeInfoList() {
        return honorBadgeInfoList;
    }

    public int[] getHourDataList() {
        return hourDataList;
    }

    public List<FansRankResponseInfo> getHourRankList() {
        return hourRankList;
    }

    public int[] getMonthDataList() {
        return monthDataList;
    }

    public List<FansRankResponseInfo> getMonthRankList() {
        return monthRankList;
    }

    public int[] getWeekDataList() {
        return weekDataList;
    }

    public List<FansRankResponseInfo> getWeekRankList() {
        return weekRankList;
    }

    public void setBadgeResponse(BadgeResponse badgeResponse) {
        this.badgeResponse = badgeResponse;
    }

    public void setDayDataList(int[] dayDataList) {
        this.dayDataList = dayDataList;
    }

    public void setDayRankList(List<FansRankResponseInfo> dayRankList) {
        this.dayRankList = dayRankList;
    }

    public void setHonorBadgeInfoList(List<HonorBadgeResponseInfo> honorBadgeInfoList) {
        this.honorBadgeInfoList = honorBadgeInfoList;
    }

    public void setHourDataList(int[] hourDataList) {
        this.hourDataList = hourDataList;
    }

    public void setHourRankList(List<FansRankResponseInfo> hourRankList) {
        this.hourRankList = hourRankList;
    }

    public void setMonthDataList(int[] monthDataList) {
        this.monthDataList = monthDataList;
    }

    public void setMonthRankList(List<FansRankResponseInfo> monthRankList) {
        this.monthRankList = monthRankList;
    }

    public void setWeekDataList(int[] weekDataList) {
        this.weekDataList = weekDataList;
    }

    public void setWeekRankList(List<FansRankResponseInfo> weekRankList) {
        this.weekRankList = weekRankList;
    }

    /**
     * Arrays.toString prints the int arrays' contents instead of their identity hash, and prints
     * "null" for an absent array.
     */
    @Override
    public String toString() {
        return "HonorResponseInfo{" +
                "honorBadgeInfoList=" + honorBadgeInfoList +
                ", badgeResponse=" + badgeResponse +
                ", hourRankList=" + hourRankList +
                ", dayRankList=" + dayRankList +
                ", monthRankList=" + monthRankList +
                ", weekRankList=" + weekRankList +
                ", hourDataList=" + Arrays.toString(hourDataList) +
                ", weekDataList=" + Arrays.toString(weekDataList) +
                ", monthDataList=" + Arrays.toString(monthDataList) +
                ", dayDataList=" + Arrays.toString(dayDataList) +
                '}';
    }

    /**
     * Returns 0 because none of the written fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(honorBadgeInfoList);
        parcel.writeParcelable(badgeResponse, i);
        parcel.writeList(hourRankList);
        parcel.writeList(dayRankList);
        parcel.writeList(monthRankList);
        parcel.writeList(weekRankList);
        parcel.writeIntArray(hourDataList);
        parcel.writeIntArray(weekDataList);
        parcel.writeIntArray(monthDataList);
        parcel.writeIntArray(dayDataList);
    }

}
