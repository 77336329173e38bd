/*
 * Builds intents for phone calls, map navigation and e-mails and hands each to the navigation
 * manager, which must be set through setNavigationManager before any of these calls. None of the
 * methods catch anything, so a failure to start the target app propagates to the caller.
 */
package be.galnerio.bluemobileandroid.mvp.manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands calls, navigation and e-mails to other apps through the navigation manager. When no app
 * takes the intent, the ActivityNotFoundException reaches the caller.
 */
public class OuterActivityManagerImpl implements OuterActivityManager {

    Logger log = LoggerFactory.getLogger("OuterActivityManager");

    NavigationManager navigationManager;
    ResourceManager resourceManager;

    @Override
    public void setNavigationManager(NavigationManager navigationManager) {
        this.navigationManager = navigationManager;
    }

    @Override
    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    @Override
    public void callNumber(String phoneNumber) throws ActivityNotFoundException {
        // ACTION_CALL places the call rather than opening the dialer; the number is appended to
        // tel: as given, without encoding.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        navigationManager.navigateTo(intent);
    }

    @Override
    public void startGoogleMapsNavigation(double toLatitude, double toLongitude) {
        // This method declares no throws, but ActivityNotFoundException is unchecked and still
        // propagates. The coordinates use Java's double text form, so 50.85 and 4.35 give
        // google.navigation:q=50.85,4.35.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + toLatitude + "," + toLongitude));
        navigationManager.navigateTo(intent);
    }

    @Override
    public void sendEmailTo(String email, String subject, String messageBody) throws ActivityNotFoundException {
        // SENDTO with a mailto Uri restricts the choice of app to e-mail clients.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, messageBody);
        navigationManager.navigateTo(intent);
    }

    @Override
    public void sendEmailTo(String email, String cc, String subject, String messageBody) throws ActivityNotFoundException {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        // EXTRA_CC takes a String array, so the single cc address is wrapped in a one-element
        // array.
        intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, messageBody);
        navigationManager.navigateTo(intent);
    }

    @Override
    public void sendEmail(String subject, String messageBody, String attachmentFileName) throws ActivityNotFoundException {
        log.debug("attachment: {}", attachmentFileName);
        // ACTION_SEND with type application/pdf and the file Uri in EXTRA_STREAM offers the PDF as
        // an attachment; no recipient is set, so the user picks one in the receiving app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(attachmentFileName)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, messageBody);
        navigationManager.navigateTo(intent);
    }
}
