/*
 * A status post by one user: an image, a video or text, with its local media path, thumbnail, text
 * style and the viewers who saw it. The seen and seenCountSent flags are flipped through
 * RealmHelper by status id. statusToMessage turns a status into a Message so that a reply can
 * quote it.
 */
package com.devlomi.fireapp.model.realms;

import io.realm.RealmResults;

public class Status {
    private String statusId;
    private String userId;
    //1 image, 2 video, 3 text
    private int type;
    private long timestamp;
    private long duration;
    private String content;
    private String localPath;
    /**
     * Thumbnail text. For media statuses, statusToMessage uses it as the content of the quoting
     * message.
     */
    private String thumbImg;
    private boolean seen;
    private boolean seenCountSent;
    private TextStatus textStatus;
    /**
     * Starts as an empty list and has no setter, so callers can iterate it without a null check.
     */
    private RealmResults<SeenByUser> seenBy = new RealmResults<>();

    public Status(String statusId, String userId, int type, long timestamp, String content) {
        this.statusId = statusId;
        this.userId = userId;
        this.type = type;
        this.timestamp = timestamp;
        this.content = content;
    }

    //the status as a message that a reply quotes: 1 image -> 2, 2 video -> 5, 3 text -> 1
    public static Message statusToMessage(Status status, String userId) {
        // Any type other than 1 or 2 maps to 1. For example, 3 (text) becomes 1 (text message),
        // and 2 (video) becomes 5.
        int type = status.getType() == 1 ? 2 : status.getType() == 2 ? 5 : 1;
        // The given userId fills chatId, fromId and toId alike, and the status id becomes the
        // message id.
        Message message = new Message(status.getStatusId(), userId, type, userId, userId, status.getTimestamp());
        // The choice rests on textStatus being set, not on type. A status with a TextStatus gives
        // its text; one without gives its thumbnail.
        message.setContent(status.getTextStatus() == null ? status.getThumbImg() : status.getTextStatus().getText());
        return message;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isSeenCountSent() {
        return seenCountSent;
    }

    public void setSeenCountSent(boolean seenCountSent) {
        this.seenCountSent = seenCountSent;
    }

    public TextStatus getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(TextStatus textStatus) {
        this.textStatus = textStatus;
    }

    public RealmResults<SeenByUser> getSeenBy() {
        return seenBy;
    }
}
