// Stand-in for outside library RecordView: only the members the app calls.
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.*;

public class RecordView extends FrameLayout {
    private final TextView slideText;
    private float cancelBoundsDp, startX;
    private OnRecordListener recordListener;
    private OnBasketAnimationEnd basketListener;
    private long startTime;
    private boolean recording;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideText = new TextView(context);
        slideText.setText("< slide to cancel");
        slideText.setGravity(Gravity.CENTER);
        addView(slideText);
    }

    public void setCancelBounds(float dp) { cancelBoundsDp = dp; }
    public void setSlideToCancelArrowColor(int color) { } // no arrow is drawn
    public void setCounterTimeColor(int color) { } // no counter is drawn
    public void setSlideToCancelTextColor(int color) { slideText.setTextColor(color); }
    public void setOnRecordListener(OnRecordListener l) { recordListener = l; }
    public void setOnBasketAnimationEndListener(OnBasketAnimationEnd l) { basketListener = l; }

    void onDown(float x) {
        startTime = SystemClock.elapsedRealtime();
        startX = x;
        recording = true;
        if (recordListener != null) recordListener.onStart();
    }

    void onMove(float x) {
        float density = getResources().getDisplayMetrics().density;
        if (recording && startX - x > (100f + cancelBoundsDp) * density) {
            recording = false;
            if (recordListener != null) recordListener.onCancel();
            // The basket listener is called on the next main-loop pass and nothing is drawn,
            // whereas the library plays its basket animation before calling it.
            post(() -> {
                if (basketListener != null) basketListener.onAnimationEnd();
            });
        }
    }

    void onUp() {
        if (!recording) return;
        recording = false;
        long t = SystemClock.elapsedRealtime() - startTime;
        if (recordListener == null) return;
        if (t < 1000) recordListener.onLessThanSecond();
        else recordListener.onFinish(t);
    }
}
