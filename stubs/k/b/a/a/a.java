package k.b.a.a;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.*;

// Stand-in for the outside permission helper: new a(activity, 1, 2) names the permissions (1 read,
// 2 write storage); a() asks the system for those not granted yet.
public class a {
    private static final String[] PERMISSIONS = {null,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity activity;
    private final int[] permissions;

    public a(Activity activity, int... permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void a() {
        List<String> missing = new ArrayList<>();
        for (int p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, PERMISSIONS[p]) != PackageManager.PERMISSION_GRANTED)
                missing.add(PERMISSIONS[p]);
        }
        if (!missing.isEmpty())
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }
}
