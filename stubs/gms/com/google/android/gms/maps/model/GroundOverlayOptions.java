// Plain stand-in for the Play services class GroundOverlayOptions: it keeps nothing, as the map
// stand-in draws nothing.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {

    public GroundOverlayOptions image(BitmapDescriptor image) {
        return this;
    }

    public GroundOverlayOptions position(LatLng location, float width) {
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        return this;
    }
}
