package com.devlomi.fireapp.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.devlomi.fireapp.model.realms.TextStatus;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vanniktech.emoji.EmojiPopup;
import com.vartalab.app.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

public class ViewStatusActivityTest extends StatusTestBase {

    static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    int background() {
        return ((ColorDrawable) view(R.id.root).getBackground()).getColor();
    }

    static int icon(View button) {
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensUserStatusesWithHeaderAndOneSegmentEach() {
        status(other, 3, 120, "first");
        status(other, 3, 60, "second");
        status(other, 3, 25 * 60, "expired");
        open(other);
        assertEquals("Alice 2 hours ago first", text(R.id.tv_username) + " " + text(R.id.tv_status_time) + " " + text(R.id.tv_status));
        assertEquals(2, activity.storiesView.getChildCount());
        status(me, 3, 1, "mine");
        open(me);
        assertEquals("You", text(R.id.tv_username));
    }

    @Test
    public void imageStatusShowsThumbnailThenPictureAndStartsItsProgress() throws Exception {
        File png = png();
        status(other, 1, 5, png.getPath()).setThumbImg(Base64.getEncoder().encodeToString(Files.readAllBytes(png.toPath())));
        open(other);
        assertNotNull(((ImageView) view(R.id.image)).getDrawable());
        assertEquals(0, progress(0));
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
        status(me, 3, 1, "").setTextStatus(new TextStatus("bad", "not a colour", null));
        open(me);
        assertEquals(0xFF000000, background());
    }

    @Test
    public void segmentsRunOutSkipGoBackHoldAndCloseAfterTheLast() throws Exception {
        for (String word : new String[]{"one", "two", "three"})
            status(other, 3, 30, word);
        open(other);
        idle(6100);
        assertEquals("two", text(R.id.tv_status));
        view(R.id.reverse).performClick();
        assertEquals("one", text(R.id.tv_status));
        touch(view(R.id.skip), MotionEvent.ACTION_DOWN, 10);
        Thread.sleep(600);
        touch(view(R.id.skip), MotionEvent.ACTION_UP, 10);
        idle(10);
        assertEquals("one", text(R.id.tv_status));
        view(R.id.skip).performClick();
        view(R.id.skip).performClick();
        assertEquals("three", text(R.id.tv_status));
        idle(6100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replySheetQuotesTheStatusShownAndPausesWhileExpanded() {
        status(other, 3, 3, "quote me");
        open(other);
        assertEquals(View.GONE, view(R.id.bottom_sheet_seen_by).getVisibility());
        assertEquals("Alice: quote me", text(R.id.tv_quoted_name) + ": " + text(R.id.tv_quoted_text));
        activity.replyBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        idle(1000);
        int paused = progress(0);
        idle(2000);
        assertEquals(paused, progress(0));
        activity.replyBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        idle(2000);
        assertTrue(progress(0) > paused);
    }

    @Test
    public void emojiButtonTogglesThePopupAndItsIcon() {
        openText();
        EmojiPopup popup = ReflectionHelpers.getField(activity, "emojiPopup");
        view(R.id.emoji_btn).performClick();
        popup.onReceiveResult(InputMethodManager.RESULT_UNCHANGED_SHOWN, null);
        idle(500);
        assertTrue(popup.isShowing());
        assertEquals(R.drawable.ic_baseline_keyboard_24, icon(view(R.id.emoji_btn)));
        view(R.id.emoji_btn).performClick();
        assertEquals(R.drawable.ic_insert_emoticon_black, icon(view(R.id.emoji_btn)));
    }

    @Test
    public void clipButtonOpensThePanelAndTheFieldOrBackCloseItFirst() {
        openText();
        view(R.id.img_attachment).performClick();
        assertEquals(View.VISIBLE, view(R.id.attachment_view).getVisibility());
        view(R.id.et_message).performClick();
        assertEquals(View.GONE, view(R.id.attachment_view).getVisibility());
        view(R.id.img_attachment).performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing() || view(R.id.attachment_view).isShown());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullingDownFollowsSnapsBackOrClosesAndBackArrowCloses() {
        openText();
        View pull = view(R.id.pull), root = view(R.id.root);
        float height = root.getHeight();
        touch(pull, MotionEvent.ACTION_DOWN, 0);
        touch(pull, MotionEvent.ACTION_MOVE, 20);
        touch(pull, MotionEvent.ACTION_MOVE, height * 0.1f);
        assertEquals(height * 0.1f, root.getTranslationY(), 1);
        touch(pull, MotionEvent.ACTION_UP, height * 0.1f);
        idle(300);
        assertFalse(root.getTranslationY() != 0 || activity.isFinishing());
        touch(pull, MotionEvent.ACTION_DOWN, 0);
        touch(pull, MotionEvent.ACTION_MOVE, 20);
        touch(pull, MotionEvent.ACTION_MOVE, height * 0.3f);
        idle(300);
        assertTrue(activity.isFinishing());
        open(other);
        view(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedOnOpeningAndAfterAResultWhileVisible() {
        openText();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        shadowOf(activity.getApplication()).grantPermissions(read);
        //the system's request is answered
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(1, new String[]{read}, new int[]{0});
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
