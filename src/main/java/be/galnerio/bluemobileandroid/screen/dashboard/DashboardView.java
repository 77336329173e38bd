/*
 * Dashboard view contract; adds nothing to the base View interface.
 */
package be.galnerio.bluemobileandroid.screen.dashboard;

import be.galnerio.bluemobileandroid.mvp.View;

public interface DashboardView extends View {
}
