/*
 * Carries the reason for unregistering as an UnregisterType, which subscribers read through
 * getType.
 */
package be.galnerio.bluemobileandroid.core.event;

/**
 * Call this event to unregister a user of the application.
 */
public class UnregisterUserEvent {
	
	public enum UnregisterType {
		NORMAL, FORGOTTEN_PIN
	}
	
	UnregisterType type;
	
	/**
	 * The no-argument form means a normal unregister, not one caused by a forgotten PIN.
	 */
	public UnregisterUserEvent() {
		this(UnregisterType.NORMAL);
	}
	
	public UnregisterUserEvent(UnregisterType type) {
		this.type = type;
	}

	public UnregisterType getType() {
		return type;
	}

	public void setType(UnregisterType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "UnregisterUserEvent{" +
				"type=" + type +
				'}';
	}
}
