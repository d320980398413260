/*
 * Handles a caption entered for one collage item by launching UpdateCaptionBlock with the
 * fragment, the new text and the item in the fragment's lifecycle scope.
 */
package app.collage.edit.fragment.callback;

import androidx.lifecycle.LifecycleOwnerKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionAddFragment;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;

import app.util.CoroutineUtils;

public final class CaptionAddListener
        implements CaptionAddFragment.OnCaptionAddListener {

    public final CollageVerFragment fragment;
    public final VideoGarviRoParser.Item item;

    public CaptionAddListener(final CollageVerFragment collageVerFragment, final VideoGarviRoParser.Item item) {
        this.fragment = collageVerFragment;
        this.item = item;
    }

    @Override
    public final void onCaptionAdded(final String s) {
        // The trace entry and exit calls bracket only the launch. The caption update runs in the
        // fragment's lifecycle scope, so it is tied to that fragment's lifecycle rather than to
        // this callback.
        AppMethodBeat.i(45844);
        // 3 is the bit mask of defaulted arguments (context and start)
        CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                new UpdateCaptionBlock(fragment, s, item, null), 3);
        AppMethodBeat.o(45844);
    }
}
