/*
 * Turns a JSON object with "normal" and "mini" arrays into one GameEntity list. Normal games come
 * first, tagged channel 1, then mini games tagged channel 3. Each game's position is its index
 * within its own array.
 */
package app.game.parser;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.cache.model.GameEntity;
import framework.core.util.GsonUtil;

import java.util.List;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameListParser {
   public List<GameEntity> parseGameList(String json) {
      List<GameEntity> games = (List<GameEntity>) TraceHelper.newArrayList(58739);
      // A null or empty input skips parsing and returns the empty list.
      if(json == null || json.length() == 0) {
         AppMethodBeat.o(58739);
         return games;
      } else {
         try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray normalArray = jsonObject.optJSONArray("normal");
            JSONArray miniArray = jsonObject.optJSONArray("mini");
            List<GameEntity> normalGames = GsonUtil.jsonToList(normalArray != null ? normalArray.toString() : null, GameEntity.class);
            List<GameEntity> miniGames = GsonUtil.jsonToList(miniArray != null ? miniArray.toString() : null, GameEntity.class);

            GameEntity game;
            // Position restarts at 0 for each array. With three normal and two mini games, the
            // positions are 0, 1, 2, 0, 1.
            for(int position = 0; position < normalGames.size(); position++) {
               game = normalGames.get(position);
               game.position = position;
               game.channel = 1;
               game.channelType = 1;
            }

            for(int position = 0; position < miniGames.size(); position++) {
               game = miniGames.get(position);
               game.position = position;
               game.channel = 3;
               game.channelType = 3;
            }

            // Both addAll calls come after all tagging, so a JSONException leaves games empty and
            // never half filled.
            games.addAll(normalGames);
            games.addAll(miniGames);
         } catch (JSONException e) {
            LogRecorder.d(6, "GameParser", e.getMessage());
         }

         AppMethodBeat.o(58739);
         return games;
      }
   }
}
