/*
 * Builds a new outgoing message to one user and saves it in RealmHelper, where MessageSender later
 * finds it by message id and chat id. The Builder collects the optional parts. build makes one
 * message, and buildContacts makes one message per contact. Every message gets a random UUID id,
 * the recipient's uid as both chat id and recipient, the signed-in uid as sender, and the current
 * time. So UserPrefs must hold a user before anything is built.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.*;
import com.devlomi.fireapp.placespicker.Place;
import com.devlomi.fireapp.utils.network.AuthManager;

import java.io.File;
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

        //the file is sent from where it is: where it came from and the context are not needed here
        public Builder fromCamera(boolean fromCamera) {
            return this;
        }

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

        /**
         * Shared by build and buildContacts, so every message gets the same routing, timestamp
         * source and quote.
         */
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
                // An unreadable path stops the build before anything is saved, so nothing is half
                // stored.
                if (!new File(path).canRead())
                    return null;
                message.setLocalPath(path);
            }
            // Text, duration and place are set even when unset, which leaves those fields null.
            message.setContent(text);
            message.setMediaDuration(duration);
            message.setLocation(place);
            RealmHelper.getInstance().saveMessage(message);
            return message;
        }

        //one message a contact
        public List<Message> buildContacts() {
            List<Message> messages = new ArrayList<>();
            // contacts must have been set beforehand. Each contact gets its own id and is saved on
            // its own.
            for (b_2 contact : contacts) {
                Message message = create();
                message.setContact(contact);
                // The contact's name doubles as the message text.
                message.setContent(contact.getName());
                RealmHelper.getInstance().saveMessage(message);
                messages.add(message);
            }
            return messages;
        }
    }
}
