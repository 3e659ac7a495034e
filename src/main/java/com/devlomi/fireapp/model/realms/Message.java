/*
 * An in-memory chat message. The constructor fixes identity and routing, the setters fill in the
 * type-specific parts, and toJson gives the shape that is uploaded. The optional parts (quoted
 * message, location and contact) are added to the JSON only when set, each as a nested object.
 * JSONObject.put removes a key given null, so a null content or mediaDuration simply does not
 * appear.
 */
package com.devlomi.fireapp.model.realms;

import com.devlomi.fireapp.placespicker.Place;

import org.json.*;

import e.b.a.j.b_2;

public class Message {
    private String messageId;
    private String chatId;
    //1 text, 2 image, 5 video, 9 audio, 11 voice note, 13 document, 16 contact, 18 location
    private int type;
    private String fromId;
    private String toId;
    private long timestamp;
    private String content;
    private String localPath;
    private String mediaDuration;
    /**
     * A full Message, so toJson nests it recursively, including any quote it has itself.
     */
    private Message quotedMessage;
    private Place location;
    /**
     * Set only for contact messages; toJson then writes its name and numbers.
     */
    private b_2 contact;

    public Message(String messageId, String chatId, int type, String fromId, String toId, long timestamp) {
        this.messageId = messageId;
        this.chatId = chatId;
        this.type = type;
        this.fromId = fromId;
        this.toId = toId;
        this.timestamp = timestamp;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setQuotedMessage(Message quotedMessage) {
        this.quotedMessage = quotedMessage;
    }

    public void setLocation(Place location) {
        this.location = location;
    }

    public void setContact(b_2 contact) {
        this.contact = contact;
    }

    //the message as the server keeps it
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("messageId", messageId).put("chatId", chatId).put("type", type)
                .put("fromId", fromId).put("toId", toId).put("timestamp", timestamp)
                .put("content", content).put("mediaDuration", mediaDuration);
        // Serialized with its own toJson, so a quote of a quote nests one level deeper each time.
        if (quotedMessage != null)
            json.put("quotedMessage", quotedMessage.toJson());
        if (location != null)
            json.put("location", new JSONObject().put("name", location.getName())
                    .put("lat", location.getLat()).put("lng", location.getLng()));
        if (contact != null)
            json.put("contact", new JSONObject().put("name", contact.getName())
                    .put("numbers", new JSONArray(contact.getNumbers())));
        return json;
    }
}
