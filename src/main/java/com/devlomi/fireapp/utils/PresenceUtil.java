/*
 * Writes the user's typing state to the server so the chat's other side can read it.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.utils.network.*;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PresenceUtil {
    //state: 0 none, 1 typing, 2 recording; kept on the server under the chat with that user
    public Completable updateTypingState(String chatId, int state, boolean isGroup, boolean isBroadcast) {
        // The uid is read when the method is called, not when the Completable is subscribed.
        String uid = AuthManager.getUid();
        // Lazy: nothing is sent until the caller subscribes. The PUT body is the state as text,
        // such as "1", under typingStat/<chatId>/<uid>, and completion is delivered on the main
        // thread.
        return Completable.fromAction(() -> ServerApi.put("typingStat/" + chatId + "/" + uid, String.valueOf(state).getBytes()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
