package com.devlomi.fireapp.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.TextStatus;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vanniktech.emoji.EmojiPopup;
import com.vartalab.app.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

public class ViewStatusActivityTest extends StatusTestBase {

    static String text(ViewStatusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int progress(ViewStatusActivity activity, int segment) {
        return ((ProgressBar) activity.storiesView.getChildAt(segment)).getProgress();
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    static int drawableId(ViewStatusActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensUserStatusesWithHeaderAndOneSegmentEach() {
        status(other, 3, 120, "first");
        status(other, 3, 60, "second");
        status(other, 3, 25 * 60, "expired");
        ViewStatusActivity activity = open(other);
        assertEquals("Alice", text(activity, R.id.tv_username));
        assertEquals("2 hours ago", text(activity, R.id.tv_status_time));
        assertEquals("first", text(activity, R.id.tv_status));
        assertEquals(2, activity.storiesView.getChildCount());
        status(me, 3, 1, "mine");
        assertEquals("You", text(open(me), R.id.tv_username));
    }

    @Test
    public void imageStatusShowsThumbnailThenPictureAndStartsItsProgress() throws Exception {
        File png = png();
        status(other, 1, 5, png.getPath()).setThumbImg("data:image/png;base64,"
                + Base64.getEncoder().encodeToString(Files.readAllBytes(png.toPath())));
        ViewStatusActivity activity = open(other);
        assertNotNull(((ImageView) activity.findViewById(R.id.image)).getDrawable());
        assertEquals(0, progress(activity, 0));
        await(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        idle(3500);
        assertTrue(progress(activity, 0) > 400);
    }

    @Test
    public void textStatusShowsColourFontAndTextAndABadColourLeavesBlack() {
        status(other, 3, 2, "hi");
        ViewStatusActivity activity = open(other);
        assertEquals(0xFF336699, ((ColorDrawable) activity.findViewById(R.id.root).getBackground()).getColor());
        assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.tv_status)).getTypeface());
        assertEquals("hi", text(activity, R.id.tv_status));
        status(me, 3, 1, "").setTextStatus(new TextStatus("bad", "not a colour", null));
        assertEquals(0xFF000000, ((ColorDrawable) open(me).findViewById(R.id.root).getBackground()).getColor());
    }

    @Test
    public void segmentsRunOutSkipGoBackHoldAndCloseAfterTheLast() throws Exception {
        for (String word : new String[]{"one", "two", "three"})
            status(other, 3, 30, word);
        ViewStatusActivity activity = open(other);
        idle(6100);
        assertEquals("two", text(activity, R.id.tv_status));
        activity.findViewById(R.id.reverse).performClick();
        assertEquals("one", text(activity, R.id.tv_status));
        View skip = activity.findViewById(R.id.skip);
        touch(skip, MotionEvent.ACTION_DOWN, 10);
        Thread.sleep(600);
        touch(skip, MotionEvent.ACTION_UP, 10);
        idle(10);
        assertEquals("one", text(activity, R.id.tv_status));
        skip.performClick();
        skip.performClick();
        assertEquals("three", text(activity, R.id.tv_status));
        idle(6100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replySheetQuotesTheStatusShownAndPausesWhileExpanded() {
        status(other, 3, 3, "quote me");
        ViewStatusActivity activity = open(other);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_sheet_reply_status).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_sheet_seen_by).getVisibility());
        assertEquals("Alice", text(activity, R.id.tv_quoted_name));
        assertEquals("quote me", text(activity, R.id.tv_quoted_text));
        activity.replyBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        idle(1000);
        int paused = progress(activity, 0);
        idle(2000);
        assertEquals(paused, progress(activity, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reply_dim_view).getVisibility());
        activity.replyBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        idle(2000);
        assertTrue(progress(activity, 0) > paused);
        assertEquals(View.GONE, activity.findViewById(R.id.reply_dim_view).getVisibility());
    }

    @Test
    public void emojiButtonTogglesThePopupAndItsIcon() throws Exception {
        status(other, 3, 3, "x");
        ViewStatusActivity activity = open(other);
        Field field = ViewStatusActivity.class.getDeclaredField("emojiPopup");
        field.setAccessible(true);
        EmojiPopup popup = (EmojiPopup) field.get(activity);
        activity.findViewById(R.id.emoji_btn).performClick();
        popup.onReceiveResult(InputMethodManager.RESULT_UNCHANGED_SHOWN, null);
        idle(500);
        assertTrue(popup.isShowing());
        assertEquals(R.drawable.ic_baseline_keyboard_24, drawableId(activity, R.id.emoji_btn));
        activity.findViewById(R.id.emoji_btn).performClick();
        idle(500);
        assertFalse(popup.isShowing());
        assertEquals(R.drawable.ic_insert_emoticon_black, drawableId(activity, R.id.emoji_btn));
    }

    @Test
    public void clipButtonOpensThePanelAndTheFieldOrBackCloseItFirst() {
        status(other, 3, 3, "x");
        ViewStatusActivity activity = open(other);
        View panel = activity.findViewById(R.id.attachment_view);
        activity.findViewById(R.id.img_attachment).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.et_message).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        activity.findViewById(R.id.img_attachment).performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullingDownFollowsSnapsBackOrClosesAndBackArrowCloses() {
        status(other, 3, 3, "x");
        ViewStatusActivity activity = open(other);
        View pull = activity.findViewById(R.id.pull), root = activity.findViewById(R.id.root);
        float height = root.getHeight();
        touch(pull, MotionEvent.ACTION_DOWN, 0);
        touch(pull, MotionEvent.ACTION_MOVE, height * 0.05f);
        touch(pull, MotionEvent.ACTION_MOVE, height * 0.1f);
        idle(10);
        assertEquals(height * 0.1f, root.getTranslationY(), 1);
        touch(pull, MotionEvent.ACTION_UP, height * 0.1f);
        idle(300);
        assertEquals(0, root.getTranslationY(), 0);
        assertFalse(activity.isFinishing());
        touch(pull, MotionEvent.ACTION_DOWN, 0);
        touch(pull, MotionEvent.ACTION_MOVE, height * 0.05f);
        touch(pull, MotionEvent.ACTION_MOVE, height * 0.3f);
        idle(300);
        assertTrue(activity.isFinishing());
        ViewStatusActivity again = open(other);
        again.findViewById(R.id.back_button).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedOnOpeningAndAfterAResultWhileVisible() {
        status(other, 3, 3, "x");
        ViewStatusActivity activity = open(other);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ReflectionHelpers.callInstanceMethod(activity, "dispatchRequestPermissionsResult", ClassParameter.from(int.class, 1),
                ClassParameter.from(Intent.class, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0})));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
