/*
 * Drives MainActivity under Robolectric through its views and the stub map, and every test begins
 * with start, some after first setting permissions or a location fix. The helpers type coordinates
 * and press Go, read TextViews and play the place picker's result, and the assertions then check
 * the coordinate text, markers, camera and dialogs. Place names come from the shadow geocoder's
 * table, which names only points within 50 km of one of its rows.
 */
package com.teltanix.astromaptool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This point is over 50 km from every row of the geocoder table, so it gets no name. 40.7128°
     * is 42.768 minutes, shown as 42', and 0.768 × 60 = 46.08 gives 46"; 97.7434° works out the
     * same way to 44' and 36".
     */
    private static final String FAR_LAT = "40.7128";
    private static final String FAR_LONG = "-97.7434";
    private static final String FAR_TEXT = "40°N42'46\" 97°W44'36\"";

    private MainActivity activity;
    private GoogleMap map;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map = m);
        // The stub posts the map callback to the main looper, so map stays null until this idle
        // runs it.
        shadowOf(activity.getMainLooper()).idle();
    }

    private void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Returns the newest marker, since addMarker appends. A refused entry adds no marker, so null
     * means the map has no markers at all, which holds only in tests that start with an empty map.
     */
    private Marker type(String latitude, String longitude) {
        ((EditText) activity.findViewById(R.id.editLat)).setText(latitude);
        ((EditText) activity.findViewById(R.id.editLong)).setText(longitude);
        click(R.id.btGo);
        List<Marker> markers = map.getMarkers();
        return markers.isEmpty() ? null : markers.get(markers.size() - 1);
    }

    private void assertShows(String latitude, String longitude, String latText, String longText) {
        assertEquals(latitude, text(R.id.editLat));
        assertEquals(longitude, text(R.id.editLong));
        assertEquals("Lat " + latText, text(R.id.tvLat));
        assertEquals("Long " + longText, text(R.id.tvLong));
    }

    /**
     * Whatever name is given, the picked place always lies at 30.25, -97.75. The picker must have
     * been started with request code 2 and the pick action.
     */
    private Intent pickPlace(String name, String address) {
        click(R.id.autocomplete_places);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, picker.requestCode);
        assertEquals(PlaceAutocomplete.ACTION_PICK, picker.intent.getAction());
        Intent result = PlaceAutocomplete.newResultIntent(name, address, new LatLng(30.25, -97.75));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        return picker.intent;
    }

    @Test
    public void opensTheMapScreenAndAsksForLocation() {
        start();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(map.getUiSettings().isZoomControlsEnabled());
        assertTrue(map.getUiSettings().isCompassEnabled());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    }

    @Test
    public void typedCoordinatesFarFromAnyPlaceGiveACoordinateMarker() {
        start();
        Marker marker = type(FAR_LAT, FAR_LONG);
        assertShows(FAR_LAT, FAR_LONG, "40°N42'46\"", "97°W44'36\"");
        assertEquals("", text(R.id.tvAddress));
        assertEquals(FAR_TEXT, marker.getTitle());
        assertNull(marker.getSnippet());
        assertEquals(-97.7434, map.getCameraPosition().target.longitude, 0);
        // With no place name, the camera centres on the typed longitude at the stub's lowest zoom,
        // 2.
        assertEquals(map.getMinZoomLevel(), map.getCameraPosition().zoom, 0);
    }

    @Test
    public void typedCoordinatesNearAPlaceGiveItsName() {
        start();
        // This is exactly the table's Austin row (distance 0), and the expected label is locality
        // and country code joined by a hyphen. Seconds are cut, not rounded: 0.2672° is 16.032',
        // and 0.032' is 1.92", shown as 01".
        Marker marker = type("30.2672", "-97.7431");
        assertEquals("Austin-US", text(R.id.tvAddress));
        assertEquals("Austin-US", marker.getTitle());
        assertEquals("30°N16'01\" 97°W44'35\"", marker.getSnippet());
    }

    @Test
    public void coordinateTextDropsZeroSecondsAndNamesSouthAndEast() {
        start();
        // Negative latitude is named south and positive longitude east. 0.5° is exactly 30', so
        // the seconds part is dropped.
        type("-12.5", "45.25");
        assertShows("-12.5", "45.25", "12°S30'", "45°E15'");
        // Minutes keep two digits, as in 06'. 2.01° leaves 0.6', shown as 00'36".
        type("4.1", "-2.01");
        assertShows("4.1", "-2.01", "4°N06'", "2°W00'36\"");
        // Bare "-." and "." are taken as zero: the fields are rewritten to 0, and zero counts as
        // north and east.
        type("-.", ".");
        assertShows("0", "0", "0°N00'", "0°E00'");
    }

    @Test
    public void blankOrOutOfRangeCoordinatesAreRefused() {
        start();
        // A blank field is reported with its own message, apart from bad values, and each refused
        // entry leaves the map with no marker.
        assertNull(type("", "10"));
        assertEquals("Error! latitude or longitude is blank", ShadowToast.getTextOfLatestToast());
        // 90.01 and -180.01 are past the latitude and longitude limits. A lone minus sign is
        // reported as a wrong value, not as blank.
        assertNull(type("90.01", "10"));
        assertEquals("Error! wrong value of latitude or longitude", ShadowToast.getTextOfLatestToast());
        assertNull(type("10", "-180.01"));
        assertNull(type("-", "10"));
        assertEquals("Error! wrong value of latitude or longitude", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void markerHuesCycle() {
        start();
        // The first marker is blue and the second rose; after six more markers, the ninth has the
        // first marker's hue again.
        assertEquals(BitmapDescriptorFactory.HUE_BLUE, type("1", "1").getHue(), 0);
        assertEquals(BitmapDescriptorFactory.HUE_ROSE, type("2", "2").getHue(), 0);
        for (int i = 3; i <= 8; i++) type(String.valueOf(i), "1");
        assertEquals(BitmapDescriptorFactory.HUE_BLUE, type("9", "9").getHue(), 0);
    }

    @Test
    public void tappingTheMapShowsThePointWithoutAMarker() {
        start();
        map.click(new LatLng(-33.5, 151.25));
        assertShows("-33.5", "151.25", "33°S30'", "151°E15'");
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void longPressStepsTheZoomAroundTheChosenPoint() {
        start();
        type("10.5", "20.5");
        // Starting from the lowest zoom, each long press steps to the next of 6, 12, 18 and 8,
        // then back to the minimum. The camera target stays on the last typed point, 10.5, not on
        // the pressed 0,0.
        for (float zoom : new float[]{6, 12, 18, 8, map.getMinZoomLevel()}) {
            map.longClick(new LatLng(0, 0));
            assertEquals(zoom, map.getCameraPosition().zoom, 0);
            assertEquals(10.5, map.getCameraPosition().target.latitude, 0);
        }
    }

    @Test
    public void tappingAMarkerShowsItAndItsInfoWindowClosesOnTap() {
        start();
        Marker austin = type("30.2672", "-97.7431");
        Marker far = type(FAR_LAT, FAR_LONG);
        // Both markers exist before either is clicked, so the Austin result proves that a clicked
        // marker shows its own data, not the newest marker's.
        map.clickMarker(austin);
        assertEquals("Austin-US", text(R.id.tvAddress));
        // This map tap replaces the shown point, so the far-marker checks that follow pass only if
        // clicking that marker sets the point again.
        map.click(new LatLng(1, 1));
        map.clickMarker(far);
        assertShows(FAR_LAT, FAR_LONG, "40°N42'46\"", "97°W44'36\"");
        assertEquals("", text(R.id.tvAddress));
        assertTrue(far.isInfoWindowShown());
        // The clicked marker is raised to z-index 1, its info window is open and the camera
        // centres on it.
        assertEquals(1, far.getZIndex(), 0);
        assertEquals(40.7128, map.getCameraPosition().target.latitude, 0);
        map.clickInfoWindow(far);
        assertFalse(far.isInfoWindowShown());
    }

    @Test
    public void clearRemovesEveryMarker() {
        start();
        type("1", "1");
        type("2", "2");
        click(R.id.ibtClear);
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void mapTypeCycles() {
        start();
        // Each press of the type button moves one step: satellite, then hybrid, then back to
        // normal.
        for (int mapType : new int[]{GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_NORMAL}) {
            click(R.id.btType);
            assertEquals(mapType, map.getMapType());
        }
    }

    @Test
    public void myLocationMarksTheDevicesFix() {
        grantLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.125);
        // Permission and the GPS fix are set before start, so both are present from the activity's
        // first moment.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        start();
        click(R.id.ibtClear);
        click(R.id.btMyLocation);
        Marker marker = map.getMarkers().get(0);
        assertEquals("Current Location", marker.getTitle());
        // The snippet puts two spaces before Long. 0.125° is 7.5', shown as 07'30".
        assertEquals("Lat 51°N30'  Long 0°W07'30\"", marker.getSnippet());
        assertShows("51.5", "-0.125", "51°N30'", "0°W07'30\"");
    }

    @Test
    public void myLocationWithoutAFixOffersTheSettings() {
        grantLocation();
        start();
        // The reset makes the latest dialog the one the button opens. With permission but no fix,
        // GPSTracker finds nothing and offers the settings.
        ShadowAlertDialog.reset();
        click(R.id.btMyLocation);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        press(alert, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void locationRationaleComesBeforeTheRequest() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        start();
        // When a rationale is due, nothing is requested until the rationale dialog's positive
        // button is pressed.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission to access location is required for this app", shadowOf(alert).getMessage());
        press(alert, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void searchingAPlaceShowsAndMarksIt() {
        start();
        click(R.id.ibtClear2);
        // The second clear button also opens the picker with code 2. Taking that start off the
        // queue lets pickPlace find its own.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        pickPlace("Austin", "Austin, TX, USA");
        // The comma-separated address becomes a hyphen-joined label, shown both in the address
        // line and in the search field.
        assertEquals("Austin-TX-USA", text(R.id.tvAddress));
        assertEquals("Austin-TX-USA", text(R.id.autocomplete_places));
        assertShows("30.25", "-97.75", "30°N15'", "97°W45'");
        assertEquals("Austin-TX-USA", map.getMarkers().get(0).getTitle());
    }

    @Test
    public void placeLabelRules() {
        start();
        // Each row holds a name, an address and the expected label. A name equal to its address
        // stays as it is, and the long hyphenated name is kept alone rather than joined with its
        // country.
        String[][] cases = {
                {"Paris", "Paris, France", "Paris-France"},
                {"Hong Kong", "Hong Kong", "Hong Kong"},
                {"Saint-Remy-de-Provence Village", "Saint-Remy-de-Provence Village, France",
                        "Saint-Remy-de-Provence Village"},
                {"Antarctica", "Antarctica", "Antarctica"},
        };
        for (String[] place : cases) {
            pickPlace(place[0], place[1]);
            assertEquals(place[2], text(R.id.tvAddress));
        }
    }

    @Test
    public void aCancelledSearchChangesNothing() {
        start();
        click(R.id.autocomplete_places);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick carries no data Intent, and the search field and the map stay empty.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("", text(R.id.autocomplete_places));
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        start();
        click(R.id.Babout);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The About screen is built from the very Intent that was started, and its text view must
        // hold the about_text string.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(screen.getString(R.string.about_text),
                ((TextView) screen.findViewById(R.id.tvAbout)).getText().toString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want To Exit?", shadowOf(alert).getMessage());
        // Answering no dismisses the dialog and keeps the activity. A second back press, answered
        // yes, finishes it.
        press(alert, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(alert.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
