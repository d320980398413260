package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.cloudconfig.BossModeFlag;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportInfoHandler implements f.n.a.a.a {

    public PassportInfoHandler(WebActivity activity) {
    }

    @Override
    public void a(String data, f.n.a.a.c callback) {
        AppMethodBeat.i(29177);
        if (callback == null) {
            AppMethodBeat.o(29177);
            return;
        }

        JSONObject SessionInfo = new JSONObject();
        try {
            SessionInfo.put("passport", BossModeFlag.isBossMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = SessionInfo.toString();
        callback.a(result);
        AppMethodBeat.o(29177);
    }
}
