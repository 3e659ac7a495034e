// Stand-in for the outside file chooser library: a plain list of storage files.
package e.a.a;

import android.app.*;
import android.os.Environment;
import java.io.File;
import java.util.*;

public class j_2 {
    public interface h_2 { void a(String path); }

    public static class d_2 {
        private Activity activity;
        public d_2 e(Activity activity) { this.activity = activity; return this; }
        public d_2 f(FragmentManager fm) { return this; }
        public d_2 a(boolean folders) { return this; }
        public d_2 d(String type) { return this; }
        public d_2 c() { return this; }
        public j_2 b() { return new j_2(activity); }
    }

    private final Activity activity;
    private h_2 listener;

    private j_2(Activity activity) { this.activity = activity; }
    public void i(h_2 listener) { this.listener = listener; }

    public void k() {
        List<String> paths = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), paths);
        paths.sort(null);
        String[] items = paths.toArray(new String[0]);
        new AlertDialog.Builder(activity).setItems(items, (d, which) -> {
            if (listener != null) listener.a(items[which]);
        }).show();
    }

    private static void collect(File dir, List<String> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) for (File f : children) {
            if (f.isDirectory()) collect(f, out); else out.add(f.getAbsolutePath());
        }
    }
}
