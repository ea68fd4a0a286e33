/*
 * Collects the first-step request values as Strings: realName, idcardNum, qqNum, an uploadUrl, and
 * three photo fields, each paired with a matching ShowUrl field. Every field is public with
 * accessors that read or write it directly. Nothing is validated or trimmed, and each field stays
 * null until a caller sets it, so code reading the bean must handle null.
 */
package com.welvidor.natives.ivp.common.bean.certification;

public class Step1RequestBean {
    public String realName;
    /**
     * Held as a String rather than a number, so leading zeros and any non-digit characters are
     * kept as given.
     */
    public String idcardNum;
    public String qqNum;
    /**
     * Each photo slot comes as two independent Strings, such as idPhotoCon and idPhotoConShowUrl.
     * Setting one never touches the other, so a caller that changes a photo must update both
     * fields itself.
     */
    public String idPhotoCon;
    public String idPhotoConShowUrl;
    public String idPhotoFace;
    public String idPhotoFaceShowUrl;
    public String idPhotoHand;
    public String idPhotoHandShowUrl;
    public String uploadUrl;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getIdPhotoCon() {
        return idPhotoCon;
    }

    public void setIdPhotoCon(String idPhotoCon) {
        this.idPhotoCon = idPhotoCon;
    }

    public String getIdPhotoConShowUrl() {
        return idPhotoConShowUrl;
    }

    public void setIdPhotoConShowUrl(String idPhotoConShowUrl) {
        this.idPhotoConShowUrl = idPhotoConShowUrl;
    }

    public String getIdPhotoFace() {
        return idPhotoFace;
    }

    public void setIdPhotoFace(String idPhotoFace) {
        this.idPhotoFace = idPhotoFace;
    }

    public String getIdPhotoFaceShowUrl() {
        return idPhotoFaceShowUrl;
    }

    public void setIdPhotoFaceShowUrl(String idPhotoFaceShowUrl) {
        this.idPhotoFaceShowUrl = idPhotoFaceShowUrl;
    }

    public String getIdPhotoHand() {
        return idPhotoHand;
    }

    public void setIdPhotoHand(String idPhotoHand) {
        this.idPhotoHand = idPhotoHand;
    }

    public String getIdPhotoHandShowUrl() {
        return idPhotoHandShowUrl;
    }

    public void setIdPhotoHandShowUrl(String idPhotoHandShowUrl) {
        this.idPhotoHandShowUrl = idPhotoHandShowUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
