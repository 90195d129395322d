/*
 * Takes one snapshot of the device's last known location when built. It asks the GPS provider
 * first and the network provider only if GPS is disabled or has no fix, and nothing refreshes the
 * snapshot afterwards. canGetLocation must be true before getLatitude or getLongitude, which read
 * the stored Location directly. showSettingsAlert handles the false case by sending the user to
 * the system location settings through the same Context.
 */
package com.teltanix.astromaptool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known location, from the GPS or else the network provider. Callers check
 * the location permissions first.
 */
public class GPSTracker {

    private final Context mContext;
    private Location location;

    public GPSTracker(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // After a provider gives a non-null fix, later providers are skipped. An enabled GPS
            // with no fix gives null, so the network provider is still tried.
            if (location == null && locationManager.isProviderEnabled(provider))
                location = locationManager.getLastKnownLocation(provider);
        }
    }

    /**
     * True when an enabled provider gave a location.
     */
    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // With no fix this dereferences null and throws NullPointerException.
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /**
     * Asks to turn location on: Settings opens the system's location settings.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Location is off");
        builder.setMessage("Turn on location in the settings to find where you are.");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
