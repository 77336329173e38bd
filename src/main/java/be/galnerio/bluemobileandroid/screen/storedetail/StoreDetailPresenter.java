/*
 * Drives the store detail screen. On init it either reuses a store already held in state or
 * fetches one by the code passed in the launching intent. A fetched store has its opening hours
 * formatted, is saved in state and is handed to the view. The mail, phone and map actions each
 * send an analytics event and then go through the outer activity manager, and any exception they
 * throw is only logged. They all read the store from state, so before the fetch succeeds they log
 * an error instead of acting.
 */
package be.galnerio.bluemobileandroid.screen.storedetail;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.model.Tec;
import be.galnerio.bluemobileandroid.model.TecResult;
import be.galnerio.bluemobileandroid.mvp.manager.OuterActivityManager;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;
import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;

import com.google.android.gms.analytics.HitBuilders;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class StoreDetailPresenter extends BluePresenter<StoreDetailView, StoreDetailState> {

    /**
     * Intent extra key under which the caller passes the store code that init reads.
     */
    public static final String CODE = "CODE";

    @Inject
    EventBus eventBus;

    @Inject
    BlueRestHelperService restHelperService;

    @Inject
    OuterActivityManager outerActivityManager;

    Logger log = LoggerFactory.getLogger(StoreDetailPresenter.class.getSimpleName());

    /**
     * Code taken from the launching intent; init uses it only when state holds no store yet.
     */
    String tecCode;

    @Override
    public void init(Intent intentFromCaller) {
        tecCode = intentFromCaller.getStringExtra(CODE);
        // A store already in state was formatted before it was saved, so no network call is made
        // and loading stops at once; otherwise the fetch callback fills state and view later.
        if (state.getTec() == null) {
            initTec(tecCode);
        } else {
            view.setTec(state.getTec());
            view.stopLoading();
        }
        // Wires the presenter's navigation and resource managers into the outer activity manager
        // before any action handler uses it.
        outerActivityManager.setNavigationManager(navigationManager);
        outerActivityManager.setResourceManager(resourceManager);

        // Re-shows the alert when the state says it was showing; the cast requires the view to be
        // a StoreDetailActivity.
        if (state.isShowCallPhonePermissionNeverAskAgainAlert()) {
            ((StoreDetailActivity)view).showCallPhonePermissionNeverAskAgainAlert();
        }
    }

    /**
     * Starts an asynchronous fetch and returns at once; success fills state and view, and failure
     * leaves state without a store and closes the screen.
     */
    public void initTec(String tecCode) {
        restHelperService.getTec(tecCode, new AbstractSimpleCallback<TecResult>(eventBus) {
            @Override
            public void success(TecResult tecResult, Response response) {
                super.success(tecResult, response);
                log.debug("tecResult: " + tecResult);
                Tec tec = tecResult.getTec();
                // The Tec is formatted in place before it is stored, so a later init that reuses
                // it from state does not format it a second time.
                formatOpening(tec);
                state.setTec(tec);
                view.setTec(tec);
                // the throttled NetworkCallFinishedEvent may be dropped (a search just before)
                view.stopLoading();

                // Label is name and code, for example a store named "Gent" with code "12" gives
                // "Gent (12)".
                analyticsTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Store Search")
                        .setAction("Store is choosed")
                        .setLabel(state.getTec().getName() + " (" + state.getTec().getCode() + ")")
                        .build());
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                log.debug("getTec - fail: {}", error);
                // With no store to show, the screen is left instead of staying empty.
                view.navigateToBack();
            }
        });
    }

    /**
     * If state has no store yet, getName throws a NullPointerException, which the generic catch
     * logs, so no mail is attempted.
     */
    public void onSendEmail() {
        try {
            analyticsTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Store Detail")
                    .setAction("Mail button is pushed on Store Detail")
                    .setLabel(state.getTec().getName() + " (" + state.getTec().getCode() + ")")
                    .build());

            outerActivityManager.sendEmailTo(state.getTec().getEmail(), "", "");
        } catch (ActivityNotFoundException ex) {
            log.error(ex.getMessage(), ex);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
    }

    /**
     * Unlike the store events, this label is fixed text and needs no store in state.
     */
    public void sendAnalyticsEventWhenCallPhonePermissionNeverAskAgainAlert() {
        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Store Detail")
                .setAction("Show Call Phone Permission Never Ask Again Alert")
                .setLabel("The user has checked never ask again checkbox and has denied to access device's call function, so this alert has been created.")
                .build());
    }

    public void onCallTec() {
        try {
            analyticsTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Store Detail")
                    .setAction("Phone label is pushed")
                    .setLabel(state.getTec().getName() + " (" + state.getTec().getCode() + ")")
                    .build());

            // Casts the view to Context here and to Activity below, so the view must be an
            // Activity.
            boolean isCallPhonePermissionGranted = ContextCompat.checkSelfPermission((Context)view,
                    Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED;

            // Without the grant, this call dials nothing.
            if (!isCallPhonePermissionGranted) {
                // The result is delivered to the activity with this request code
                ActivityCompat.requestPermissions((Activity)view,
                        new String[]{Manifest.permission.CALL_PHONE},
                        ContextManager.CALL_PHONE_PERMISSION_REQUEST_CODE);
            } else {
                outerActivityManager.callNumber(state.getTec().getPhone());
            }

        } catch (ActivityNotFoundException ex) {
            log.error(ex.getMessage(), ex);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
    }

    public void onNavigateOnMapToTec() {
        try {
            // The store is read once for the coordinates, while the label reads state again.
            Tec tec = state.getTec();

            analyticsTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Store Detail")
                    .setAction("Navigation is pushed")
                    .setLabel(state.getTec().getName() + " (" + state.getTec().getCode() + ")")
                    .build());

            outerActivityManager.startGoogleMapsNavigation(tec.getLat(), tec.getLon());

        } catch (ActivityNotFoundException ex) {
            log.error(ex.getMessage(), ex);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
        }
    }

    /**
     * If the fetch has not finished yet, nothing is drawn here.
     */
    public void onMapReady() {
        if (state.getTec() != null) {
            view.showStoreOnMap(state.getTec());
        }
    }

    /**
     * Rewrites the store's opening text in place; the text must not be null. For example "maa
     * 9-18&lt;br&gt;zon closed" becomes "maa 9-18br zon closed" after the entity removal, then
     * "maa 9-18\n zon closed", then gets its day and closed words replaced by localized strings.
     */
    public void formatOpening(Tec store) {
        String openings = store.getOpening();
        openings = openings.replaceAll("&lt;", "");
        openings = openings.replaceAll("&gt;", "");
        // The double break is replaced before the single one, so it becomes one newline instead of
        // two.
        openings = openings.replaceAll("<br><br>", "\n");
        openings = openings.replaceAll("<br>", "\n");
        // Catches breaks left behind once the entity brackets are gone, like "&lt;br&gt;" reduced
        // to "br".
        openings = openings.replaceAll("br", "\n");
        // Day abbreviations are translated unless the language id is "-11"
        if (!"-11".equals(localeManager.getLanguageId())) {
            openings = openings.replaceAll("maa", resourceManager.getStringResource(R.string.store_detail_mon));
            openings = openings.replaceAll("din", resourceManager.getStringResource(R.string.store_detail_tue));
            openings = openings.replaceAll("woe", resourceManager.getStringResource(R.string.store_detail_wed));
            openings = openings.replaceAll("don", resourceManager.getStringResource(R.string.store_detail_thu));
            openings = openings.replaceAll("vri", resourceManager.getStringResource(R.string.store_detail_fri));
            openings = openings.replaceAll("zat", resourceManager.getStringResource(R.string.store_detail_sat));
            openings = openings.replaceAll("zon", resourceManager.getStringResource(R.string.store_detail_sun));
        }
        // Done for every language, unlike the day names.
        openings = openings.replaceAll("closed", resourceManager.getStringResource(R.string.store_detail_closed));
        // Drops newlines left at either end by the break replacements.
        openings = openings.trim();
        store.setOpening(openings);
    }
}
