/*
 * Drives the store search for every registered tab view, the list and map fragments. A text search
 * goes through the Places autocomplete service, takes the first prediction's place details for
 * coordinates, and then asks the backend for the nearest stores. A location search skips straight
 * to that last call with the device position. Results are stored in the screen state and pushed to
 * each registered tab. Later reloads, triggered by tab registration, map loading or visibility,
 * reuse those stored results instead of calling the network again, as long as a location fix is
 * available.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import android.content.Intent;
import android.location.Location;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.model.AutocompleteResult;
import be.galnerio.bluemobileandroid.model.Hint;
import be.galnerio.bluemobileandroid.model.NearestTecsResult;
import be.galnerio.bluemobileandroid.model.PlaceDetailsResult;
import be.galnerio.bluemobileandroid.model.SimpleTec;
import be.galnerio.bluemobileandroid.mvp.screen.LocationPresenter;
import be.galnerio.bluemobileandroid.network.AbstractStoppableCallback;
import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;
import be.galnerio.bluemobileandroid.rest.GooglePlaceRestApiService;
import be.galnerio.bluemobileandroid.screen.storedetail.StoreDetailActivity;
import be.galnerio.bluemobileandroid.screen.storedetail.StoreDetailPresenter;

import com.google.android.gms.analytics.HitBuilders;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

public class StoreSearchPresenter extends LocationPresenter<StoreSearchView, StoreSearchState> {

    @Inject
    BlueRestHelperService blueRestHelperService;
    @Inject
    ContextManager contextManager;
    @Inject
    EventBus eventBus;
    @Inject
    GooglePlaceRestApiService googlePlaceRestApiService;

    Logger log = LoggerFactory.getLogger("StoreSearchPresenter");

    /**
     * Holds the tab fragments that are currently started: they are added in onStart and removed in
     * onStop. The same list is given to every network callback.
     */
    List<TabView> tabViews;

    public StoreSearchPresenter() {
        tabViews = new ArrayList<>();
    }

    @Override
    public void init(Intent intent) {
        // The location manager is initialised before auto-initialisation is enabled and the first
        // load is tried.
        if (!locationManager.isInitialized()) {
            locationManager.initialize();
        }
        locationManager.setAutoInitialization(true);
        loadNearestTecs();
    }

    public Location getLocation() {
        if (!locationManager.isInitialized()) {
            locationManager.initialize();
        }
        return locationManager.getLocation();
    }

    public void onResume() {
        if (!locationManager.isInitialized()) {
            locationManager.initialize();
        }
    }

    public void addTabView(TabView tabView) {
        tabViews.add(tabView);
        log.debug("[addTabView] added: {}", tabView.getClass());
        // Each registration reloads, so a tab that starts after the results arrived still receives
        // them. The push goes to every registered tab, not only the new one.
        loadNearestTecs();
    }

    public void removeTabView(TabView tabView) {
        tabViews.remove(tabView);
    }

    public void searchForString(String searchString) {
        log.debug("Search for string: {}", searchString);

        contextManager.isLoggedIn();
        // Every tab shows its loading state before the autocomplete, details and nearest-stores
        // chain begins.
        startLoadingOnTabViews();
        autocomplete(searchString);
    }

    private void autocomplete(String searchString) {
        googlePlaceRestApiService.autocomplete(searchString, "YOUR_GOOGLE_PLACES_API_KEY", localeManager.getLocale().getLanguage(),
                new AbstractStoppableCallback<AutocompleteResult>(eventBus, tabViews) {
                    @Override
                    public void success(AutocompleteResult autocompleteResult, Response response) {
                        super.success(autocompleteResult, response);
                        List<Hint> predictions = autocompleteResult.getPredictions();
                        // Only the first prediction is used. When there are none the state gets an
                        // empty array rather than null, so later reloads take the stored-results
                        // branch instead of querying again.
                        if (predictions.size() > 0) {
                            String reference = predictions.get(0).getReference();
                            log.debug("reference: {}", reference);
                            getPlaceDetails(reference);
                        } else {
                            state.setTecs(new SimpleTec[] {});
                            view.showToast(R.string.store_search_no_result);
                        }
                    }
                });
    }

    private void getPlaceDetails(String reference) {
        googlePlaceRestApiService.getPlaceDetails(reference, "YOUR_GOOGLE_PLACES_API_KEY", localeManager.getLocale().getLanguage(),
                new AbstractStoppableCallback<PlaceDetailsResult>(eventBus, tabViews) {
                    @Override
                    public void success(PlaceDetailsResult placeDetailsResult, Response response) {
                        super.success(placeDetailsResult, response);
                        // The place details are used only for their coordinates, which are passed
                        // on to the nearest-stores lookup.
                        PlaceDetailsResult.Location location = placeDetailsResult.getResult().getGeometry().getLocation();
                        log.debug("Location: {}", location);
                        getNearestTecs(location);
                    }
                });
    }

    private void getNearestTecs(PlaceDetailsResult.Location location) {
        log.debug("get nearest tecs");
        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Store Search")
                .setAction("Store Search View is loaded")
                .setLabel(location.getLat() + "," + location.getLng())
                .build());

        blueRestHelperService.getNearestTecs(location.getLat(), location.getLng(), new AbstractStoppableCallback<NearestTecsResult>(eventBus, tabViews) {
            @Override
            public void success(NearestTecsResult nearestTecsResult, Response response) {
                super.success(nearestTecsResult, response);
                SimpleTec[] nearestTecs = nearestTecsResult.getTecs();
                // The state is updated before the push, so tabs that register later get this same
                // result through loadNearestTecs.
                state.setTecs(nearestTecsResult.getTecs());
                setTecsOnTabViews(nearestTecs);
            }
        });
    }

    private void setTecsOnTabViews(SimpleTec[] tecs) {
        for (TabView tabView : tabViews) {
            tabView.setTecs(tecs);
        }
    }

    public void onStoreClicked(String code) {
        // Opens the detail screen, passing the store code as the extra named by
        // StoreDetailPresenter.CODE.
        navigationManager.navigateTo(StoreDetailActivity.class, StoreDetailPresenter.CODE, code);
    }

    public void onMapLoaded() {
        loadNearestTecs();
    }

    public void onMapTurnToVisible() {
        // Both map triggers end up in loadNearestTecs.
        onMapLoaded();
    }

    private void startLoadingOnTabViews() {
        for (TabView tabView : tabViews) {
            tabView.startLoading();
        }
    }

    public void onFindStoresByLocationClicked() {
        // Does nothing, and shows no loading state, when no location fix is available. Otherwise
        // it always queries the network, bypassing stored results. The device position is wrapped
        // in PlaceDetailsResult.Location so both search paths share getNearestTecs.
        if (locationManager.canGetLocation() && locationManager.getLocation() != null) {
            Location location = locationManager.getLocation();
            startLoadingOnTabViews();
            getNearestTecs(new PlaceDetailsResult.Location(location.getLatitude(), location.getLongitude()));
        }
    }

    public void loadNearestTecs() {
        // Even stored results are pushed only when a location fix exists. Without one nothing
        // happens.
        if (locationManager.canGetLocation() && locationManager.getLocation() != null) {
            // reuse the tecs kept in the state instead of asking the network again
            if (state.getTecs() != null) {
                log.debug("load tecs from state");
                setTecsOnTabViews(state.getTecs());
            }
            else{
                startLoadingOnTabViews();
                log.debug("load tecs from network");
                Location location = locationManager.getLocation();
                if (location != null) {
                    getNearestTecs(new PlaceDetailsResult.Location(location.getLatitude(), location.getLongitude()));
                }
            }
        }
    }

    @Override
    public void onLocationRefresh(boolean refreshOnlyEmptyState) {
        // Acts only when asked to refresh an empty state. Then it runs a location search if there
        // are no results yet, and otherwise re-pushes the stored results when at least one tab is
        // registered. A false argument does nothing.
        if (refreshOnlyEmptyState) {
            if (state.getTecs() == null) {
                onFindStoresByLocationClicked();
            }
            else if (!tabViews.isEmpty()) {
                setTecsOnTabViews(state.getTecs());
            }
        }

    }

}
