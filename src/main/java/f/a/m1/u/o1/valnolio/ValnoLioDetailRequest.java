/*
 * Pages through valnolio detail records from the follow shot detail endpoint for the cache
 * repository base class. buildParams adds the type and page number to the basic request
 * parameters, and parseResponse turns the response's inner data array into ValnoLio objects.
 */
package f.a.m1.u.o1.valnolio;

import app.util3.AppUtils;
import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import app.cache.source.BaseCacheRepository;
import app.model.ApiResponse;
import framework.core.util.GsonUtil;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ValnoLioDetailRequest extends BaseCacheRepository<List<ValnoLio>> {
    /**
     * Last page requested; it starts at 0, so the first call gives page 1 whether or not it is a
     * refresh.
     */
    public int currentPage;
    public int valnoLioType = 1;

    static {
        AppMethodBeat.i(37914);
        AppMethodBeat.o(37914);
    }

    public ValnoLioDetailRequest() {
        super("", 1);
    }

    @Override // app.cache.source.BaseCacheRepository
    public Map<String, String> buildParams(boolean z) {
        AppMethodBeat.i(37907);
        Map<String, String> basicParams = AppUtils.getBasicParams();
        Intrinsics.checkNotNullExpressionValue(basicParams, "AppUtils.getBasicParams()");
        String str = String.valueOf(this.valnoLioType);
        // The entries are added to the map from getBasicParams, cast to HashMap, and that same map
        // is returned.
        HashMap hashMap = (HashMap) basicParams;
        hashMap.put("valnoLioType", str);
        // z true restarts at page 1; otherwise each call moves one page forward, e.g. 1, 2, 3 over
        // successive calls, so it must run once per real request.
        if (z) {
            this.currentPage = 1;
        } else {
            this.currentPage++;
        }
        hashMap.put("page", String.valueOf(this.currentPage));
        hashMap.put("size", String.valueOf(10));
        AppMethodBeat.o(37907);
        return basicParams;
    }

    @Override // app.cache.source.BaseCacheRepository
    public String getUrl() {
        return "/puri/v1/follow/shot/detail";
    }

    @Override // app.cache.source.BaseCacheRepository
    public List<ValnoLio> parseResponse(ApiResponse apiResponse) {
        AppMethodBeat.i(37900);
        AppMethodBeat.i(37899);
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        String str = apiResponse.data;
        List newArrayList = TraceHelper.newArrayList(37894);
        if (str == null || str.length() == 0) {
            AppMethodBeat.o(37894);
        } else {
            try {
                // Only the inner data array is parsed; if it is absent, optJSONArray returns null
                // and String.valueOf passes the text "null" on to GsonUtil.
                List<ValnoLio> jsonToList = GsonUtil.jsonToList(String.valueOf(new JSONObject(str).optJSONArray("data")), ValnoLio.class);
                Intrinsics.checkNotNullExpressionValue(jsonToList, "GsonUtil.jsonToList(json\u2026, ValnoLio::class.java)");
                newArrayList = jsonToList;
            } catch (JSONException e) {
                LogRecorder.d(6, "ValnoLioParser", e.getMessage());
            }
            AppMethodBeat.o(37894);
        }
        AppMethodBeat.o(37899);
        AppMethodBeat.o(37900);
        return newArrayList;
    }
}
