/*
 * Contract for handing work to other apps: dialing a number, starting Google Maps navigation to
 * coordinates, and composing emails with a recipient, with a cc, or with an attachment. The call
 * and email methods declare ActivityNotFoundException, so callers should expect it when no app can
 * take the request. The navigation and resource managers are supplied through setters.
 */
package be.galnerio.bluemobileandroid.mvp.manager;

import android.content.ActivityNotFoundException;

public interface OuterActivityManager {

    public void setNavigationManager(NavigationManager navigationManager);

    public void setResourceManager(ResourceManager resourceManager);

    public void callNumber(String phoneNumber) throws ActivityNotFoundException;

    public void startGoogleMapsNavigation(double toLatitude, double toLongitude);

    public void sendEmailTo(String email, String subject, String messageBody) throws ActivityNotFoundException;

    public void sendEmail(String subject, String messageBody, String attachmentFileName) throws ActivityNotFoundException;

    public void sendEmailTo(String email, String cc, String subject, String messageBody) throws ActivityNotFoundException;


}
