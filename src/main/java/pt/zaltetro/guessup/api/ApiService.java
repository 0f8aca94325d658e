package pt.zaltetro.guessup.api;

import io.reactivex.Observable;

import java.util.Map;

import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_updated.SubCategoryUpdated;
import pt.zaltetro.guessup.entities.voucher.Voucher;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface: each call takes the Authorization header value as given and returns the full
 * Response wrapped in Observable, so callers can check the HTTP status and not just the body.
 */
public interface ApiService {

    @GET("subcategories/{id}")
    Observable<Response<SubCategory>> checkSubCategory(@Header("Authorization") String authorization, @Path("id") int subCategoryId, @QueryMap Map<String, String> queryMap);

    @POST("vouchers/{code}")
    Observable<Response<Voucher>> checkVoucher(@Header("Authorization") String authorization, @Path("code") String code, @QueryMap Map<String, String> queryMap);

    @GET("subcategories/updated")
    Observable<Response<SubCategoryUpdated>> checkSubCategoriesUpdated(@Header("Authorization") String authorization, @QueryMap Map<String, String> date);

    /**
     * The absolute URL overrides the Retrofit base URL, so this request goes to the Google Play
     * Developer API instead of the app's own server.
     */
    @POST("https://www.googleapis.com/androidpublisher/v2/applications/{packageName}/purchases/subscriptions/{subscriptionId}/tokens/{token}:cancel")
    Observable<Response<Voucher>> cancelSubscription(@Header("Authorization") String authorization, @Path("packageName") String packageName, @Path("subscriptionId") String subscriptionId, @Path("token") String token);

}
