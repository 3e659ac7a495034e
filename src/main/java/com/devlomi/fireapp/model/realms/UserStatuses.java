package com.devlomi.fireapp.model.realms;

import java.util.Comparator;

import io.realm.j0;

//all the statuses of one user
public class UserStatuses {
    private boolean areAllSeen;
    private j0<Status> statuses = new j0<>();

    public j0<Status> getStatuses() {
        return statuses;
    }

    public boolean isAreAllSeen() {
        return areAllSeen;
    }

    public void setAreAllSeen(boolean areAllSeen) {
        this.areAllSeen = areAllSeen;
    }

    //the statuses that are still current, oldest first
    public j0<Status> getFilteredStatuses() {
        //a status stays current for a day
        long since = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        j0<Status> filtered = new j0<>();
        for (Status status : statuses) {
            if (status.getTimestamp() > since)
                filtered.add(status);
        }
        filtered.sort(Comparator.comparingLong(Status::getTimestamp));
        return filtered;
    }
}
