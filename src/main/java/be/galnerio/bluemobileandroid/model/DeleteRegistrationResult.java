/*
 * Adds no fields; the inherited error flag is its only state.
 */
package be.galnerio.bluemobileandroid.model;

public class DeleteRegistrationResult extends ProtectedResult {
}
