// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model), which is not served:
// makes marker icons.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
