// Stand-in for outside library RecordView: only the members the app calls.
package com.devlomi.record_view;

public interface c_2 {
    void a();
}
