/*
 * Loads a friend list from a URL given at construction and turns the response text into a list
 * that holds either nothing or one FriendList. The RemoteDataLoader base class runs the request;
 * this class supplies the address through getUrl and the decoding through parse, and it stores a
 * limit that callers read through getLimit.
 */
package app.friend.http;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.BaseDataLoader;
import app.data.loader.RemoteDataLoader;
import app.friend.model.FriendList;
import app.startup.lambda.UserInfoParser;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendListParser extends RemoteDataLoader {
    public int limit;
    public String url;

    static {
        AppMethodBeat.i(42713);
        AppMethodBeat.o(42713);
    }

    public FriendListParser(String str, int i) {
        // url must not be null; the defaults "" and 1 are overwritten right after.
        Intrinsics.checkNotNullParameter(str, "url");
        AppMethodBeat.i(42709);
        this.url = "";
        this.limit = 1;
        this.url = str;
        this.limit = i;
        AppMethodBeat.o(42709);
    }

    @Override // app.data.loader.RemoteDataLoader
    public Object parse(String response) {
        AppMethodBeat.i(42690);
        int i = 1;
        AppMethodBeat.i(42685);
        AppMethodBeat.i(42706);
        ArrayList arrayList = new ArrayList();
        // i stays 1 for a null or empty response, which skips parsing and returns the empty list.
        if (response != null && response.length() != 0) {
            i = 0;
        }
        if (i != 0) {
            AppMethodBeat.o(42706);
        } else {
            try {
                // A missing "total" gives 0; the same response text is then passed to
                // UserInfoParser to build the user list.
                int optInt = new JSONObject(response).optInt("total");
                arrayList.add(new FriendList(optInt, new UserInfoParser().parse(response)));
            } catch (JSONException e) {
                // After a JSONException nothing has been added, so the caller gets an empty list
                // and not an error.
                LogRecorder.d(6, "FriendListParser", e.getMessage());
            }
            AppMethodBeat.o(42706);
        }
        AppMethodBeat.o(42685);
        AppMethodBeat.o(42690);
        return arrayList;
    }

    @Override // app.data.loader.RemoteDataLoader
    public String getUrl() {
        return this.url;
    }

    @Override // app.data.loader.RemoteDataLoader
    public void loadFromNet(Map param, BaseDataLoader.Callback callback) {
        AppMethodBeat.i(42705);
        super.loadFromNet(param, callback);
        AppMethodBeat.o(42705);
    }

    public int getLimit() {
        return this.limit;
    }
}
