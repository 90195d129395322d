/*
 * Stand-in (stubs/) for the geocoding service, a server that can't be had here: a Robolectric
 * shadow of android.location.Geocoder, registered in robolectric.properties, over a small table of
 * places.
 */
package stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGeocoder {

    private static final double NEAR_KM = 50;

    /** Locality, country code, country name, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"Austin", "US", "United States", 30.2672, -97.7431},
            {"New York", "US", "United States", 40.7128, -74.0060},
            {"London", "GB", "United Kingdom", 51.5074, -0.1278},
            {"Paris", "FR", "France", 48.8566, 2.3522},
            {"Tokyo", "JP", "Japan", 35.6762, 139.6503},
            {"Sydney", "AU", "Australia", -33.8688, 151.2093},
    };

    /**
     * The places of the table within NEAR_KM of the point, nearest first, at most maxResults.
     */
    @Implementation
    protected List<Address> getFromLocation(final double latitude, final double longitude, int maxResults) {
        List<Address> near = new ArrayList<>();
        for (Object[] place : PLACES) {
            Address address = new Address(Locale.ENGLISH);
            address.setLocality((String) place[0]);
            address.setCountryCode((String) place[1]);
            address.setCountryName((String) place[2]);
            address.setLatitude((Double) place[3]);
            address.setLongitude((Double) place[4]);
            if (distanceKm(latitude, longitude, address) <= NEAR_KM) near.add(address);
        }
        near.sort(Comparator.comparingDouble(address -> distanceKm(latitude, longitude, address)));
        return near.subList(0, Math.min(maxResults, near.size()));
    }

    /** Great-circle distance on a sphere of the Earth's mean radius. */
    private static double distanceKm(double latitude, double longitude, Address address) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(address.getLatitude());
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(Math.toRadians(address.getLongitude() - longitude) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
