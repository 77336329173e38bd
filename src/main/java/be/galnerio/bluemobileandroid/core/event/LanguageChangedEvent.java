package be.galnerio.bluemobileandroid.core.event;

/**
 * Signals that the language has changed.
 */
public class LanguageChangedEvent {

}
