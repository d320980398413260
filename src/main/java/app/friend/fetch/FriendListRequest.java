/*
 * A network request for a given URL. Its result step turns an ApiResponse's data into a list of
 * UserInfo using UserInfoParser.
 */
package app.friend.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.fetch.SimpleNetworkRequest;
import app.follow.UserInfo;
import app.model.ApiResponse;
import app.startup.lambda.UserInfoParser;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FriendListRequest extends SimpleNetworkRequest {

    /**
     * The factory argument is not stored. Only the URL reaches the base request.
     */
    public FriendListRequest(Function0 factory, String url) {
        super(url);
    }

    @Override
    public Object processResult2(Object obj) {
        AppMethodBeat.i(42656);
        ApiResponse apiResponse2 = (ApiResponse) obj;
        AppMethodBeat.i(42651);
        // A null response fails here with an exception before any parsing happens.
        Intrinsics.checkNotNullParameter(apiResponse2, "data");
        List<UserInfo> list = new UserInfoParser().parse(apiResponse2.data);
        AppMethodBeat.o(42651);
        AppMethodBeat.o(42656);
        return list;
    }
}
