package be.galnerio.bluemobileandroid.model;

/**
 * One place prediction of the autocomplete call. The reference is passed on to the place
 * details call.
 */
public class Hint {
    String reference;
    String description;

    public String getReference() {
        return reference;
    }

    public String getDescription() {
        return description;
    }
}
