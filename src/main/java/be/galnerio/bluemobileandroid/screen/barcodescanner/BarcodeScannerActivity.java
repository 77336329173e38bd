/*
 * Hosts a camera barcode scanner that decodes only EAN-13 codes, hands each decoded text to the
 * presenter, and applies the presenter's torch decisions. onCreate wires the scanner view, the
 * light sensor and the torch menu handler. onResume and onPause start and stop the camera and the
 * light-sensor listener in pairs. The presenter receives light readings and torch taps, updates
 * the shared state, and calls back setFlashLightOn, showNoResultErrorMessage or stopLoading
 * through the BarcodeScannerView interface.
 */
package be.galnerio.bluemobileandroid.screen.barcodescanner;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.mvp.screen.MenuItemHandler;
import be.galnerio.bluemobileandroid.mvp.screen.NavigationDrawerActivity;
import be.galnerio.bluemobileandroid.screen.annotation.MenuResource;
import be.galnerio.bluemobileandroid.screen.annotation.Title;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.inject.Inject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

@MenuResource(R.menu.menu_barcode_scanner)
@Title(R.string.barcode_scanner_title)
@ContentView(R.layout.activity_barcode_scanner)
public class BarcodeScannerActivity extends NavigationDrawerActivity<BarcodeScannerPresenter, BarcodeScannerView, BarcodeScannerState> implements ZXingScannerView.ResultHandler, BarcodeScannerView {

    Logger log = LoggerFactory.getLogger(BarcodeScannerActivity.class.getSimpleName());
    /**
     * Kept from onCreateOptionsMenu so that setFlashLightOn can change the torch icon later; it
     * stays null until the menu has been built.
     */
    Menu menu;

    @Inject ZXingScannerView scannerView;

    @InjectView(R.id.frame_layout)
    RelativeLayout scannerViewContainer;

    @Inject BarcodeScannerPresenter presenter;

    @InjectResource(R.string.barcode_scanner_no_result) String noResultMessage;
    @Inject SuperToast noResultToast;

    private SensorManager sensorManager;
    private Sensor lightSensor;

    /**
     * Restricts decoding to EAN-13, so handleResult only ever receives that format; adding entries
     * here widens what reaches the presenter.
     */
    private static BarcodeFormat[] barcodeFormats = {
            BarcodeFormat.EAN_13,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The injected scanner view is added at runtime into the container from the content
        // layout, so that container must already exist when this runs.
        scannerViewContainer.addView(scannerView);

        scannerView.setFormats(Arrays.asList(barcodeFormats));
        scannerView.setSoundEffectsEnabled(true);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Flash availability is recorded before the menu is built, so onCreateOptionsMenu can hide
        // the torch item and the presenter can ignore light readings when there is no flash.
        presenter.setFlashAvailable(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));

        noResultToast.setText(noResultMessage);

        // Locks the screen to the orientation it started in: landscape stays landscape, and any
        // other reported orientation becomes portrait, so the device is not rotated while
        // scanning.
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Registers the torch handler in the inherited handler map under the torch item's id.
        menuItemHandlers.put(R.id.menu_barcode_scanner_torch, new TorchMenuItemHandler());


    }

    @Override
    public void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        scannerView.setResultHandler(this);
        // Start camera on resume
        scannerView.startCamera();
        // The presenter itself is the light listener, and onPause unregisters it so that readings
        // stop while the activity is paused.
        sensorManager.registerListener(presenter, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop camera on pause, release the camera
        scannerView.stopCamera();
        sensorManager.unregisterListener(presenter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        final MenuItem torchMenuItem = menu.findItem(R.id.menu_barcode_scanner_torch);
        log.debug("has flash: {}", presenter.isFlashAvailable());
        // Without a camera flash the torch item is hidden, so the user cannot toggle the torch.
        if(!presenter.isFlashAvailable()) {
            torchMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void handleResult(Result rawResult) {
        log.debug(rawResult.getText());
        log.debug(rawResult.getBarcodeFormat().toString());

        // The beep plays before the lookup starts, so feedback comes at once, however long the
        // network call takes.
        presenter.playBeep();

        presenter.getPartNumberByBarcode(rawResult.getText());
    }

    @Override
    protected void onStop() {
        scannerView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's tone generator, so playBeep must not be used after this point.
        presenter.toneGenerator.release();
        super.onDestroy();
    }

    @Override
    public void setFlashLightOn(boolean flashLightOn) {
        scannerView.setFlash(flashLightOn);

        // Before the menu exists only the flash itself changes, and the icon is not updated.
        if(menu != null) {
            final MenuItem torchMenuItem = menu.findItem(R.id.menu_barcode_scanner_torch);
            if(flashLightOn) {
                torchMenuItem.setIcon(R.drawable.flashlight_on_icon);
            } else {
                torchMenuItem.setIcon(R.drawable.flashlight_off_icon);
            }
        }

    }

    @Override
    public void showNoResultErrorMessage() {
        noResultToast.show();
    }

    @Override
    public BarcodeScannerPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void stopLoading() {
        // Posts startCamera to the UI thread, so it runs there whichever thread calls stopLoading.
        runOnUiThread(new Runnable() {
            public void run() {
                scannerView.startCamera();
            }
        });
    }

    /**
     * Consumes the torch item click by returning true and leaves the on/off decision to the
     * presenter.
     */
    class TorchMenuItemHandler implements MenuItemHandler {

        @Override
        public boolean handle(MenuItem menuItem) {
            presenter.onTorchIconClicked();
            return true;
        }
    }
}
