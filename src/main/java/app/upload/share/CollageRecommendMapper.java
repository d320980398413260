/*
 * Maps an HTTP response for collage recommendations into a t.i built from two values: the item
 * list parsed from the body by VideoGarviRoListLoader's companion under the collage recommend
 * path, and the response time.
 */
package app.upload.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import sdk.core.network.HttpResponse;

import java.util.List;

public final class CollageRecommendMapper implements p.a.x.e_2 {
    /**
     * The mapper keeps no fields, so this single shared instance can serve every mapping.
     */
    public static final CollageRecommendMapper INSTANCE = new CollageRecommendMapper();

    @Override
    public final Object apply(Object obj) {
        AppMethodBeat.i(43162);
        HttpResponse httpResponse = (HttpResponse) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(httpResponse, "r");
        VideoGarviRoListLoader.Companion companion = VideoGarviRoListLoader.Companion;
        String str = httpResponse.data;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "r.data");
        List list = companion.parse("/puri/v1/resource/collage/recommend", str).list;
        t.i pair = new t.i<>(list, httpResponse.time);
        AppMethodBeat.o(43162);
        return pair;
    }
}
