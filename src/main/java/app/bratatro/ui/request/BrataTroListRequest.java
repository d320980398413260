/*
 * Supplies BaseHttpRepository with the parts of one resource-list fetch. getUrl picks an endpoint
 * path, getHeaders adds the primary video language under "contentL" to the common request
 * parameters, and parseResponse turns the response's data field into a BrataTroList.
 */
package app.bratatro.ui.request;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.source.BaseHttpRepository;
import app.cloudconfig.LanguagePrefs;
import app.content.JsonUtils2;
import app.bratatro.ui.model.BrataTroList;
import app.model.ApiResponse;
import app.util2.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches the sticker list for one effectType. The URL is chosen from the type, and the body is
 * parsed into BrataTroList.
 */
public final class BrataTroListRequest extends BaseHttpRepository {
    public static final int GET_METHOD;
    /**
     * Set by the constructor and read by getUrl on each call.
     */
    public int effectType;

    static {
        GET_METHOD = 0;
        AppMethodBeat.i(35934);
        AppMethodBeat.o(35934);
    }

    public BrataTroListRequest(int effectType) {
        super(0, 1);
        this.effectType = effectType;
    }

    @Override // app.cache.source.BaseHttpRepository
    public Map<String, String> getHeaders() {
        AppMethodBeat.i(35924);
        // The returned map becomes the request's headers, with one extra entry added below.
        Map<String, String> buildCommonParams = CommonUtils.buildCommonParams();
        Intrinsics.checkNotNullExpressionValue(buildCommonParams, "RequestUtils.getBasicParams()");
        String primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage();
        ((HashMap) buildCommonParams).put("contentL", primaryVideoLanguage);
        AppMethodBeat.o(35924);
        return buildCommonParams;
    }

    @Override // app.cache.source.BaseHttpRepository
    public Object parseResponse(ApiResponse apiResponse) {
        AppMethodBeat.i(35915);
        AppMethodBeat.i(35912);
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // Only the data part of the response is parsed. Its "list" key fills BrataTroList.
        BrataTroList brataTroList = JsonUtils2.fromJson(apiResponse.data, BrataTroList.class);
        AppMethodBeat.o(35912);
        AppMethodBeat.o(35915);
        return brataTroList;
    }

    @Override // app.cache.source.BaseHttpRepository
    public String getUrl() {
        int type = this.effectType;
        // Worked cases: 2 gives the filter list path, 10 gives the face_sticker list path, and any
        // other value, such as 0, gives the general effect list path.
        return type != 2 ? type != 10 ? "/puri/v1/resource/effect/list" : "/puri/v1/resource/face_sticker/list" : "/puri/v1/resource/filter/list";
    }
}
