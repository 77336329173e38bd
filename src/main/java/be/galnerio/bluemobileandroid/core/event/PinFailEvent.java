package be.galnerio.bluemobileandroid.core.event;

/**
 * <p>
 * Used to identify that the pin is incorrect
 * </p>
 */
public class PinFailEvent {

}
