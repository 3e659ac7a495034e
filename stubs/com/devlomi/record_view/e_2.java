// Stand-in for outside library RecordView: only the members the app calls.
package com.devlomi.record_view;

public interface e_2 {
    void a(long timeInMillis);
    void g();
    void z();
    void b();
}
