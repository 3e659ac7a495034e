// Stand-in for outside library StoriesProgressView, written for this project: only members the app calls.
package jp.shts.android.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    public interface b_2 { void k(); void p(); void a(); }

    private static final int MAX = 1000;
    private final List<ProgressBar> bars = new ArrayList<>();
    private long[] durations = new long[0];
    private b_2 listener;
    private ValueAnimator anim;
    private int current;

    public StoriesProgressView(Context context) { this(context, null); }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int n) {
        long[] d = new long[n];
        Arrays.fill(d, 2000L);
        setStoriesCountWithDurations(d);
    }

    public void setStoriesCountWithDurations(long[] d) {
        cancelAnim();
        removeAllViews();
        bars.clear();
        durations = d.clone();
        int m = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < durations.length; i++) {
            ProgressBar b = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            b.setMax(MAX);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(m, 0, m, 0);
            addView(b, lp);
            bars.add(b);
        }
        current = 0;
    }

    public void setStoriesListener(b_2 l) { listener = l; }

    public void setCurrent(int i) {
        cancelAnim();
        for (int j = 0; j < bars.size(); j++) bars.get(j).setProgress(j < i ? MAX : 0);
        current = i;
    }

    public void o(int i) { setCurrent(i); }

    public void n(final int i) {
        if (i != current || i < 0 || i >= bars.size()) return;
        cancelAnim();
        final ProgressBar bar = bars.get(i);
        final ValueAnimator a = ValueAnimator.ofInt(0, MAX);
        a.setDuration(durations[i]);
        a.setInterpolator(new LinearInterpolator());
        a.addUpdateListener(v -> bar.setProgress((Integer) v.getAnimatedValue()));
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;
            @Override
            public void onAnimationCancel(Animator x) { cancelled = true; }
            @Override
            public void onAnimationEnd(Animator x) {
                if (anim == a) anim = null;
                if (!cancelled) finish(i);
            }
        });
        anim = a;
        a.start();
    }

    public void m(int i) {
        cancelAnim();
        finish(i);
    }

    public void l(int i) {
        cancelAnim();
        if (i < 0 || i >= bars.size()) return;
        bars.get(i).setProgress(0);
        if (i > 0) {
            bars.get(i - 1).setProgress(0);
            current = i - 1;
            if (listener != null) listener.p();
        } else {
            current = 0;
            n(0);
        }
    }

    public void j() { if (anim != null) anim.pause(); }
    public void k() { if (anim != null) anim.resume(); }

    public void h() {
        listener = null;
        cancelAnim();
    }

    private void finish(int i) {
        if (i < 0 || i >= bars.size()) return;
        bars.get(i).setProgress(MAX);
        if (i + 1 < bars.size()) {
            current = i + 1;
            if (listener != null) listener.k();
        } else if (listener != null) {
            listener.a();
        }
    }

    private void cancelAnim() {
        ValueAnimator a = anim;
        anim = null;
        if (a != null) a.cancel();
    }
}
