package be.galnerio.bluemobileandroid.core.contextmanager;

import be.galnerio.bluemobileandroid.model.User;

/**
 * Contract for reading the current user, signalling user changes and deleting the user; it
 * resolves to ContextManagerImpl.
 */
public interface UserManager {
    User getUser();

    void notifyAboutUserChanged();

    void deleteUser();
}
