/*
 * Declares the Retrofit endpoint that posts an EmailData object as the request body and hands the
 * raw HTTP response to a callback.
 */
package be.galnerio.bluemobileandroid.rest;

import be.galnerio.bluemobileandroid.model.rest.EmailData;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface BlueAppService {
    @POST("/WebCommerceLogin/bluemobile/sendEmail")
    public void sendEmail(@Body EmailData data, final Callback<Response> callback);

}
