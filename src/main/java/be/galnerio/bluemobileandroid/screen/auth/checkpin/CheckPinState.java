/*
 * Screen state for the PIN check; it adds nothing to the inherited PIN state.
 */
package be.galnerio.bluemobileandroid.screen.auth.checkpin;

import be.galnerio.bluemobileandroid.screen.auth.pin.PinState;

public class CheckPinState extends PinState {
}
