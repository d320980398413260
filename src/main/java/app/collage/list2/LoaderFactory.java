/*
 * Singleton factory passed to LazyKt.lazy by the presenter. invoke builds a VideoGarviRoListLoader
 * with its default arguments, and the Lazy wrapper makes each presenter call it at most once.
 */
package app.collage.list2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoaderFactory extends Lambda<VideoGarviRoListLoader> implements Function0<VideoGarviRoListLoader> {
    public static final LoaderFactory INSTANCE;

    static {
        AppMethodBeat.i(36907);
        INSTANCE = new LoaderFactory();
        AppMethodBeat.o(36907);
    }

    public LoaderFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public VideoGarviRoListLoader invoke() {
        AppMethodBeat.i(36901);
        AppMethodBeat.i(36904);
        // Each invoke returns a new loader, so sharing within a presenter comes only from the
        // Lazy.
        VideoGarviRoListLoader videoGarviRoListLoader = new VideoGarviRoListLoader(null, 1);
        AppMethodBeat.o(36904);
        AppMethodBeat.o(36901);
        return videoGarviRoListLoader;
    }
}
