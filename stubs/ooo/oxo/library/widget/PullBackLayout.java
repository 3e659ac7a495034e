// Stand-in for outside library PullBackLayout: only the members the app calls.
package ooo.oxo.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.FrameLayout;

// tells the callback how far a downward drag pulls it
public class PullBackLayout extends FrameLayout {
    public interface Callback { void onPullStart(); void onPull(float fraction); void onPullCancel(); void onPullComplete(); }

    private final int slop;
    private Callback callback;
    private float downX, downY, fraction;
    private boolean dragging;

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(Callback cb) { callback = cb; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The library drags the child view with the finger and slides it back on cancel; this stub
        // only reports the drag fraction to the callback, and the child stays where it is.
        onTouchEvent(ev);
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dy > slop && dy > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                    callback.onPullStart();
                }
                if (dragging) callback.onPull(fraction = Math.max(0, Math.min(1, dy / Math.max(1, getHeight()))));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (fraction > 0.5f) callback.onPullComplete();
                    else callback.onPullCancel();
                }
                dragging = false;
        }
        return true;
    }
}
