/*
 * Decides what the scanner screen does with a decoded barcode and with the torch. A scanned code
 * is sent to the REST service together with the user's store id. On success, a found part number
 * opens the product detail screen and switches the torch off, while a missing one makes the view
 * show an error. Light-sensor readings turn the torch on or off automatically with a gap between
 * two thresholds, until a tap on the torch icon turns automatic mode off. Torch status lives in
 * the shared BarcodeScannerState, and each torch change is also sent to the view.
 */
package be.galnerio.bluemobileandroid.screen.barcodescanner;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.ToneGenerator;

import be.galnerio.bluemobileandroid.model.BarcodeResult;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;
import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;
import be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

public class BarcodeScannerPresenter extends BluePresenter<BarcodeScannerView, BarcodeScannerState> implements SensorEventListener {

    static final int BEEP_DURATION = 200;
    static final String PART_NUMBER = "PART_NUMBER";

    /**
     * Lux thresholds for the automatic torch: it turns on below 9 and off above 12, and readings
     * in between leave it as it is.
     */
    static final float LOWER_LUX_LIMIT = 9.0f;
    static final float UPPER_LUX_LIMIT = 12.0f;

    /**
     * Plays on the alarm stream at volume 50 out of 100; it is created with the presenter and
     * released by the activity's onDestroy.
     */
    ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, 50);
    boolean flashAvailable;
    final Logger log = LoggerFactory.getLogger(BarcodeScannerPresenter.class.getSimpleName());
    @Inject EventBus eventBus;

    @Inject BlueRestHelperService service;

    @Override
    public void init(Intent intent) {

    }

    public void setFlashAvailable(boolean flashAvailable) {
        this.flashAvailable = flashAvailable;
    }

    public boolean isFlashAvailable() {
        return flashAvailable;
    }

    public void getPartNumberByBarcode(String barcode) {

        service.getPartNumberByBarcode(userManager.getUser().getStoreId(), barcode, new AbstractSimpleCallback<BarcodeResult>(eventBus) {
            @Override
            public void success(BarcodeResult barcodeResult, Response response) {
                super.success(barcodeResult, response);
                log.debug("result: " + barcodeResult);
                log.debug("partnumber: " + barcodeResult.getPartnumber() + " eq: " + ("null".equals(barcodeResult.getPartnumber())));
                // Only a null part number counts as no result; the view then shows the error toast
                // and the torch is left unchanged.
                if(barcodeResult.getPartnumber() == null) {
                    view.showNoResultErrorMessage();
                } else {
                    analyticsTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Barcode Scanner")
                            .setAction("Barcode is searched")
                            .setLabel(barcodeResult.getPartnumber()).build()
                    );
                    // The part number is passed under the PART_NUMBER key, and the torch is
                    // switched off in both state and view as the detail screen opens.
                    navigationManager.navigateTo(ProductDetailActivity.class, PART_NUMBER, barcodeResult.getPartnumber());
                    state.setTorchLightOn(false);
                    view.setFlashLightOn(false);
                }

            }
        });
    }

    public void playBeep() {
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, BEEP_DURATION);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor, values[0] is the ambient light level in lux.
        float lx = event.values[0];
        log.debug("lux: {} - auto: {}", lx, state.isAutoTorchLightSwitch());
        // Nothing happens without a flash or once automatic mode is off. Example: with the torch
        // off, a reading of 8 lux turns it on; a later 10 lux keeps it on, and only a reading
        // above 12, such as 13, turns it off again, so light hovering near one threshold does not
        // make the torch flicker.
        if(flashAvailable && state.isAutoTorchLightSwitch()) {
            if(state.isTorchLightOn()) {
                if(lx > UPPER_LUX_LIMIT) {
                    log.debug("torch light on - need to turn off");
                    this.state.setTorchLightOn(false);
                    this.view.setFlashLightOn(false);
                }
            } else {
                if(lx < LOWER_LUX_LIMIT) {
                    log.debug("torch light off - need to turn on");
                    this.state.setTorchLightOn(true);
                    this.view.setFlashLightOn(true);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void onTorchIconClicked() {
        // A manual tap turns automatic switching off for this state, so later light readings no
        // longer override the user's choice.
        state.setAutoTorchLightSwitch(false);
        if(state.isTorchLightOn()) {
            state.setTorchLightOn(false);
            view.setFlashLightOn(false);
        } else {
            state.setTorchLightOn(true);
            view.setFlashLightOn(true);
        }
    }
}
