/*
 * Stand-in (stubs/) for the Places picker and the place server behind it, which can't be had
 * here: only the members that MainActivity calls, and one for the host that plays the picker.
 */
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;

public final class PlaceAutocomplete {

    public static final int MODE_OVERLAY = 2;

    /** The action of the Intent that starts the picker. */
    public static final String ACTION_PICK = "com.google.android.libraries.places.compat.ui.PICK";

    private PlaceAutocomplete() {
    }

    public static class IntentBuilder {

        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK).putExtra("mode", mode);
        }
    }

    /**
     * Makes the Place that the picker's result Intent carries.
     */
    public static Place getPlace(Context context, Intent intent) {
        return new Place(intent.getStringExtra("name"), intent.getStringExtra("address"),
                new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0)));
    }

    /**
     * For the host, which plays the picker: the result Intent for a picked place.
     */
    public static Intent newResultIntent(String name, String address, LatLng latLng) {
        return new Intent().putExtra("name", name).putExtra("address", address)
                .putExtra("latitude", latLng.latitude).putExtra("longitude", latLng.longitude);
    }
}
