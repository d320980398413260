package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.status.BossModeHelper;
import app.trace.util.TracedHelpers;

public class PassportHandler implements e.m.a.a.a {
    public PassportHandler(WebActivity webActivity) {
    }

    @Override
    public void a(String data, e.m.a.a.c callback) {
        AppMethodBeat.i(39219);
        if (callback == null) {
            AppMethodBeat.o(39219);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("passport", BossModeHelper.isBossMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TracedHelpers.sendJsonString(jsonObject, callback, 39219);
    }
}
