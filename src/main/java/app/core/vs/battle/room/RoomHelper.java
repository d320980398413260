package app.core.vs.battle.room;

import com.cocos.vs.interfacefactory.FactoryManage;

import org.json.JSONException;
import org.json.JSONObject;

/** A battle game's room: leaving it reports the player's result (1 win, 0 draw, 2 surrender or loss). */
public class RoomHelper {
    private static final RoomHelper INSTANCE = new RoomHelper();

    public static RoomHelper getInstance() {
        return INSTANCE;
    }

    public void exitRoom(int result, int roomId) {
        JSONObject params = new JSONObject();
        try {
            params.put("room_id", roomId);
            params.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FactoryManage.getInstance().getStatisticsFactory().onCustom("room_exit", params);
    }
}
