// Stand-in for outside library PullBackLayout: only the members the app calls.
package ooo.oxo.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.FrameLayout;

// tells the callback how far a downward drag pulls it
public class PullBackLayout extends FrameLayout {
    public interface b_2 { void H(); void i(float fraction); void u(); void B(); }

    private final int slop;
    private b_2 callback;
    private float downX, downY, fraction;
    private boolean dragging;

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(b_2 cb) { callback = cb; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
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
                    callback.H();
                }
                if (dragging) callback.i(fraction = Math.max(0, Math.min(1, dy / Math.max(1, getHeight()))));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (fraction > 0.5f) callback.B();
                    else callback.u();
                }
                dragging = false;
        }
        return true;
    }
}
