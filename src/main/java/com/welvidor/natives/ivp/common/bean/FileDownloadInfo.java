/*
 * Describes one download task with mutable fields, so a downloader can mark progress in place
 * through setState.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * One file to download: where from (url), where to (path), a type (1 a badge picture, 0 a car
 * picture or animation) and a state (0 waiting, 1 done).
 */
public class FileDownloadInfo {
    public String url;
    public String path;
    public int type;
    /**
     * A new instance starts with state 0 and type 0, which by the codes above means a waiting car
     * item until set.
     */
    public int state;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
