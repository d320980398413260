/*
 * Glide request listener that marks a gif item as ready once its image resource has loaded.
 */
package app.comment.list;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentGifItem;

public final class GifLoadListener implements RequestListener {
    public final CommentGifItem gifItem;

    public GifLoadListener(CommentGifItem commentGifItem) {
        this.gifItem = commentGifItem;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure in its usual way; isReady is left
        // unchanged.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        AppMethodBeat.i(40045);
        Drawable drawable = (Drawable) resource;
        AppMethodBeat.i(40044);
        // The flag is set on the shared item object, so any holder of the same CommentGifItem sees
        // it.
        this.gifItem.isReady = true;
        AppMethodBeat.o(40044);
        AppMethodBeat.o(40045);
        // Returning false lets Glide still deliver the resource to the target.
        return false;
    }
}
