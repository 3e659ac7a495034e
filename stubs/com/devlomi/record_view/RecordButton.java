// Stand-in for outside library RecordView: only the members the app calls.
package com.devlomi.record_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;

public class RecordButton extends AppCompatImageView {
    private RecordView recordView;
    private boolean listenForRecord = true;
    private View.OnClickListener clickListener;

    public RecordButton(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setRecordView(RecordView v) { recordView = v; }
    public void setListenForRecord(boolean listen) { listenForRecord = listen; }
    public void setOnRecordClickListener(View.OnClickListener l) { clickListener = l; }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The library's button also grows while held; this stub only hands the raw x position to
        // the record view and doesn't animate.
        int action = event.getActionMasked();
        if (listenForRecord && recordView != null) {
            if (action == MotionEvent.ACTION_DOWN) recordView.onDown(event.getRawX());
            else if (action == MotionEvent.ACTION_MOVE) recordView.onMove(event.getRawX());
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) recordView.onUp();
        } else if (action == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick(this);
        }
        return true;
    }
}
