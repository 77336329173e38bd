package be.galnerio.bluemobileandroid.core.event;

/**
 * This event will be send if an error has occured during the REST call
 */
public class NetworkErrorEvent extends NetworkCallFinishedEvent {
	public NetworkErrorEvent(String origin) {
		super(origin);
		// Passes the origin through and marks the finished call as failed.
		this.error = true;
	}
}
