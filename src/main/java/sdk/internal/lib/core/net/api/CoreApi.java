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
    @POST("gateway")
    Observable<JsonObject> login(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> modifyUserInfo(@Body RequestBean bean);

    @POST("gateway")
    Observable<JsonObject> uploadBehaviorError(@Body RequestBean bean);
}
