/*
 * Callbacks that the presenter uses to switch the torch and to report a failed barcode lookup.
 */
package be.galnerio.bluemobileandroid.screen.barcodescanner;

import be.galnerio.bluemobileandroid.mvp.View;

public interface BarcodeScannerView extends View {
    void setFlashLightOn(boolean flashLightOn);

    void showNoResultErrorMessage();
}
