/*
 * Reads the "comment_open" flag from KvPrefs with true as the fallback value, exposing it as a
 * no-argument Boolean function.
 */
package app.feed.follow

import app.cloudconfig.KvPrefs
import com.tencent.matrix.trace.core.AppMethodBeat

object CommentOpenProvider : () -> Boolean {
    init {
        AppMethodBeat.i(31028);
        AppMethodBeat.o(31028);
    }

    override fun invoke(): Boolean {
        AppMethodBeat.i(31016);
        val commentOpen = KvPrefs.getBoolean("comment_open", true)
        AppMethodBeat.o(31016);
        return commentOpen
    }
    }
