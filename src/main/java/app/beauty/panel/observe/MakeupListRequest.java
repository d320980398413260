/*
 * Supplies the pieces of one HTTP request for the makeup resource list to BaseHttpRepository: a
 * fixed path, the common parameters plus two paging values, and a parser that turns the response
 * data into a MakeupList.
 */
package app.beauty.panel.observe;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.makeup.sync.model.MakeupList;
import app.util2.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import app.cache.source.BaseHttpRepository;
import app.content.JsonUtils2;
import app.model.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class MakeupListRequest extends BaseHttpRepository<MakeupList> {
    public static final int START_PAGE;

    static {
        START_PAGE = 0;
        AppMethodBeat.i(34874);
        AppMethodBeat.o(34874);
    }

    public MakeupListRequest(int i) {
        super(1);
    }

    @Override // app.cache.source.BaseHttpRepository
    public String getUrl() {
        return "/puri/v2/resource/makeup/list";
    }

    @Override // app.cache.source.BaseHttpRepository
    public Map<String, String> getHeaders() {
        AppMethodBeat.i(34860);
        Map<String, String> buildCommonParams = CommonUtils.buildCommonParams();
        Intrinsics.checkNotNullExpressionValue(buildCommonParams, "RequestUtils.getBasicParams()");
        // The cast requires buildCommonParams to return a HashMap, or it throws
        // ClassCastException. The puts change that same map, so the returned headers carry lastId
        // "0" and size "100" on every call.
        HashMap hashMap = (HashMap) buildCommonParams;
        hashMap.put("lastId", "0");
        hashMap.put("size", "100");
        AppMethodBeat.o(34860);
        return buildCommonParams;
    }

    @Override // app.cache.source.BaseHttpRepository
    public MakeupList parseResponse(ApiResponse apiResponse) {
        AppMethodBeat.i(34848);
        AppMethodBeat.i(34844);
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // Only the data field of the response is parsed. The whole payload is deserialized by
        // JsonUtils2 into a MakeupList.
        MakeupList makeupList = JsonUtils2.fromJson(apiResponse.data, MakeupList.class);
        AppMethodBeat.o(34844);
        AppMethodBeat.o(34848);
        return makeupList;
    }
}
