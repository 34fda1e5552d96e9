// Plain stand-in for the Play services class Marker: it keeps its options, and showInfoWindow
// asks the map's InfoWindowAdapter for the window as the real map does.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap map;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private boolean infoWindowShown;
    private View infoWindow;

    /** Made by GoogleMap.addMarker. */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /**
     * Closes any other open info window, then asks the adapter for getInfoWindow and, if that is
     * null, getInfoContents.
     */
    public void showInfoWindow() {
        for (Marker other : map.getMarkers()) {
            other.hideInfoWindow();
        }
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        View view = null;
        if (adapter != null) {
            view = adapter.getInfoWindow(this);
            if (view == null) {
                view = adapter.getInfoContents(this);
            }
        }
        infoWindow = view;
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        infoWindow = null;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** The view the adapter gave for the open info window; null if closed or no adapter view. */
    public View getInfoWindow() {
        return infoWindow;
    }
}
