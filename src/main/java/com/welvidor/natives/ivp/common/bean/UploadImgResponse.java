/*
 * Holds the result of an image upload: an int code, a message and two URL strings, url and
 * showUrl, each kept as given with no link between them.
 */
package com.welvidor.natives.ivp.common.bean;

public class UploadImgResponse {

    /**
     * Defaults to 0 when never set.
     */
    public int code;
    public String message;
    public String showUrl;
    public String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
