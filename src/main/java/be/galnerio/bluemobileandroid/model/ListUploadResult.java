/*
 * Result implementation with no fields, carrying no data of its own.
 */
package be.galnerio.bluemobileandroid.model;

public class ListUploadResult implements Result {
}
