/*
 * Fetches a random game list from a cached repository endpoint. buildParams adds the current
 * gameId to the shared common parameters. parseResponse turns the body's "data" array into
 * GameEntity objects, each tagged with channel and channelType 4 and with its index as position.
 */
package app.game;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.cache.model.GameEntity;
import app.game.util.GameListUtils;
import app.cache.source.BaseCacheRepository;
import app.model.ApiResponse;
import framework.core.util.GsonUtil;

import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameRandomRequest extends BaseCacheRepository {

    /**
     * getUrl returns this relative path.
     */
    public final String path = "/puri/v1/gamecenter/random";

    public String gameId;

    public GameRandomRequest() {
        super("", 1);
    }

    @Override
    public String getUrl() {
        return path;
    }

    @Override
    public Object parseResponse(ApiResponse response) {
        // Every return path closes 58733, 58700 and 58702 in that order, and any new return needs
        // the same three calls.
        AppMethodBeat.i(58702);
        AppMethodBeat.i(58700);
        String json = response.data;
        List<GameEntity> resultGame = (List<GameEntity>) TraceHelper.newArrayList(58733);
        // A null or empty body returns the empty list without building a JSONObject.
        if (json == null || json.length() == 0) {
            AppMethodBeat.o(58733);
            AppMethodBeat.o(58700);
            AppMethodBeat.o(58702);
            return resultGame;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray gamRandom = jsonObject.optJSONArray("data");
            resultGame =
                    GsonUtil.jsonToList(String.valueOf(gamRandom),
                            GameEntity.class);
            for (int position = 0; position < resultGame.size(); position++) {
                GameEntity gameEntity = resultGame.get(position);
                gameEntity.position = position;
                // Channel 4 gives item type 4 in GameEntity.getItemType.
                gameEntity.channel = 4;
                gameEntity.channelType = 4;
            }
        } catch (JSONException e) {
            LogRecorder.d(6, "GameParser", e.getMessage());
        }
        AppMethodBeat.o(58733);
        AppMethodBeat.o(58700);
        AppMethodBeat.o(58702);
        return resultGame;
    }

    @Override
    public Map<String, String> buildParams(boolean forceRefresh) {
        AppMethodBeat.i(58709);
        Map<String, String> params = GameListUtils.INSTANCE.getCommonParams();
        // An unset gameId is sent as an empty string rather than left out.
        params.put("id", gameId != null ? gameId : "");
        AppMethodBeat.o(58709);
        return params;
    }
}
