/*
 * Declares asynchronous Retrofit GET calls on the store's REST resources: product views by part
 * number, paged search by term, and inventory availability by unique id. Each method fills path
 * segments and query parameters from its arguments and delivers the converted JSON to its
 * callback.
 */
package be.galnerio.bluemobileandroid.rest;

import be.galnerio.bluemobileandroid.model.InventoryAvailabilityResult;
import be.galnerio.bluemobileandroid.model.ProductDetailResult;
import be.galnerio.bluemobileandroid.model.ProductNameResult;
import be.galnerio.bluemobileandroid.model.ProductSearchResult;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BlueRestApiService {

    @GET("/wcs/resources/store/{store}/productview/{partNumber}")
    public void getProductName(@Path("store") String store, @Path("partNumber") String partNumber, @Query("catalogId") String catalog, @Query("langId") String lang, Callback<ProductNameResult> callback);

    /**
     * This call uses the same URL and parameters as getProductName and differs only in the result
     * type the body is converted into.
     */
    @GET("/wcs/resources/store/{store}/productview/{partNumber}")
    public void getProductDetail(@Path("store") String store, @Path("partNumber") String partNumber, @Query("catalogId") String catalog, @Query("langId") String lang, Callback<ProductDetailResult> callback);

    /**
     * The fixed searchType query is sent along with the argument queries, and lang comes before
     * catalog here, the reverse of the productview methods.
     */
    @GET("/wcs/resources/store/{store}/productview/bySearchTerm/{searchTerm}?searchType=102")
    void searchForProducts(@Path("store") String store, @Path("searchTerm") String searchTerm, @Query("langId") String lang, @Query("catalogId") String catalog, @Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize, Callback<ProductSearchResult> callback);

    @GET("/wcs/resources/store/{store}/inventoryavailability/{uniqueId}")
    public void getInventoryAvailability(@Path("store") String store, @Path("uniqueId") String uniqueId, Callback<InventoryAvailabilityResult> callback);

}
