/*
 * Declares the box's core calls as a Retrofit interface: each method posts its request bean as the
 * body to the same relative path and returns an RxJava Observable of the raw JSON answer, left for
 * the caller to unwrap.
 */
package sdk.internal.lib.core.net.api;

import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The game box's core calls. Each posts its RequestBean (the service it names, and its content)
 * to the box's gateway; the answer is the box's envelope, which LogUtils.convertResponse reads.
 */
public interface CoreApi {
    /**
     * Every method here uses this path, so the server tells the calls apart only by the bean's
     * content; the Java method name matters only to callers, and a new call is one more method
     * like these.
     */
    @POST("gateway")
    Observable<JsonObject> login(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> modifyUserInfo(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> uploadBehaviorError(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> recordPlayedGame(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> getAdPositionList(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> checkCocosAdUnit(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> getGameAd(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> recordShowSuccessAd(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> recordOnlineDuration(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> verifyPurchaseData(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> trade(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> crossSpreadGameList(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> getServiceContact(@Body RequestBean bean);
}
