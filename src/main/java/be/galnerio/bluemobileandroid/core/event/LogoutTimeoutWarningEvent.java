package be.galnerio.bluemobileandroid.core.event;

/**
 * <p>
 * Used to signal that the logout timeout is about to occur
 * </p>
 */

public class LogoutTimeoutWarningEvent {

}
