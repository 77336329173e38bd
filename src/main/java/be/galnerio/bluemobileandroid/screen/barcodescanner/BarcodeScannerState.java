/*
 * Holds the scanner screen's torch status: whether the torch is lit, and whether light readings
 * may switch it automatically. The fields are package-private, so the parcel wrapper in this
 * package reads and writes them directly.
 */
package be.galnerio.bluemobileandroid.screen.barcodescanner;

import be.galnerio.bluemobileandroid.mvp.screen.State;

import org.parceler.Parcel;

@Parcel
public class BarcodeScannerState implements State {
    boolean torchLightOn;
    /**
     * Automatic switching starts enabled in a new state, and a torch icon tap turns it off.
     */
    boolean autoTorchLightSwitch = true;

    public boolean isTorchLightOn() {
        return torchLightOn;
    }

    public void setTorchLightOn(boolean torchLightOn) {
        this.torchLightOn = torchLightOn;
    }

    public boolean isAutoTorchLightSwitch() {
        return autoTorchLightSwitch;
    }

    public void setAutoTorchLightSwitch(boolean autoTorchLightSwitch) {
        this.autoTorchLightSwitch = autoTorchLightSwitch;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BarcodeScannerState{");
        sb.append("torchLightOn=").append(torchLightOn);
        sb.append(", autoTorchLightSwitch=").append(autoTorchLightSwitch);
        sb.append('}');
        return sb.toString();
    }
}
