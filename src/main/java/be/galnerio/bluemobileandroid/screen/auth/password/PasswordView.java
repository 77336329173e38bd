/*
 * View contract for the password screen, adding nothing to the base view.
 */
package be.galnerio.bluemobileandroid.screen.auth.password;

import be.galnerio.bluemobileandroid.mvp.View;

public interface PasswordView extends View {
}
