// Plain stand-in for the Play services FusedLocationProviderApi: it hands on to Android's own
// LocationManager, so a run sets the device location with setLastKnownLocation.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    FusedLocationProviderApi() {
    }

    /** The last known location of the gps, network or fused provider, in that order; null if none. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager =
                (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : PROVIDERS) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /** Delivers the last known location once, if there is one. No updates follow. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener) {
        Location location = getLastLocation(client);
        if (location != null) {
            listener.onLocationChanged(location);
        }
    }
}
