// Stand-in for outside library RecordView: only the members the app calls.
package com.devlomi.record_view;

public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}
