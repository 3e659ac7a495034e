/*
 * Gives the signed-in user's uid from UserPrefs, which must already hold a user.
 */
package com.devlomi.fireapp.utils.network;

import com.devlomi.fireapp.utils.UserPrefs;

public class AuthManager {
    public static String getUid() {
        return UserPrefs.getCurrentUser().getUid();
    }
}
