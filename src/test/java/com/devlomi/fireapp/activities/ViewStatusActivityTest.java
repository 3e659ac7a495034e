/*
 * Robolectric tests of ViewStatusActivity and the replies it sends: segment order and timing,
 * skipping and holding, both bottom sheets, pull-to-close, permission requests, media download and
 * playback, seen markers, and every kind of reply. Work on the main thread is driven with idle on
 * the looper clock, while work on io threads is waited for with Thread.sleep, await or sent.
 * Replies are checked by reading back the JSON messages the server holds, so each test asserts
 * what arrived there.
 */
package com.devlomi.fireapp.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.*;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.devlomi.fireapp.model.realms.*;
import com.devlomi.fireapp.placespicker.Place;
import com.devlomi.fireapp.utils.*;
import com.devlomi.fireapp.utils.network.ServerApi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vanniktech.emoji.EmojiPopup;
import com.vartalab.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

public class ViewStatusActivityTest extends StatusTestBase {

    /**
     * Builds a single-pointer event at x 10 and the given y and dispatches it to the view itself,
     * so the view's own touch handling runs as it would for a finger.
     */
    static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    /**
     * Reads the root's background colour; this works only while the background is a ColorDrawable,
     * which the text-status tests rely on.
     */
    int background() {
        return ((ColorDrawable) view(R.id.root).getBackground()).getColor();
    }

