// Stand-in for outside library PullBackLayout, written for this project: only members the app calls.
package ooo.oxo.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullBackLayout extends FrameLayout {
    public interface b_2 { void H(); void i(float fraction); void u(); void B(); }

    private final int slop;
    private b_2 callback;
    private float downX, downY, fraction;
    private boolean dragging;

    public PullBackLayout(Context context) { this(context, null); }

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(b_2 cb) { callback = cb; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            down(ev);
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && shouldStart(ev)) startDrag();
            return dragging;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && shouldStart(ev)) startDrag();
            if (dragging) {
                int h = getHeight();
                float f = h > 0 ? (ev.getY() - downY) / h : 0f;
                fraction = Math.max(0f, Math.min(1f, f));
                if (callback != null) callback.i(fraction);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging && callback != null) {
                if (fraction > 0.5f) callback.B();
                else callback.u();
            }
            dragging = false;
            fraction = 0f;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        fraction = 0f;
    }

    private boolean shouldStart(MotionEvent ev) {
        float dy = ev.getY() - downY;
        return dy > slop && dy > Math.abs(ev.getX() - downX);
    }

    private void startDrag() {
        dragging = true;
        if (callback != null) callback.H();
    }
}
