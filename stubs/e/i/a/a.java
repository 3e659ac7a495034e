// Stand-in for the outside media picker library: the device's picker instead.
package e.i.a;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import com.devlomi.fireapp.utils.MyApp;
import java.util.*;

public class a {
    private final Activity activity;
    private Set<b_2> types = EnumSet.noneOf(b_2.class);
    private boolean multiple;

    private a(Activity activity) { this.activity = activity; }
    public static a c(Activity activity) { return new a(activity); }
    public a a(Set<b_2> types) { this.types = types; return this; }
    public a a(boolean countable) { return this; }
    /**
     * Only whether more than one item may be picked is kept, so the device picker sets no upper
     * limit, unlike the library, which stops selection at the given count.
     */
    public a d(int maxSelectable) { multiple = maxSelectable > 1; return this; }
    public a f(int orientation) { return this; }
    public a g(float thumbnailScale) { return this; }
    public a c(e.i.a.l.b.a engine) { return this; }

    public void b(int requestCode) {
        String[] mimes = types.stream().map(t -> t.mime).toArray(String[]::new);
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple), requestCode);
    }

    public static List<String> f(Intent data) {
        List<String> paths = new ArrayList<>();
        String[] cols = {MediaStore.MediaColumns.DATA};
        ClipData clip = data.getClipData();
        for (int i = 0; i < (clip != null ? clip.getItemCount() : 1); i++) {
            Uri uri = clip != null ? clip.getItemAt(i).getUri() : data.getData();
            if (uri == null) continue;
            if ("file".equals(uri.getScheme())) { paths.add(uri.getPath()); continue; }
            try (Cursor cur = MyApp.getContext().getContentResolver().query(uri, cols, null, null, null)) {
                if (cur != null && cur.moveToFirst()) paths.add(cur.getString(0));
            }
        }
        return paths;
    }
}