    /**
     * Asks Robolectric which resource id the ImageView's current drawable was created from, so
     * icons can be compared with R.drawable ids.
     */
    static int icon(View button) {
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensUserStatusesWithHeaderAndOneSegmentEach() {
        status(other, 3, 120, "first");
        status(other, 3, 60, "second");
        // 25 * 60 minutes is 25 hours old, so this status is left out: only the other two get
        // segments, and the header starts at the older one, 2 hours ago.
        status(other, 3, 25 * 60, "expired");
        open(other);
        assertEquals("Alice 2 hours ago first", text(R.id.tv_username) + " " + text(R.id.tv_status_time) + " " + text(R.id.tv_status));
        assertEquals(2, activity.storiesView.getChildCount());
        status(me, 3, 1, "mine");
        open(me);
        // The signed-in user's own statuses are headed "You" instead of a name.
        assertEquals("You", text(R.id.tv_username));
    }

    @Test
    public void imageStatusShowsThumbnailThenPictureAndStartsItsProgress() throws Exception {
        File png = png();
        // The thumbnail is the same PNG in Base64, so an image is on screen before the full
        // picture is loaded and the first segment's progress is still 0.
        status(other, 1, 5, png.getPath()).setThumbImg(Base64.getEncoder().encodeToString(Files.readAllBytes(png.toPath())));
        open(other);
        assertNotNull(((ImageView) view(R.id.image)).getDrawable());
        assertEquals(0, progress(0));
        // The progress bar disappearing marks the picture as loaded; only after that does 3.5 s of
        // looper time move the segment forward.
        await(() -> view(R.id.progress_bar).getVisibility() == View.GONE);
        idle(3500);
        assertTrue(progress(0) > 400);
    }

    @Test
    public void textStatusShowsColourFontAndTextAndABadColourLeavesBlack() {
        status(other, 3, 2, "hi");
        open(other);
        assertEquals(0xFF336699, background());
        assertNotEquals(Typeface.DEFAULT, ((TextView) view(R.id.tv_status)).getTypeface());
        assertEquals("hi", text(R.id.tv_status));
        // An own status whose colour cannot be parsed and whose font is null; the root then falls
        // back to opaque black.
        status(me, 3, 1, "").setTextStatus(new TextStatus("bad", "not a colour", null));
        open(me);
        assertEquals(0xFF000000, background());
    }

    @Test
    public void segmentsRunOutSkipGoBackHoldAndCloseAfterTheLast() throws Exception {
        // Created a few milliseconds apart with the same age, so they still play in the order one,
        // two, three.
        for (String word : new String[]{"one", "two", "three"})
            status(other, 3, 30, word);
        open(other);
        // Just over six seconds of looper time ends the first segment and starts the second.
        idle(6100);
        assertEquals("two", text(R.id.tv_status));
        view(R.id.reverse).performClick();
        assertEquals("one", text(R.id.tv_status));
        // A press held for 600 ms of real time and then released must not count as a tap on skip,
        // so the status stays on one.
        touch(view(R.id.skip), MotionEvent.ACTION_DOWN, 10);
        Thread.sleep(600);
        touch(view(R.id.skip), MotionEvent.ACTION_UP, 10);
        idle(10);
        assertEquals("one", text(R.id.tv_status));
        // Two taps from one reach three, and letting the last segment run out closes the screen.
        view(R.id.skip).performClick();
        view(R.id.skip).performClick();
        assertEquals("three", text(R.id.tv_status));
        idle(6100);
        assertTrue(activity.isFinishing());
    }

    //the segment stands still while the sheet is expanded and goes on once it is collapsed
    void pausesWhileExpanded(BottomSheetBehavior sheet, int segment) {
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        idle(1000);
        int paused = progress(segment);
        idle(1000);
        assertEquals(paused, progress(segment));
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        idle(1000);
        assertTrue(progress(segment) > paused);
    }

    @Test
    public void replySheetQuotesTheStatusShownAndPausesWhileExpanded() {
        status(other, 3, 3, "quote me");
        status(other, 3, 1, "next");
        open(other);
        // Someone else's statuses get the reply sheet; the seen-by sheet is gone, not just
        // collapsed.
        assertEquals(View.GONE, view(R.id.bottom_sheet_seen_by).getVisibility());
        assertEquals("Alice: quote me", text(R.id.tv_quoted_name) + ": " + text(R.id.tv_quoted_text));
        view(R.id.skip).performClick();
        // After a skip, the quote follows the status now shown, and segment 1 is the one checked
        // for pausing.
        assertEquals("next", text(R.id.tv_quoted_text));
        pausesWhileExpanded(activity.replyBehavior, 1);
    }

    @Test
    public void emojiButtonTogglesThePopupAndItsIcon() {
        openText();
        // emojiPopup is a private field of the activity, so it is read by reflection.
        EmojiPopup popup = ReflectionHelpers.getField(activity, "emojiPopup");
        view(R.id.emoji_btn).performClick();
        // Delivers the answer an input method would send back to the popup's keyboard request,
        // since Robolectric has no keyboard to give it.
        popup.onReceiveResult(InputMethodManager.RESULT_UNCHANGED_SHOWN, null);
        idle(500);
        assertTrue(popup.isShowing());
        // The button shows a keyboard icon while the popup is open, and the emoticon icon again
        // once it is closed.
        assertEquals(R.drawable.ic_baseline_keyboard_24, icon(view(R.id.emoji_btn)));
        view(R.id.emoji_btn).performClick();
        assertEquals(R.drawable.ic_insert_emoticon_black, icon(view(R.id.emoji_btn)));
    }

    @Test
    public void clipButtonOpensThePanelAndTheFieldOrBackCloseItFirst() {
        openText();
        view(R.id.img_attachment).performClick();
        assertEquals(View.VISIBLE, view(R.id.attachment_view).getVisibility());
        // Tapping the message field closes the panel; with the panel open, the first back press
        // only closes it and the second finishes the activity.
        view(R.id.et_message).performClick();
        assertEquals(View.GONE, view(R.id.attachment_view).getVisibility());
        view(R.id.img_attachment).performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing() || view(R.id.attachment_view).isShown());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    void pull(float fraction) {
        // The first point, y 0, is the down event, followed by a small move to 20 and a move to
        // the given fraction of the root height.
        for (float y : new float[]{0, 20, view(R.id.root).getHeight() * fraction})
            touch(view(R.id.pull), y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, y);
    }

    @Test
    public void pullingDownFollowsSnapsBackOrClosesAndBackArrowCloses() {
        openText();
        View root = view(R.id.root);
        pull(0.1f);
        // The root follows the finger: a 10% pull moves it by 10% of its height, give or take one
        // pixel.
        assertEquals(root.getHeight() * 0.1f, root.getTranslationY(), 1);
        touch(view(R.id.pull), MotionEvent.ACTION_UP, 0);
        idle(300);
        // Released at 10%, the root slides back to 0 within 300 ms and the screen stays open; a
        // 30% pull closes it without any release.
        assertFalse(root.getTranslationY() != 0 || activity.isFinishing());
        pull(0.3f);
        idle(300);
        assertTrue(activity.isFinishing());
        // A fresh screen checks that the back arrow alone closes it.
        open(other);
        view(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedOnOpeningAndAfterAResultWhileVisible() {
        openText();
        // Opening asks for two permissions in one request.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        shadowOf(activity.getApplication()).grantPermissions(read);
        //the system's request is answered
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // With read granted and the screen visible, the result makes the activity ask again, now
        // for write only.
        activity.onRequestPermissionsResult(1, new String[]{read}, new int[]{0});
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void videoIsDownloadedAndPlayedOnlyWhileItsStatusIsShown() throws Exception {
        ServerApi.put("media/v", new byte[]{1, 2, 3});
        // A three-byte file on the server stands as the video, followed by a text status so the
        // screen can move away from it.
        Status video = status(other, 2, 5, ServerApi.url("media/v"));
        status(other, 3, 1, "next");
        open(other);
        // Skipping at once means the download finishes while the text status is shown, and the
        // video view stays hidden, so a downloaded video does not play off screen.
        view(R.id.skip).performClick();
        File file = DirManager.getStatusFile(video.getStatusId(), 2);
        await(() -> video.getLocalPath() != null);
        Thread.sleep(200);
        idle(10);
        assertEquals(View.GONE, view(R.id.video_view).getVisibility());
        // Going back to the video plays it from the downloaded file, whose path comes from
        // DirManager.getStatusFile for the status id and type 2.
        view(R.id.reverse).performClick();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
        VideoView player = (VideoView) view(R.id.video_view);
        assertEquals(file.getPath(), shadowOf(player).getVideoURIString());
        // Robolectric plays nothing, so an error is raised through the listener taken from the
        // shadow player.
        shadowOf(player).getOnErrorListener().onError(null, 1, 0);
        assertEquals(context.getString(R.string.error_playing_this), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shownStatusIsMarkedSeenAndSentToTheServerOnce() throws Exception {
        Status first = status(other, 3, 5, "a");
        status(other, 3, 1, "b");
        open(other);
        String seen = "/statusSeenUids/" + other.getUid() + "/" + first.getStatusId() + "/" + me.getUid();
        // Showing the first status sends its seen marker, but the user's statuses count as all
        // seen only once the second has been shown too.
        await(first::isSeenCountSent);
        byte[] sentAt = server.get(seen);
        assertFalse(RealmHelper.getInstance().getUserStatuses(other.getUid()).isAreAllSeen());
        view(R.id.skip).performClick();
        assertTrue(first.isSeen() && RealmHelper.getInstance().getUserStatuses(other.getUid()).isAreAllSeen());
        open(other);
        Thread.sleep(300);
        // assertSame checks that the stored value is still the very same byte array: reopening the
        // screen on an already sent status did not put it again.
        assertSame(sentAt, server.get(seen));
    }

    @Test
    public void seenBySheetCountsLocallyThenFromTheServerForTheStatusShown() throws Exception {
        Status first = status(me, 3, 5, "a"), second = status(me, 3, 1, "b");
        // Two viewers are known locally, with seen times 1 and 2, while the server lists three
        // uids for the first status and one for the second.
        first.getSeenBy().add(new SeenByUser(other, 1));
        first.getSeenBy().add(new SeenByUser(new User("u3", "Bob", "+3", null), 2));
        for (String uid : new String[]{"u1", "u2", "u3"})
            ServerApi.put("statusSeenUids/" + me.getUid() + "/" + first.getStatusId() + "/" + uid, new byte[0]);
        ServerApi.put("statusSeenUids/" + me.getUid() + "/" + second.getStatusId() + "/u1", new byte[0]);
        open(me);
        // Bob, added second and with the later seen time, is the first row.
        assertEquals("Bob", ((TextView) ((ViewGroup) view(R.id.rv_seen_by)).getChildAt(0).findViewById(android.R.id.text1)).getText());
        // The count settles at 3, the number of uids on the server, not the 2 viewers known
        // locally.
        await(() -> text(R.id.tv_seen_count).equals("3"));
        open(me);
        view(R.id.skip).performClick();
        Thread.sleep(300);
        idle(100);
        // After a skip, the count belongs to the second status, whose server list holds one uid;
        // the sleep and idle let that later request reach the screen.
        assertEquals("1", text(R.id.tv_seen_count));
        pausesWhileExpanded(activity.seenByBehavior, 1);
    }

    @Test
    public void storedMessageReachesTheServerMediaFirst() throws Exception {
        File png = png();
        Message message = new Message("m1", other.getUid(), 2, me.getUid(), other.getUid(), 5);
        message.setLocalPath(png.getPath());
        RealmHelper.getInstance().saveMessage(message);
        // A stored message with a local file is sent by uploading the file to media/<message id>
        // and then posting the message with that media URL as its content.
        MessageSender.send(context, "m1", other.getUid());
        assertEquals(ServerApi.url("media/m1"), sent(1).get(0).getString("content"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.get("/media/m1"));
    }

    void press(int action, float x) {
        // x is the horizontal position the record view sees; moving from 500 to 0 while held is
        // the slide that cancels.
        view(R.id.record_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0, 0));
    }

    @Test
    public void textReplyQuotesTheStatusAndIsSent() throws Exception {
        status(other, 3, 3, "quoted");
        open(other);
        activity.replyBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        TextView field = (TextView) view(R.id.et_message);
        // Blank text counts as empty, so the button stays on the microphone.
        field.setText("   ");
        assertEquals(R.drawable.ic_mic, icon(view(R.id.record_button)));
        field.setText("x".repeat(4001));
        // 4001 characters is refused on release with the too-long toast.
        press(MotionEvent.ACTION_UP, 0);
        assertEquals(context.getString(R.string.message_is_too_long), ShadowToast.getTextOfLatestToast());
        field.setText("hello");
        assertEquals(R.drawable.ic_send, icon(view(R.id.record_button)));
        // With text in the field the button sends, and the reply carries the shown status as its
        // quotedMessage.
        press(MotionEvent.ACTION_UP, 0);
        JSONObject reply = sent(1).get(0);
        assertEquals("hello quoted", reply.getString("content") + " " + reply.getJSONObject("quotedMessage").getString("content"));
        idle(500);
        // Half a second later the field is empty and the reply sheet is collapsed again.
        assertEquals("", field.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.replyBehavior.getState());
    }

    @Test
    public void heldVoiceNoteIsSentAndAShortOrCancelledOneIsDeleted() throws Exception {
        openText();
        // A 300 ms hold is too short: a toast appears and the recording file is deleted.
        press(MotionEvent.ACTION_DOWN, 500);
        idle(300);
        press(MotionEvent.ACTION_UP, 500);
        idle(1000);
        assertEquals(context.getString(R.string.voice_message_is_short_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.recordFile.exists());
        press(MotionEvent.ACTION_DOWN, 500);
        idle(1500);
        // After 1.5 s held, sliding to x 0 cancels, and the file is deleted too.
        press(MotionEvent.ACTION_MOVE, 0);
        idle(100);
        assertFalse(activity.recordFile.exists());
        press(MotionEvent.ACTION_DOWN, 500);
        idle(2000);
        press(MotionEvent.ACTION_UP, 500);
        JSONObject note = sent(1).get(0);
        // A 2 s hold is sent as type 11 with duration "00:02"; the assertion joins both into
        // "1100:02".
        assertEquals(11 + "00:02", note.getInt("type") + note.getString("mediaDuration"));
        // The uploaded media is the whole recording, and afterwards the value under
        // typingStat/<other>/<me> reads "0".
        assertEquals(activity.recordFile.length(), server.get("/media/" + note.getString("messageId")).length);
        assertEquals("0", new String(server.get("/typingStat/" + other.getUid() + "/" + me.getUid())));
    }

    static Intent picked(File... files) {
        // The first file starts the ClipData and the rest are added as items, the shape of a
        // multi-select gallery result.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++)
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent intent = new Intent();
        intent.setClipData(clip);
        return intent;
    }

    static Uri rows(ContentResolver resolver, String uri, String[] columns, Object[]... rows) {
        // Registers the rows for exactly this Uri in the shadow resolver; a query for any other
        // Uri finds no cursor, which the audio test uses for its error case.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(columns));
        cursor.setResults(rows);
        shadowOf(resolver).setCursor(Uri.parse(uri), cursor);
        return Uri.parse(uri);
    }

    static String types(List<JSONObject> messages) {
        // Types are joined as sorted strings, so sending order does not matter: types 5 and 2 give
        // "2 5 ", and a 13 sorts before a 2.
        return messages.stream().map(message -> message.optInt("type") + " ").sorted().reduce("", String::concat);
    }

    @Test
    public void eachPanelItemStartsItsOwnPicker() {
        openText();
        // Pairs of a panel item id and the request code its picker must be started with; the
        // document item opens a dialog instead.
        int[] items = {R.id.attachment_gallery, 4815, R.id.attachment_camera, 4659, R.id.attachment_audio, 159,
                R.id.attachment_location, 7125, R.id.attachment_contact, 5491};
        for (int i = 0; i < items.length; i += 2) {
            view(items[i]).performClick();
            assertEquals(items[i + 1], shadowOf(activity).getNextStartedActivityForResult().requestCode);
        }
        view(R.id.attachment_document).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryPicksAreSentAsTheFirstFilesType() throws Exception {
        openText();
        File image = png(), video = File.createTempFile("clip", ".mp4");
        // -1 is Activity.RESULT_OK; two picks of the same image give two messages.
        activity.onActivityResult(4815, -1, picked(image, image));
        assertEquals("2 2 ", types(sent(2)));
        // A missing file only shows a toast and sends nothing, so after the next two picks the
        // chat holds four messages.
        activity.onActivityResult(4815, -1, picked(new File("/missing.png")));
        assertEquals(context.getString(R.string.image_video_not_found), ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(4815, -1, picked(video, image));
        assertEquals("2 2 5 5 ", types(sent(4)));
    }

    @Test
    public void cameraPhotoAndVideoAreSent() throws Exception {
        openText();
        activity.onActivityResult(4659, 101, new Intent().putExtra("path_result", png().getPath()));
        // The result with a null Intent adds no message, so only the photo and the video arrive.
        activity.onActivityResult(4659, 103, null);
        activity.onActivityResult(4659, 102, new Intent().putExtra("path_result", File.createTempFile("clip", ".mp4").getPath()));
        assertEquals("2 5 ", types(sent(2)));
    }

    @Test
    public void audioFileIsSentWithItsDuration() throws Exception {
        openText();
        // The cursor for audio/7 holds a file path and a 7000 ms duration; audio/8 has no cursor,
        // which gives the error toast.
        Uri audio = rows(activity.getContentResolver(), "content://picker/audio/7", new String[]{"_data", "duration"}, new Object[]{png().getPath(), 7000L});
        activity.onActivityResult(159, -1, new Intent().setData(Uri.parse("content://picker/audio/8")));
        assertEquals(context.getString(R.string.could_not_get_audio_file), ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(159, -1, new Intent().setData(audio));
        // The 7000 ms duration comes out as "00:07".
        assertEquals("9 00:07", types(sent(1)) + sent(1).get(0).getString("mediaDuration"));
    }

    @Test
    public void pickedContactsComeBackWithTheNumbersChosen() throws Exception {
        openText();
        Uri picked = rows(context.getContentResolver(), "content://com.android.contacts/data/phones/1", new String[]{"display_name", "data1"},
                new Object[]{"Bob", "+1"}, new Object[]{"Bob", "+2"});
        activity.onActivityResult(5491, -1, new Intent().setData(picked));
        SelectContactNumbersActivity select = Robolectric.buildActivity(SelectContactNumbersActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) layout.getChildAt(0)).setItemChecked(1, false);
        layout.getChildAt(1).performClick();
        // The chooser's result comes back with its own request code, and only +1 is sent.
        activity.onActivityResult(5517, -1, shadowOf(select).getResultIntent());
        JSONObject contact = sent(1).get(0).getJSONObject("contact");
        assertEquals("Bob [\"+1\"]", contact.getString("name") + " " + contact.getJSONArray("numbers"));
    }

    @Test
    public void placeComesBackAsALocationReply() throws Exception {
        openText();
        activity.onActivityResult(7125, -1, new Intent().putExtra("place", new Place("Home", 1.5, 2.5)));
        // Place's third argument, 2.5, arrives as the location's lng.
        assertEquals(2.5, sent(1).get(0).getJSONObject("location").getDouble("lng"), 0);
    }

    @Test
    public void documentIsSentUnlessTooBigOrUnsupported() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        Files.write(new File(storage, "a.pdf").toPath(), new byte[10]);
        Files.write(new File(storage, "b.exe").toPath(), new byte[10]);
        // setLength makes c.pdf 41,000,000 bytes without writing them, while a.pdf and b.exe hold
        // 10 bytes each.
        new RandomAccessFile(new File(storage, "c.pdf"), "rw").setLength(41_000_000);
        openText();
        view(R.id.attachment_document).performClick();
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog lists files in name order: row 1, b.exe, is an unsupported type, row 2,
        // c.pdf, is too big, and only row 0, a.pdf, is sent.
        files.performItemClick(null, 1, 1);
        assertEquals(context.getString(R.string.type_not_supported), ShadowToast.getTextOfLatestToast());
        files.performItemClick(null, 2, 2);
        assertEquals(context.getString(R.string.file_is_too_big), ShadowToast.getTextOfLatestToast());
        files.performItemClick(null, 0, 0);
        assertEquals("13 ", types(sent(1)));
    }
}
