/*
 * Contract for a tab that can be given an array of tecs and told to start loading, on top of
 * StoppableLoader.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import be.galnerio.bluemobileandroid.model.SimpleTec;
import be.galnerio.bluemobileandroid.mvp.StoppableLoader;

public interface TabView extends StoppableLoader {

    void setTecs(SimpleTec[] simpleTecs);

    void startLoading();

}
