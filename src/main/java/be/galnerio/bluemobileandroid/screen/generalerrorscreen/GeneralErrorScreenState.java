/*
 * Empty state for the error screen; it keeps no data.
 */
package be.galnerio.bluemobileandroid.screen.generalerrorscreen;

import be.galnerio.bluemobileandroid.mvp.screen.State;

public class GeneralErrorScreenState implements State {
    public GeneralErrorScreenState(){
    }
}
