// Stand-in for the outside multi-contact picker library: the device's picker instead.
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import com.devlomi.fireapp.utils.MyApp;
import java.util.*;

public class d_2 {
    public static class a {
        private final Activity activity;
        private int bubble, text;
        public a(Activity activity) { this.activity = activity; }
        /**
         * Both colours are stored but never read, so the device's contact picker keeps its own
         * look, unlike the library's picker, which is drawn in the colours it is given.
         */
        public a b(int color) { bubble = color; return this; }
        public a a(int color) { text = color; return this; }
        public void c(int requestCode) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), requestCode);
        }
    }

    public static class c {
        public final String name;
        public final List<String> numbers;
        c(String name, List<String> numbers) { this.name = name; this.numbers = numbers; }
    }

    public static List<c> b(Intent data) {
        Map<String, List<String>> byName = new LinkedHashMap<>();
        String[] cols = {Phone.DISPLAY_NAME, Phone.NUMBER};
        ClipData clip = data.getClipData();
        for (int i = 0; i < (clip != null ? clip.getItemCount() : 1); i++) {
            Uri uri = clip != null ? clip.getItemAt(i).getUri() : data.getData();
            if (uri == null) continue;
            try (Cursor cur = MyApp.getContext().getContentResolver().query(uri, cols, null, null, null)) {
                while (cur != null && cur.moveToNext())
                    byName.computeIfAbsent(cur.getString(0), k -> new ArrayList<>()).add(cur.getString(1));
            }
        }
        List<c> result = new ArrayList<>();
        byName.forEach((name, numbers) -> result.add(new c(name, numbers)));
        return result;
    }
}
