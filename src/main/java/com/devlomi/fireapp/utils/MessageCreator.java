package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.*;
import com.devlomi.fireapp.placespicker.Place;
import com.devlomi.fireapp.utils.network.AuthManager;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import e.b.a.j.b_2;

//makes a new message to a user's chat and stores it
public class MessageCreator {
    public static class Builder {
        private final User user;
        private final int type;
        private Message quotedMessage;
        private String text;
        private String path;
        private String duration;
        private boolean fromCamera;
        private Place place;
        private List<b_2> contacts;

        public Builder(User user, int type) {
            this.user = user;
            this.type = type;
        }

        public Builder quotedMessage(Message quotedMessage) {
            this.quotedMessage = quotedMessage;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder duration(String duration) {
            this.duration = duration;
            return this;
        }

        //a camera photo is the app's own file; any other image is copied into the app's storage
        public Builder fromCamera(boolean fromCamera) {
            this.fromCamera = fromCamera;
            return this;
        }

        //the file is read from its path: the context is not needed here
        public Builder context(Context context) {
            return this;
        }

        public Builder place(Place place) {
            this.place = place;
            return this;
        }

        public Builder contacts(List<b_2> contacts) {
            this.contacts = contacts;
            return this;
        }

        private Message create() {
            Message message = new Message(UUID.randomUUID().toString(), user.getUid(), type,
                    AuthManager.getUid(), user.getUid(), System.currentTimeMillis());
            message.setQuotedMessage(quotedMessage);
            return message;
        }

        //null when the file can't be taken
        public Message build() {
            Message message = create();
            if (path != null) {
                File file = new File(path);
                try {
                    if (type == 2 && !fromCamera) {
                        File copy = DirManager.generateFile(type);
                        Files.copy(file.toPath(), copy.toPath());
                        file = copy;
                    } else if (!file.canRead()) {
                        return null;
                    }
                } catch (IOException e) {
                    return null;
                }
                message.setLocalPath(file.getPath());
            }
            message.setContent(text);
            message.setMediaDuration(duration);
            message.setLocation(place);
            RealmHelper.getInstance().saveMessage(message);
            return message;
        }

        //one message a contact
        public List<Message> buildContacts() {
            List<Message> messages = new ArrayList<>();
            for (b_2 contact : contacts) {
                Message message = create();
                message.setContact(contact);
                message.setContent(contact.getName());
                RealmHelper.getInstance().saveMessage(message);
                messages.add(message);
            }
            return messages;
        }
    }
}
