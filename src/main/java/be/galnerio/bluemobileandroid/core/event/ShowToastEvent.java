package be.galnerio.bluemobileandroid.core.event;

/**
 * Asks the presenter in front to show a toast with the given string resource.
 */
public class ShowToastEvent {
    int messageId;
    long creationTime;

    public ShowToastEvent(int messageId) {
        this.messageId = messageId;
        this.creationTime = System.currentTimeMillis();
    }

    public int getMessageId() {
        return messageId;
    }

    public long getCreationTime() {
        return creationTime;
    }

    @Override
    public String toString() {
        return "ShowToastEvent{messageId=" + messageId + ", creationTime=" + creationTime + "}";
    }
}
