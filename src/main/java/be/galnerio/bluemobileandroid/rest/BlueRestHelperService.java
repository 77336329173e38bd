/*
 * Declares asynchronous Retrofit calls to the helper backend: stock by location, device
 * authentication and registration checks, net price, user data, PIN-login logging, barcode and
 * part-number mapping, component info, nearest tec lookups and PDF merging. GET calls carry their
 * inputs in path segments, while POST calls send form-encoded fields. Calls tied to an account
 * identify the caller by device identifier, client number and card number. authenticate is the
 * only call that sends a password and public key, while deleteRegistration, getNetPrice,
 * getUserData and logPinLogin send a signature field instead.
 */
package be.galnerio.bluemobileandroid.rest;

import be.galnerio.bluemobileandroid.model.AuthenticationResult;
import be.galnerio.bluemobileandroid.model.BarcodeResult;
import be.galnerio.bluemobileandroid.model.CheckCardAndClientResult;
import be.galnerio.bluemobileandroid.model.CheckRegistrationResult;
import be.galnerio.bluemobileandroid.model.DeleteRegistrationResult;
import be.galnerio.bluemobileandroid.model.LogPinLoginResult;
import be.galnerio.bluemobileandroid.model.NearestTecsResult;
import be.galnerio.bluemobileandroid.model.NetPriceResult;
import be.galnerio.bluemobileandroid.model.PartNumbersResult;
import be.galnerio.bluemobileandroid.model.ProductComponentInfoResult;
import be.galnerio.bluemobileandroid.model.ProductStockResult;
import be.galnerio.bluemobileandroid.model.TecResult;
import be.galnerio.bluemobileandroid.model.UserDataResult;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface BlueRestHelperService {
    /**
     * The latitude and longitude doubles are written into the path as text, and the vmAddress
     * argument fills the client segment.
     */
    @GET("/VMBlueMobile/v2/stock/partnumber/{partNumber}/client/{client}/lat/{latitude}/lon/{longitude}")
    public void getProductStock(@Path("partNumber") String partNumber, @Path("client") String vmAddress, @Path("latitude") double latitude, @Path("longitude") double longitude, final Callback<ProductStockResult> cb);

    /**
     * This is the only call here that carries a password or a public key, sent with the device and
     * account identifiers.
     */
    @POST("/VMBlueMobile/v2/auth/authenticate")
    @FormUrlEncoded
    public void authenticate(
            @Field("deviceidentifier") String deviceIdentifier,
            @Field("devicename") String deviceName,
            @Field("clientnumber") String customerId,
            @Field("cardnumber") String cardNumber,
            @Field("password") String password,
            @Field("pubkey") String publicKey,
            Callback<AuthenticationResult> callback);

    /**
     * Only the device identifier is needed, and it sits under the authdev path rather than under
     * v2 like the other calls.
     */
    @GET("/VMBlueMobile/authdev/check/device/{deviceidentifier}")
    public void checkRegistration(@Path("deviceidentifier") String deviceIdentifier, final Callback<CheckRegistrationResult> callback);

    /**
     * Like getNetPrice, getUserData and logPinLogin, this call sends a signature field along with
     * the device, client and card identifiers.
     */
    @POST("/VMBlueMobile/v2/auth/registration/delete")
    @FormUrlEncoded
    public void deleteRegistration(
            @Field("deviceidentifier") String deviceIdentifier,
            @Field("clientnumber") String customerId,
            @Field("cardnumber") String cardNumber,
            @Field("signature") String signature,
            Callback<DeleteRegistrationResult> callback);

    /**
     * The part number goes in a form field here, unlike the stock and component-info lookups,
     * which put it in the path.
     */
    @POST("/VMBlueMobile/v2/netprice/get")
    @FormUrlEncoded
    public void getNetPrice(
            @Field("partnumber") String partnumber,
            @Field("deviceidentifier") String deviceIdentifier,
            @Field("clientnumber") String clientNumber,
            @Field("cardnumber") String cardNumber,
            @Field("signature") String signature,
            Callback<NetPriceResult> callback);

    /**
     * This call sends only the three identifiers, with neither a password nor a signature.
     */
    @POST("/VMBlueMobile/v2/auth/check/cardclient")
    @FormUrlEncoded
    public void checkCardNumberAndClientNumber(
            @Field("deviceidentifier") String deviceIdentifier,
            @Field("clientnumber") String customerId,
            @Field("cardnumber") String cardNumber,
            Callback<CheckCardAndClientResult> callback);

    @POST("/VMBlueMobile/v2/auth/userdata/get")
    @FormUrlEncoded
    public void getUserData(
            @Field("deviceidentifier") String deviceIdentifier,
            @Field("clientnumber") String customerId,
            @Field("cardnumber") String cardNumber,
            @Field("signature") String signature,
            Callback<UserDataResult> callback);

    @POST("/VMBlueMobile/v2/auth/pin/log")
    @FormUrlEncoded
    public void logPinLogin(
            @Field("deviceidentifier") String deviceIdentifier,
            @Field("clientnumber") String clientId,
            @Field("cardnumber") String cardNumber,
            @Field("signature") String signature,
            Callback<LogPinLoginResult> callback);

    @GET("/VMBlueMobile/v2/store/{store}/barcode/{barcode}")
    public void getPartNumberByBarcode(@Path("store") String store, @Path("barcode") String barcode, final Callback<BarcodeResult> callback);

    /**
     * All part numbers travel in one form field string with the store in the path, and the path
     * ends with a slash, as the merge path does.
     */
    @POST("/VMBlueMobile/v2/store/{store}/barcodes/")
    @FormUrlEncoded
    public void getBarcodesForPartnumbers(@Path("store") String store, @Field("partnumbers") String partnumbers, final Callback<PartNumbersResult> callback);

    @GET("/VMBlueMobile/v2/store/{store}/partnumber/{partNumber}/componentinfo")
    public void getProductComponentInfo(@Path("store") String store, @Path("partNumber") String partNumber, final Callback<ProductComponentInfoResult> callback);

    /**
     * The coordinates go in the path as in getProductStock, but without a part number or client.
     */
    @GET("/VMBlueMobile/v2/tec/lat/{latitude}/lon/{longitude}/nearest")
    public void getNearestTecs(@Path("latitude") double latitude, @Path("longitude") double longitude, final Callback<NearestTecsResult> callback);

    @GET("/VMBlueMobile/v2/tec/{code}")
    public void getTec(@Path("code") String tecCode, final Callback<TecResult> callback);

    /**
     * The callback receives the raw Response, so the caller reads the merged output itself instead
     * of getting a converted model.
     */
    @POST("/VMBlueMobile/v2/pdf/merge/")
    @FormUrlEncoded
    public void mergePdfDocuments(
            @Field("productlistname") String name,
            @Field("pdffiles") String pdffiles,
            Callback<Response> callback);
}
