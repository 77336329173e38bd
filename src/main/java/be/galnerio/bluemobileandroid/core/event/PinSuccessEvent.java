package be.galnerio.bluemobileandroid.core.event;

/**
 * <p>
 * Used to identify that the pin is correct
 * </p>
 */
public class PinSuccessEvent {

}
