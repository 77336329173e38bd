/*
 * Shows one store's detail screen: contact data, a formatted address, coordinates and a marker on
 * a Google map, with a progress bar until loading ends. Clicks on the email, phone and navigation
 * rows go to the presenter. The presenter sends data back through setTec, showStoreOnMap,
 * stopLoading and navigateToBack, and each of these posts its work to the UI thread. The map
 * arrives asynchronously: onResume requests it, onMapReady stores it and then notifies the
 * presenter, and setTec draws the marker only once the map is set. When a CALL_PHONE request is
 * denied with no rationale left, an alert opens, and its open flag is kept in the presenter's
 * state.
 */
package be.galnerio.bluemobileandroid.screen.storedetail;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.helper.StyleHelper;
import be.galnerio.bluemobileandroid.model.Address;
import be.galnerio.bluemobileandroid.model.Tec;
import be.galnerio.bluemobileandroid.mvp.screen.NavigationDrawerActivity;
import be.galnerio.bluemobileandroid.screen.annotation.AutoloadOnCreate;
import be.galnerio.bluemobileandroid.screen.annotation.Autosave;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.view.AlertDialogOnShowListener;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@AutoloadOnCreate
@Autosave
@Title(R.string.store_detail_title)
@ContentView(R.layout.activity_store_detail)
public class StoreDetailActivity extends
		NavigationDrawerActivity<StoreDetailPresenter, StoreDetailView, StoreDetailState> implements StoreDetailView,
		GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {

	@Inject
	StoreDetailPresenter presenter;
	@Inject
	ContextManager contextManager;
	@Inject
	StyleHelper styleHelper;
	@InjectView(R.id.store_detail_email_address)
	TextView emailAddress;
	@InjectView(R.id.store_detail_phone_number)
	TextView phoneNumber;
	@InjectView(R.id.store_detail_fax_number)
	TextView faxNumber;
	@InjectView(R.id.store_detail_opening)
	TextView opening;
	@InjectView(R.id.store_detail_address)
	TextView address;
	@InjectView(R.id.store_detail_latitude)
	TextView latitude;
	@InjectView(R.id.store_detail_longitude)
	TextView longitude;
	@InjectView(R.id.store_detail_main_progress_bar)
	ProgressBar progressBar;
	@InjectView(R.id.store_detail_header)
	LinearLayout headerLayout;
	@InjectView(R.id.store_detail_scroll_view)
	ScrollView scrollView;
	@InjectView(R.id.store_detail_email_layout)
	RelativeLayout emailLayout;
	@InjectView(R.id.store_detail_email_button)
	ImageButton emailButton;
	@InjectView(R.id.store_detail_phone_layout)
	RelativeLayout phoneLayout;
	@InjectView(R.id.store_detail_phone_button)
	ImageButton phoneButton;
	@InjectView(R.id.store_detail_fax_button)
	ImageButton faxButton;
	@InjectView(R.id.store_detail_subheader)
	TextView subHeader;
	@InjectView(R.id.store_detail_navigation_button)
	ImageButton navigationButton;
	@InjectView(R.id.store_detail_navigation_layout)
	RelativeLayout navigationLayout;
	@InjectView(R.id.store_detail_map_container)
	LinearLayout mapContainer;
	/**
	 * Null until onMapReady runs; setTec checks it, while showStoreOnMap assumes it is already
	 * set.
	 */
	GoogleMap map;
	Logger log = LoggerFactory.getLogger("StoreDetailActivity");

	protected AlertDialog.Builder alertDialogBuilder;
	/**
	 * Kept so onDestroy can dismiss the last shown alert and avoid leaking its window.
	 */
	protected AlertDialog alertDialog;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress bar stays until the presenter calls stopLoading, which also reveals the
		// header and the scroll view.
		showProgressBar();

		// The fax button is only faded and, unlike the email and phone buttons, gets no click
		// listener.
		styleHelper.inactivateAndFadeImageButton(faxButton);

		// Both the row and its button get a listener, so a tap on either reaches the same
		// presenter call.
		emailLayout.setOnClickListener(new EmailOnClickListener());
		emailButton.setOnClickListener(new EmailOnClickListener());

		phoneLayout.setOnClickListener(new PhoneOnClickListener());
		phoneButton.setOnClickListener(new PhoneOnClickListener());

		navigationLayout.setOnClickListener(new MapNavigationOnClickListener());
		navigationButton.setOnClickListener(new MapNavigationOnClickListener());
	}


	@Override
	protected void onResume() {
		super.onResume();
		MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.store_detail_map);
		// The map is requested on every resume, so onMapReady, and with it presenter.onMapReady,
		// can run more than once for one activity.
		mapFragment.getMapAsync(this);
	}


	@Override
	protected void onDestroy() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		super.onDestroy();
	}


	@Override
	public StoreDetailPresenter getPresenter() {
		return presenter;
	}


	@Override
	public void stopLoading() {
		// Posted to the UI thread so the presenter may call these view methods from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressBar.setVisibility(View.GONE);
				headerLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.VISIBLE);
			}
		});
	}


	@Override
	public void setTec(final Tec tec) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				emailAddress.setText(tec.getEmail());
				phoneNumber.setText(tec.getPhone());
				faxNumber.setText(tec.getFax());
				opening.setText(tec.getOpening());

				Address addr = tec.getAddress();
				// The resource format takes street, zip and city in that order and is formatted
				// with the app locale.
				address.setText(String.format(contextManager.getLocale(),
						getStringResource(R.string.store_detail_address), addr.getStreet(), addr.getZip(),
						addr.getCity()));

				// Six decimals in the app locale: a latitude of 50.85 shows as 50.850000, or as
				// 50,850000 where the decimal separator is a comma.
				latitude.setText(String.format(contextManager.getLocale(), "%.6f", tec.getLat()));
				longitude.setText(String.format(contextManager.getLocale(), "%.6f", tec.getLon()));


				subHeader.setText(tec.getName());

				// Before onMapReady the map is null, and the marker is skipped here.
				if (map != null) {
					showStoreOnMap(tec);
				}
			}
		});

	}


	@Override
	public void showStoreOnMap(final Tec tec) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Address addr = tec.getAddress();
				LatLng point = new LatLng(tec.getLat(), tec.getLon());
				// The marker snippet reads street, a comma, zip, a space and city, with the store
				// name as its title.
				MarkerOptions marker = new MarkerOptions().position(point)
						.snippet(addr.getStreet() + ", " + addr.getZip() + " " + addr.getCity())
						.title(tec.getName());
				marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
				map.addMarker(marker);
				// Zoom 16 brings the camera close to street level, centred on the store.
				CameraPosition cameraPosition = new CameraPosition.Builder().target(point).zoom(16).build();
				map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			}
		});
	}


	@Override
	public void navigateToBack() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});

	}


	/**
	 * Registered in onMapReady, but it does nothing when the map finishes loading.
	 */
	@Override
	public void onMapLoaded() {

	}


	class PhoneOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			presenter.onCallTec();
		}
	}


	class EmailOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			presenter.onSendEmail();
		}
	}


	class MapNavigationOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			presenter.onNavigateOnMapToTec();
		}
	}


	public void showProgressBar() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// SRC_IN tints only the spinner's drawn pixels with the VMBLUE color.
				progressBar.getIndeterminateDrawable().setColorFilter(ContextManager.Colors.VMBLUE.intValue, PorterDuff.Mode.SRC_IN);
				progressBar.setVisibility(View.VISIBLE);
			}
		});

	}


	@Override
	public void onMapReady(GoogleMap googleMap) {
		log.debug("map is ready");
		map = googleMap;
		try {
			map.setMyLocationEnabled(true);
		} catch (SecurityException e) {
			// location permission not granted: the map works without the my-location layer
		}
		map.setOnMapLoadedCallback(this);
		// Called after map is stored, so the presenter can draw on it through showStoreOnMap.
		presenter.onMapReady();
	}


	/**
	 * The state flag is true while this dialog is open and is reset when the user closes it (OK,
	 * back or a tap outside), so the saved state records whether the alert is showing.
	 */
	public void showCallPhonePermissionNeverAskAgainAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
		alertDialogBuilder.setTitle(getString(R.string.store_detail_show_call_phone_permission_never_ask_again_alert_title));
		alertDialogBuilder
				.setMessage(getString(R.string.store_detail_show_call_phone_permission_never_ask_again_alert_message));
		alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// cancel() also fires the cancel listener below, so the flag is cleared on OK as
				// well as on back or a tap outside.
				getPresenter().getState().setIsShowCallPhonePermissionNeverAskAgainAlert(false);
				dialog.cancel();
			}
		});
		alertDialog = alertDialogBuilder.create();
		alertDialog.setOnShowListener(new AlertDialogOnShowListener(getResources(), alertDialog));
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				getPresenter().getState().setIsShowCallPhonePermissionNeverAskAgainAlert(false);
			}
		});
		// Set just before show, so the saved state records the dialog as open.
		getPresenter().getState().setIsShowCallPhonePermissionNeverAskAgainAlert(true);
		alertDialog.show();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Must equal the request code used when CALL_PHONE was requested.
		switch (requestCode) {
			// call phone permission request
			case ContextManager.CALL_PHONE_PERMISSION_REQUEST_CODE:
				// An empty result array means the request was interrupted and is treated as a
				// denial; on a grant, the call is retried through the presenter.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					getPresenter().onCallTec();
				} else {
					// After a denial, a false rationale check means the system will no longer
					// prompt, so an analytics event is sent and the alert is shown; a plain denial
					// does nothing.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
						getPresenter().sendAnalyticsEventWhenCallPhonePermissionNeverAskAgainAlert();
						showCallPhonePermissionNeverAskAgainAlert();
					}
				}
				break;
		}
	}
}
