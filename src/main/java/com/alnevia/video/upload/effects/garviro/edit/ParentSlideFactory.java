/*
 * Lazily supplies the edit callback for the collage editor activity. invoke builds a new
 * CollageEditListener around this factory object, which keeps the owning activity in a field. The
 * activity reads it through a Kotlin lazy in onCreate and passes it to the pager adapter as the
 * CollageVerFragment.Callback.
 */
package com.alnevia.video.upload.effects.garviro.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.collage.list.CollageEditListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentSlideFactory extends Lambda implements Function0 {
    public final VideoGarviRoEditActivity this$0;

    public ParentSlideFactory(VideoGarviRoEditActivity videoGarviRoEditActivity) {
        super(0);
        this.this$0 = videoGarviRoEditActivity;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(36780);
        AppMethodBeat.i(36784);
        CollageEditListener collageEditListener = new CollageEditListener(this);
        AppMethodBeat.o(36784);
        AppMethodBeat.o(36780);
        return collageEditListener;
    }
}
