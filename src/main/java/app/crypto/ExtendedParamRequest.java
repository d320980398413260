/*
 * Describes one request for BaseHttpRepository, whose constructor receives 2. The request has a
 * fixed URL and a parameter map merged from AppUtils basic params and the caller's params. Parsing
 * is left wholly to a caller-supplied transform from ApiResponse to the result type.
 */
package app.crypto;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.cache.source.BaseHttpRepository;
import app.model.ApiResponse;
import app.trace.util.TraceHelper;
import app.util3.AppUtils;

public final class ExtendedParamRequest<ResultType> extends BaseHttpRepository<ResultType> {
    public final String requestUrl;
    public final Map<String, String> params;
    public final Function1<ApiResponse, ResultType> transform;

    public ExtendedParamRequest(String str, Map<String, String> map, Function1<? super ApiResponse, ? extends ResultType> function1) {
        super(2);
        Intrinsics.checkNotNullParameter(str, "requestUrl");
        Intrinsics.checkNotNullParameter(map, "params");
        Intrinsics.checkNotNullParameter(function1, "transform");
        AppMethodBeat.i(41754);
        this.requestUrl = str;
        this.params = map;
        this.transform = (Function1<ApiResponse, ResultType>) function1;
        AppMethodBeat.o(41754);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> newLinkedHashMap = TraceHelper.newLinkedHashMap(41750);
        Map<String, String> commonParams = AppUtils.getBasicParams();
        Intrinsics.checkNotNullExpressionValue(commonParams, "AppUtils.getBasicParams()");
        newLinkedHashMap.putAll(commonParams);
        // Caller params are added last, so on a key present in both maps the caller's value wins.
        // For example, a basic entry a=1 and a caller entry a=2 give a=2.
        newLinkedHashMap.putAll(params);
        AppMethodBeat.o(41750);
        return newLinkedHashMap;
    }

    @Override
    public String getUrl() {
        return this.requestUrl;
    }

    @Override
    public ResultType parseResponse(ApiResponse apiResponse) {
        AppMethodBeat.i(41741);
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // Any exception thrown by transform propagates to the caller before AppMethodBeat.o runs.
        ResultType invoke = this.transform.invoke(apiResponse);
        AppMethodBeat.o(41741);
        return invoke;
    }
}
