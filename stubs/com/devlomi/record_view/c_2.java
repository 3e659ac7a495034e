// Stand-in for outside library RecordView, written for this project: only members the app calls.
package com.devlomi.record_view;

public interface c_2 {
    void a();
}
