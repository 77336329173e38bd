package be.galnerio.bluemobileandroid.core.contextmanager;

/**
 * Contract for storing a PIN and checking a candidate PIN against it; it resolves to the shared
 * ContextManagerImpl.
 */
public interface PinManager {
    void setPin(String pin);

    boolean isPinValid(String pin);
}
