/*
 * Seeds a picture, a text and a video status from the other user, steps through them and prints
 * one line each: name, time label, which kind of content is showing and which bottom sheet is
 * visible. It then adds an own status the other user has seen and prints that screen too,
 * asserting nothing.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.model.realms.*;
import com.devlomi.fireapp.utils.network.ServerApi;
import com.vartalab.app.R;

import org.junit.Test;

//the README's start: opens the screen as the status list would and prints what it shows
public class StartViewStatus extends StatusTestBase {

    void show() throws Exception {
        // The real sleep lets downloads and server calls on io threads finish; idle then runs 500
        // ms of main-looper time so their results reach the views.
        Thread.sleep(500);
        idle(500);
        System.out.println(text(R.id.tv_username) + " | " + text(R.id.tv_status_time) + " | "
                + (view(R.id.tv_status).isShown() ? text(R.id.tv_status) : view(R.id.video_view).isShown() ? "video" : "picture")
                + " | " + (view(R.id.bottom_sheet_reply_status).isShown() ? "reply sheet" : "seen-by sheet: " + text(R.id.tv_seen_count)));
    }

    @Test
    public void start() throws Exception {
        // Ages of 90, 60 and 30 minutes put them in the order picture, text, video, oldest first,
        // the order skip steps through.
        status(other, 1, 90, png().getPath());
        status(other, 3, 60, "Good morning");
        ServerApi.put("media/video1", new byte[1024]);
        status(other, 2, 30, ServerApi.url("media/video1")).setDuration(5000);
        open(other);
        for (int i = 0; i < 3; i++) {
            show();
            view(R.id.skip).performClick();
        }
        Status mine = status(me, 3, 10, "My status");
        mine.getSeenBy().add(new SeenByUser(other, System.currentTimeMillis()));
        // The viewer is recorded both locally and on the server, so the seen-by sheet has a count
        // from either source.
        ServerApi.put("statusSeenUids/" + me.getUid() + "/" + mine.getStatusId() + "/" + other.getUid(), new byte[0]);
        open(me);
        show();
    }
}
