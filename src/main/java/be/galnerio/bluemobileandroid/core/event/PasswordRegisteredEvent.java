package be.galnerio.bluemobileandroid.core.event;

import be.galnerio.bluemobileandroid.model.User;

/**
 * Posted when the device has been registered and its PIN chosen; carries the new user and their country.
 */
public class PasswordRegisteredEvent {
    User user;
    String country;

    public PasswordRegisteredEvent(User user, String country) {
        this.user = user;
        this.country = country;
    }

    public User getUser() {
        return user;
    }

    public String getCountry() {
        return country;
    }
}
