/*
 * Maps a raw ban response to a UserBan.BanResult and serves as the map step of sendBanRequest. It
 * reads only the "result" integer from the data and does not check isSuccess.
 */
package app.blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class BanResponseParser<T, R> implements io.reactivex.functions.Function<ApiResponse, UserBan.BanResult> {
    public static final BanResponseParser INSTANCE;

    static {
        AppMethodBeat.i(42079);
        INSTANCE = new BanResponseParser<>();
        AppMethodBeat.o(42079);
    }

    public BanResponseParser() {
    }

    @Override
    public final UserBan.BanResult apply(ApiResponse apiResponse) throws JSONException {
        AppMethodBeat.i(42071);
        AppMethodBeat.i(42073);
        Intrinsics.checkNotNullParameter(apiResponse, "r");
        UserBan.BanRequester banRequester = UserBan.api;
        String data = apiResponse.data;
        Intrinsics.checkNotNullExpressionValue(data, "r.data");
        AppMethodBeat.i(42050);
        // Throws NullPointerException if UserBan.api is not yet assigned.
        Objects.requireNonNull(banRequester);
        AppMethodBeat.i(42043);
        // A missing "result" defaults to 1, which BanResultConsumer treats as failure: {} gives 1
        // and {"result":0} gives 0. Invalid JSON throws from apply and ends the stream with an
        // error.
        int optInt = new JSONObject(data).optInt("result", 1);
        UserBan.BanResult banResult = new UserBan.BanResult();
        banResult.result = Integer.valueOf(optInt);
        AppMethodBeat.o(42043);
        AppMethodBeat.o(42050);
        AppMethodBeat.o(42073);
        AppMethodBeat.o(42071);
        return banResult;
    }
}
