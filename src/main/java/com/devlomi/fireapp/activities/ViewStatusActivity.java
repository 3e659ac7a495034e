/*
 * Plays one user's statuses in sequence under a segmented progress bar and lets the viewer reply
 * to the status on screen. onCreate loads the filtered statuses from Realm, gives the progress
 * view one duration per status and shows the first one. The listener callbacks onNext and onPrev
 * move currentIndex and call showStatus, which shows an image, a video or a text status, updates
 * the seen-by data and marks the status as seen. Touches on the reverse and skip areas, and the
 * two bottom sheets, pause and resume playback through pauseStory and resumeStory, which share
 * pauseTime. Every reply path builds a Message that quotes the status at currentIndex, hands it to
 * MessageSender and collapses the reply sheet.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.devlomi.fireapp.activities.main.messaging.ChatActivity;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.SeenByUser;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.TextStatus;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.placespicker.Place;
import com.devlomi.fireapp.placespicker.PlacesPickerActivity;
import com.devlomi.fireapp.utils.AudioFileUtil;
import com.devlomi.fireapp.utils.AudioRecorderHelper;
import com.devlomi.fireapp.utils.BitmapUtils;
import com.devlomi.fireapp.utils.ContactUtils;
import com.devlomi.fireapp.utils.DirManager;
import com.devlomi.fireapp.utils.DisplayUtils;
import com.devlomi.fireapp.utils.DocumentTypes;
import com.devlomi.fireapp.utils.FileUtils;
import com.devlomi.fireapp.utils.FontUtil;
import com.devlomi.fireapp.utils.KeyboardHelper;
import com.devlomi.fireapp.utils.MessageConfig;
import com.devlomi.fireapp.utils.MessageCreator;
import com.devlomi.fireapp.utils.MessageSender;
import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.PermissionObserver;
import com.devlomi.fireapp.utils.RealmHelper;
import com.devlomi.fireapp.utils.StatusPreviewUtil;
import com.devlomi.fireapp.utils.TimeHelper;
import com.devlomi.fireapp.utils.UserPrefs;
import com.devlomi.fireapp.utils.Util;
import com.devlomi.fireapp.utils.network.AuthManager;
import com.devlomi.fireapp.utils.network.StatusManager;
import com.devlomi.fireapp.views.AnimButton;
import com.devlomi.fireapp.views.AttachmentView;
import com.devlomi.record_view.RecordView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.EmojiTextView;
import com.vartalab.app.R;
import com.wafflecopter.multicontactpicker.d_2;

import de.hdodenhof.circleimageview.CircleImageView;

import e.a.a.j_2;
import e.b.a.c.SeenByAdapter;
import e.b.a.c.p_2;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import kotlin.Pair;

import n.f_2;
import n.h_2;

import ooo.oxo.library.widget.PullBackLayout;

/**
 * Receives segment callbacks from StoriesProgressView (onNext, onPrev, onComplete) and drag
 * callbacks from PullBackLayout (onPullStart, onPull, onPullCancel, onPullComplete). Both kinds of
 * callback drive the same currentIndex and root layout.
 */
