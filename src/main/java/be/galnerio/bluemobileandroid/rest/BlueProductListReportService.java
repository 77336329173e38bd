/*
 * Declares a Retrofit form post that sends list data as one field and returns the generated PDF as
 * a raw response.
 */
package be.galnerio.bluemobileandroid.rest;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface BlueProductListReportService {
    @POST("/VMBlueListReport/pdf")
    @FormUrlEncoded
    public void getListPdf(@Field("listdata") String json, final Callback<Response> cb);
}
