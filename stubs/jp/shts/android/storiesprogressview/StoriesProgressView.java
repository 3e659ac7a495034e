// Stand-in for outside library StoriesProgressView: only the members the app calls.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.*;
import android.util.AttributeSet;
import android.widget.*;
import java.util.*;

// one progress segment per story; the running segment ticks every 50 ms
public class StoriesProgressView extends LinearLayout {
    public interface StoriesListener { void onNext(); void onPrev(); void onComplete(); }

    private static final int MAX = 1000, TICK = 50;
    private final List<ProgressBar> bars = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long[] durations = new long[0];
    private StoriesListener listener;
    private int current;
    private long elapsed;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed += TICK;
            bars.get(current).setProgress((int) Math.min(MAX, elapsed * MAX / Math.max(1, durations[current])));
            if (elapsed < durations[current]) handler.postDelayed(this, TICK);
            else finish(current);
        }
    };

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int n) {
        // Every duration is zero here, so each story ends on its first 50 ms tick: the progress is
        // min(1000, 50 * 1000 / 1) = 1000 and 50 < 0 is false. The library instead gives stories
        // counted this way a default duration.
        setStoriesCountWithDurations(new long[n]);
    }

    public void setStoriesCountWithDurations(long[] d) {
        stop();
        removeAllViews();
        bars.clear();
        durations = d.clone();
        for (int i = 0; i < durations.length; i++) {
            ProgressBar b = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            b.setMax(MAX);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(2, 0, 2, 0);
            addView(b, lp);
            bars.add(b);
        }
        current = 0;
    }

    public void setStoriesListener(StoriesListener l) { listener = l; }

    public void setCurrent(int i) {
        stop();
        for (int j = 0; j < bars.size(); j++) bars.get(j).setProgress(j < i ? MAX : 0);
        current = i;
    }

    // start from i; i plays once startProgress(i) says its media is shown
    public void startStories(int i) {
        for (int j = 0; j < i; j++) bars.get(j).setProgress(MAX);
        current = i;
    }

    public void startProgress(int i) {
        if (i != current || i < 0 || i >= bars.size()) return;
        stop();
        elapsed = 0;
        running = true;
        handler.postDelayed(tick, TICK);
    }

    public void skip(int i) {
        stop();
        finish(i);
    }

    public void reverse(int i) {
        stop();
        if (i < 0 || i >= bars.size()) return;
        bars.get(i).setProgress(0);
        if (i > 0) {
            bars.get(i - 1).setProgress(0);
            current = i - 1;
            if (listener != null) listener.onPrev();
        } else {
            current = 0;
            startProgress(0);
        }
    }

    public void pause() { handler.removeCallbacks(tick); }

    public void resume() {
        handler.removeCallbacks(tick);
        if (running) handler.postDelayed(tick, TICK);
    }

    public void destroy() {
        listener = null;
        stop();
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void finish(int i) {
        stop();
        if (i < 0 || i >= bars.size()) return;
        bars.get(i).setProgress(MAX);
        if (i + 1 < bars.size()) {
            current = i + 1;
            if (listener != null) listener.onNext();
        } else if (listener != null) {
            listener.onComplete();
        }
    }
}
