package be.galnerio.bluemobileandroid.core.event;

/**
 * Posted (sticky) when a REST call has finished; NetworkErrorEvent marks a failed one.
 */
public class NetworkCallFinishedEvent {
    String origin;
    boolean error;
    long creationTime;

    public NetworkCallFinishedEvent(String origin) {
        this.origin = origin;
        this.creationTime = System.currentTimeMillis();
    }

    public boolean isError() {
        return error;
    }

    public long getCreationTime() {
        return creationTime;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{origin='" + origin + "', error=" + error + ", creationTime=" + creationTime + "}";
    }
}
