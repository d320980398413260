/*
 * Returns the Resources of the application context, so callers get resources without holding an
 * Activity; the init block only writes trace markers.
 */
package app.feed.follow

import android.content.res.Resources
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

internal object ResourcesProvider : () -> Resources {
    override fun invoke(): Resources {
        AppMethodBeat.i(31194);
        val res = NewsApplication.getAppContext().resources
        AppMethodBeat.o(31194);
        return res
    }

    init {
        AppMethodBeat.i(31201);
        AppMethodBeat.o(31201);
    }
}
