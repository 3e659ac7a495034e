/*
 * A user as the app knows them. uid keys the user in RealmHelper and routes messages, and
 * getProperUserName picks what to display.
 */
package com.devlomi.fireapp.model.realms;

public class User {
    private String uid;
    private String userName;
    private String phone;
    private String thumbImg;

    public User(String uid, String userName, String phone, String thumbImg) {
        this.uid = uid;
        this.userName = userName;
        this.phone = phone;
        this.thumbImg = thumbImg;
    }

    public String getUid() {
        return uid;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    //the name the user gave, or the phone number when there is none
    public String getProperUserName() {
        // An empty name counts as missing just as null does, so the phone is shown instead.
        return userName == null || userName.isEmpty() ? phone : userName;
    }
}
