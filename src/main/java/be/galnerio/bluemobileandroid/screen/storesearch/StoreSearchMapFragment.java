/*
 * Shows the search results as markers on a Google map tab. The map arrives asynchronously:
 * onMapReady stores it and registers the click and loaded callbacks. Markers are drawn only when
 * the tab is visible and the map has finished loading. If results arrive earlier they are dropped,
 * and both the visibility change and the loaded callback ask the presenter to reload, which calls
 * setTecs again. Each marker's snippet carries the store code, which is sent back to the presenter
 * on a click.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.SimpleTec;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.InjectView;

public class StoreSearchMapFragment extends AbstractStoreSearchFragment implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {

    @Inject
    EventBus eventBus;

    GoogleMap map;
    /**
     * Becomes true only in onMapLoaded. That callback is registered in onMapReady, so when this is
     * true the map field is set.
     */
    boolean mapLoaded;
    @Inject
    StoreSearchPresenter presenter;

    @InjectView(R.id.store_search_map_mainProgressBar)
    ProgressBar progressBar;

    /**
     * Mirrors the pager's visibility hint. False until the pager marks this tab as shown.
     */
    boolean visibleToUser;

    Logger log = LoggerFactory.getLogger("MapFragment");

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        log.debug("visible to user: {}", isVisibleToUser);
        if (visibleToUser) {
            // Becoming visible triggers a reload, so results skipped while the tab was hidden get
            // drawn now.
            presenter.onMapTurnToVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_store_search_map, container, false);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.store_search_map_map);
        // The map comes from the child SupportMapFragment declared in the layout. onMapReady is
        // called later, so map stays null until then.
        mapFragment.getMapAsync(this);
        return view;
    }

    @Override
    public void setTecs(SimpleTec[] tecs) {
        addMarkersToMapAndZoomIn(tecs);
    }

    private void addMarkersToMapAndZoomIn(SimpleTec[] tecs) {
        // Results are skipped until the tab is shown and the map has loaded. The length check is
        // also needed because building LatLngBounds from zero points throws.
        if (visibleToUser && mapLoaded && tecs.length > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (SimpleTec tec : tecs) {
                LatLng point = new LatLng(tec.getLat(), tec.getLon());
                // The code goes into the snippet so onMarkerClick can recover which store was
                // tapped.
                MarkerOptions marker = new MarkerOptions().position(point).snippet(tec.getCode()).title(tec.getName());
                marker.icon(getMarkerIcon());
                map.addMarker(marker);
                // The bounds grow to cover every point. For example, stores at (50.8, 4.3) and
                // (51.2, 4.4) give a south-west corner of (50.8, 4.3) and a north-east corner of
                // (51.2, 4.4).
                boundsBuilder = boundsBuilder.include(point);
            }
            map.moveCamera(buildLatLngBounds(boundsBuilder));
        }
    }

    BitmapDescriptor getMarkerIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.marker);
    }

    CameraUpdate buildLatLngBounds(LatLngBounds.Builder boundsBuilder) {
        // The padding is 10 pixels. A bounds camera update needs a laid-out map, which the
        // mapLoaded guard ensures.
        return CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 10);
    }

    @Override
    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The map can still be null before onMapReady. Clearing removes the markers of the
        // previous search.
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void stopLoading() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        presenter.onStoreClicked(marker.getSnippet());
        // Returning true consumes the click, so the map neither centres on the marker nor opens
        // its info window.
        return true;
    }

    @Override
    public void onMapLoaded() {
        // The flag is set before notifying the presenter, so the setTecs that the reload triggers
        // passes the guard in addMarkersToMapAndZoomIn.
        mapLoaded = true;
        presenter.onMapLoaded();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        log.debug("map is ready");
        map = googleMap;
        try {
            map.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            // location permission missing: the map works without the my-location layer
        }
        map.setOnMarkerClickListener(this);
        map.setOnMapLoadedCallback(this);
    }
}
