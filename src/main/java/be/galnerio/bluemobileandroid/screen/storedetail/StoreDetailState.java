/*
 * Holds the store detail screen's state: the loaded store and whether the never-ask-again call
 * permission alert is showing. The Parceler annotation lets the wrapper beside it save and restore
 * the state.
 */
package be.galnerio.bluemobileandroid.screen.storedetail;

import be.galnerio.bluemobileandroid.model.Tec;
import be.galnerio.bluemobileandroid.mvp.screen.State;

import org.parceler.Parcel;

@Parcel
public class StoreDetailState implements State {

    /**
     * The fields are package-private so the wrapper in the same package can read and set them
     * directly.
     */
    Tec tec;

    /**
     * Stays false until set, and a restored state uses the saved value.
     */
    boolean isShowCallPhonePermissionNeverAskAgainAlert = false;

    public Tec getTec() {
        return tec;
    }

    public void setTec(Tec tec) {
        this.tec = tec;
    }

    public boolean isShowCallPhonePermissionNeverAskAgainAlert() {
        return isShowCallPhonePermissionNeverAskAgainAlert;
    }

    public void setIsShowCallPhonePermissionNeverAskAgainAlert(boolean value) {
        isShowCallPhonePermissionNeverAskAgainAlert = value;
    }

    @Override
    public String toString() {
        return "StoreDetailState{" +
                "tec=" + tec +
                "isShowCallPhonePermissionNeverAskAgainAlert=" + isShowCallPhonePermissionNeverAskAgainAlert +
                '}';
    }
}
