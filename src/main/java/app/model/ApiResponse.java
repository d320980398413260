/*
 * Turns a JSON response envelope into a mutable holder: fromJson copies status fields from a head
 * object and the payload from a data object, and isSuccess then tests the resulting code against
 * 200. The payload is kept as JSON text, readable through data or getBody, and toString writes out
 * every field for logging.
 */
package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    public int code;
    public String msg;
    /**
     * Not set by fromJson, so it stays 0 unless a caller assigns it.
     */
    public long cacheTime;
    public String data;
    public int status;
    public long serverTime;

    /**
     * Returns null for null input or for text that is not a JSON object; each of these exits
     * closes its own AppMethodBeat tracing call before returning.
     */
    public static ApiResponse fromJson(String json) {
        AppMethodBeat.i(50111);
        if (json == null) {
            AppMethodBeat.o(50111);
            return null;
        }
        ApiResponse response;
        try {
            response = new ApiResponse();
            JSONObject root = new JSONObject(json);
            JSONObject head = root.optJSONObject("head");
            // Without head, code, status and serverTime stay 0 and msg stays null.
            if (head != null) {
                int headCode = head.optInt("code");
                String headMsg = head.optString("msg");
                response.code = headCode;
                response.msg = headMsg;
                response.status = head.optInt("status");
                response.serverTime = head.optLong("time");
            }
            // Example: a body with head code 500 and no data object ends with code 200 and data
            // holding the whole body, so isSuccess returns true.
            JSONObject dataObject = root.optJSONObject("data");
            if (dataObject != null) {
                response.data = dataObject.toString();
            } else {
                // Without a "data" object the whole body counts as a successful payload
                response.code = 200;
                response.data = json;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(50111);
            return null;
        }
        AppMethodBeat.o(50111);
        return response;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(50117);
        StringBuilder builder = new StringBuilder("Response{mCode=");
        builder.append(code);
        builder.append(", mMsg='");
        builder.append(msg).append('\'').append(", cacheTime=");
        builder.append(cacheTime);
        builder.append(", mData='");
        builder.append(data).append('\'').append(", mStatus=");
        String s = builder.append(status).append(", mServerTime=").append(serverTime).append('}').toString();
        AppMethodBeat.o(50117);
        return s;
    }

    /** The response body text, kept in data (callers that name it HttpResponse read it as body). */
    public String getBody() {
        return data;
    }
}
