/*
 * Sign-in status reply that can travel through an Android Parcel: an overall status plus a list of
 * SignInBean entries, each with an icon, id, prize and status. Each class writes its fields in
 * writeToParcel and reads them back in a Parcel constructor in the same order. A static CREATOR
 * hands that constructor to the framework. The outer class writes the list with writeList, which
 * stores each bean through the bean's own Parcelable methods, and rebuilds it with readList.
 */
package com.welvidor.natives.ivp.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SignInStatusResponse implements Parcelable {

    public int status;
    public List<SignInBean> list;

    public List<SignInBean> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<SignInBean> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SignInResponse{" +
            "status=" + status +
            ", list=" + list +
            '}';
    }

    public static class SignInBean implements Parcelable {
        /**
         * No file descriptors are written, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String icon;
        public int id;
        public String prize;
        public int status;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getPrize() {
            return prize;
        }

        public int getStatus() {
            return status;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "SignInBean{" +
                "icon='" + icon + '\'' +
                ", id=" + id +
                ", prize='" + prize + '\'' +
                ", status=" + status +
                '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeInt(this.id);
            dest.writeString(this.prize);
            dest.writeInt(this.status);
        }

        /**
         * No-argument constructor for building a bean in code. The Parcel constructor below is the
         * one CREATOR uses.
         */
        public SignInBean() {
        }

        public SignInBean(Parcel in) {
            this.icon = in.readString();
            this.id = in.readInt();
            this.prize = in.readString();
            this.status = in.readInt();
        }

        public static final Creator<SignInBean> CREATOR = new Creator<SignInBean>() {
            @Override
            public SignInBean createFromParcel(Parcel source) {
                return new SignInBean(source);
            }

            @Override
            public SignInBean[] newArray(int size) {
                return new SignInBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        // writeList handles each SignInBean as a Parcelable value, so this only works while the
        // element type stays Parcelable.
        dest.writeList(this.list);
    }

    public SignInStatusResponse() {
    }

    public SignInStatusResponse(Parcel in) {
        this.status = in.readInt();
        // A new list is created before reading, so a rebuilt object never has a null list. The
        // class loader lets readList find SignInBean's CREATOR.
        this.list = new ArrayList<SignInBean>();
        in.readList(this.list, SignInBean.class.getClassLoader());
    }

    /**
     * The framework uses this to rebuild single objects and arrays of this type.
     */
    public static final Creator<SignInStatusResponse> CREATOR = new Creator<SignInStatusResponse>() {
        @Override
        public SignInStatusResponse createFromParcel(Parcel source) {
            return new SignInStatusResponse(source);
        }

        @Override
        public SignInStatusResponse[] newArray(int size) {
            return new SignInStatusResponse[size];
        }
    };
}
