/*
 * Holds every status of one user and gives back the ones still current, in time order.
 */
package com.devlomi.fireapp.model.realms;

import java.util.Comparator;

import io.realm.RealmResults;

//all the statuses of one user
public class UserStatuses {
    /**
     * Set through RealmHelper.setUserStatusesSeen. It is kept apart from the per-status seen
     * flags.
     */
    private boolean areAllSeen;
    private RealmResults<Status> statuses = new RealmResults<>();

    public RealmResults<Status> getStatuses() {
        return statuses;
    }

    public boolean isAreAllSeen() {
        return areAllSeen;
    }

    public void setAreAllSeen(boolean areAllSeen) {
        this.areAllSeen = areAllSeen;
    }

    //the statuses that are still current, oldest first
    public RealmResults<Status> getFilteredStatuses() {
        //a status stays current for a day
        long since = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        RealmResults<Status> filtered = new RealmResults<>();
        for (Status status : statuses) {
            // The test is strictly newer than 24 hours (86,400,000 ms), so a status exactly that
            // old is dropped.
            if (status.getTimestamp() > since)
                filtered.add(status);
        }
        // Sorts the new list oldest first. The stored list keeps its own order.
        filtered.sort(Comparator.comparingLong(Status::getTimestamp));
        return filtered;
    }
}
