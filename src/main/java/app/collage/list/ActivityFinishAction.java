/*
 * A no-argument Kotlin function object that finishes the held activity when invoked and returns
 * Unit, so it fits wherever a Function0 callback is expected.
 */
package app.collage.list;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFinishAction extends Lambda implements Function0 {

    public final VideoGarviRoEditActivity activity;

    public ActivityFinishAction(VideoGarviRoEditActivity videoGarviRoEditActivity) {
        // super(0) gives the lambda an arity of zero arguments.
        super(0);
        this.activity = videoGarviRoEditActivity;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(36400);
        AppMethodBeat.i(36405);
        this.activity.finish();
        AppMethodBeat.o(36405);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(36400);
        return unit;
    }
}
