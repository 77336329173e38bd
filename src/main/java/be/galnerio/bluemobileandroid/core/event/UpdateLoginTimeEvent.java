package be.galnerio.bluemobileandroid.core.event;

/**
 * Fired to update the status of the login session because the user did an action
 * which should keep the session alive
 */
public class UpdateLoginTimeEvent {

}
