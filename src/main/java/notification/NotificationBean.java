/*
 * Holds one notification payload as mapped by Gson, with every value kept as a String. A key
 * absent from the JSON leaves its field null. The accessors only read and write the fields, and
 * toString lists them all.
 */
package notification;

import com.google.gson.annotations.SerializedName;

public class NotificationBean {

    public String message;
    /**
     * Filled from the JSON key "msgTitle" rather than the field name.
     */
    @SerializedName("msgTitle")
    public String messageTitle;
    public String messageId;
    public String mediaUrl;
    public String imgUrl;
    public String nickName;
    public String uid;
    public String roomPeople;
    public String roomId;
    public String title;
    /**
     * The field named type is read from the JSON key "roomType", and the field named roomType
     * below is read from the key "type". Because getType and getRoomType follow the field names,
     * getType returns the payload's "roomType" value and getRoomType returns its "type" value.
     */
    @SerializedName("roomType")
    public String type;
    @SerializedName("type")
    public String roomType;
    public String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoomPeople() {
        return roomPeople;
    }

    public void setRoomPeople(String roomPeople) {
        this.roomPeople = roomPeople;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Each field is printed under its Java field name, so the roomType entry shows the value
        // that came from the JSON key "type" and the type entry shows the one from "roomType".
        return "NotificationMockBean{" + "message='" + message + '\''
                + ", messageTitle='" + messageTitle + '\''
                + ", messageId='" + messageId + '\''
                + ", mediaUrl='" + mediaUrl + '\''
                + ", imgUrl='" + imgUrl + '\''
                + ", nickName='" + nickName + '\''
                + ", uid='" + uid + '\''
                + ", roomPeople='" + roomPeople + '\''
                + ", roomid='" + roomId + '\''
                + ", roomType='" + roomType + '\''
                + ", url='" + url + '\''
                + ", type='" + type + '\''
                + ", title='" + title + '\''
                + '}';
    }

}
