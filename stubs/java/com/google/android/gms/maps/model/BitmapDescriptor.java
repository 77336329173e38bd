// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model), which is not served:
// a marker icon, here only the drawable resource it names.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
