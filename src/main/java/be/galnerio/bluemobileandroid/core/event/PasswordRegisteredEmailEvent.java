/*
 * Carries no data; its type alone is the signal.
 */
package be.galnerio.bluemobileandroid.core.event;

public class PasswordRegisteredEmailEvent {
	
}
