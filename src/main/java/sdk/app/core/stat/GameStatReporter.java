package sdk.app.core.stat;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import support.base.text.util.LogUtils;

/** Reports what a game push led to: the action (1: the game was opened), the game and the push's day. */
public class GameStatReporter {
    private static GameStatReporter instance;

    public static GameStatReporter getInstance(Context context) {
        if (instance == null) {
            instance = new GameStatReporter();
        }
        return instance;
    }

    public void report(int action, int gameId, String showDay) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action).put("game_id", gameId).put("show_day", showDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.report("game_push", object.toString());
    }
}
