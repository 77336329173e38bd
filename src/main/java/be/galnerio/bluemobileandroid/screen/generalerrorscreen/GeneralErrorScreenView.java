/*
 * Error screen view contract; adds nothing to the base View.
 */
package be.galnerio.bluemobileandroid.screen.generalerrorscreen;

import be.galnerio.bluemobileandroid.mvp.View;

public interface GeneralErrorScreenView extends View {
}
