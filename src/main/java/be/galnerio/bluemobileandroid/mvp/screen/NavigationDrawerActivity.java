/*
 * Base activity for screens with a navigation drawer and a custom action bar. onCreate fills the
 * drawer list from a string array, wires the drawer toggle to the action bar, sets the title from
 * a @Title annotation and adds a loading overlay to the drawer layout. A tap on a drawer row maps
 * its position to an activity class in a parallel array and navigates there; one row past that
 * array opens a re-register confirmation that calls the presenter. hideEverything and
 * resumeEverything swap the whole screen with the loading overlay.
 */
package be.galnerio.bluemobileandroid.mvp.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.mvp.View;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BlueActivity;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;
import be.galnerio.bluemobileandroid.screen.accountinfo.AccountInfoActivity;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.screen.auth.checkpin.CheckPinActivity;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardActivity;
import be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionActivity;
import be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewActivity;
import be.galnerio.bluemobileandroid.screen.productsearch.ProductSearchActivity;
import be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchActivity;
import be.galnerio.bluemobileandroid.view.AlertDialogOnShowListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * P is the presenter bound to view type V and state type S; subclasses supply all three to the
 * BlueActivity base.
 */
public abstract class NavigationDrawerActivity<P extends BluePresenter<V, S>, V extends View, S extends State> extends BlueActivity<P, V, S> {

    Logger log = LoggerFactory.getLogger(NavigationDrawerActivity.class);

    @InjectView(R.id.navigation_drawer_layout)
    DrawerLayout navigationDrawerLayout;
    @InjectView(R.id.navigation_drawer_list)
    ListView navigationDrawerList;

    protected ArrayAdapter navigationDrawerAdapter;

    @InjectResource(R.array.drawer_titles)
    String[] navigationDrawerTitles;

    /**
     * Position i of this array is the screen opened by drawer row i, so its order must match the
     * order of drawer_titles; for example, row 2 opens StoreSearchActivity.
     */
    Class[] navigationDrawerListElements = new Class[]{
            DashboardActivity.class,
            ProductSearchActivity.class,
            StoreSearchActivity.class,
            ProductListOverviewActivity.class,
            LanguageSelectionActivity.class,
            AccountInfoActivity.class,
            CheckPinActivity.class
    };

    protected ActionBar actionBar;
    protected TextView actionBarTextView;
    protected ImageButton logoImageButton;
    protected ActionBarDrawerToggle actionBarDrawerToggle;
    protected AlertDialog.Builder alertDialogBuilder;

    RelativeLayout screenLoadingProgressBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected drawer fields are only used after the superclass has created the activity.
        super.onCreate(savedInstanceState);
        setUpNavigationDrawer();
        setUpActionBarDrawerToggle();
        // setUpActionBar is the step that assigns actionBarTextView and logoImageButton, so it
        // must run before setActionbarTitle and before the click listener is attached below.
        setUpActionBar();
        setActionbarTitle();

        logoImageButton.setOnClickListener(new LogoImageButtonListener());

        screenLoadingProgressBarLayout = createScreenLoadingProgressBar();
        // The overlay becomes a child of the drawer layout, so the child loops in hideEverything
        // and resumeEverything also reach it.
        navigationDrawerLayout.addView(screenLoadingProgressBarLayout);
        // The builder is created once and reused by every re-register alert, so the alert can only
        // be shown after onCreate.
        alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
    }

    private void setUpNavigationDrawer() {
        navigationDrawerAdapter = new ArrayAdapter<>(this, R.layout.textview_navigation_drawer_item, navigationDrawerTitles);
        navigationDrawerList.setAdapter(navigationDrawerAdapter);
        navigationDrawerList.setOnItemClickListener(new NavigationDrawerListener());
        navigationDrawerList.setDivider(null);
    }

    private void setUpActionBarDrawerToggle() {
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, navigationDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        navigationDrawerLayout.setDrawerListener(actionBarDrawerToggle);
    }

    private void setUpActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.viewgroup_titlebar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBarTextView = (TextView) findViewById(R.id.action_bar_text_view);
        logoImageButton = (ImageButton) findViewById(R.id.action_bar_logo_icon);
    }

    protected void setActionbarTitle() {
        // Reads the @Title annotation through the base class; when a screen has none, the title
        // text stays as the layout set it and only a debug line is logged.
        Title annotation = getAnnotation(Title.class);
        if (annotation != null) {
            actionBarTextView.setText(annotation.value());
        } else {
            log.debug("Annotation not found: @Title");
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the drawer's open or closed state has been restored, so the toggle icon
        // matches it.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home icon to open or close the drawer; any other item
        // falls through to the superclass.
        return actionBarDrawerToggle.onOptionsItemSelected(item) ||
                super.onOptionsItemSelected(item);
    }

    protected class NavigationDrawerListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
            // The drawer closes before any navigation or dialog, including for rows that do
            // nothing.
            navigationDrawerLayout.closeDrawers();
            try {
                Class navigationDrawerListElement = navigationDrawerListElements[position];
                log.debug("Move to " + navigationDrawerListElement.getSimpleName());
                navigateTo(navigationDrawerListElement);
            } catch (ArrayIndexOutOfBoundsException e) {
                // Rows past the seven activity classes land here; only position 7 shows the
                // re-register alert, and any higher position is ignored.
                if (position == 7) {
                    log.debug("re-registrate button of navigation drawer is clicked");
                    showReRegistrateAlert();
                }
            }
        }

    }

    protected class LogoImageButtonListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            log.debug("logo image button is clicked");
            navigateTo(DashboardActivity.class);
        }

    }

    @Override
    public void hideEverything() {
        for (int i = 0; i < navigationDrawerLayout.getChildCount(); i++) {
            // This also hides the loading overlay, which is why it is made visible again after the
            // loop.
            navigationDrawerLayout.getChildAt(i).setVisibility(android.view.View.GONE);
        }
        actionBar.hide();
        // After this call only the loading overlay is visible and the action bar is hidden.
        screenLoadingProgressBarLayout.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void resumeEverything() {
        actionBar.show();
        for (int i = 0; i < navigationDrawerLayout.getChildCount(); i++) {
            navigationDrawerLayout.getChildAt(i).setVisibility(android.view.View.VISIBLE);
        }
        // The loop has just made the overlay visible along with the other children, so it is
        // hidden again here.
        screenLoadingProgressBarLayout.setVisibility(android.view.View.GONE);
        // Moves the drawer list to the end of the layout's children so it draws above the content
        // and the overlay.
        navigationDrawerList.bringToFront();
    }

    private void showReRegistrateAlert() {
        // The message and both buttons are set again on each call, replacing whatever the shared
        // builder held from earlier alerts.
        alertDialogBuilder.setMessage(R.string.drawer_re_registrate_question);
        alertDialogBuilder.setPositiveButton(R.string.drawer_re_registrate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Confirming hands the re-register action to the presenter; the activity does no
                // work itself.
                getPresenter().onReRegister();
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new AlertDialogOnShowListener(getResources(), alertDialog));
        alertDialog.show();
        // The shown dialog is passed to the base class's doKeepDialog.
        doKeepDialog(alertDialog);
    }

}
