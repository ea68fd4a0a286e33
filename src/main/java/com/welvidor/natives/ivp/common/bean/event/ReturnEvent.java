/*
 * Holds a description and a list of prize entries, and can be written to an Android Parcel and
 * rebuilt from one. Each prize entry is itself Parcelable, with a description and an int type.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructors, reached through
 * each class's CREATOR, read them back in that same order.
 */
package com.welvidor.natives.ivp.common.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReturnEvent implements Parcelable {
    public static class ReturnPrizeBean implements Parcelable {
        public String desc;
        public int type;

        public ReturnPrizeBean() {
        }

        /**
         * Reads desc and then type, the same order writeToParcel writes them; reordering either
         * side would mix up the fields.
         */
        public ReturnPrizeBean(Parcel in) {
            desc = in.readString();
            type = in.readInt();
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Android uses CREATOR to rebuild prize entries from a Parcel, including when they are
         * read back as elements of the outer list.
         */
        public static final Creator<ReturnPrizeBean> CREATOR = new Creator<ReturnPrizeBean>() {
            @Override
            public ReturnPrizeBean createFromParcel(Parcel in) {
                return new ReturnPrizeBean(in);
            }

            @Override
            public ReturnPrizeBean[] newArray(int size) {
                return new ReturnPrizeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(desc);
            parcel.writeInt(type);
        }
    }

    public String returnDesc;

    public List<ReturnPrizeBean> returnPrizeList;

    public ReturnEvent() {
    }

    /**
     * A fresh ArrayList is created before reading, so returnPrizeList is non-null after
     * rebuilding. readList needs the prize class's loader to recreate each element.
     */
    public ReturnEvent(Parcel in) {
        returnDesc = in.readString();
        returnPrizeList = new ArrayList<>();
        in.readList(returnPrizeList, ReturnPrizeBean.class.getClassLoader());
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public List<ReturnPrizeBean> getReturnPrizeList() {
        return returnPrizeList;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public void setReturnPrizeList(List<ReturnPrizeBean> returnPrizeList) {
        this.returnPrizeList = returnPrizeList;
    }

    public static final Creator<ReturnEvent> CREATOR = new Creator<ReturnEvent>() {
        @Override
        public ReturnEvent createFromParcel(Parcel in) {
            return new ReturnEvent(in);
        }

        @Override
        public ReturnEvent[] newArray(int size) {
            return new ReturnEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(returnDesc);
        // writeList records each element's class along with its contents, which is why the reading
        // side passes ReturnPrizeBean's class loader.
        parcel.writeList(returnPrizeList);
    }
}
