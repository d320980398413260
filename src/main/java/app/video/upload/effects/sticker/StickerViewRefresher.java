/*
 * Runnable that calls refresh on a category view held in a Kotlin ObjectRef.
 */
package app.video.upload.effects.sticker;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerCategoryItemView;

import kotlin.jvm.internal.Ref;

public final class StickerViewRefresher implements Runnable {
    public final Ref.ObjectRef<AnimateStickerCategoryItemView> view;

    public StickerViewRefresher(Ref.ObjectRef<AnimateStickerCategoryItemView> viewRef) {
        this.view = viewRef;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(44990);
        // The element is read only when run executes, so the view may be assigned after
        // construction; if it is still null, this throws.
        this.view.element.refresh();
        AppMethodBeat.o(44990);
    }
}
