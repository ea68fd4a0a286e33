/*
 * Holds two lists of ShakeActiveBean entries, top and bottom. Each entry carries a description, an
 * icon, a name, an int type and a url. Only the nested bean is Parcelable; the outer response has
 * no Parcel support. The outer toString calls each list's toString, which prints every bean
 * through the nested toString.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShakeResponse {

    /**
     * desc : 动作描述
     * icon : 动作图标
     * url : 动画播放
     * name : 跳
     * type : 0  1有礼包 0无礼包
     */
    public List<ShakeActiveBean> bottom;
    /**
     * Declared as ArrayList while bottom is a List, so setTop accepts only an ArrayList.
     */
    public ArrayList<ShakeActiveBean> top;


    public List<ShakeActiveBean> getBottom() {
        return bottom;
    }

    public ArrayList<ShakeActiveBean> getTop() {
        return top;
    }

    public void setBottom(List<ShakeActiveBean> bottom) {
        this.bottom = bottom;
    }

    public void setTop(ArrayList<ShakeActiveBean> top) {
        this.top = top;
    }

    @Override
    public String toString() {
        return "ShakeResponse{" +
            "bottom=" + bottom +
            ", top=" + top +
            '}';
    }

    public static class ShakeActiveBean implements Parcelable {

        /**
         * Rebuilds beans through the Parcel constructor, which must read the fields in the order
         * writeToParcel writes them.
         */
        public static final Parcelable.Creator<ShakeActiveBean> CREATOR
            = new Parcelable.Creator<ShakeActiveBean>() {
            @Override
            public ShakeActiveBean createFromParcel(Parcel source) {
                return new ShakeActiveBean(source);
            }

            @Override
            public ShakeActiveBean[] newArray(int size) {
                return new ShakeActiveBean[size];
            }
        };
        public String desc;
        public String icon;
        public String name;
        public int type;
        public String url;

        public ShakeActiveBean() {
        }

        /**
         * Reads desc, icon and name, then the int type, then url, matching writeToParcel. Reading
         * type in any other slot would misalign every field after it.
         */
        public ShakeActiveBean(Parcel in) {
            this.desc = in.readString();
            this.icon = in.readString();
            this.name = in.readString();
            this.type = in.readInt();
            this.url = in.readString();
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Labels itself ShakeBean rather than using the class name. A bean with name jump, type 1
         * and the rest unset prints ShakeBean{desc='null', icon='null', name='jump', type=1,
         * url='null'}.
         */
        @Override
        public String toString() {
            return "ShakeBean{" +
                "desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeString(this.icon);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeString(this.url);
        }
    }
}
