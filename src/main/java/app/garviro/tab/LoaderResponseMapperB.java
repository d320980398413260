/*
 * Converts a loader HttpResponse into a Pair of the VideoCollageBean that
 * VideoGarviRoListLoader.Companion.parse builds from the loader's requestUrl and the response
 * body, together with the response timestamp, matching the bean-and-Long shape that
 * LoaderSuccessConsumerB unpacks.
 */
package app.garviro.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import app.network.HttpResponse;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LoaderResponseMapperB implements Function {
    public final VideoGarviRoListLoader loader;

    public LoaderResponseMapperB(VideoGarviRoListLoader videoGarviRoListLoader) {
        this.loader = videoGarviRoListLoader;
    }

    @Override
    public final Object apply(Object obj) {
        VideoGarviRoListLoader videoGarviRoListLoader = this.loader;
        HttpResponse httpResponse = (HttpResponse) obj;
        VideoGarviRoListLoader.Companion companion = VideoGarviRoListLoader.Companion;
        AppMethodBeat.i(46074);
        Intrinsics.checkNotNullParameter(videoGarviRoListLoader, "this$0");
        Intrinsics.checkNotNullParameter(httpResponse, "r");
        VideoGarviRoListLoader.Companion companion2 = VideoGarviRoListLoader.Companion;
        String requestUrl = videoGarviRoListLoader.requestUrl;
        String str = httpResponse.data;
        // A null body throws NullPointerException at this check, which RxJava reports downstream
        // as an error instead of a mapped value.
        Intrinsics.checkNotNullExpressionValue(str, "r.data");
        VideoCollageBean parse = companion2.parse(requestUrl, str);
        // The boxed timestamp is copied into the pair as is.
        Long l = httpResponse.timestamp;
        Pair pair = new Pair<>(parse, l);
        AppMethodBeat.o(46074);
        return pair;
    }
}
