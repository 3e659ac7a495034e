/*
 * Talks to the app's own server over plain HTTP. put uploads bytes under a path, url builds the
 * full address, and get reads a full URL back. The base address is read from the "settings"
 * preferences on every call, so a change there takes effect at once.
 */
package com.devlomi.fireapp.utils.network;

import com.devlomi.fireapp.utils.MyApp;
import com.vartalab.app.R;

import java.io.*;
import java.net.*;

//the app's server: it keeps what is sent under a path, and lists a path's children
public class ServerApi {
    //the server's address: the "server_url" setting, else R.string.server_url
    public static String url(String path) {
        // Mode 0 is MODE_PRIVATE. The resource string is used only when the preference is absent.
        String base = MyApp.getContext().getSharedPreferences("settings", 0)
                .getString("server_url", MyApp.getContext().getString(R.string.server_url));
        // For example, base B and path media/m1 give B/media/m1. The path is appended as given,
        // without escaping.
        return base + "/" + path;
    }

    public static void put(String path, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // getResponseCode waits for the server's answer. Only exactly 200 counts as success; any
        // other code, even another 2xx, throws.
        if (connection.getResponseCode() != 200)
            throw new IOException("server answered " + connection.getResponseCode());
    }

    //null when the server holds nothing there
    public static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
