/*
 * Takes a link and an extra string. For a non-empty link it reports a "collage_tag" tag click,
 * pauses playback, then opens the link through DeepLinkRouter with the extra. A null or empty link
 * does nothing, and Unit is always returned.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import j.a.a.a.a.DeepLinkRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareHandler implements Function2 {
    public final VideoPagerItemView itemView;

    public ShareHandler(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override // t.w.b.Function2
    public final Object invoke(Object obj, Object obj2) {
        String link = (String) obj;
        String extra = (String) obj2;
        AppMethodBeat.i(33307);
        if (!TextUtils.isEmpty(link)) {
            this.itemView.onTagClick("collage_tag");
            // Playback is paused before the router opens the link, so it is already stopped when
            // navigation starts.
            this.itemView.pausePlayback();
            DeepLinkRouter.open(null, link, null, extra, 0, null);
        }
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(33307);
        return unit;
    }
}
