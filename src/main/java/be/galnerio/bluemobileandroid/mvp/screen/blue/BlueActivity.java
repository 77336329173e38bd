/*
 * Base activity that wires an MVP presenter to its Android screen and forwards every lifecycle
 * step to it. In onCreate it fetches the managers, caches the class annotations and sets the
 * language. It then hands itself to the presenter as view, navigation, resource and annotation
 * manager. Class annotations drive behaviour: @Autosave writes the presenter state to the Bundle,
 * @AutoloadOnCreate or @AutoloadOnInstanceState read it back, and @MenuResource picks the options
 * menu. Navigation records the caller's class name in the intent, which the next activity passes
 * to its presenter. Toasts, screen sizes, search-view state and locale helpers are shared by all
 * subclasses.
 */
package be.galnerio.bluemobileandroid.mvp.screen.blue;

import android.app.Application;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.contextmanager.UserManager;
import be.galnerio.bluemobileandroid.core.event.UpdateLoginTimeEvent;
import be.galnerio.bluemobileandroid.mvp.HasPresenter;
import be.galnerio.bluemobileandroid.mvp.manager.AnnotationManager;
import be.galnerio.bluemobileandroid.mvp.manager.NavigationManager;
import be.galnerio.bluemobileandroid.mvp.manager.ResourceManager;
import be.galnerio.bluemobileandroid.mvp.screen.HasSearchBox;
import be.galnerio.bluemobileandroid.mvp.screen.MenuItemHandler;
import be.galnerio.bluemobileandroid.mvp.screen.State;
import be.galnerio.bluemobileandroid.screen.annotation.AutoloadOnCreate;
import be.galnerio.bluemobileandroid.screen.annotation.AutoloadOnInstanceState;
import be.galnerio.bluemobileandroid.screen.annotation.Autosave;
import be.galnerio.bluemobileandroid.screen.annotation.MenuResource;
import be.galnerio.bluemobileandroid.screen.auth.LogoutWarningDialogFragment;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.parceler.Parcels;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.RoboGuice;
import roboguice.activity.RoboActionBarActivity;

/**
 * Super class for every activity in the app, handling view, state and presenter.
 */
