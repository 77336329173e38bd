/*
 * Empty class with no fields; unlike its sibling result classes it does not implement Result.
 */
package be.galnerio.bluemobileandroid.model;

public class ListPdfResult {
}
