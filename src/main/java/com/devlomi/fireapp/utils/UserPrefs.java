/*
 * Keeps the signed-in user in a static field. AuthManager reads the uid from it, so it must be set
 * before any message is built or sent.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;

//the signed-in user (sign-in is not rebuilt: the start or a test sets it)
public class UserPrefs {
    private static User currentUser;

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(User user) {
        currentUser = user;
    }
}
