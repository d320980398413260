/*
 * Glide listener that reports whether a banner image loaded, sending each result to
 * DiscoverTracker tagged with the banner item's linkUrl. Both callbacks return false, so Glide's
 * own handling of the result continues.
 */
package app.homepage.collage.banner;

import android.graphics.Bitmap;

import app.discover.DiscoverTracker;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicBannerItem;

public final class BannerLoadListener implements RequestListener {
    /**
     * Both callbacks cast this to TopicBannerItem, so any other type throws ClassCastException
     * when a load finishes.
     */
    public final Object $item;

    public BannerLoadListener(Object item) {
        this.$item = item;
    }

    @Override // RequestListener
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        AppMethodBeat.i(40546);
        // A null exception is reported with a null message instead of failing.
        DiscoverTracker.INSTANCE.trackDownloadBanner("fail", exception == null ? null : exception.getMessage(), ((TopicBannerItem) this.$item).linkUrl);
        AppMethodBeat.o(40546);
        // Returning false lets Glide go on to show its error drawable as usual.
        return false;
    }

    @Override // RequestListener
    public boolean onResourceReady(Object resourceObject, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        AppMethodBeat.i(40551);
        // This cast to Bitmap assumes the request was made for a bitmap; the value is not used
        // afterwards.
        Bitmap resource = (Bitmap) resourceObject;
        AppMethodBeat.i(40549);
        DiscoverTracker.INSTANCE.trackDownloadBanner("success", "", ((TopicBannerItem) this.$item).linkUrl);
        AppMethodBeat.o(40549);
        AppMethodBeat.o(40551);
        return false;
    }
}
