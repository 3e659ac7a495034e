/*
 * Inherits all touch and recording behaviour from RecordButton and only swaps its image: state 2
 * shows the send icon, and every other value, not just 1, shows the microphone.
 */
package com.devlomi.fireapp.views;

import android.content.Context;
import android.util.AttributeSet;

import com.devlomi.record_view.RecordButton;
import com.vartalab.app.R;

//the record button of the reply bar, which turns into a send button
public class AnimButton extends RecordButton {
    public AnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //1 record, 2 send
    public void goToState(int state) {
        setImageResource(state == 2 ? R.drawable.ic_send : R.drawable.ic_mic);
    }
}
