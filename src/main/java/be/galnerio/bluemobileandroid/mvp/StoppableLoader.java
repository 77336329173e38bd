/*
 * Contract for something whose ongoing loading can be stopped on request.
 */
package be.galnerio.bluemobileandroid.mvp;

public interface StoppableLoader {

    public void stopLoading();

}
