package com.devlomi.fireapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import android.widget.TextView;

import com.vartalab.app.R;

import org.junit.Test;

public class ViewStatusActivityTest extends StatusTestBase {

    @Test
    public void opensUserStatusesWithHeaderAndOneSegmentEach() {
        status(other, 3, 120, "hello");
        ViewStatusActivity activity = open(other);
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("2 hours ago", ((TextView) activity.findViewById(R.id.tv_status_time)).getText().toString());
        assertEquals("hello", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(1, activity.storiesView.getChildCount());
    }
}
