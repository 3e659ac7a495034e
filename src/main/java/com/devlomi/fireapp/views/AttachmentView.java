/*
 * A LinearLayout panel whose direct children act as menu items: a click on any of them first hides
 * the panel, then reports that child's view id to the one registered listener. show and hide only
 * switch visibility between VISIBLE and GONE, and isShowing reads it back.
 */
package com.devlomi.fireapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

//the attachment panel: each child item hands its id to the listener
public class AttachmentView extends LinearLayout {
    public interface OnAttachmentClickListener {
        void onAttachmentClick(int id);
    }

    private OnAttachmentClickListener listener;

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Listeners are attached once, after XML inflation, so only children present then report
        // clicks; a child added later, or one whose click listener is replaced afterwards, does
        // not.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(item -> {
                // Hiding comes before the callback, so the listener already sees isShowing()
                // return false.
                hide(item);
                if (listener != null)
                    listener.onAttachmentClick(item.getId());
            });
        }
    }

    public void setOnAttachmentClick(OnAttachmentClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        setVisibility(VISIBLE);
    }

    public void hide(View anchor) {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
