/*
 * Empty dashboard state; Parceler builds it through the no-arg constructor.
 */
package be.galnerio.bluemobileandroid.screen.dashboard;

import be.galnerio.bluemobileandroid.mvp.screen.State;

import org.parceler.Parcel;

@Parcel
public class DashboardState implements State {

    public DashboardState(){}
}
