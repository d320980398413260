/*
 * Same request shape as ExtendedParamRequest, but built on CommonUtils.buildCommonParams and with
 * 1 passed to the BaseHttpRepository constructor. It holds a fixed URL, a merged parameter map and
 * a caller-supplied transform from ApiResponse to the result.
 */
package app.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.cache.source.BaseHttpRepository;
import app.model.ApiResponse;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

public final class ParamRequest<ResultType> extends BaseHttpRepository<ResultType> {
    public final String requestUrl;
    public final Map<String, String> params;
    public final Function1<ApiResponse, ResultType> transform;

    public ParamRequest(String str, Map<String, String> map, Function1<? super ApiResponse, ? extends ResultType> function1) {
        super(1);
        Intrinsics.checkNotNullParameter(str, "requestUrl");
        Intrinsics.checkNotNullParameter(map, "params");
        Intrinsics.checkNotNullParameter(function1, "transform");
        AppMethodBeat.i(41746);
        this.requestUrl = str;
        this.params = map;
        this.transform = (Function1<ApiResponse, ResultType>) function1;
        AppMethodBeat.o(41746);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> newLinkedHashMap = TraceHelper.newLinkedHashMap(41743);
        Map<String, String> commonParams = CommonUtils.buildCommonParams();
        Intrinsics.checkNotNullExpressionValue(commonParams, "CommonUtils.buildCommonParams()");
        newLinkedHashMap.putAll(commonParams);
        // Common params go in first and caller params second, so on a shared key the caller's
        // value wins. The params field itself is only read, never modified.
        newLinkedHashMap.putAll(params);
        AppMethodBeat.o(41743);
        return newLinkedHashMap;
    }

    @Override
    public String getUrl() {
        return this.requestUrl;
    }

    @Override
    public ResultType parseResponse(ApiResponse apiResponse) {
        AppMethodBeat.i(41735);
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // Returns whatever transform yields, including null if the transform produces it.
        ResultType resulttype = this.transform.invoke(apiResponse);
        AppMethodBeat.o(41735);
        return resulttype;
    }
}
