// Plain stand-in for the Play services class BitmapDescriptor: an image handle that draws nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
