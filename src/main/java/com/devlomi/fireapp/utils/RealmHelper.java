/*
 * A single in-memory store for users, statuses and messages, shared through getInstance. Every
 * method is synchronized on the one instance, so the maps are never touched by two threads at
 * once. Nothing is written to disk, so all data is lost when the process ends. Statuses are
 * grouped per user id, and messages are keyed by chat id and message id together.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.*;

import java.util.*;

import io.realm.RealmResults;

//the local store, kept in memory
public class RealmHelper {
    private static RealmHelper instance;

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, UserStatuses> userStatuses = new HashMap<>();
    private final Map<String, Message> messages = new HashMap<>();

    public static synchronized RealmHelper getInstance() {
        if (instance == null)
            instance = new RealmHelper();
        return instance;
    }

    public synchronized void saveUser(User user) {
        users.put(user.getUid(), user);
    }

    public synchronized User getUser(String uid) {
        return users.get(uid);
    }

    public synchronized UserStatuses getUserStatuses(String userId) {
        // Creates and keeps an empty holder on first request, so this never returns null.
        return userStatuses.computeIfAbsent(userId, id -> new UserStatuses());
    }

    public synchronized void saveStatus(Status status) {
        // Adds without checking ids, so saving the same status twice lists it twice.
        getUserStatuses(status.getUserId()).getStatuses().add(status);
    }

    public synchronized Status getStatus(String statusId) {
        // Linear scan over every user's statuses. The first id match wins, and null comes back
        // when there is none.
        for (UserStatuses statuses : userStatuses.values()) {
            for (Status status : statuses.getStatuses()) {
                if (status.getStatusId().equals(statusId))
                    return status;
            }
        }
        return null;
    }

    public synchronized void setStatusAsSeen(String statusId) {
        // The id must already be stored, because getStatus returns null for unknown ids. The same
        // holds for the two setters below.
        getStatus(statusId).setSeen(true);
    }

    public synchronized void setUserStatusesSeen(String userId) {
        getUserStatuses(userId).setAreAllSeen(true);
    }

    public synchronized void setStatusSeenCountSent(String statusId) {
        getStatus(statusId).setSeenCountSent(true);
    }

    public synchronized void setStatusLocalPath(String statusId, String path) {
        getStatus(statusId).setLocalPath(path);
    }

    //newest first
    public synchronized RealmResults<SeenByUser> getSeenByUsers(RealmResults<SeenByUser> seenBy) {
        // Sorts a copy, so the status's own list keeps its order.
        RealmResults<SeenByUser> sorted = new RealmResults<>(seenBy);
        sorted.sort(Comparator.comparingLong(SeenByUser::getSeenAt).reversed());
        return sorted;
    }

    public synchronized void saveMessage(Message message) {
        // The key is chatId/messageId, e.g. u1/m9. Saving again with the same ids replaces the
        // earlier message.
        messages.put(message.getChatId() + "/" + message.getMessageId(), message);
    }

    public synchronized Message getMessage(String messageId, String chatId) {
        return messages.get(chatId + "/" + messageId);
    }
}
