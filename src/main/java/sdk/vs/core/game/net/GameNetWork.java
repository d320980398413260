/*
 * Builds the game list client lazily through ApiFactory and caches it in a static field, so every
 * later getGameApi call returns that same instance.
 */
package sdk.vs.core.game.net;

import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.net.CoreNetWork;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import sdk.internal.lib.core.net.ApiFactory;

/** The game box's game calls, named like CoreNetWork's; one shared client. */
public class GameNetWork {
    /**
     * CoreNetWork's service prefix with this call's own suffix appended.
     */
    public static final String GAME_LIST = CoreNetWork.JK_SERVICE_NAME + "api.gamelist";
    public static GameApi mGameApi;

    public interface GameApi {
        @POST("gateway")
        Observable<JsonObject> getGameList(@Body RequestBean bean);
    }

    public static GameApi getGameApi() {
        if (mGameApi == null) {
            mGameApi = ApiFactory.create(GameApi.class);
        }
        return mGameApi;
    }
}
