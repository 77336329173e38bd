/*
 * What presenters may call on their screen: context and application, toasts, stopping a load,
 * hiding content and a logout warning dialog.
 */
package be.galnerio.bluemobileandroid.mvp;

import android.app.Application;
import android.content.Context;

public interface View extends StoppableLoader, HasToast, CanHideEverything {

    public Context getContext();

    public Application getApplication();
    
    public void showNetworkErrorToast();

    public void showLogoutWarningDialog();

}
