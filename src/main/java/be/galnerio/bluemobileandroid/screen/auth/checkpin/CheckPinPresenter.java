/*
 * Presenter for the PIN-check screen. navigateToNextActivity opens ChangePinActivity with
 * CHANGE_PIN_MODIFY set to true. navigationCheck navigates back only when the calling activity
 * equals BlueActivity.BACK.
 */
package be.galnerio.bluemobileandroid.screen.auth.checkpin;

import android.content.Intent;

import be.galnerio.bluemobileandroid.mvp.screen.blue.BlueActivity;
import be.galnerio.bluemobileandroid.screen.auth.changepin.ChangePinActivity;
import be.galnerio.bluemobileandroid.screen.auth.pin.PinPresenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CheckPinPresenter
        extends PinPresenter {

    Logger log = LoggerFactory.getLogger("CheckPinPresenter");

    @Override
    public void init(Intent intent) { super.init(intent); }

    @Override
    public void navigateToNextActivity() {
        Map<String, Serializable> parameterMap = new HashMap<>();
        parameterMap.put(CHANGE_PIN_MODIFY, true);
        navigationManager.navigateTo(ChangePinActivity.class, parameterMap);
    }

    public void navigationCheck() {
        // The constant is on the left of equals, so a null calling activity does not throw; in
        // that case nothing happens.
        if (BlueActivity.BACK.equals(getCallingActivity())) {
            navigationManager.navigateBack();
        }
    }
}
