/*
 * Uploads a message that is already stored to the server off the main thread. The media file, if
 * any, goes first, then the message JSON.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.network.ServerApi;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class MessageSender {
    //delivers a stored message to the server, its media file first
    public static void send(Context context, String messageId, String chatId) {
        // The lookup runs on the calling thread, and only the upload runs on the io scheduler.
        Message message = RealmHelper.getInstance().getMessage(messageId, chatId);
        Completable.fromAction(() -> {
            if (message.getLocalPath() != null) {
                String path = "media/" + messageId;
                // The raw file bytes go to media/<messageId>. The content is then replaced with
                // that URL, so the JSON written next points at the media.
                ServerApi.put(path, Files.readAllBytes(new File(message.getLocalPath()).toPath()));
                message.setContent(ServerApi.url(path));
            }
            // Stored at messages/<chatId>/<messageId>. A second send overwrites the same entry.
            ServerApi.put("messages/" + chatId + "/" + messageId, message.toJson().toString().getBytes());
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, Throwable::printStackTrace);
    }
}
