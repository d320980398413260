/*
 * Exposes the common request parameters built by CommonUtils as a property map.
 */
package f.a.c1.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import app.config.spi.PropertyMap;

import java.util.Map;

public final class RequestParamsProvider implements PropertyMap {
    @Override
    public Map<String, String> getProperties() {
        AppMethodBeat.i(45063);
        Map<String, String> buildCommonParams = CommonUtils.buildCommonParams();
        // A null map from buildCommonParams throws here instead of reaching the caller.
        Intrinsics.checkNotNullExpressionValue(buildCommonParams, "RequestUtils.getBasicParams()");
        AppMethodBeat.o(45063);
        return buildCommonParams;
    }
}
