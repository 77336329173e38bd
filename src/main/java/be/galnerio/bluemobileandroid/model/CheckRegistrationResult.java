package be.galnerio.bluemobileandroid.model;

/**
 * Whether the server still knows this device as registered.
 */
public class CheckRegistrationResult implements Result {
    boolean registered;

    public boolean isRegistered() {
        return registered;
    }
}
