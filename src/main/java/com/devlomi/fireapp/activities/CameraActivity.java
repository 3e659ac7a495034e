/*
 * Lets the user choose a photo or a video, gives the system camera an output file under the app's
 * files dir, and returns that file's path to the caller. The result code tells the caller what
 * came back: 101 for a photo, 102 for a video, 103 for nothing. The path travels in the
 * "path_result" extra.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.*;
import com.vartalab.app.R;
import java.io.File;

public class CameraActivity extends BaseActivity {
    private File file;

    @Override
    public boolean enablePresence() { return false; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so leaving with Back before any capture still reports 103.
        setResult(103); // nothing taken
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(button(R.string.photo, MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", 101));
        layout.addView(button(R.string.video, MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", 102));
        setContentView(layout);
    }

    // code doubles as the result: 101 photo, 102 video
    private Button button(int text, String action, String ext, int code) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(v -> {
            // A new timestamped name on each tap. The field carries it to onActivityResult, which
            // checks that the camera really wrote it.
            file = new File(getFilesDir(), "camera/" + System.currentTimeMillis() + ext);
            // The camera writes to this path, so the camera/ folder must exist first. mkdirs just
            // returns false when the folder is already there.
            file.getParentFile().mkdirs();
            startActivityForResult(new Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)), code);
        });
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success needs both RESULT_OK and a file that exists. The request code, 101 or 102, is
        // passed back unchanged as the result code.
        if (resultCode == RESULT_OK && file != null && file.exists())
            setResult(requestCode, new Intent().putExtra("path_result", file.getPath()));
        else
            setResult(103);
        finish();
    }
}
