/*
 * Pairs a viewer with the time they saw a status. RealmHelper sorts lists of these by seenAt,
 * newest first.
 */
package com.devlomi.fireapp.model.realms;

public class SeenByUser {
    private User user;
    private long seenAt;

    public SeenByUser(User user, long seenAt) {
        this.user = user;
        this.seenAt = seenAt;
    }

    public User getUser() {
        return user;
    }

    public long getSeenAt() {
        return seenAt;
    }
}
