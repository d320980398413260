/*
 * Turns a recommendation HttpResponse into a t.i holding the list parsed from its data string and
 * its time value. This matches the layout RecommendResultConsumer reads: c() cast to List, d()
 * cast to Number.
 */
package app.upload.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import sdk.core.network.HttpResponse;

import java.util.List;

public final class RecommendMapper implements p.a.x.e_2 {
    public static final RecommendMapper INSTANCE = new RecommendMapper();

    @Override
    public final Object apply(Object obj) {
        AppMethodBeat.i(43178);
        HttpResponse httpResponse = (HttpResponse) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(httpResponse, "r");
        VideoGarviRoListLoader.Companion companion = VideoGarviRoListLoader.Companion;
        String str = httpResponse.data;
        // A null data string fails this check before parsing, so a response without a body ends in
        // an exception, not an empty list.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "r.data");
        List list = companion.parse("/puri/v1/resource/collage/recommend", str).list;
        t.i pair = new t.i<>(list, httpResponse.time);
        AppMethodBeat.o(43178);
        return pair;
    }
}
