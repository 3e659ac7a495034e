package com.devlomi.fireapp.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.devlomi.fireapp.placespicker.Place;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vartalab.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class RepliesTest extends StatusTestBase {

    void press(int action, float x) {
        view(R.id.record_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0, 0));
    }

    @Test
    public void textReplyQuotesTheStatusAndIsSent() throws Exception {
        status(other, 3, 3, "quoted");
        open(other);
        activity.replyBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        TextView field = (TextView) view(R.id.et_message);
        field.setText("   ");
        assertEquals(R.drawable.ic_mic, ViewStatusActivityTest.icon(view(R.id.record_button)));
        field.setText("x".repeat(4001));
        press(MotionEvent.ACTION_UP, 0);
        assertEquals(context.getString(R.string.message_is_too_long), ShadowToast.getTextOfLatestToast());
        field.setText("hello");
        assertEquals(R.drawable.ic_send, ViewStatusActivityTest.icon(view(R.id.record_button)));
        press(MotionEvent.ACTION_UP, 0);
        JSONObject reply = sent(1).get(0);
        assertEquals("hello quoted", reply.getString("content") + " " + reply.getJSONObject("quotedMessage").getString("content"));
        ViewStatusActivityTest.idle(500);
        assertEquals("", field.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.replyBehavior.getState());
    }

    @Test
    public void heldVoiceNoteIsSentAndAShortOrCancelledOneIsDeleted() throws Exception {
        openText();
        press(MotionEvent.ACTION_DOWN, 500);
        ViewStatusActivityTest.idle(300);
        press(MotionEvent.ACTION_UP, 500);
        ViewStatusActivityTest.idle(1000);
        assertEquals(context.getString(R.string.voice_message_is_short_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.recordFile.exists());
        press(MotionEvent.ACTION_DOWN, 500);
        ViewStatusActivityTest.idle(1500);
        press(MotionEvent.ACTION_MOVE, 0);
        ViewStatusActivityTest.idle(100);
        assertFalse(activity.recordFile.exists());
        press(MotionEvent.ACTION_DOWN, 500);
        ViewStatusActivityTest.idle(2000);
        press(MotionEvent.ACTION_UP, 500);
        JSONObject note = sent(1).get(0);
        assertEquals(11 + "00:02", note.getInt("type") + note.getString("mediaDuration"));
        assertEquals(activity.recordFile.length(), server.get("/media/" + note.getString("messageId")).length);
        assertEquals("0", new String(server.get("/typingStat/" + other.getUid() + "/" + me.getUid())));
    }

    static Intent picked(File... files) {
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++)
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent intent = new Intent();
        intent.setClipData(clip);
        return intent;
    }

    static Uri rows(ContentResolver resolver, String uri, String[] columns, Object[]... rows) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(columns));
        cursor.setResults(rows);
        shadowOf(resolver).setCursor(Uri.parse(uri), cursor);
        return Uri.parse(uri);
    }

    String types(List<JSONObject> messages) throws Exception {
        StringBuilder types = new StringBuilder();
        for (JSONObject message : messages)
            types.append(message.getInt("type")).append(' ');
        return types.toString();
    }

    @Test
    public void eachPanelItemStartsItsOwnPicker() {
        openText();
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
        activity.onActivityResult(4815, -1, picked(image, image));
        assertEquals("2 2 ", types(sent(2)));
        activity.onActivityResult(4815, -1, picked(new File("/missing.png")));
        assertEquals(context.getString(R.string.image_video_not_found), ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(4815, -1, picked(video, image));
        assertEquals(2, types(sent(4)).split("5").length - 1);
    }

    @Test
    public void cameraPhotoAndVideoAreSent() throws Exception {
        openText();
        activity.onActivityResult(4659, 101, new Intent().putExtra("path_result", png().getPath()));
        activity.onActivityResult(4659, 103, null);
        activity.onActivityResult(4659, 102, new Intent().putExtra("path_result", File.createTempFile("clip", ".mp4").getPath()));
        List<JSONObject> both = sent(2);
        assertEquals(2 + 5, both.get(0).getInt("type") + both.get(1).getInt("type"));
    }

    @Test
    public void audioFileIsSentWithItsDuration() throws Exception {
        openText();
        Uri audio = rows(activity.getContentResolver(), "content://picker/audio/7", new String[]{"_data", "duration"}, new Object[]{png().getPath(), 7000L});
        activity.onActivityResult(159, -1, new Intent().setData(Uri.parse("content://picker/audio/8")));
        assertEquals(context.getString(R.string.could_not_get_audio_file), ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(159, -1, new Intent().setData(audio));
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
        activity.onActivityResult(5517, -1, shadowOf(select).getResultIntent());
        JSONObject contact = sent(1).get(0).getJSONObject("contact");
        assertEquals("Bob [\"+1\"]", contact.getString("name") + " " + contact.getJSONArray("numbers"));
    }

    @Test
    public void placeComesBackAsALocationReply() throws Exception {
        openText();
        activity.onActivityResult(7125, -1, new Intent().putExtra("place", new Place("Home", 1.5, 2.5)));
        assertEquals(2.5, sent(1).get(0).getJSONObject("location").getDouble("lng"), 0);
    }

    @Test
    public void documentIsSentUnlessTooBigOrUnsupported() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        Files.write(new File(storage, "a.pdf").toPath(), new byte[10]);
        Files.write(new File(storage, "b.exe").toPath(), new byte[10]);
        new RandomAccessFile(new File(storage, "c.pdf"), "rw").setLength(41_000_000);
        openText();
        view(R.id.attachment_document).performClick();
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        files.performItemClick(null, 1, 1);
        assertEquals(context.getString(R.string.type_not_supported), ShadowToast.getTextOfLatestToast());
        files.performItemClick(null, 2, 2);
        assertEquals(context.getString(R.string.file_is_too_big), ShadowToast.getTextOfLatestToast());
        files.performItemClick(null, 0, 0);
        assertEquals("13 ", types(sent(1)));
    }
}
