package be.galnerio.bluemobileandroid.model;

/**
 * Common type for the classes to which a server result can be parsed.
 */

public interface Result {
}
