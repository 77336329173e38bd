/*
 * Declares a form-encoded Retrofit post that uploads product list content with client and card
 * numbers, and converts the reply into a ListUploadResult for the callback.
 */
package be.galnerio.bluemobileandroid.rest;

import be.galnerio.bluemobileandroid.model.ListUploadResult;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface BlueProductListUploadService {
    @POST("/VMBlueListUpload/upload/list")
    @FormUrlEncoded
    public void upload(@Field("clientnumber") String clientnumber, @Field("cardnumber") String cardnumber, @Field("productlistcontent") String productListContent, Callback<ListUploadResult> callback);
}
