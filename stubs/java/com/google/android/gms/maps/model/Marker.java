// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model), which is not served:
// a marker on the map, made by GoogleMap.addMarker from its MarkerOptions.
package com.google.android.gms.maps.model;

public final class Marker {

    final LatLng position;
    final String title;
    final String snippet;
    final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
