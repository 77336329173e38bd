// Stand-in for the Google Maps Android API (com.google.android.gms.maps), which is not served:
// a camera move, either to a position or to fit bounds with a padding in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final CameraPosition cameraPosition;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition cameraPosition, LatLngBounds bounds, int padding) {
        this.cameraPosition = cameraPosition;
        this.bounds = bounds;
        this.padding = padding;
    }
}
