package com.welvidor.natives.ivp.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;

import java.util.List;

/**
 * Lucky spot state of a room: result 0 is success, the spots so far, the user's lucky number and
 * the condition to take part. Parcelable so the spot dialog can keep it in its arguments.
 */
public class LuckySpotResponse implements Parcelable {
    public int result;
    public String startTime;
    public String endTime;
    public List<SpotMessage> list;
    public int luckNum;
    public String addTerm;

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

    protected LuckySpotResponse(Parcel in) {
        result = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        list = in.createTypedArrayList(SpotMessage.CREATOR);
        luckNum = in.readInt();
        addTerm = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeTypedList(list);
        dest.writeInt(luckNum);
        dest.writeString(addTerm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LuckySpotResponse> CREATOR = new Creator<LuckySpotResponse>() {
        @Override
        public LuckySpotResponse createFromParcel(Parcel in) {
            return new LuckySpotResponse(in);
        }

        @Override
        public LuckySpotResponse[] newArray(int size) {
            return new LuckySpotResponse[size];
        }
    };
}
