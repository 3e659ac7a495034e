/*
 * Returns at once with the device's last known location, trying GPS first and then the network
 * provider. The location is sent as a Place in the "place" extra, named after its coordinates to
 * five decimals. With no fix, no permission or no such provider, it returns RESULT_CANCELED. The
 * screen never sets a layout and finishes in onCreate.
 */
package com.devlomi.fireapp.placespicker;

import android.content.Intent;
import android.location.*;
import android.os.Bundle;
import com.devlomi.fireapp.activities.BaseActivity;
import java.util.Locale;

// No maps service: sends the device's last known location.
public class PlacesPickerActivity extends BaseActivity {
    @Override
    public boolean enablePresence() { return false; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Location loc = lastKnown(LocationManager.GPS_PROVIDER);
        // Falls back to the network provider only when GPS gives nothing.
        if (loc == null) loc = lastKnown(LocationManager.NETWORK_PROVIDER);
        if (loc == null) {
            setResult(RESULT_CANCELED);
        } else {
            double lat = loc.getLatitude(), lng = loc.getLongitude();
            // For example, 10.5 and -3.25 give the name "10.50000, -3.25000". Locale.US keeps the
            // dot as the decimal separator.
            Place place = new Place(String.format(Locale.US, "%.5f, %.5f", lat, lng), lat, lng);
            setResult(RESULT_OK, new Intent().putExtra("place", place));
        }
        finish();
    }

    private Location lastKnown(String provider) {
        try {
            return ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
