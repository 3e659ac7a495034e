/*
 * Before each Robolectric test, starts a fresh BackendServer, points the app at it through the
 * server_url setting, signs in me and saves other in Realm; the server is stopped after the test.
 * Helpers build statuses in Realm, open ViewStatusActivity for one user's statuses and read views
 * of the screen opened last. Timing helpers either advance the main-looper clock (idle) or wait in
 * real time for background work (await, sent).
 */
package com.devlomi.fireapp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.View;
import android.widget.*;

import com.devlomi.fireapp.model.realms.*;
import com.devlomi.fireapp.utils.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.BackendServer;

//a signed-in user, another user, the stand-in server, and a way to open the screen
@RunWith(RobolectricTestRunner.class)
public abstract class StatusTestBase {
    BackendServer server;
    /**
     * Random uid suffixes give each test instance uids of its own, so server paths and Realm rows
     * keyed by uid never meet those of another test.
     */
    User me = new User("me-" + UUID.randomUUID(), "Me", "+100", null);
    User other = new User("other-" + UUID.randomUUID(), "Alice", "+200", null);
    Context context = RuntimeEnvironment.getApplication();
    ViewStatusActivity activity;

    @Before
    public void signIn() throws Exception {
        // The port in the URL below is read back with getPort rather than fixed here.
        server = new BackendServer(0);
        context.getSharedPreferences("settings", 0).edit().putString("server_url", "http://localhost:" + server.getPort()).commit();
        UserPrefs.setCurrentUser(me);
        RealmHelper.getInstance().saveUser(other);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    //a status of user, made ageMinutes ago
    Status status(User user, int type, int ageMinutes, String content) {
        // The creation time is now minus ageMinutes * 60_000 ms, worked out in long arithmetic;
        // for example, 25 * 60 minutes gives 90,000,000 ms, a status a day and an hour old.
        Status status = new Status(UUID.randomUUID().toString(), user.getUid(), type,
                System.currentTimeMillis() - ageMinutes * 60_000L, content);
        // Only type 3 gets a TextStatus, using the content as its text plus a fixed colour and
        // font file; the tests pass a file path or URL as the content of the other types.
        if (type == 3)
            status.setTextStatus(new TextStatus(content, "#FF336699", "DejaVuSerif.ttf"));
        RealmHelper.getInstance().saveStatus(status);
        return status;
    }

    static File png() throws Exception {
        File file = File.createTempFile("status", ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    ViewStatusActivity open(User user) {
        Intent intent = new Intent(context, ViewStatusActivity.class).putExtra("uid", user.getUid());
        // setup() takes the activity through create, start, resume and becoming visible; the field
        // is overwritten, so view and text always read the most recently opened screen.
        return activity = Robolectric.buildActivity(ViewStatusActivity.class, intent).setup().get();
    }

    void openText() {
        status(other, 3, 3, "x");
        open(other);
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    //the messages the server holds in the chat with other, once there are count of them
    List<JSONObject> sent(int count) throws Exception {
        // The server keeps the chat as an index at /messages/<other uid> listing message ids one
        // per line, and each message as JSON at /messages/<other uid>/<id>.
        String chat = "/messages/" + other.getUid();
        // count is the total in the chat, not the number of new messages: a test that already
        // waited for 2 and sends 2 more must wait for 4.
        await(() -> server.get(chat) != null && new String(server.get(chat)).split("\n").length == count);
        List<JSONObject> messages = new ArrayList<>();
        for (String id : new String(server.get(chat)).split("\n"))
            messages.add(new JSONObject(new String(server.get(chat + "/" + id))));
        return messages;
    }

    int progress(int segment) {
        // Each child of storiesView is the ProgressBar of one status segment, in display order.
        return ((ProgressBar) activity.storiesView.getChildAt(segment)).getProgress();
    }

    static void idle(long millis) {
        // Moves Robolectric's paused main-looper clock forward and runs every task due in that
        // span, with no real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms of real time for at most 10 s, idling the main looper each round so
        // callbacks posted from io threads run; after that it fails the test with "timed out".
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            shadowOf(getMainLooper()).idle();
        }
    }
}
