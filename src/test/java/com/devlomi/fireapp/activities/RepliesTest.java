package com.devlomi.fireapp.activities;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vartalab.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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
}
