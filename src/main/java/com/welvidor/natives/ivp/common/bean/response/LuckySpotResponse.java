/*
 * The fields are filled directly, and the class can also cross into a dialog's arguments and back
 * through a Parcel.
 */
package com.welvidor.natives.ivp.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky spot (幸运焦点) state: the request's result (0 is success), the period it runs in,
 * the latest spot messages, the next lucky number and the condition text. Parcelable because the
 * spot dialog gets it in its arguments.
 */
public class LuckySpotResponse implements Parcelable {

    public int result;
    public String startTime;
    public String endTime;
    public List<SpotMessage> list;
    public int luckNum;
    public String addTerm;

    /**
     * Lets an empty instance be created and filled field by field; the Parcel constructor is the
     * only other one.
     */
    public LuckySpotResponse() {
    }

    public int getResult() {
        return result;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<SpotMessage> getList() {
        return list;
    }

    public int getLuckNum() {
        return luckNum;
    }

    public String getAddTerm() {
        return addTerm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order: int, two strings, typed list, int, string. The Parcel constructor
     * reads in exactly this order, so a new field must go at the same position in both, or every
     * later value is read wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(startTime);
        dest.writeString(endTime);
        // A null list is written as a marker and comes back as null; each SpotMessage writes
        // itself through its own Parcelable code.
        dest.writeTypedList(list);
        dest.writeInt(luckNum);
        dest.writeString(addTerm);
    }

    public LuckySpotResponse(Parcel source) {
        result = source.readInt();
        startTime = source.readString();
        endTime = source.readString();
        list = source.createTypedArrayList(SpotMessage.CREATOR);
        luckNum = source.readInt();
        addTerm = source.readString();
    }

    /**
     * Android uses it to rebuild instances and arrays from a Parcel; it must stay public static
     * final and named CREATOR.
     */
    public static final Creator<LuckySpotResponse> CREATOR = new Creator<LuckySpotResponse>() {
        public LuckySpotResponse createFromParcel(Parcel source) {
            return new LuckySpotResponse(source);
        }

        public LuckySpotResponse[] newArray(int size) {
            return new LuckySpotResponse[size];
        }
    };
}