@SuppressWarnings("SameParameterValue")
public abstract class BlueActivity<P extends BluePresenter<V, S>, V extends be.galnerio.bluemobileandroid.mvp.View, S extends State>
        extends RoboActionBarActivity implements be.galnerio.bluemobileandroid.mvp.View, HasPresenter<P, V, S>, NavigationManager, ResourceManager, AnnotationManager {

    Application application;

    protected Logger log = LoggerFactory.getLogger("BlueActivity");

    protected Context context;

    /**
     * Extra key that navigateTo(Class, Map) fills with the launching class name and
     * getPreviousActivity reads back.
     */
    private final static String PREVIOUS_ACTIVITY = "PREVIOUS_ACTIVITY";
    /**
     * Calling-activity marker set in onRestart, telling the presenter the user came back to this
     * activity instead of it being launched.
     */
    public final static String BACK = "BACK";

    /**
     * Bundle key for actualLanguage, so a recreated activity keeps the language it was built with
     * and onResume can still detect a change.
     */
    final static String ACTUAL_LANGUAGE = "ACTUAL_LANGUAGE";

    /**
     * Language code this instance's resources were configured with. onResume compares it with the
     * LocaleManager locale to decide on a restart.
     */
    protected String actualLanguage;

    public final static String STATE = "STATE";

    // Local managers
    LocaleManager localeManager;
    UserManager userManager;

    protected
    @Inject
    EventBus eventBus;

    /**
     * Cached in onCreate from getClass().getAnnotations(), so subclass annotations are found.
     * getAnnotation scans this array, so it must not run before onCreate.
     */
    protected Annotation[] annotations;

    @Inject
    SuperToast toast;

    @Inject
    SuperToast longToast;

    @Inject
    SuperToast networkErrorToast;

    long lastTimeNetworkErrorShown;

    @Inject
    LogoutWarningDialogFragment logoutWarningDialogFragment;

    ContextManager contextManager;

    /**
     * Kept from onCreateOptionsMenu so subclasses can reach the inflated menu later. It stays null
     * until the system builds the menu.
     */
    protected Menu menu;

    /**
     * Handle each option that is clicked by the user in a certain way.
     */
    protected Map<Integer, MenuItemHandler> menuItemHandlers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Managers come from the injector by hand, not through @Inject, because they are needed
        // before super.onCreate.
        log.debug("[onCreate]");

        context = this;

        // Resolve & init managers
        localeManager = RoboGuice.getInjector(context).getInstance(LocaleManager.class);
        userManager = RoboGuice.getInjector(context).getInstance(UserManager.class);
        contextManager = RoboGuice.getInjector(context).getInstance(ContextManager.class);

        // Resolve & init customized application class
        application = RoboGuice.getInjector(context).getInstance(Application.class);

        // Find out the annotations that are used
        annotations = getClass().getAnnotations();

        // Load in the saved language
        if (savedInstanceState != null) {
            // A restored activity reuses its saved language. A fresh one takes the LocaleManager
            // language and stays null if no locale is set.
            actualLanguage = savedInstanceState.getString(ACTUAL_LANGUAGE);
        } else {
            if (actualLanguage == null) {
                if (localeManager.getLocale() != null) {
                    actualLanguage = localeManager.getLocale().getLanguage();
                }
            }
        }
        // The language is applied before super.onCreate so resource configuration is already
        // updated when the activity is created.
        updateLanguage();

        // For a RoboGuice activity the @Inject fields are filled during super.onCreate, so the
        // toasts and eventBus are used only after this call.
        super.onCreate(savedInstanceState);

        // One shared network-error toast with a fixed text and LONG duration.
        // showNetworkErrorToast only shows it.
        networkErrorToast.setDuration(SuperToast.Duration.LONG);
        networkErrorToast.setText(getResources().getText(R.string.network_request_process_error));

        longToast.setDuration(SuperToast.Duration.EXTRA_LONG);

        // Activity handles view, state and presenter
        getPresenter().setView((V) this);
        // The presenter learns who launched this screen from the PREVIOUS_ACTIVITY extra, or gets
        // null for an external launch.
        getPresenter().setCallingActivity(getPreviousActivity(getIntent()));
        getPresenter().setNavigationManager(this);
        getPresenter().setResourceManager(this);
        getPresenter().setAnnotationManager(this);

        // State is restored here only with @AutoloadOnCreate. It reads the STATE entry, which is
        // present only if the activity also carries @Autosave.
        if (savedInstanceState != null) {

            // Load the state of the activity
            AutoloadOnCreate annotation = this.getAnnotation(AutoloadOnCreate.class);
            if (annotation != null) {
                log.debug("@AutoloadOnCreate");

                Parcelable latestParcelableState = savedInstanceState.getParcelable(STATE);
                getPresenter().setState(Parcels.unwrap(latestParcelableState));

                log.debug("annotated with AutoloadOnCreate");
            }
        }

        // Colours the decor view, the window background behind the content layout.
        getWindow().getDecorView().setBackgroundColor(ContextManager.Colors.VMBLUE.intValue);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Save the language
        if (actualLanguage != null) {
            // A null language is not saved, so on restore getString returns null and onResume will
            // treat any set locale as a change.
            savedInstanceState.putString(ACTUAL_LANGUAGE, actualLanguage);
        }

        if (this.isAnnotatedWith(Autosave.class)) {
            log.debug("@Autosave");

            // The presenter state is wrapped with Parceler so any State implementation can be
            // stored as a Parcelable under STATE.
            Parcelable latestParcelableState = Parcels.wrap(getPresenter().getState());
            savedInstanceState.putParcelable(STATE, latestParcelableState);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onStart, so a state loaded here replaces whatever presenter.init set up
        // from the intent.
        super.onRestoreInstanceState(savedInstanceState);

        // Load in the state, create and link this one to the activity
        AutoloadOnInstanceState autoloadOnInstanceStateAnnotation = this.getAnnotation(AutoloadOnInstanceState.class);
        log.debug("AutoloadOnInstanceState annotation: {}", autoloadOnInstanceStateAnnotation);
        if (autoloadOnInstanceStateAnnotation != null) {
            log.debug("@AutoloadOnInstanceState");

            Parcelable latestParcelableState = savedInstanceState.getParcelable(STATE);
            getPresenter().setState(Parcels.unwrap(latestParcelableState));

            log.debug("annotated with AutoloadOnInstanceState");
        }
    }

    /**
     * After onRestart, onStart runs, so init already sees the BACK calling activity set there.
     */
    @Override
    protected void onStart() {
        super.onStart();

        log.debug("[onStart]");

        // Re-init presenter so a new intent can be picked up
        getPresenter().init(getIntent());
    }


    @Override
    protected void onResume() {
        super.onResume();

        log.debug("[onResume]");

        // If a different language is chosen, update
        if (localeManager.getLocale() != null && !localeManager.getLocale().getLanguage().equals(actualLanguage)) {
            log.debug("Application locale: {}", localeManager.getLocale().getLanguage());
            log.debug("Actual locale: {}", actualLanguage);

            updateLanguage();
            restartActivity();
            return;
        }

        // Subclass views are resumed only for a logged-in user. The presenter then decides whether
        // to redirect to the language or login screen before resuming.
        if (contextManager.isLoggedIn()) resumeEverything();

        getPresenter().navigateToLanguageOrLoginIfNecessary(getIntent());

        getPresenter().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        getPresenter().pause();

        // Guarded by isAdded so dismiss runs only when the warning dialog is currently shown.
        if (logoutWarningDialogFragment.isAdded()) logoutWarningDialogFragment.dismiss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Mark that the user navigated back to this activity
        getPresenter().setCallingActivity(BlueActivity.BACK);
    }

    @Override
    protected void onStop() {
        super.onStop();

        getPresenter().stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu inflation is driven by the @MenuResource resource id. Without it the menu stays
        // empty, but returning true still shows it.
        this.menu = menu;

        MenuResource annotation = getAnnotation(MenuResource.class);

        if (annotation != null) {
            getMenuInflater().inflate(annotation.value(), menu);
        } else {
            log.debug("Annotation not found: @MenuResource");
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handlers are looked up by menu item id. Only handled items post UpdateLoginTimeEvent,
        // counting them as user activity. Unmatched items fall back to the default handling.
        MenuItemHandler menuItemHandler = menuItemHandlers.get(item.getItemId());

        if (menuItemHandler != null) {
            eventBus.post(new UpdateLoginTimeEvent());
            return menuItemHandler.handle(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getPreviousActivity(Intent intent) {
        // Returns null when the activity was started without going through navigateTo(Class, ...).
        if (intent.hasExtra(PREVIOUS_ACTIVITY)) {
            return intent.getStringExtra(PREVIOUS_ACTIVITY);
        } else {
            return null;
        }
    }

    /**
     * Raw size of the default display in pixels in the current orientation, computed anew on each
     * call.
     */
    protected Point getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        return size;
    }

    @Override
    public void updateLanguage() {
        if (localeManager.getLocale() != null) {
            log.debug("[updateLanguage] app language is: " + localeManager.getLocale().getLanguage());

            // A logged-in user gets the full locale, language and country, as JVM default.
            // Otherwise only the language is used. For language "fr" and country "CA": logged in
            // gives fr_CA, logged out gives fr. The resources always get the language-only locale.
            if (this.contextManager.isLoggedIn()) {
                Locale.setDefault(localeManager.getLocale());
                log.debug("[updateLanguage] logged in - app language is: " + localeManager.getLocale().getLanguage());
            } else {
                Locale.setDefault(new Locale(localeManager.getLocale().getLanguage()));
                log.debug("[updateLanguage] not logged in - app language is: " + localeManager.getLocale().getLanguage());
            }

            Configuration config = new Configuration();
            config.locale = new Locale(localeManager.getLocale().getLanguage());

            // The application's resources are updated, not just this activity's, so getText calls
            // through the application context follow the new language.
            application.getResources().updateConfiguration(config, null);

            log.debug("[updateLanguage] language is: " + localeManager.getLocale().getLanguage());
            log.debug("[updateLanguage] country is: " + localeManager.getLocale().getCountry());
        } else {
            log.debug("[updateLanguage] language is null");
        }

        log.debug("language updated");
    }

    /**
     * Restart the activity.
     */
    protected void restartActivity() {
        // Relaunches with the same intent and extras. The new instance starts without a saved
        // bundle, so presenter state is not carried over.
        Intent intent = getIntent();
        finish();
        startActivity(intent);

        log.debug("[restartActivity] activity restarted");
    }

    /**
     * Get the screen orientation.
     */
    protected int getScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    /**
     * Get the width of the screen.
     */
    public int getScreenWith() {
        // In landscape the axes are swapped, so this returns the portrait width. On a 1920x1080
        // landscape display getSize gives x=1920, y=1080, and 1080 is returned.
        if (getScreenOrientation() != Configuration.ORIENTATION_LANDSCAPE) {
            return getScreenSize().x;
        } else {
            return getScreenSize().y;
        }
    }

    /**
     * Get the height of the screen.
     */
    public int getScreenHeight() {
        // Mirrors getScreenWith: in landscape it returns x, so the value is the portrait height
        // whatever the orientation.
        if (getScreenOrientation() != Configuration.ORIENTATION_LANDSCAPE) {
            return getScreenSize().y;
        } else {
            return getScreenSize().x;
        }
    }

    /**
     * Get the smaller screen dimension. TODO cache this
     */
    public int getSmallerScreenDimension() {
        // The display is read twice. The result is the same in either orientation, for example
        // 1080 for 1920x1080.
        return Math.min(getScreenSize().x, getScreenSize().y);
    }

    @Override
    public String getStringResource(int resource) {
        return getResources().getString(resource);
    }

    @Override
    public Integer getIntegerResource(int resource) {
        return getResources().getInteger(resource);
    }

    @Override
    public File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    @Override
    public Context getContext() {
        // Gives the presenter the application context, not this activity, so a held reference does
        // not keep the activity alive.
        return getApplicationContext();
    }

    @Override
    public void navigateTo(Class<?> activity, String... parameters) {

        // Convert parameters to map
        Map<String, Serializable> parameterMap = new HashMap<>();
        // parameters must alternate key, value, key, value. For ("id", "7", "mode", "edit") the
        // map gets id=7 and mode=edit. An odd count makes parameters[i + 1] go past the end of the
        // array.
        for (int i = 0; i < parameters.length; i = i + 2) {
            parameterMap.put(parameters[i], parameters[i + 1]);
        }

        navigateTo(activity, parameterMap);
    }

    @Override
    public void navigateTo(Class<?> activity, Map<String, Serializable> parameters) {
        Intent intent = new Intent(this, activity);

        // Add parameters
        for (String key : parameters.keySet()) {
            intent.putExtra(key, parameters.get(key));
        }

        // Written after the caller's extras, so it overrides any caller key with the same name.
        intent.putExtra(PREVIOUS_ACTIVITY, this.getClass().getName());

        startActivity(intent);
    }

    @Override
    public void navigateTo(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void navigateTo(Class<?> activity, boolean animation, String... parameters) {

        navigateTo(activity, parameters);

        // Called right after startActivity, so passing 0 for both animations drops the transition
        // for this launch.
        if (!animation) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void showNetworkErrorToast() {

        // Posted to the UI thread so presenters can report errors from background threads.
        runOnUiThread(new Runnable() {
            public void run() {
                networkErrorToast.show();
            }
        });
    }

    @Override
    public void showToast(final String text) {

        runOnUiThread(new Runnable() {
            public void run() {
                // One toast instance is reused, so a second call changes the text of the same
                // toast object.
                toast.setText(text);
                toast.show();
            }
        });
    }

    @Override
    public void showToast(final int resourceId) {

        runOnUiThread(new Runnable() {
            public void run() {
                toast.setText(getStringResource(resourceId));
                toast.show();
            }
        });
    }

    @Override
    public void showLongToast(final String text) {
        runOnUiThread(new Runnable() {
            public void run() {
                longToast.setText(text);
                longToast.show();
            }
        });
    }

    @Override
    public Configuration getConfiguration() {
        return getResources().getConfiguration();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A extends Annotation> A getAnnotation(Class<A> annotationClass) {
        // Linear scan comparing annotationType, so one annotation type matches at most one entry.
        // Absent types return null.
        for (Annotation annotation : annotations) {
            if (annotationClass.equals(annotation.annotationType())) {
                return (A) annotation;
            }
        }
        return null;
    }

    @Override
    public boolean isAnnotatedWith(Class<? extends Annotation> annotationClass) {
        Annotation annotation = getAnnotation(annotationClass);
        return annotation != null;
    }

    /**
     * Setup the searchview.
     *
     * @param menuItem the menu item that contains the searchview
     * @return the search view specified
     */
    @SuppressWarnings("deprecation")
    protected SearchView setupSearchView(MenuItem menuItem,
                                         SearchManager searchManager) {
        // The menu item's action view must be a support SearchView, or the cast fails. Searchable
        // info is looked up for this activity's component.
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        return searchView;
    }

    /**
     * Add the listeners to the searchview that handle the autosaving of the
     * state of the searchview.
     */
    protected void addAutosaveListenersToSearchView(final SearchView searchView,
                                                    final HasSearchBox state) {
        // The search-box text and iconified flag are copied into the state on every text change
        // and focus change, so @Autosave stores them with the presenter state.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, which uses the
                // searchable info set in setupSearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                saveSearchViewState(state, searchView);
                return true;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new android.view.View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                saveSearchViewState(state, searchView);
            }
        });
    }

    /**
     * Restore the searchview state found inside a presenter into the searchview
     * specified.
     */
    protected void restoreSearchViewState(HasSearchBox state,
                                          MenuItem menuItem, SearchView searchView) {

        log.debug("restore searchview state");
        log.debug("load searchbox state: {} - {}", state.getSearchBoxText(),
                state.isSearchBoxIconified());

        // Nothing is restored while no text has been saved. The view is expanded first so the
        // query can be set, then collapsed again if it was iconified.
        if (state.getSearchBoxText() != null) {
            MenuItemCompat.expandActionView(menuItem);
            // false sets the text without submitting the query.
            searchView.setQuery(state.getSearchBoxText(), false);
            searchView.setIconified(state.isSearchBoxIconified());
            if (state.isSearchBoxIconified()) {
                MenuItemCompat.collapseActionView(menuItem);
            }
            // Focus is cleared so the restored view does not grab focus. This may fire the focus
            // listener, which saves the same values again.
            searchView.clearFocus();
        }
    }

    /**
     * Save the state of the searchview into a presenter.
     */
    protected void saveSearchViewState(HasSearchBox state, SearchView searchView) {

        log.debug("save state: {} - {}", searchView.getQuery().toString(),
                searchView.isIconified());

        // getQuery can be a CharSequence, so it is turned into a String before storing.
        state.setSearchBoxText(searchView.getQuery().toString());
        state.setSearchBoxIconified(searchView.isIconified());
    }

    /**
     * Convenience exception for signalling problems during processing of
     * annotations.
     */
    public static class AnnotationProcessingException extends Exception {
        /**
         * Carries a message and an underlying cause.
         */
        public AnnotationProcessingException(String detailMessage,
                                             Throwable throwable) {
            super(detailMessage, throwable);
        }

        /**
         * Message-only form, for problems with no underlying exception.
         */
        public AnnotationProcessingException(String detailMessage) {
            super(detailMessage);
        }

    }

    /**
     * Set the given {@code Dialog} to have a width and height of
     * {@code LayoutParams.WRAP_CONTENT}.
     *
     * @param dialog The {@code Dialog} to set the properties on.
     */
    protected static void doKeepDialog(Dialog dialog) {
        // Starts from the dialog's current window attributes so only width and height change.
        android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public File getCacheDirectory() {

        // A "bluemobile" folder directly under the external storage root, created on first use.
        File dir = new File(getExternalStorageDirectory().getAbsolutePath() + "/bluemobile");

        if (!dir.exists()) {
            // mkdir creates only this last folder, so the storage root itself must already exist.
            dir.mkdir();
        }

        return dir;
    }

    /**
     * Builds the screen loading progessbar layout.
     */
    protected RelativeLayout createScreenLoadingProgressBar() {

        // A full-screen container with a large centred spinner. The caller adds it to its layout.
        RelativeLayout screenLoadingProgressBarLayout = new RelativeLayout(this);

        // Create progress bar
        ProgressBar screenLoadingProgressBar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleLargeInverse);

        // Add to layout
        screenLoadingProgressBarLayout.addView(screenLoadingProgressBar);

        // Setup layout
        screenLoadingProgressBarLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Setup progress bar
        RelativeLayout.LayoutParams progressBarLayoutParams = (RelativeLayout.LayoutParams) screenLoadingProgressBar
                .getLayoutParams();
        // RelativeLayout.TRUE is used for rules without an anchor view. getLayoutParams
        // returns RelativeLayout.LayoutParams only because addView above attached the bar to a
        // RelativeLayout.
        progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The rule is set on the params the bar got from addView, then re-applied to the bar.
        screenLoadingProgressBar.setLayoutParams(progressBarLayoutParams);

        // Initial state is hidden.
        screenLoadingProgressBarLayout.setVisibility(android.view.View.GONE);

        // Returned hidden as GONE. The caller shows it while a screen loads.
        return screenLoadingProgressBarLayout;
    }

    @Override
    public void navigateBack() {

        // Basic back functionality
        finish();
    }

    @Override
    public void hideEverything() {
        // Empty by default; subclasses can override
    }

    @Override
    public void resumeEverything() {
        // Empty by default; subclasses can override
    }

    @Override
    public void showLogoutWarningDialog() {
        FragmentManager fm = getFragmentManager();
        // The tag names the fragment in the FragmentManager. onPause dismisses the dialog if it is
        // still added.
        logoutWarningDialogFragment.show(fm, "fragment_logout_warning");
    }
}
