/*
 * Wraps blocking ServerApi calls for statuses in RxJava sources that do nothing until subscribed,
 * then run on the io scheduler and deliver to the Android main thread. Seen markers live under
 * statusSeenUids/<owner>/<status>/<viewer>. sendStatusSeen writes one with the signed-in user as
 * viewer, and getSeenBy lists that tree with the signed-in user as owner.
 */
package com.devlomi.fireapp.utils.network;

import com.devlomi.fireapp.utils.RealmHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import io.reactivex.*;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

public class StatusManager {

    //tells the server the signed-in user saw it, then marks it locally
    public Completable sendStatusSeen(String userId, String statusId) {
        return Completable.fromAction(() -> {
            ServerApi.put("statusSeenUids/" + userId + "/" + statusId + "/" + AuthManager.getUid(),
                    String.valueOf(System.currentTimeMillis()).getBytes());
            // Runs only after put returns; if the request throws, the Completable errors and the
            // local flag stays unset.
            RealmHelper.getInstance().setStatusSeenCountSent(statusId);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //downloads the content into file as the local copy; gives its path
    public Single<String> downloadStatusMedia(String statusId, String url, File file) {
        return Single.fromCallable(() -> {
            Files.write(file.toPath(), ServerApi.get(url));
            // The path is stored only once the file has been written.
            RealmHelper.getInstance().setStatusLocalPath(statusId, file.getPath());
            return file.getPath();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //the uids the server holds as having seen this own status
    public Observable<Pair<String, List<String>>> getSeenBy(String statusId) {
        return Observable.fromCallable(() -> {
            byte[] uids = ServerApi.get(ServerApi.url("statusSeenUids/" + AuthManager.getUid() + "/" + statusId));
            // The body is read as one uid per line, so "u1\nu2" gives [u1, u2], and no body gives
            // an empty list; the status id is paired with the list so callers can tell which
            // status it belongs to.
            return new Pair<>(statusId, uids == null ? List.<String>of() : Arrays.asList(new String(uids).split("\n")));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
