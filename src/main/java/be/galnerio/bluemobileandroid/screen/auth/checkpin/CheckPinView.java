/*
 * View contract for the PIN check, identical to the inherited PIN view.
 */
package be.galnerio.bluemobileandroid.screen.auth.checkpin;

import be.galnerio.bluemobileandroid.screen.auth.pin.PinView;

public interface CheckPinView extends PinView {
}
