/*
 * Declares Retrofit calls to the Places autocomplete and details endpoints under BASE_URL, with
 * fixed type and sensor query values; the key and language are supplied on each call.
 */
package be.galnerio.bluemobileandroid.rest;

import be.galnerio.bluemobileandroid.model.AutocompleteResult;
import be.galnerio.bluemobileandroid.model.PlaceDetailsResult;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GooglePlaceRestApiService {

    String BASE_URL = "https://maps.googleapis.com/maps/api/place";
    String GOOGLE_API_KEY_BROWSER = "YOUR_GOOGLE_API_KEY";

    @GET("/autocomplete/json?types=geocode&sensor=true")
    void autocomplete(@Query("input") String addressFilter, @Query("key") String apikey, @Query("language") String lang, Callback<AutocompleteResult> cb);


    /**
     * This synchronous overload returns the result directly and blocks the calling thread, so it
     * must not run on Android's main thread.
     */
    @GET("/autocomplete/json?types=geocode&sensor=true")
    AutocompleteResult autocomplete(@Query("input") String addressFilter, @Query("key") String apikey, @Query("language") String lang);

    @GET("/details/json?sensor=true")
    void getPlaceDetails(@Query("reference") String placeId, @Query("key") String apikey, @Query("language") String lang, Callback<PlaceDetailsResult> cb);

}
