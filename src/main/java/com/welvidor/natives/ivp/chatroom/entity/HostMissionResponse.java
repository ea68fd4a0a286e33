/*
 * Holds mission progress as Parcelable data: a current star count, a description string, a weekly
 * star count, a grid of task entries and a list of tasks. The grid is a list of lists of
 * DatasBean, and the flat list holds SafeBean entries. The outer class and both nested beans each
 * pair a Parcel constructor with writeToParcel, and each reads fields in exactly the order it
 * writes them. The outer writeList call delegates each DatasBean and SafeBean to that element's
 * own writeToParcel.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class HostMissionResponse implements Parcelable {

    /**
     * Android reads instances back from a Parcel through this CREATOR.
     */
    public static final Creator<HostMissionResponse> CREATOR = new Creator<HostMissionResponse>() {
        @Override
        public HostMissionResponse createFromParcel(Parcel parcel) {
            return new HostMissionResponse(parcel);
        }

        @Override
        public HostMissionResponse[] newArray(int size) {
            return new HostMissionResponse[size];
        }
    };
    public int currStar;
    public String safeDesc;
    public int weekStars;
    /**
     * A two-level list with no rule here on how many inner lists there are or how long each one
     * is.
     */
    public ArrayList<ArrayList<DatasBean>> datas;
    public ArrayList<SafeBean> safe;

    public HostMissionResponse() {
    }

    /**
     * Reads currStar, safeDesc and weekStars, then the two lists, matching the write order in
     * writeToParcel. Both lists are always non-null after this constructor, because each is
     * created before readList fills it.
     */
    public HostMissionResponse(Parcel parcel) {
        currStar = parcel.readInt();
        safeDesc = parcel.readString();
        weekStars = parcel.readInt();

        datas = new ArrayList<>();
        // The inner lists and the DatasBean elements inside them are resolved through the
        // DatasBean class loader, which can also find the platform ArrayList class.
        parcel.readList(datas, DatasBean.class.getClassLoader());

        safe = new ArrayList<>();
        // SafeBean's class loader is used to find its CREATOR for each element of safe.
        parcel.readList(safe, SafeBean.class.getClassLoader());
    }

    public int getCurrStar() {
        return currStar;
    }

    public ArrayList<ArrayList<DatasBean>> getDatas() {
        return datas;
    }

    public ArrayList<SafeBean> getSafe() {
        return safe;
    }

    public String getSafeDesc() {
        return safeDesc;
    }

    public int getWeekStars() {
        return weekStars;
    }

    public void setCurrStar(int currStar) {
        this.currStar = currStar;
    }

    public void setDatas(ArrayList<ArrayList<DatasBean>> datas) {
        this.datas = datas;
    }

    public void setSafe(ArrayList<SafeBean> safe) {
        this.safe = safe;
    }

    public void setSafeDesc(String safeDesc) {
        this.safeDesc = safeDesc;
    }

    public void setWeekStars(int weekStars) {
        this.weekStars = weekStars;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(currStar);
        parcel.writeString(safeDesc);
        parcel.writeInt(weekStars);
        // writeList writes each inner ArrayList as a list value, and each DatasBean inside it
        // through its own writeToParcel. The reader must therefore expect lists, not beans, at the
        // first level.
        parcel.writeList(datas);
        parcel.writeList(safe);
    }

    /**
     * A single task entry with an integer count. Its taskNum is an int, while DatasBean's taskNum
     * is a String, so the two beans cannot share parsing or writing code unchanged.
     */
    public static class SafeBean implements Parcelable {
        public static final Creator<SafeBean> CREATOR = new Creator<SafeBean>() {
            @Override
            public SafeBean createFromParcel(Parcel parcel) {
                return new SafeBean(parcel);
            }

            @Override
            public SafeBean[] newArray(int size) {
                return new SafeBean[size];
            }
        };
        public String task;
        public int taskNum;

        public SafeBean() {
        }

        /**
         * Reads the string and then the int, the same order writeToParcel uses.
         */
        public SafeBean(Parcel parcel) {
            task = parcel.readString();
            taskNum = parcel.readInt();
        }

        public String getTask() {
            return task;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public void setTask(String task) {
            this.task = task;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }

        @Override
        public String toString() {
            return "SafeBean{" +
                    "task='" + task + '\'' +
                    ", taskNum=" + taskNum +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(task);
            parcel.writeInt(taskNum);
        }
    }

    /**
     * A task entry inside the grid: a task string, a count kept as a string, and an integer
     * status.
     */
    public static class DatasBean implements Parcelable {
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel parcel) {
                return new DatasBean(parcel);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };
        public String task;
        public String taskNum;
        public int taskStatus;

        public DatasBean() {
        }

        /**
         * Reads task, taskNum and taskStatus in the order writeToParcel writes them. Adding a
         * field means adding it at the same position in both places.
         */
        public DatasBean(Parcel parcel) {
            task = parcel.readString();
            taskNum = parcel.readString();
            taskStatus = parcel.readInt();
        }

        public String getTask() {
            return task;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTask(String task) {
            this.task = task;
        }

        public void setTaskNum(String taskNum) {
            this.taskNum = taskNum;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        @Override
        @NonNull
        public String toString() {
            return "DatasBean{" +
                    "task='" + task + '\'' +
                    ", taskNum='" + taskNum + '\'' +
                    ", taskStatus=" + taskStatus +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(task);
            parcel.writeString(taskNum);
            parcel.writeInt(taskStatus);
        }
    }
}
