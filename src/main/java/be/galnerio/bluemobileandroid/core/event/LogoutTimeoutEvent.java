package be.galnerio.bluemobileandroid.core.event;

/**
 * <p>
 * Used to signal that logout timeout occurs.
 * </p>
 */

public class LogoutTimeoutEvent {

}
