package base.player.core.util.media

import android.content.Context
import android.net.Uri

/**
 * Turns a picked media item's uri into the address the player opens: a file uri as its path, any
 * other (a media store content uri) as it stands, which the player reads through the resolver.
 */
object MaterialTransmitter {
    @JvmStatic
    fun transmit(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        return if (uri.scheme == "file") uri.path else uri.toString()
    }
}
