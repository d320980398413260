/*
 * Marks a CommentGifItem as ready once Glide has delivered its GIF. Each listener is tied to one
 * item at construction and only ever sets that item's isReady flag to true.
 */
package app.comment.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentGifItem

class GifLoadListener(val gifItem: CommentGifItem) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        AppMethodBeat.i(49025);
        AppMethodBeat.i(49019);
        gifItem.isReady = true
        AppMethodBeat.o(49019);
        AppMethodBeat.o(49025);
        // Returning false tells Glide the event is not consumed, so it still sets the drawable on
        // the target itself.
        return false
    }

    /**
     * On failure isReady keeps its previous value, and returning false leaves error handling to
     * Glide.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        return false
    }

}
