package n;

import android.os.*;

import java.io.*;

/**
 * Stand-in for the outside audio recorder library's recorder: b() starts writing the source into
 * the file, a chunk every 100 ms handed to the listener, a() stops it. The microphone is a device and
 * is not rebuilt here: it gives silence (16 kHz, 16-bit mono PCM).
 */
public class h_2 {
    private final f_2.b_2 transport;
    private final File file;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OutputStream out;

    private final Runnable pull = new Runnable() {
        @Override
        public void run() {
            byte[] bytes = new byte[3200];
            try {
                out.write(bytes);
            } catch (IOException e) {
                return;
            }
            transport.listener.a(new n.b_2());
            handler.postDelayed(this, 100);
        }
    };

    h_2(f_2.b_2 transport, File file) {
        this.transport = transport;
        this.file = file;
    }

    public void b() {
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        handler.post(pull);
    }

    public void a() throws IOException {
        handler.removeCallbacks(pull);
        if (out != null)
            out.close();
    }
}
