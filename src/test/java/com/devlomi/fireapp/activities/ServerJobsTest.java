package com.devlomi.fireapp.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.SeenByUser;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.DirManager;
import com.devlomi.fireapp.utils.MessageSender;
import com.devlomi.fireapp.utils.RealmHelper;
import com.devlomi.fireapp.utils.network.ServerApi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vartalab.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ServerJobsTest extends StatusTestBase {

    @Test
    public void videoIsDownloadedAndPlayedOnlyWhileItsStatusIsShown() throws Exception {
        ServerApi.put("media/v", new byte[]{1, 2, 3});
        Status video = status(other, 2, 5, ServerApi.url("media/v"));
        status(other, 3, 1, "next");
        open(other);
        view(R.id.skip).performClick();
        File file = DirManager.getStatusFile(video.getStatusId(), 2);
        await(() -> video.getLocalPath() != null);
        assertEquals(View.GONE, view(R.id.video_view).getVisibility());
        view(R.id.reverse).performClick();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
        VideoView player = (VideoView) view(R.id.video_view);
        assertEquals(file.getPath(), shadowOf(player).getVideoURIString());
        shadowOf(player).getOnErrorListener().onError(null, 1, 0);
        assertEquals(context.getString(R.string.error_playing_this), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shownStatusIsMarkedSeenAndSentToTheServerOnce() throws Exception {
        Status first = status(other, 3, 5, "a");
        status(other, 3, 1, "b");
        open(other);
        String seen = "/statusSeenUids/" + other.getUid() + "/" + first.getStatusId() + "/" + me.getUid();
        await(first::isSeenCountSent);
        byte[] sentAt = server.get(seen);
        assertFalse(RealmHelper.getInstance().getUserStatuses(other.getUid()).isAreAllSeen());
        view(R.id.skip).performClick();
        assertTrue(first.isSeen() && RealmHelper.getInstance().getUserStatuses(other.getUid()).isAreAllSeen());
        open(other);
        Thread.sleep(300);
        assertSame(sentAt, server.get(seen));
    }

    @Test
    public void seenBySheetCountsLocallyThenFromTheServerForTheStatusShown() throws Exception {
        Status first = status(me, 3, 5, "a"), second = status(me, 3, 1, "b");
        first.getSeenBy().add(new SeenByUser(other, 1));
        first.getSeenBy().add(new SeenByUser(new User("u3", "Bob", "+3", null), 2));
        for (String uid : new String[]{"u1", "u2", "u3"})
            ServerApi.put("statusSeenUids/" + me.getUid() + "/" + first.getStatusId() + "/" + uid, new byte[0]);
        ServerApi.put("statusSeenUids/" + me.getUid() + "/" + second.getStatusId() + "/u1", new byte[0]);
        open(me);
        RecyclerView list = (RecyclerView) view(R.id.rv_seen_by);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText());
        await(() -> text(R.id.tv_seen_count).equals("3"));
        open(me);
        view(R.id.skip).performClick();
        Thread.sleep(300);
        idle(100);
        assertEquals("1", text(R.id.tv_seen_count));
        activity.seenByBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        idle(1000);
        int paused = progress(1);
        idle(1000);
        assertEquals(paused, progress(1));
        activity.seenByBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        idle(1000);
        assertTrue(progress(1) > paused);
    }

    @Test
    public void storedMessageReachesTheServerMediaFirst() throws Exception {
        File png = png();
        Message message = new Message("m1", other.getUid(), 2, me.getUid(), other.getUid(), 5);
        message.setLocalPath(png.getPath());
        RealmHelper.getInstance().saveMessage(message);
        MessageSender.send(context, "m1", other.getUid());
        assertEquals(ServerApi.url("media/m1"), sent(1).get(0).getString("content"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.get("/media/m1"));
    }
}
