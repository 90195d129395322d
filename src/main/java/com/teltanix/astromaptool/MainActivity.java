/*
 * Shows an interactive map where the user picks a point by typing coordinates, searching for a
 * place, tapping a marker or using the device location. The point is shown in degrees, minutes and
 * seconds with a reverse-geocoded label. Each entry path passes the decimal degrees through
 * getTextLocation, which relies on withTruncationOffset and getLatlongSec, then fills the edit
 * fields and labels, and many paths also add a coloured marker through setMarker. The fields
 * xlatitude and xlongitude hold the shared current point: coordinate entry, GPS, place search and
 * marker clicks write it, and the location and zoom actions read it. The map arrives
 * asynchronously in onMapReady, which installs the listeners; handlers that use mMap depend on
 * that having happened.
 */
package com.teltanix.astromaptool;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for marker clicks, map taps, long presses, camera idle and map
 * readiness, so every map event lands in a method of this activity.
 */
public class MainActivity extends AppCompatActivity implements
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraIdleListener,
        OnMapReadyCallback {

    /**
     * Null until onMapReady delivers the map, and setUpMapIfNeeded tests that null to decide
     * whether to ask for the map again.
     */
    private GoogleMap mMap;

    private UiSettings mUiSettings;
    /**
     * Current point in decimal degrees, starting at 0,0; setLatLong, getGPSTracker, showPlace and
     * onMarkerClick write it, while setMyLocation, setUpMap and onMapLongClick read it.
     */
    Double xlatitude = 0.0;
    Double xlongitude = 0.0;
    int[] tmpLocation = new int[6];

    /**
     * Index 0 is used for zero or positive values and index 1 for negative ones, matching the
     * hemisphere flags that getTextLocation computes.
     */
    String[] EW = { "E", "W" };
    String[] NS = { "N", "S" };
    String[] txtLatLong = new String[2];
    /**
     * Eight marker hues that setMarker cycles through, one per added marker.
     */
    float[] arrcolorIcon = {BitmapDescriptorFactory.HUE_CYAN, BitmapDescriptorFactory.HUE_GREEN,
            BitmapDescriptorFactory.HUE_RED, BitmapDescriptorFactory.HUE_BLUE,
            BitmapDescriptorFactory.HUE_ROSE, BitmapDescriptorFactory.HUE_AZURE,
            BitmapDescriptorFactory.HUE_ORANGE, BitmapDescriptorFactory.HUE_VIOLET};
    /**
     * Index of the hue used last, so setMarker advances it before picking a colour.
     */
    int colorIconIndex = 2;

    private static final int REQUEST_WRITE_STORAGE = 1;
    private static final int REQUEST_LOCATION = 2;
    /**
     * Added away from zero before degrees are truncated to minutes or seconds, so that an exact
     * minute or second is not lost to floating-point error.
     */
    private static final double TRUNCATION_OFFSET = 1.3888888888888889e-08;

    private static final LatLngBounds BOUNDS_GREATER =
            new LatLngBounds(new LatLng(-90, -180), new LatLng(90, 180));

    Marker myMarker;
    /**
     * Scratch title and snippet for the marker about to be added, rebuilt by setGeoFromLatLong,
     * showPlace and onMarkerClick before each use.
     */
    String snippet;
    String title;
    /**
     * Last clicked marker and its id, both set in onMarkerClick.
     */
    Marker curMark;
    String markID = "";

    // Widgets.....
    EditText editLat;
    EditText editLong;
    EditText mAutocompleteView;
    TextView tvAddress;
    ImageButton ibtClear2;
    TextView tvLat;
    TextView tvLong;


    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        setOrientation();
        getSupportActionBar().hide();
        // Requests the map here, and setUpMapIfNeeded requests it again while mMap is still null,
        // so onMapReady can be called twice for the same map.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        editLat = findViewById(R.id.editLat);
        editLong = findViewById(R.id.editLong);
        tvLat = findViewById(R.id.tvLat);
        tvLong = findViewById(R.id.tvLong);
        tvAddress = findViewById(R.id.tvAddress);
        ibtClear2 = findViewById(R.id.ibtClear2);
        mAutocompleteView = findViewById(R.id.autocomplete_places);

        // Runs before bindWidget; mMap is normally still null here, so this usually just issues
        // another map request.
        setUpMapIfNeeded();

        bindWidget();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the map again only when an earlier request has not delivered it yet.
        setUpMapIfNeeded();
    }

    @Override
    public void onMapReady(GoogleMap gMap) {

        // Each getMapAsync call delivers the map again; only the first delivery sets it up.
        if (mMap == gMap) return;
        // Setup the listeners for click and long click events
        mMap = gMap;
        // Listeners go in before setMyLocation, so the marker it adds can already be clicked.
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);
        mMap.setOnMapLongClickListener(this);
        mMap.setOnCameraIdleListener(this);
        mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setCompassEnabled(true);
        // Tapping an open info window closes it, with no other action.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()  {
           @Override
           public void onInfoWindowClick(Marker marker) {
               marker.hideInfoWindow();
               }
        });

        // Centres on the device location, or asks for location permission first when it is
        // missing.
        setMyLocation();
    }

    public void bindWidget() {

        // The search field and the clear button both open the same place-search overlay, so
        // neither one edits the text directly.
        mAutocompleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAutocomplete();
            }
        });

        ibtClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAutocomplete();
            }
        });

    }

    /**
     * Handles the button that applies typed coordinates: validates both fields, then reverse
     * geocodes and adds a marker through setGeoFromLatLong.
     */
    public void setLatLong(View view) {
        // The keyboard is hidden first so it does not cover any error toast.
        hideMyKeyboard();
        if ( editLat.getText().length() == 0 || editLong.getText().length() == 0) {
            Toast.makeText(this, "Error! latitude or longitude is blank",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // A lone "." or "-." is turned into "0", because Double.valueOf throws on either of these
        // strings.
        if (editLat.getText().toString().equals(".")) editLat.setText("0");
        if (editLong.getText().toString().equals(".")) editLong.setText("0");
        if (editLat.getText().toString().equals("-.")) editLat.setText("0");
        if (editLong.getText().toString().equals("-.")) editLong.setText("0");
        try {
            xlatitude = Double.valueOf(editLat.getText().toString());
            xlongitude = Double.valueOf(editLong.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Error! wrong value of latitude or longitude",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Bounds are inclusive, so 90 and -180 pass while 90.5 or 181 are rejected without
        // changing the map.
        if (xlatitude > 90 || xlatitude < -90 || xlongitude > 180 || xlongitude < -180 ) {
            Toast.makeText(this, "Error! wrong value of latitude or longitude",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The 0 for moveCameraMarker makes setGeoFromLatLong add a marker at the typed point.
        setGeoFromLatLong(xlatitude, xlongitude, 0, 0);
    }

    private void setGeoFromLatLong2(double latval, double longval){

        String mLabelShow = "";
        String countryName;
        String locality;

        List<Address> addresses = null;
        Geocoder geo = new Geocoder(this);
        Address curAddress;

        try { addresses = geo.getFromLocation(latval, longval, 1); }
        catch (IOException e) {e.printStackTrace();}

        if ( addresses != null && addresses.size() != 0) {
            curAddress = addresses.get(0);
            latval = curAddress.getLatitude();
            longval = curAddress.getLongitude();
            locality =  curAddress.getLocality();
            if ( locality != null && locality.length() != 0) {
                countryName = curAddress.getCountryName();
                if ( countryName != null && countryName.length() > 2 ) mLabelShow = locality + "-" + countryName;
                else  mLabelShow = locality;
            }

            tmpLocation = getArrLocation(longval, latval);
            txtLatLong = getTextLocation(longval, latval);
            tvLat.setText("Lat " + txtLatLong[0]);
            tvLong.setText("Long " + txtLatLong[1]);
            tvAddress.setText(mLabelShow);

            editLat.setText(String.valueOf(latval));
            editLong.setText(String.valueOf(longval));

            LatLng ll = new LatLng(curAddress.getLatitude(), curAddress.getLongitude());
            mMap.addMarker(new MarkerOptions().position(ll)
                    .title(mLabelShow + "  " + txtLatLong[0] + " " + txtLatLong[1]));
            mMap.animateCamera(CameraUpdateFactory.newLatLng(ll));

        }
        else {

            tmpLocation = getArrLocation(longval, latval);
            txtLatLong = getTextLocation(longval, latval);
            tvLat.setText("Lat " + txtLatLong[0]);
            tvLong.setText("Long " + txtLatLong[1]);
            tvAddress.setText("");
            Toast.makeText(this, "Lat " + latval + "\n" + "Long " + longval,
                    Toast.LENGTH_SHORT).show();

            LatLng ll = new LatLng(latval, longval);
            mMap.addMarker(new MarkerOptions().position(ll)
                    .title("Lat " + txtLatLong[0] + "  Long " + txtLatLong[1]));
            mMap.animateCamera(CameraUpdateFactory.newLatLng(ll));
        }
    }

    /**
     * A moveCameraMarker of 0 adds a marker; any other value only refreshes the labels and fields.
     * cameraMarker is passed through to setMarker.
     */
    private void setGeoFromLatLong(double latval, double longval, int moveCameraMarker, int cameraMarker){

        String mLabelShow = "";
        String countryName;
        String locality;
        String countryCode;

        List<Address> addresses = null;
        // Locale.ENGLISH makes locality and country names come back in English whatever the device
        // language is.
        Geocoder geo = new Geocoder(this, Locale.ENGLISH);
        Address curAddress;

        // An IOException leaves addresses null, so a geocoder failure goes down the same path as
        // finding no address.
        try { addresses = geo.getFromLocation(latval, longval, 1); }
        catch (IOException e) {e.printStackTrace();}

        if ( addresses != null && addresses.size() != 0) {
            curAddress = addresses.get(0);
            locality =  curAddress.getLocality();
            // The label is built only when a locality exists, as locality plus country code, for
            // example Paris and FR giving "Paris-FR"; without a code it uses the country name if
            // it has more than two characters, and otherwise the locality alone.
            if ( locality != null && locality.length() != 0) {

                countryCode = curAddress.getCountryCode();
                if ( countryCode == null) {
                    countryName =   curAddress.getCountryName();
                    if ( countryName != null && countryName.length() > 2 )  mLabelShow = locality + "-" + countryName;
                    else  mLabelShow = locality;
                }
                else mLabelShow = locality + "-" + countryCode;
            }

            tmpLocation = getArrLocation(longval, latval);
            txtLatLong = getTextLocation(longval, latval);
            tvLat.setText("Lat " + txtLatLong[0]);
            tvLong.setText("Long " + txtLatLong[1]);
            tvAddress.setText(mLabelShow);

            // The fields keep the coordinates that were passed in, not the address position, so
            // the typed value stays as entered.
            editLat.setText(String.valueOf(latval));
            editLong.setText(String.valueOf(longval));

            // With no label the coordinates become the title and the snippet is empty, so
            // setMarker adds the marker without a snippet line.
            if ( mLabelShow.trim().length() == 0) {
                title = txtLatLong[0] + " " + txtLatLong[1];
                snippet =  "";
            }
            else {
                title = mLabelShow;
                snippet = txtLatLong[0] + " " + txtLatLong[1];
            }

            if ( moveCameraMarker == 0) {
                LatLng ll = new LatLng(latval, longval);
                setMarker(mMap, ll, title, snippet, cameraMarker);
            }

        }
        else {

            // No address: the labels still show the coordinates and the address line is cleared.
            tmpLocation = getArrLocation(longval, latval);
            txtLatLong = getTextLocation(longval, latval);
            tvLat.setText("Lat " + txtLatLong[0]);
            tvLong.setText("Long " + txtLatLong[1]);
            tvAddress.setText("");

            title = txtLatLong[0] + " " + txtLatLong[1];
            snippet =  "";

            if ( moveCameraMarker == 0) {
                LatLng ll = new LatLng(latval, longval);
                setMarker(mMap, ll, title, snippet, cameraMarker);
            }

        }
    }

    public void onZoom(View view) {
        // Handles two buttons by view id: the clear button removes every marker from the map, and
        // the other opens AboutActivity.
        if (view.getId() == R.id.ibtClear) mMap.clear();
        if (view.getId() == R.id.Babout)  startActivity(new Intent(
                this, AboutActivity.class));
    }

    /**
     * Cycles normal to satellite to hybrid and back to normal; any other map type also resets to
     * normal.
     */
    public void changeType(View view) {
        hideMyKeyboard();
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL)
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        else if (mMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE)
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        else
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    public void getMyLocation(View view) {
        setMyLocation();
    }

    /**
     * Places a "Current Location" marker at the current point and pans there without changing the
     * zoom.
     */
    private void setMyLocation() {

        // Below Android M, permissions are granted at install time, so the request path is
        // skipped; from M on, both fine and coarse location must be granted, or a permission
        // request is made and nothing is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkPermissionFineLoc()) {
            setPermissionLoc();
        } else {
            // If the tracker cannot get a location, the previous coordinates stay in place (0,0 at
            // first) and the marker goes there.
            getGPSTracker();

            tmpLocation = getArrLocation(xlongitude,xlatitude);
            txtLatLong = getTextLocation(xlongitude, xlatitude);

            editLat.setText(String.valueOf(xlatitude));
            editLong.setText(String.valueOf(xlongitude));


            tvLat.setText("Lat " + txtLatLong[0]);
            tvLong.setText("Long " + txtLatLong[1]);

            LatLng ll = new LatLng(xlatitude, xlongitude);
            mMap.addMarker(new MarkerOptions().position(ll)
                    .title("Current Location").snippet("Lat " + txtLatLong[0] +
                            "  Long " + txtLatLong[1]));

            mMap.animateCamera(CameraUpdateFactory.newLatLng(ll));
        }
    }

    /**
     * Requests the map if it is not available yet and sets it up once present.
     */
    private void setUpMapIfNeeded() {

        // The map comes back later through onMapReady, so setUpMap runs here only if mMap was
        // already set when this check runs.
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment...
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(this);
            if (mMap != null) setUpMap();
        }
    }

    /**
     * Draws a marker titled with the coordinates at the current point and zooms to level 10 there,
     * also switching on every gesture.
     */
    private void setUpMap() {
        tmpLocation = getArrLocation(xlongitude,xlatitude);
        txtLatLong = getTextLocation(xlongitude, xlatitude);

        editLat.setText(String.valueOf(xlatitude));
        editLong.setText(String.valueOf(xlongitude));
        tvLat.setText("Lat " + txtLatLong[0]);
        tvLong.setText("Long " + txtLatLong[1]);

        LatLng ll = new LatLng(xlatitude, xlongitude);
        mMap.addMarker(new MarkerOptions().position(ll)
                .title("Lat " + txtLatLong[0] +
                        "  Long " + txtLatLong[1]));
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setAllGesturesEnabled(true);

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll,10));
    }

    /**
     * Returns the degrees moved TRUNCATION_OFFSET away from zero, ready to be truncated.
     */
    private static double withTruncationOffset(double degrees) {
        // copySign moves negative values further below zero, so western and southern coordinates
        // are truncated the same way as positive ones.
        return degrees + Math.copySign(TRUNCATION_OFFSET, degrees);
    }

    /**
     * Splits longitude and latitude into six whole numbers: longitude degrees, minutes and a flag
     * that is 1 when it is negative, then the same three for latitude. For example -73.5 gives 73,
     * 30 and 1, because the offset makes the value just below -73.5, the cast keeps -73, and the
     * remaining -0.5 times 60 truncates to -30.
     */
    private int[] getArrLocation (double xlongitude, double xlatitude) {

        int[] tmp = new int[6];
        // The hemisphere flag is taken from the unshifted value, so 0.0 counts as east or north.
        tmp[2] = xlongitude >= 0.0 ? 0 : 1;
        // TRUNCATION_OFFSET is added before truncation, so degrees and minutes are both taken from
        // the shifted value.
        xlongitude = withTruncationOffset(xlongitude);
        tmp[0] = (int)xlongitude;
        double d = xlongitude - tmp[0];
        // Absolute values are taken after the fractional part has been found, so the sign affects
        // only the flag and not the digits.
        tmp[0] = Math.abs( tmp[0])  ;
        tmp[1] = Math.abs( (int)(d * 60));

        tmp[5] = xlatitude >= 0.0 ? 0 : 1;
        xlatitude = withTruncationOffset(xlatitude);
        tmp[3] = (int)xlatitude;
        double e = xlatitude - tmp[3];
        tmp[3] = Math.abs( tmp[3])  ;
        tmp[4] = Math.abs( (int)(e * 60));

        return tmp;
    }


    /**
     * Returns latitude text at index 0 and longitude text at index 1, even though longitude is the
     * first argument.
     */
    private String[] getTextLocation (double xlongitude, double xlatitude) {

        int nEW;
        int nNS;
        String[] tmp = new String[2];
        nEW = xlongitude >= 0.0 ? 0 : 1;
        nNS = xlatitude >= 0.0 ? 0 : 1;

        int[] latlongSec;
        // Truncates to whole arc seconds after TRUNCATION_OFFSET, so 4.1 reads 4°N06'. Example:
        // 40.7128 becomes 146566 seconds, which is 40 degrees, 42 minutes and 46 seconds, shown as
        // 40°N42'46". The hemisphere letter sits between degrees and minutes.
        latlongSec = getLatlongSec(Math.abs((int)(withTruncationOffset(xlatitude) * 3600)));
        // Seconds are shown only when they are non-zero, so an exact minute prints as degrees and
        // minutes only.
        if (latlongSec[2] > 0)
            tmp[0] = String.format("%d°%s%02d'%02d\"", latlongSec[0], NS[nNS], latlongSec[1], latlongSec[2]);
        else
            tmp[0] = String.format("%d°%s%02d'", latlongSec[0], NS[nNS], latlongSec[1]);

        latlongSec = getLatlongSec(Math.abs((int)(withTruncationOffset(xlongitude) * 3600)));
        if (latlongSec[2] > 0)
            tmp[1] = String.format("%d°%s%02d'%02d\"", latlongSec[0], EW[nEW], latlongSec[1], latlongSec[2]);
        else
            tmp[1] = String.format("%d°%s%02d'", latlongSec[0], EW[nEW], latlongSec[1]);
        return tmp;
    }

    /**
     * Splits a count of arc seconds into degrees, minutes and seconds; for example 3661 gives 1, 1
     * and 1. Callers pass values that are never negative, so the abs calls change nothing for
     * them.
     */
    private int[] getLatlongSec (int latlongSec) {

        int[] tmp = new int[3];
        tmp[0] = latlongSec / 3600;
        latlongSec = latlongSec % 3600;
        tmp[1] = Math.abs(latlongSec / 60);
        tmp[2] = Math.abs(latlongSec % 60);

        return tmp;
    }

    public void getGPSTracker() {

        // A new tracker is built on each call, so every read asks for a fresh position instead of
        // reusing an earlier tracker.
        GPSTracker gps = new GPSTracker(MainActivity.this);
        // check if GPS enabled
        if(gps.canGetLocation()) {
            xlatitude = gps.getLatitude();
            xlongitude = gps.getLongitude();
        }
        else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }

    }


    protected void setOrientation() {
        // Portrait is forced only when it is not already requested, which avoids an extra
        // orientation request.
        if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    public void onShowQuitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled by touch or back, so the user must pick yes or no.
        builder.setCancelable(false);
        builder.setMessage("Do You Want To Exit?");
        builder.setPositiveButton(
                android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        builder.setNegativeButton(
                android.R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the activity closes only through the yes button of the quit
        // dialog.
        onShowQuitDialog();
    }

    private void enableMyLocation() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            if (mMap != null) mMap.setMyLocationEnabled(true);
        }

    }


    @Override
    public void onMapClick(LatLng point) {
        //hide keyboard...
        hideMyKeyboard();
        // A single tap only shows the tapped point in the fields and labels; it adds no marker,
        // moves no camera and leaves xlatitude and xlongitude unchanged.
        Double latval = point.latitude;
        Double longval = point.longitude;
        tmpLocation = getArrLocation(longval, latval);
        txtLatLong = getTextLocation(longval, latval);

        editLat.setText(String.valueOf(latval));
        editLong.setText(String.valueOf(longval));
        tvLat.setText("Lat " + txtLatLong[0]);
        tvLong.setText("Long " + txtLatLong[1]);

    }


    @Override
    public void onMapLongClick(LatLng point) {

        LatLng curLatLong = new LatLng(xlatitude, xlongitude);
        double zoomVal = mMap.getCameraPosition().zoom;
        // Exact float comparisons match only zooms that this method itself set, so a zoom reached
        // by pinching falls through to the last two branches.
        if ( zoomVal == 18 ) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    curLatLong, 8));
        }
        else if ( zoomVal == 12) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    curLatLong, 18));
        }
        else if ( zoomVal == 6) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    curLatLong, 12));
        }
        else if ( zoomVal >= 5) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    curLatLong, mMap.getMinZoomLevel() ));
        }
        else {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    curLatLong, 6));
        }
        return;
    }


    private void hideMyKeyboard() {
        // Hiding needs the window token of the focused view, so nothing happens when no view has
        // focus.
        View inputView = this.getCurrentFocus();
        if (inputView != null) {
            InputMethodManager imm = (InputMethodManager) this.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    private void setPermissionLoc() {

        // Only fine location is tested here; checkPermissionFineLoc, which decides whether this
        // runs, also requires coarse location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Explain to the user why we need the location
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Permission to access location is required for this app")
                        .setTitle("Permission required");

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        makeRequestLoc();
                    }
                });


                final AlertDialog alert = builder.create();
                alert.show();
                return;
            }

            // No rationale is needed, so the system permission dialog opens at once with
            // REQUEST_LOCATION.
            makeRequestLoc();
        }

        else if ( checkPermissionWriteStorage()) Toast.makeText(this,"Permission to access location already",
                Toast.LENGTH_SHORT).show();
    }

    protected void makeRequest() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_WRITE_STORAGE);
    }

    protected void makeRequestLoc() {
        // The answer arrives through the activity's permission result callback, tagged with
        // REQUEST_LOCATION.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION);
    }

    private boolean checkPermissionWriteStorage() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) return true;
        else return false;
    }

    private boolean checkPermissionFineLoc() {
        // Returns true only when both fine and coarse location are granted; if either is missing,
        // setMyLocation starts a request.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) return true;
        else return false;
    }


    private void showAutocomplete() {
        try {
            // Opens the place-search overlay for a result; if Play services is missing or needs
            // repair, the exception is caught and the press does nothing.
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                    .build(this);
            startActivityForResult(intent, 2);
        } catch (GooglePlayServicesRepairableException
                | GooglePlayServicesNotAvailableException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result is read as a place. A failed read
        // shows an error.
        if (resultCode == RESULT_OK) {
            try {
                // getPlace reads the chosen place from the result intent; any failure here,
                // including a result that carries no place, shows the error toast.
                Place place = PlaceAutocomplete.getPlace(this, data);
                showPlace(place);
            }
            catch ( Exception e){
                Toast.makeText(this, "Error! place not available", Toast.LENGTH_SHORT).show();
            };
        }
    }


    /**
     * Makes the chosen place the current point, builds a short label from its name and address,
     * fills the fields and the search box, and adds a marker.
     */
    private void showPlace(final Place place) {

        String cumAd = "";
        String mLabelShow = "";
        String mLabel = "";
        String mCountry = "";
        String mState = "";
        String mSubState = "";

        xlatitude = place.getLatLng().latitude;
        xlongitude = place.getLatLng().longitude;

        mLabel = place.getName().toString();
        mLabelShow = mLabel;
        cumAd = place.getAddress().toString();

        // The address is split on ", " and, when that gives one piece, on spaces; the last piece
        // is taken as the country, and for USA or Canada the one before it is taken as the state.
        String[] tmp = cumAd.split(", ");
        if (tmp.length <= 1) tmp = cumAd.split(" ");
        if (tmp.length > 1) mCountry = tmp[tmp.length - 1];
        if ( tmp.length > 2 && (mCountry.equals("USA") || mCountry.equals("Canada")))
            mState = tmp[tmp.length - 2];

        // A place named "Hong Kong" keeps its bare name. Otherwise "Toronto, ON, Canada" for
        // Toronto gives "Toronto-ON-Canada", and "Paris, France" gives "Paris-France".
        if (!mLabel.equals("Hong Kong")) {
            if (mCountry.length() > 0) {
                if (mState.length() > 0 ) {
                    mSubState = mLabel + "-" + mState;
                    mLabelShow = mSubState + "-" + mCountry;
                }
                else mLabelShow = mLabel + "-" + mCountry;
            } else {
                // With no country piece, for example a one-word address such as "Monaco", an
                // address shorter than 35 characters becomes the label, with commas turned into
                // dashes.
                if (cumAd.length() < 35)
                    mLabelShow = cumAd.replace(", ", "-");
            }

            // Any label longer than 35 characters falls back to the bare place name.
            if (mLabelShow.length() > 35 ) mLabelShow = place.getName().toString();
        }

        tmpLocation = getArrLocation(xlongitude,xlatitude);
        txtLatLong = getTextLocation(xlongitude, xlatitude);
        tvLat.setText("Lat " + txtLatLong[0]);
        tvLong.setText("Long " + txtLatLong[1]);
        tvAddress.setText(mLabelShow);
        mAutocompleteView.setText(mLabelShow);
        editLat.setText(String.valueOf(xlatitude));
        editLong.setText(String.valueOf(xlongitude));


        LatLng ll = new LatLng(xlatitude, xlongitude);
        if (mLabelShow.trim().length() == 0) {
            title = txtLatLong[0] + " " + txtLatLong[1];
            snippet =  "";
        }
        else {
            title = mLabelShow;
            snippet = txtLatLong[0] + " " + txtLatLong[1];
        }

        // Passing 0 does not change the camera step in setMarker, which always pans to the new
        // marker.
        setMarker(mMap, ll, title, snippet,0);

    }

    /**
     * Each call advances the hue before using it, so with colorIconIndex starting at 2 the first
     * marker is blue, and the colours repeat after eight markers.
     */
    private void setMarker(GoogleMap mMap, LatLng curLatLong,
                           String title, String snippet, int moveCamera) {

        // The modulo wraps the index from 7 back to 0, so the hues repeat in a fixed order.
        colorIconIndex = ((colorIconIndex + 1) % arrcolorIcon.length );
        // An empty snippet leaves out the snippet call, so the info window shows only the title.
        if ( snippet.length() == 0)
            mMap.addMarker(new MarkerOptions().position(curLatLong)
                    .title(title).icon(BitmapDescriptorFactory.defaultMarker(arrcolorIcon[colorIconIndex])));
        else
            mMap.addMarker(new MarkerOptions().position(curLatLong)
                    .title(title).snippet(snippet).icon(BitmapDescriptorFactory.defaultMarker(arrcolorIcon[colorIconIndex])));

        // Pans to the new marker and keeps the current zoom level.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                curLatLong, mMap.getCameraPosition().zoom));

        return;
    }

    /**
     * Makes the clicked marker the current point, shows its coordinates and label, opens its info
     * window and pans to it.
     */
    @Override
    public boolean onMarkerClick(Marker markVal) {

        curMark = markVal;
        xlatitude = markVal.getPosition().latitude;
        xlongitude = markVal.getPosition().longitude;

        tmpLocation = getArrLocation(xlongitude, xlatitude);
        txtLatLong = getTextLocation(xlongitude, xlatitude);

        editLat.setText(String.valueOf(xlatitude));
        editLong.setText(String.valueOf(xlongitude));

        tvLat.setText("Lat " + txtLatLong[0]);
        tvLong.setText("Long " + txtLatLong[1]);

        title = markVal.getTitle();
        // A title equal to the coordinate text means the marker has no place label, so the address
        // line is cleared; any other title, such as "Current Location", is shown as the address.
        if ( title.equals(txtLatLong[0] + " " + txtLatLong[1])) {
            tvAddress.setText("");
        }
        else {
            tvAddress.setText(title);
        }

        // Returning true below stops the map's default marker handling, so the info window is
        // opened here.
        markVal.showInfoWindow();

        LatLng curLatLong = markVal.getPosition();

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                curLatLong, mMap.getCameraPosition().zoom));

        // The z-index rises by one on each click, so the last clicked marker is drawn above
        // overlapping ones.
        curMark.setZIndex(curMark.getZIndex() + 1.0f);
        markID = markVal.getId();
        return true;
    }


    @Override
    public void onCameraIdle() {
    }

}
