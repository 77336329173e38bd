// Stand-in for the Google Maps Android API (com.google.android.gms.maps), which is not served:
// receives the map from getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
