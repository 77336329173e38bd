/*
 * Empty parcelable state for the PIN screen; it carries no fields.
 */
package be.galnerio.bluemobileandroid.screen.auth.pin;

import be.galnerio.bluemobileandroid.mvp.screen.State;

import org.parceler.Parcel;

@Parcel()
public class PinState implements State {
}