public class ViewStatusActivity extends BaseActivity implements
        StoriesProgressView.StoriesListener,
        PullBackLayout.Callback, p_2 {




    private ImageView imageView;
    private VideoView videoView;
    private CircleImageView profileImage;
    private TextView usernameView;
    private TextView statusTimeView;
    private ImageButton backButton;
    private ProgressBar progressBar;
    private TextView statusTextView;
    private TextView seenCountView;
    private ImageView arrowUp;
    private RecyclerView seenByRecycler;
    private LinearLayout seenBySheetLayout;
    private LinearLayout replySheetLayout;

    private FrameLayout quotedFrame;
    private View quotedColorView;
    private EmojiTextView quotedNameView;
    private EmojiTextView quotedTextView;
    private ImageView quotedThumb;
    private ImageView cancelImageButton;
    private View replyDimView;
    private LinearLayout typingLayout;
    private ImageView emojiButton;
    private EmojiEditText messageEditText;
    private ImageView attachmentButton;
    private ImageView cameraButton;
    private ConstraintLayout rootLayout;

    private RecordView recordView;
    private AnimButton recordButton;


    private ImageView replyArrowUp;

    /**
     * Index into statuses of the status on screen. onNext and onPrev change it only within 0 to
     * size - 1. Pausing, replying, quoting and the async download and seen-by callbacks all read
     * it.
     */
    private int currentIndex = 0;

    /**
     * Owner uid read from the "uid" intent extra. Later code calls equals on it, so the extra must
     * be present.
     */
    String userId;
    /**
     * Filtered statuses of that owner. Their order gives both the playback order and the progress
     * segments.
     */
    RealmResults<Status> statuses;
    /**
     * Owner profile. It is the current user from UserPrefs when userId is our own uid, otherwise
     * the Realm copy of that user.
     */
    User user;

    private EmojiPopup emojiPopup;
    /**
     * Formatted length of the last recorded voice note. finishVoiceRecording sets it right before
     * sending the note.
     */
    String lastDuration = "";
    private AttachmentView attachmentView;

    StoriesProgressView storiesView;
    private SeenByAdapter seenByAdapter;

    /**
     * Controls the sheet that lists who saw the status. Expanding the sheet pauses the story and
     * collapsing it resumes the story.
     */
    BottomSheetBehavior seenByBehavior;
    /**
     * Controls the reply sheet. Besides pausing and resuming, collapsing it hides the keyboard and
     * the dim overlay.
     */
    BottomSheetBehavior replyBehavior;

    /**
     * Time of the last pauseStory call. resumeStory compares it with the current time to measure
     * how long the story was held.
     */
    long pauseTime = 0;
    /**
     * Longest hold in milliseconds that still counts as a tap. A longer hold makes resumeStory
     * return true, so the touch is consumed and no skip or reverse click runs.
     */
    long minHoldMillis = 500;

    /**
     * Realm results of the users who saw the current status. showStatus rebuilds it and
     * setupSeenBy hands it to a new adapter.
     */
    RealmResults<SeenByUser> seenByUsers;

    h_2 audioRecorder;
    /**
     * Target file of the voice note being recorded. startVoiceRecording sets it, and
     * finishVoiceRecording later deletes or sends it.
     */
    File recordFile;
    /**
     * Holds the delayed recorder start. finishVoiceRecording clears it, so a recording that ends
     * within the delay never starts writing.
     */
    private final Handler recordHandler = new Handler();


    k.b.a.a.a permissionHelper;

    /**
     * Created once in onCreate and attached by playVideo. onNext, onPrev and onDestroy detach it
     * so that a late prepare of an old video cannot start progress for another status.
     */
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnErrorListener errorListener;



    private StatusManager statusApi = new StatusManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         permissionHelper = new k.b.a.a.a(this, 1, 2);
         permissionHelper.a();


        setContentView(R.layout.activity_view_status);

        userId = getIntent().getStringExtra("uid");
        // Must run before bindViews, because bindViews reads statuses.size() to set the initial
        // story count.
        statuses = RealmHelper.getInstance().getUserStatuses(userId).getFilteredStatuses();

        //check is it our uid or another user
        user = userId.equals(AuthManager.getUid()) ? UserPrefs.getCurrentUser() : RealmHelper.getInstance().getUser(userId);

        // Every view reference used below is assigned here, so no view may be touched before this
        // call.
        bindViews();

        //binding quoted quotedFrame
        quotedFrame.setVisibility(View.VISIBLE);
        //styling for quotedFrame
        styleQuotedView();


        //step duration for each status:
        //7 seconds for image statuses, 6 seconds for text statuses, the status duration otherwise

        long durations[] = new long[statuses.size()];
        // Example: statuses of types 1, 3 and 2, where the type 2 status reports 15000, give
        // durations [7000, 6000, 15000]. The stored duration is passed through unchanged as the
        // segment length.
        for (int i = 0; i < statuses.size(); i++) {

            Status status = statuses.get(i);
            if (status.getType() == 1) {
                durations[i] = 7 * 1000;
            } else if (status.getType() == 3) {
                durations[i] = 6 * 1000;
            } else {
                durations[i] = status.getDuration();
            }

        }

        // Replaces the count set in bindViews with one segment per status, each with its own
        // length.
        storiesView.setStoriesCountWithDurations(durations);
        storiesView.setStoriesListener(this);


         // For a video the segment's progress starts only once the player is prepared, so download
         // and buffering time does not use up the segment. The blurred placeholder and the spinner
         // are hidden at that point.
         preparedListener = new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                storiesView.startProgress(currentIndex);
                videoView.start();
            }
        };

         // Shows a toast and returns true, which tells MediaPlayer that the error was handled, so
         // its completion listener is not called.
         errorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(ViewStatusActivity.this, R.string.error_playing_this, Toast.LENGTH_SHORT).show();
                return true;
            }
        };


        // With no statuses nothing is shown or started, but the sheets and input handlers below
        // are still set up.
        if (statuses.size() > 0) {
            showStatus(statuses.get(0));
            storiesView.startStories(currentIndex);
        }


        // bind reverse view
        View reverse = findViewById(R.id.reverse);
        // A tap on the left area goes back one segment. A long hold is turned into a pause by the
        // shared touch listener.
        reverse.setOnClickListener(view -> storiesView.reverse(currentIndex));

        // The touch listener runs before the click listener. Returning true on ACTION_UP after a
        // long hold stops this click from firing.
        reverse.setOnTouchListener(storyTouchListener);
        // bind skip view
        View skip = findViewById(R.id.skip);
        // A tap on the right area skips to the next segment, with the same hold rule as the
        // reverse area.
        skip.setOnClickListener(view -> storiesView.skip(currentIndex));
        skip.setOnTouchListener(storyTouchListener);

        backButton.setOnClickListener(view -> finish());


        PullBackLayout pull = findViewById(R.id.pull);
        // This activity receives the drag callbacks used by onPull and onPullCancel.
        pull.setCallback(this);




        showUser(user);


        // The sheet callbacks keep playback tied to the sheet: an expanded sheet keeps the story
        // paused until it collapses again.
        seenByBehavior = BottomSheetBehavior.from(seenBySheetLayout);

        seenByBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // Lifts the list by 50 dp and turns the arrow to point down while the
                        // sheet is open.
                        seenByRecycler.animate().translationY(-1 * DisplayUtils.dpToPx(50, MyApp.getContext())).start();
                        arrowUp.animate().rotation(180f).setDuration(200).start();
                        pauseStory();
                        break;
                }


                // Undoes the lift and the arrow turn, then resumes. STATE_COLLAPSED is also
                // reached after a settle, so resuming happens only once the sheet is fully closed.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    arrowUp.animate().rotation(0f).setDuration(200).start();
                    seenByRecycler.animate().translationY(0).start();
                    resumeStory();


                }


            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


        replyBehavior = BottomSheetBehavior.from(replySheetLayout);

        replyBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsing is also how onReplySent closes the sheet, so each sent reply hides
                // the keyboard and resumes the story through this branch.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    KeyboardHelper.hideKeyboard(ViewStatusActivity.this, bottomSheet);
                    replyArrowUp.animate().rotation(0f).setDuration(200).start();
                    replyDimView.setVisibility(View.GONE);
                    resumeStory();


                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    replyArrowUp.animate().rotation(180f).setDuration(200).start();
                    replyDimView.setVisibility(View.VISIBLE);
                    pauseStory();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


        // Must come after bindViews, because it registers click listeners on the bound buttons and
        // on the attachment view.
        setupAttachmentView();

        //dismiss the emoji popup and hide the attachment view when clicking on message edit text
        messageEditText.setOnClickListener(v -> {
            emojiPopup.dismiss();
            if (attachmentView.isShowing()) {
                attachmentView.hide(attachmentButton);
            }
        });


        // Sets up the record view before the text watcher begins switching the button between
        // record and send modes.
        setupRecordMode();


        //switch the record button mode depending on text character count
        messageEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();

                // Uses the trimmed text, so a field that holds only spaces keeps the button in
                // record mode.
                if (str.trim().length() > 0) {
                    //when edit text is not empty
                    setRecordMode(true);


                } else if (str.trim().length() == 0) {

                    //when edit text is empty and user delete last char
                    setRecordMode(false);

                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


        });

        //if our uid show the [seen by] sheet if its not ours show the [reply] sheet
        View sheetView = user.getUid().equals(AuthManager.getUid()) ? seenBySheetLayout : replySheetLayout;
        sheetView.setVisibility(View.VISIBLE);

    }


    /**
     * Wires the attachment, camera and emoji buttons, and maps each attachment-panel item to its
     * picker. Every picker result comes back through onActivityResult.
     */
    private void setupAttachmentView() {
        // Shows the attachment panel and hides the soft keyboard so the two do not overlap.
        attachmentButton.setOnClickListener(view -> {
            attachmentView.show(view);
            KeyboardHelper.hideSoftKeyboard(ViewStatusActivity.this, messageEditText);

        });

        cameraButton.setOnClickListener(v -> {

            // The camera button and the camera item in the attachment panel both start the same
            // camera request.
            openCamera();
        });

        emojiButton.setOnClickListener(v -> {
            emojiPopup.toggle();
        });


        attachmentView.setOnAttachmentClick(new AttachmentView.OnAttachmentClickListener() {
            @Override
            public void onAttachmentClick(int id) {

                switch (id) {
                    case R.id.attachment_gallery:
                        pickGallery();
                        break;

                    case R.id.attachment_camera:
                        openCamera();
                        break;

                    case R.id.attachment_location:
                        pickLocation();
                        break;

                    case R.id.attachment_audio:
                        pickAudio();
                        break;

                    case R.id.attachment_contact:
                        pickContacts();
                        break;
                    case R.id.attachment_document:
                        pickDocument();
                        break;

                }
            }
        });


    }

    /**
     * True only in STATE_EXPANDED. A sheet that is dragging or settling counts as not expanded.
     */
    private boolean isReplyExpanded() {
        return replyBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }


    /**
     * ACTION_DOWN pauses only when neither sheet is expanded and returns false so that click
     * detection continues. ACTION_UP calls resumeStory and passes on its result, which consumes
     * the event after a long hold. Example: a 700 ms hold returns true and no skip happens, while
     * a 300 ms tap returns false and the click skips or reverses.
     */
    private View.OnTouchListener storyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!isSeenByExpanded() && !isReplyExpanded()) {
                        //if [seen by bottom sheet] or [reply bottom sheet] is not expanded then allow pausing
                        pauseStory();
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    return resumeStory();
            }

            // ACTION_MOVE, ACTION_CANCEL and any other action neither pause nor resume.
            return false;
        }
    };


    /**
     * Sets the colours of the record view, connects it to the button, and routes the record
     * lifecycle events to the start and finish helpers below.
     */
    private void setupRecordMode() {
        recordView.setCancelBounds(0);
        recordView.setSlideToCancelArrowColor(ContextCompat.getColor(this, R.color.iconTintColor));
        recordView.setCounterTimeColor(ContextCompat.getColor(this, R.color.colorText));
        recordView.setSlideToCancelTextColor(ContextCompat.getColor(this, R.color.colorText));

        recordButton.setRecordView(recordView);

        // The button click is used for sending text. sendText ignores blank input, so a click with
        // nothing typed does nothing.
        recordButton.setOnRecordClickListener(view -> {

            String text = messageEditText.getText().toString();
            sendText(text);
        });

        // onStart starts a recording and hides the typing layout. onFinish stops it and sends it
        // with the reported duration. onCancel and onLessThanSecond discard the file, the latter
        // also warning that the note is too short.
        recordView.setOnRecordListener(new com.devlomi.record_view.OnRecordListener() {
            @Override
            public void onFinish(long timeInMills) {
                // Brings back the typing layout and clears the typing state before stopping the
                // recorder and sending the file.
                setRecordingVisible(true);
                getDisposables().add(getPresenceUtil().updateTypingState(userId, 0, false, false).subscribe());
                finishVoiceRecording(false, timeInMills);
                requestReplyFocus();

            }

            @Override
            public void onStart() {
                // Hides the typing layout while recording and reports a typing state for the owner
                // before the recorder is created.
                setRecordingVisible(false);
                getDisposables().add(getPresenceUtil().updateTypingState(user.getUid(), 2, false, false).subscribe());
                startVoiceRecording();

            }

            @Override
            public void onCancel() {
                // Stops the recorder and deletes the file without sending it.
                finishVoiceRecording(true, -1);
                getDisposables().add(getPresenceUtil().updateTypingState(userId, 0, false, false).subscribe());

            }

            @Override
            public void onLessThanSecond() {

                Toast.makeText(ViewStatusActivity.this, R.string.voice_message_is_short_toast, Toast.LENGTH_SHORT).show();
                setRecordingVisible(true);
                getDisposables().add(getPresenceUtil().updateTypingState(userId, 0, false, false).subscribe());
                finishVoiceRecording(true, -1);
                requestReplyFocus();

            }
        });

        // After the cancel animation ends, restores the typing layout and gives focus back to the
        // text field.
        recordView.setOnBasketAnimationEndListener(new com.devlomi.record_view.OnBasketAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                setRecordingVisible(true);
                requestReplyFocus();
            }
        });
    }

    /**
     * The 100 ms delay lets the layout switch from setRecordingVisible take effect before focus is
     * requested.
     */
    private void requestReplyFocus() {
        //give the focus back to the message field shortly after recording ends
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                messageEditText.requestFocus();
            }
        }, 100);

    }

    //hide text layouts and show recorder button
    private void setRecordingVisible(boolean show) {
        // true shows the typing layout and hides the recorder, and false does the reverse. Callers
        // pass true when a recording ends.
        if (show) {
            recordView.setVisibility(View.GONE);
            typingLayout.setVisibility(View.VISIBLE);
        } else {
            recordView.setVisibility(View.VISIBLE);
            typingLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Shared end point for finished, cancelled and too-short recordings. It stops the recorder
     * first, then either deletes the file or formats recordDuration and sends the file as a voice
     * note.
     */
    private void finishVoiceRecording(boolean isCanceled, long recordDuration) {

        // Removes a start that is still pending, so ending within the 575 ms delay does not start
        // a recorder afterwards.
        recordHandler.removeCallbacksAndMessages(null);
        try {
            // audioRecorder is null until the first recording starts. Exceptions from the stop
            // call are printed and then ignored so that the file is still handled.
            if (audioRecorder != null)
                audioRecorder.a();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (isCanceled) {
            // Only recordFile is used here, so a start must have set it before any finish call.
            recordFile.delete();
        } else {
            lastDuration = Util.formatDuration(recordDuration);
            sendVoiceNote(recordFile.getPath(), lastDuration);
        }


    }

    /**
     * Creates a new target file and a recorder that writes to it, with an empty chunk callback.
     * Recording itself starts 575 ms later through recordHandler.
     */
    private void startVoiceRecording() {

        recordFile = DirManager.generateFile(11);
        audioRecorder = n.e_2.a(new f_2.b_2(AudioRecorderHelper.getAudioSource(), new f_2.c_2() {
            @Override
            public void a(n.b_2 audioChunk) {

            }
        }), recordFile);


        //start the recording after a short delay
        recordHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                audioRecorder.b();
            }
        }, 575);

    }


    /**
     * Same rule as isReplyExpanded: only the fully expanded state counts.
     */
    private boolean isSeenByExpanded() {
        return seenByBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }


    /**
     * Records the pause time for resumeStory and freezes the progress bar. A type 2 status also
     * pauses its video, but only while it is playing.
     */
    private void pauseStory() {
        pauseTime = System.currentTimeMillis();
        storiesView.pause();

        // Reads statuses at currentIndex, so the list must not be empty when this runs.
        if (statuses.get(currentIndex).getType() == 2 && videoView.isPlaying()) {
            videoView.pause();

        }

    }

    /**
     * Pairs with pauseStory. The held time is the difference between currentTime and pauseTime.
     * Example: paused at 10000, released at 10700 gives 700 > 500, so it returns true. Released
     * at 10300 gives 300, so it returns false and the tap still counts as a click.
     */
    private boolean resumeStory() {
        long currentTime = System.currentTimeMillis();

        // Restarts a type 2 video only when it is not already playing, so that video and progress
        // continue together.
        if (statuses.get(currentIndex).getType() == 2) {
            //play the video if its not playing
            if (!videoView.isPlaying()) {
                videoView.start();
            }

        }

        storiesView.resume();

        //returns true if the story was held for longer than minHoldMillis
        return minHoldMillis < currentTime - pauseTime;
    }

    @Override
    public void onNext() {

        // Stops the old video and detaches its listeners before the index changes, so that a late
        // prepare cannot start the new segment's progress.
        videoView.stopPlayback();
        videoView.setOnPreparedListener(null);
        videoView.setOnErrorListener(null);

        int newIndex = currentIndex + 1;

        // At the last status this returns without changing anything.
        if (newIndex < 0 || newIndex >= statuses.size())
            return;

        currentIndex = newIndex;

        showStatus(statuses.get(currentIndex));
    }

    /**
     * Moves to the previous status, with the same video teardown as onNext(). At index 0 it returns
     * without changing currentIndex.
     */
    @Override
    public void onPrev() {


        videoView.stopPlayback();
        videoView.setOnPreparedListener(null);
        videoView.setOnErrorListener(null);


        int newIndex = currentIndex - 1;

        if (newIndex < 0 || newIndex >= statuses.size())
            return;

        currentIndex = newIndex;

        showStatus(statuses.get(currentIndex));
    }


    /**
     * Last pull percent seen by onPull. onPullCancel reads it to decide whether to snap the screen
     * back.
     */
    float slideOffset = 0;
    /**
     * Set once the exit animation and the delayed finish are scheduled, so later onPull calls do
     * not schedule them again. onPullStart clears it.
     */
    boolean exitStarted = false;

    /**
     * Follows the drag only while no sheet is expanded. Example: with a root height of 2000 and
     * percent 0.1, the layout moves down 200 px with alpha 0.9. At percent 0.25 it slides the full
     * 2000 px and fades out over 200 ms, then finishes.
     */
    @Override
    public void onPull(float percent) {
        slideOffset = percent;
        //follow the pull and finish the activity when pulled far enough, unless a sheet is expanded
        if (!exitStarted && !isSeenByExpanded() && !isReplyExpanded()) {

            int height = rootLayout.getHeight();


            float newPercent = 1 - percent;
            float newHeight = (height * percent);

            // 0.2 is the exit threshold. onPullCancel uses the same value, so the two methods
            // agree on whether to exit or snap back.
            if (percent >= 0.2) {
                rootLayout.animate().translationY(height).setDuration(200).start();
                rootLayout.animate().alpha(0).setDuration(200).start();
                exitStarted = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);


            } else {
                // Zero duration makes the layout track the finger without lag.
                rootLayout.animate().alpha(newPercent).setDuration(0).start();

                rootLayout.animate().translationY(newHeight).setDuration(0).start();
            }


        }
    }

    /**
     * Left empty, because finishing is already triggered from onPull once the threshold is
     * crossed.
     */
    @Override
    public void onPullComplete() {
    }

    /**
     * Snaps back fully only when the last offset was at most 0.2. Past that point the exit started
     * in onPull() is left to finish. The story resumes in both cases.
     */
    @Override
    public void onPullCancel() {
        if (slideOffset <= 0.2) {
            rootLayout.animate().translationY(0).setDuration(200).start();
            rootLayout.animate().alpha(1).setDuration(200).start();

        }


        // Resumes in both cases, so a cancelled drag does not leave the story paused.
        resumeStory();

    }

    /**
     * Called after the last segment ends, and closes the viewer.
     */
    @Override
    public void onComplete() {
        finish();
    }

    @Override
    public void onPullStart() {
        // Clears the exit flag so that each new drag can trigger the exit again.
        exitStarted = false;
    }

    /**
     * Resets the views to an image with a spinner on a black background, then shows the status
     * according to its type, then refreshes the seen-by data and the seen flags. Each type starts
     * its own segment's progress: an image on load, a video on prepare, and a text status right
     * away.
     */
    private void showStatus(Status status) {
        showStatusTime(status.getTimestamp());

        // Keeps the progress view on the same segment as currentIndex, which matters after a
        // reverse or skip.
        storiesView.setCurrent(currentIndex);
        // Refreshes the quoted preview in the reply sheet so that any reply quotes the status now
        // on screen.
        showCurrentStatus();
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        statusTextView.setVisibility(View.GONE);

        //setting the background to black
        //if we didn't set a background color on [status_text]
        //the background colour would be persistent so it appears in non text message too
        rootLayout.setBackgroundColor(Color.BLACK);


        // Images and videos first show a blurred copy of the stored thumbnail until the full media
        // is ready.
        if (status.getType() == 1 || status.getType() == 2) {

            //set a place holder for image and video statuses
            Bitmap placeHolder = BitmapUtils.decodeThumb(status.getThumbImg());

            imageView.setImageBitmap(BitmapUtils.blur(this, placeHolder));

        }


        if (status.getType() == 1) {
            loadImage(status);


        } else if (status.getType() == 2) {
            //play and pause handled inside this function
            showMediaStatus(status);


        } else if (status.getType() == 3) {
            //show text status


            progressBar.setVisibility(View.GONE);
            statusTextView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            //change background and text
            showTextStatus(status.getTextStatus());

        }

        //setting [seen by] count
        seenByUsers = RealmHelper.getInstance().getSeenByUsers(status.getSeenBy());
        // Starts with the count from local Realm. onSeenByLoaded may replace it with the server
        // count.
        seenCountView.setText("" + seenByUsers.size());

        //populating [seen by] recycler view
        setupSeenBy(status);


        //mark as seen
        if (!status.isSeen()) {
            RealmHelper.getInstance().setStatusAsSeen(status.getStatusId());
            //if this status is the last status sent from this user then mark the whole feed as viewed
            if (status.getStatusId().equals(statuses.last().getStatusId())) {
                RealmHelper.getInstance().setUserStatusesSeen(userId);
            }


        }

        //send seen count if its not our status
        if (!status.getUserId().equals(AuthManager.getUid())) {
            // Reports a view only for statuses owned by someone else and only while the sent flag
            // is false. Both handlers are empty, so a failed report shows nothing.
            if (!status.isSeenCountSent())
                getDisposables().add(statusApi.sendStatusSeen(userId,status.getStatusId()).subscribe(() -> {

                }, throwable -> {

                }));


        }


    }


    /**
     * Fills the quoted preview with the owner's name, a text preview and, when available, a
     * thumbnail. Text statuses and types without an icon show no drawable, and the others get
     * their type icon tinted grey.
     */
    private void showCurrentStatus() {
        // Guards against an empty list, because this also runs from showStatus.
        if (!isValidIndex(currentIndex))
            return;

        cancelImageButton.setVisibility(View.VISIBLE);

        Status status = statuses.get(currentIndex);

        quotedNameView.setText(user.getProperUserName());
        quotedTextView.setText(StatusPreviewUtil.INSTANCE.getPreviewText(status));

        if (status.getThumbImg() != null) {
            quotedThumb.setVisibility(View.VISIBLE);
            Glide.with(this).load(status.getThumbImg()).into(quotedThumb);
        } else {
            quotedThumb.setVisibility(View.GONE);
        }


        if (status.getType() == 3 || StatusPreviewUtil.INSTANCE.getTypeIcon(status.getType()) == -1) {
            quotedTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    null,
                    null);
        } else {

            int resId = StatusPreviewUtil.INSTANCE.getTypeIcon(status.getType());

            if (resId != -1) {
                Drawable drawable = getResources().getDrawable(resId);

                // mutate() gives this view its own drawable state, so the grey tint does not
                // change other users of the same resource.
                drawable.mutate().setColorFilter(ContextCompat.getColor(this, R.color.grey), PorterDuff.Mode.SRC_IN);

                quotedTextView.setCompoundDrawablesWithIntrinsicBounds(drawable,
                        null,
                        null,
                        null);
            }


        }


    }


    /**
     * Prefers the local file and falls back to the remote content when no local path is stored.
     */
    private void loadImage(Status status) {
        String statusLocal = status.getLocalPath() == null ? status.getContent() : status.getLocalPath();

        // The blurred thumbnail stays as the placeholder while the picture loads.
        Glide.with(this).load(statusLocal).placeholder(imageView.getDrawable()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Progress for an image segment starts only once the full image is ready, so load
                // time does not count.
                progressBar.setVisibility(View.GONE);
                storiesView.startProgress(currentIndex);

                imageView.setImageDrawable(resource);


                // Returning false lets Glide also deliver the resource to the target as usual.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Applies the status's background colour, font and text, then starts the segment. Any
     * exception stops the steps after the failing one and sets the background back to black.
     */
    private void showTextStatus(TextStatus status) {

        try {

            String bgColor = status.getBackgroundColor();
            //Converting hex color to color int then set it
            rootLayout.setBackgroundColor(Color.parseColor(bgColor));

            String fontName = status.getFontName();
            // Loads the font from assets/fonts only when FontUtil reports that it exists.
            // Otherwise the previous typeface stays.
            if (FontUtil.isFontExists(fontName)) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
                statusTextView.setTypeface(typeface);
            }

            statusTextView.setText(status.getText());

            storiesView.startProgress(currentIndex);
        } catch (Exception e) {


            rootLayout.setBackgroundColor(Color.BLACK);
        }


    }


    /**
     * Plays a video straight from disk when its local file exists. Otherwise it downloads the
     * video first and plays it from the saved file.
     */
    private void showMediaStatus(Status status) {
        String status_local_path = status.getLocalPath();

        if (status_local_path != null && FileUtils.exists(status_local_path)) {

            playVideo(status_local_path);

        } else {
            //if either the path doesn't exist or the path is null then we download it to play it later
            downloadMedia(status);
        }

    }

    private void downloadMedia(Status status) {

        File fileToSave = DirManager.getStatusFile(status.getStatusId(), status.getType());


        // On success the saved path goes to onMediaDownloaded. Download errors are dropped by the
        // empty handler.
        getDisposables().add(statusApi.downloadStatusMedia(status.getStatusId(), status.getContent(), fileToSave).subscribe(path -> {

            onMediaDownloaded(status, path);

        }, throwable -> {

        }));


    }

    /**
     * The download can finish after the viewer has moved to another status. The video plays only
     * if the downloaded status is still the current one, compared by statusId.
     */
    private void onMediaDownloaded(Status status, String downloadedPath) {
        Status currentStatus = statuses.get(currentIndex);

        if (isValidIndex(currentIndex) && currentStatus != null && status.getStatusId().equals(currentStatus.getStatusId())) {
            if (downloadedPath != null) {
                playVideo(downloadedPath);
            }
        }

    }

    /**
     * Only sets the source and attaches the listeners. Playback and progress start later in
     * preparedListener, or errorListener shows a toast.
     */
    private void playVideo(String path) {
        videoView.requestFocus();

        videoView.setVideoURI(Uri.parse(path));
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnErrorListener(errorListener);


    }

    /**
     * True for 0 to size - 1. Example: with 3 statuses, 3 and -1 are invalid.
     */
    private boolean isValidIndex(int newIndex) {
        return newIndex >= 0 && newIndex < statuses.size();
    }

    private void showStatusTime(long timestamp) {
        statusTimeView.setText(TimeHelper.getStatusTime(timestamp));
    }


    private void showUser(User user) {
        Glide.with(this).load(user.getThumbImg()).into(profileImage);

        // Shows the "you" string for our own statuses and the owner's display name otherwise.
        if (user.getUid().equals(AuthManager.getUid()))
            usernameView.setText(getResources().getString(R.string.you));
        else
            usernameView.setText(user.getProperUserName());


    }

    private void setupSeenBy(Status status) {
        seenByAdapter = new SeenByAdapter(seenByUsers, this);
        seenByRecycler.setLayoutManager(new LinearLayoutManager(this));
        seenByRecycler.setAdapter(seenByAdapter);

        //load seen by users
        getDisposables().add(statusApi.getSeenBy(status.getStatusId()).subscribe(result -> {
            onSeenByLoaded(result);
        }, throwable -> {

        }));

    }


    /**
     * Only the seen count is replaced with the server list size. Example: the result ("s1", [a, b,
     * c]) while s1 is on screen sets the count to "3", while a result for any other status is
     * ignored.
     */
    private void onSeenByLoaded(Pair<String, List<String>> result) {
        //we should check again if current status id is equal to status id
        // or else we could get the [seen by] for a wrong status
        //because we are moving to another status before the [seen by] gets loaded
        Status status = statuses.get(currentIndex);


        String statusId = result.getFirst();
        List<String> seenBy = result.getSecond();
        if (statusId.equals(status.getStatusId()))
            seenCountView.setText("" + seenBy.size());
    }


    private void showEmojiIcon() {
        // Shown while the emoji popup is hidden.
        emojiButton.setImageResource(R.drawable.ic_insert_emoticon_black);
    }


    private void showKeyboardIcon() {
        // Shown while the emoji popup is open, to indicate that a tap returns to the keyboard.
        emojiButton.setImageResource(R.drawable.ic_baseline_keyboard_24);
    }


    /**
     * Assigns all view fields, sets a first story count from statuses and builds the emoji popup
     * on the root layout for the message field. statuses must already be loaded.
     */
    private void bindViews() {
        storiesView = findViewById(R.id.stories);
        imageView = findViewById(R.id.image);
        videoView = findViewById(R.id.video_view);
        profileImage = findViewById(R.id.profile_image);
        usernameView = findViewById(R.id.tv_username);
        statusTimeView = findViewById(R.id.tv_status_time);
        backButton = findViewById(R.id.back_button);
        progressBar = findViewById(R.id.progress_bar);
        statusTextView = findViewById(R.id.tv_status);
        seenCountView = findViewById(R.id.tv_seen_count);
        arrowUp = findViewById(R.id.arrow_up);
        seenByRecycler = findViewById(R.id.rv_seen_by);
        seenBySheetLayout = findViewById(R.id.bottom_sheet_seen_by);
        replySheetLayout = findViewById(R.id.bottom_sheet_reply_status);

        quotedFrame = findViewById(R.id.quoted_message_frame);
        quotedColorView = findViewById(R.id.quoted_color);
        quotedNameView = findViewById(R.id.tv_quoted_name);
        quotedTextView = findViewById(R.id.tv_quoted_text);
        quotedThumb = findViewById(R.id.quoted_thumb);
        cancelImageButton = findViewById(R.id.btn_cancel_image);
        replyDimView = findViewById(R.id.reply_dim_view);

        typingLayout = findViewById(R.id.typing_layout);
        emojiButton = findViewById(R.id.emoji_btn);
        messageEditText = findViewById(R.id.et_message);
        attachmentButton = findViewById(R.id.img_attachment);
        cameraButton = findViewById(R.id.camera_btn);
        rootLayout = findViewById(R.id.root);


        recordView = findViewById(R.id.record_view);
        recordButton = findViewById(R.id.record_button);
        attachmentView = findViewById(R.id.attachment_view);

        storiesView.setStoriesCount(statuses.size());
        replyArrowUp = findViewById(R.id.reply_arrow_up);


        emojiPopup = EmojiPopup.Builder.fromRootView(rootLayout)
                .setOnEmojiPopupShownListener(this::showKeyboardIcon)
                .setOnEmojiPopupDismissListener(this::showEmojiIcon)
                .build(messageEditText);

    }


    @Override
    public boolean enablePresence() {
        // Returns false, so presence handling is off for this screen.
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code matches one launcher: 4815 pickGallery, 159 pickAudio, 4659
        // openCamera, 5491 pickContacts, 5517 the number selection screen, and 7125 pickLocation.
        if (requestCode == 4815 && resultCode == RESULT_OK) {

            List<String> paths = e.i.a.a.f(data);

            // One missing file cancels the whole batch before anything is sent.
            for (String path : paths) {
                if (!FileUtils.exists(path)) {
                    Toast.makeText(ViewStatusActivity.this, R.string.image_video_not_found, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The first path decides whether the whole list is sent as videos or as images.
            if (FileUtils.isVideo(paths.get(0))) {
                sendGalleryVideos(paths);
            } else {
                sendGalleryImages(paths);
            }
        } else if (requestCode == 159 && resultCode == RESULT_OK) {

            String[] audio_path_duration = AudioFileUtil.getPathAndDuration(ViewStatusActivity.this, data.getData());

            // getPathAndDuration returns null when the file cannot be resolved. Otherwise index 0
            // is the path and index 1 the duration.
            if (audio_path_duration == null) {
                Toast.makeText(ViewStatusActivity.this, R.string.could_not_get_audio_file, Toast.LENGTH_SHORT).show();
                return;
            } else {
                sendAudioFile(audio_path_duration[0], audio_path_duration[1]);

            }

        } else if (requestCode == 4659 && resultCode != 103) {
            if (resultCode == 101) {
                //image
                String filePath = data.getStringExtra("path_result");
                // A camera photo is sent with fromCamera(true).
                sendCameraPhoto(filePath, true);

            } else if (resultCode == 102) {
                //video

                String filePath = data.getStringExtra("path_result");
                sendCameraVideo(filePath);

            }


        } else if (requestCode == 5491 && resultCode == RESULT_OK) {
            // Contacts picked under 5491 go to SelectContactNumbersActivity. Its result comes back
            // under 5517 and is then sent.
            List<e.b.a.j.b_2> filteredContacts = ContactUtils.toContacts(d_2.b(data));

            Intent intent = new Intent(this, SelectContactNumbersActivity.class);
            intent.putParcelableArrayListExtra("contactList", (ArrayList) filteredContacts);
            startActivityForResult(intent, 5517);

        } else if (requestCode == 5517 && resultCode == RESULT_OK) {

            List<e.b.a.j.b_2> contacts = data.getParcelableArrayListExtra("contactList");
            sendContacts(contacts);


        } else if (requestCode == 7125 && resultCode == RESULT_OK) {

            Place place = data.getParcelableExtra("place");
            sendLocation(place);

        }
    }


    /**
     * Like every reply below, it quotes the current status through buildReplyMessage and then
     * closes the sheet.
     */
    private void sendLocation(Place place) {
        Message message = new MessageCreator.Builder(user, 18)
                .quotedMessage(buildReplyMessage())
                .place(place)
                .build();

        MessageSender.send(this, message.getMessageId(), message.getChatId());
        onReplySent();
    }

    /**
     * Collapsing the sheet runs the reply sheet callback, which hides the keyboard and resumes the
     * story.
     */
    private void onReplySent() {
        Toast.makeText(this, R.string.sending_reply, Toast.LENGTH_SHORT).show();
        KeyboardHelper.hideSoftKeyboard(this, messageEditText);
        replyBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    /**
     * Returns null when currentIndex is out of range. Otherwise it turns the current status into a
     * message tied to the owner uid, so the reply quotes it.
     */
    private Message buildReplyMessage() {
        if (!isValidIndex(currentIndex))
            return null;

        Status status = statuses.get(currentIndex);

        return Status.statusToMessage(status, userId);

    }

    private void sendContacts(List<e.b.a.j.b_2> contacts) {

        List<Message> messages = new MessageCreator
                .Builder(user, 16)
                .quotedMessage(buildReplyMessage())
                .contacts(contacts)
                .buildContacts();

        // Each built message is sent and followed by onReplySent.
        for (Message message : messages) {
            MessageSender.send(this, message.getMessageId(), message.getChatId());
            onReplySent();
        }


    }


    private void pickContacts() {

        new d_2.a(this)
                .b(ContextCompat.getColor(this, R.color.colorPrimary))
                .a(ContextCompat.getColor(this, R.color.colorPrimary))
                .c(5491);
    }


    private void sendDocument(String documentPath) {

        Message message = new MessageCreator.Builder(user, 13)
                .quotedMessage(buildReplyMessage())
                .path(documentPath)
                .build();

        MessageSender.send(this, message.getMessageId(), message.getChatId());
        onReplySent();
    }


    /**
     * The chooser returns a file path. The file is sent only if it passes the size check and its
     * MIME type is supported, and otherwise a toast says why it was rejected.
     */
    private void pickDocument() {

        j_2 chooser = new j_2
                .d_2()
                .e(this)
                .f(getFragmentManager())
                .a(true)
                .d("file")
                .c()
                .b();
        chooser.k();
        chooser.i(new j_2.h_2() {
                    @Override
                    public void a(String fileUri) {


                        // Integer division rounds down. Example: 1536 bytes gives 1 KB, which is
                        // compared with ChatActivity.MAX_FILE_SIZE.
                        long kb = new File(fileUri).length() / 1024;
                        String mimeType = Util.getMimeType(fileUri);
                        if (kb > ChatActivity.MAX_FILE_SIZE) {
                            Toast.makeText(ViewStatusActivity.this, R.string.file_is_too_big, Toast.LENGTH_SHORT).show();
                        } else if (!DocumentTypes.isSupported(mimeType)) {
                            Toast.makeText(ViewStatusActivity.this, R.string.type_not_supported, Toast.LENGTH_SHORT).show();
                        } else {
                            sendDocument(fileUri);

                        }


                    }
                });

    }


    private void sendAudioFile(String path, String duration) {
        Message message = new MessageCreator
                .Builder(user, 9)
                .quotedMessage(buildReplyMessage())
                .path(path)
                .duration(duration)
                .build();


        // Shows the space or permission toast when the builder returns null, and sends nothing.
        if (message == null) {
            Toast.makeText(ViewStatusActivity.this, R.string.space_or_permissions_error_toast, Toast.LENGTH_SHORT).show();
        } else {
            MessageSender.send(this, message.getMessageId(), message.getChatId());
            onReplySent();
        }


    }

    private void pickAudio() {

        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        // The picked URI comes back under request code 159.
        startActivityForResult(galleryIntent, 159);
    }

    private void pickGallery() {
        e.i.a.a.c(this)
                .a(e.i.a.b_2.l(e.i.a.b_2.MP4, e.i.a.b_2.THREEGPP, e.i.a.b_2.THREEGPP2, e.i.a.b_2.JPEG, e.i.a.b_2.BMP, e.i.a.b_2.PNG, e.i.a.b_2.GIF))
                .a(true)
                .d(1)
                .f(-1)
                .g(0.85f)
                .c(new e.i.a.l.b.a())
                .b(4815);
    }

    private void pickLocation() {
        Intent intent = new Intent(this, PlacesPickerActivity.class);
        startActivityForResult(intent, 7125);
    }


    /**
     * deleteAfter is passed to fromCamera. Gallery images pass false and camera photos pass true.
     */
    private void sendCameraPhoto(String path, boolean deleteAfter) {

        Message message = new MessageCreator.Builder(user, 2)
                .quotedMessage(buildReplyMessage())
                .path(path)
                .fromCamera(deleteAfter)
                .build();

        MessageSender.send(this, message.getMessageId(), message.getChatId());
        onReplySent();
    }

    private void sendCameraVideo(String path) {

        Message message = new MessageCreator
                .Builder(user, 5)
                .quotedMessage(buildReplyMessage())
                .path(path)
                .context(this)
                .build();

        MessageSender.send(this, message.getMessageId(), message.getChatId());
        onReplySent();
    }

    /**
     * Each path becomes its own message quoting the same status. onReplySent runs once after the
     * loop.
     */
    private void sendGalleryImages(List<String> paths) {

        for (String path : paths) {
            Message message = new MessageCreator.Builder(user, 2)
                    .quotedMessage(buildReplyMessage())
                    .path(path)
                    .fromCamera(false)
                    .build();

            MessageSender.send(this, message.getMessageId(), message.getChatId());

        }

        onReplySent();
    }


    private void sendGalleryVideos(List<String> paths) {

        // Each path becomes its own video message, followed by onReplySent.
        for (String path : paths) {
            Message message = new MessageCreator
                    .Builder(user, 5)
                    .quotedMessage(buildReplyMessage())
                    .path(path)
                    .context(this)
                    .build();

            MessageSender.send(this, message.getMessageId(), message.getChatId());
            onReplySent();
        }


    }

    private void openCamera() {
        // The camera reports its result under 4659, with a file path in the "path_result" extra.
        startActivityForResult(new Intent(ViewStatusActivity.this, CameraActivity.class), 4659);


    }


    private void sendVoiceNote(String path, String duration) {

        Message message = new MessageCreator
                .Builder(user, 11)
                .quotedMessage(buildReplyMessage())
                .path(path)
                .duration(duration)
                .build();

        MessageSender.send(this, message.getMessageId(), message.getChatId());
        onReplySent();


    }

    /**
     * Drops blank text. Otherwise it checks the size, closes the emoji popup, sends the text as a
     * reply and clears the field.
     */
    private void sendText(String text) {


        if (text.trim().isEmpty())
            return;

        // getBytes() with no argument uses the platform default charset, so multi-byte characters
        // such as emoji count as several bytes toward MAX_MESSAGE_BYTES.
        if (text.getBytes().length > MessageConfig.MAX_MESSAGE_BYTES) {
            Toast.makeText(ViewStatusActivity.this, R.string.message_is_too_long, Toast.LENGTH_SHORT).show();
            return;
        }

        emojiPopup.dismiss();  //dismiss the emoji keyboard


        Message message = new MessageCreator
                .Builder(user, 1)
                .quotedMessage(buildReplyMessage())
                .text(text)
                .build();

        MessageSender.send(this, message.getMessageId(), message.getChatId());


        // Clearing the field fires the text watcher, which puts the button back in record mode.
        messageEditText.setText("");
        onReplySent();


    }


    /**
     * true puts the button in state 2 with record listening off, so a press triggers the click
     * listener and sends text. false goes back to state 1 with record listening on.
     */
    private void setRecordMode(boolean show) {
        if (show) {
            recordButton.goToState(2);

            recordButton.setListenForRecord(false);
        } else {
            recordButton.goToState(1);
            recordButton.setListenForRecord(true);
        }

    }

    /**
     * Applies the colours for sent quotes to the frame, the name, the colour bar and the cancel
     * icon.
     */
    private void styleQuotedView() {
        //styling  Quoted Views
        quotedFrame.setBackgroundColor(ContextCompat.getColor(this, R.color.quoted_sent_background_color));
        quotedNameView.setTextColor(ContextCompat.getColor(this, R.color.quoted_sent_text_color));
        quotedColorView.setBackgroundColor(ContextCompat.getColor(this, R.color.quoted_sent_quoted_color));
        cancelImageButton.setColorFilter(ContextCompat.getColor(this, R.color.quoted_cancel_color), PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so callbacks arrive only while the activity
        // is started.
        PermissionObserver.register(this, granted -> {
            onStoragePermissionResult(granted);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        PermissionObserver.unregister();
    }

    /**
     * Runs the same helper call as onCreate, whatever the value of granted.
     */
    private void onStoragePermissionResult(boolean granted) {
        permissionHelper.a();


    }

    @Override
    protected void onDestroy() {

        // Stops the video and detaches its listeners before the progress view is destroyed, so no
        // prepare callback can reach a destroyed view.
        videoView.stopPlayback();
        videoView.setOnPreparedListener(null);
        videoView.setOnErrorListener(null);

        storiesView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the attachment panel. A second press leaves the screen.
        if (attachmentView.isShowing()) {
            attachmentView.hide(attachmentButton);
        } else {
            super.onBackPressed();
        }
    }


}
