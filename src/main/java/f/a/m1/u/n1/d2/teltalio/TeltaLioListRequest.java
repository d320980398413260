/*
 * Overrides supply a fixed request path, a header map built from the basic request parameters plus
 * fixed paging values, and a parser that maps the response data to a TeltaLioList bean.
 */
package f.a.m1.u.n1.d2.teltalio;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioList;

import java.util.HashMap;
import java.util.Map;

import app.network.http.util.RequestUtils;
import net.core.json.JsonUtils;
import app.cache.source.BaseHttpRepository;
import app.model.ApiResponse;

/**
 * Requests the teltalio resource list and parses the response data into a TeltaLioList.
 */
public final class TeltaLioListRequest extends BaseHttpRepository {
    public static final int DEFAULT_VALUE;

    @Override
    public Object parseResponse(ApiResponse apiResponse) {
        AppMethodBeat.i(35235);
        AppMethodBeat.i(35230);
        TeltaLioList teltaLioList = JsonUtils.fromJson(apiResponse.data, TeltaLioList.class);
        AppMethodBeat.o(35230);
        AppMethodBeat.o(35235);
        return teltaLioList;
    }

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(35252);
        AppMethodBeat.o(35252);
    }

    public TeltaLioListRequest(int i) {
        super(0, 1);
    }

    @Override
    public String getUrl() {
        return "/puri/v2/resource/teltalio/list";
    }

    @Override
    public Map<String, String> getHeaders() {
        AppMethodBeat.i(35245);
        Map<String, String> params = RequestUtils.getBasicParams();
        // The cast requires getBasicParams to return a HashMap, else ClassCastException; the puts
        // change that same map, which is the one returned.
        HashMap<String, String> basicParams = (HashMap<String, String>) params;
        // Paging values are constants, so every request sends lastId 0 and size 100.
        basicParams.put("lastId", "0");
        basicParams.put("size", "100");
        AppMethodBeat.o(35245);
        return params;
    }
}
