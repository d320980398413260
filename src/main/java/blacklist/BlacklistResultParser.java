/*
 * Builds a BlacklistResponse by parsing the string held in the incoming object's d field as a JSON
 * object and copying its integer result; text that is not a JSON object throws JSONException. The
 * parser keeps no state, so one shared INSTANCE serves every call.
 */
package blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public final class BlacklistResultParser implements p.a.x.e_2 {
    public static final BlacklistResultParser INSTANCE = new BlacklistResultParser();

    @Override
    public final Object apply(Object obj) throws JSONException {
        v.a.g.i httpResponse = (v.a.g.i) obj;
        AppMethodBeat.i(50970);
        String str = httpResponse.d;
        AppMethodBeat.i(50963);
        // A missing "result" counts as a failure (1)
        int result = new JSONObject(str).optInt("result", 1);
        BlacklistApi.BlacklistResponse parse = new BlacklistApi.BlacklistResponse();
        parse.result = result;
        AppMethodBeat.o(50963);
        AppMethodBeat.o(50970);
        return parse;
    }
}
