/*
 * Returns the app's screen width minus 215 dp in pixels; for example, a 1080 px screen at density
 * 3 gives 1080 - 645 = 435.
 */
package app.feed.follow

import app.content.DensityUtils
import app.util.getScreenWidth
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

object PopupOffsetProvider : () -> Int {
    override fun invoke(): Int {
        AppMethodBeat.i(31187);
        val offset = getScreenWidth(NewsApplication.getAppContext()) - DensityUtils.dpToPx(215)
        AppMethodBeat.o(31187);
        return offset
    }

    init {
        AppMethodBeat.i(31191);
        AppMethodBeat.o(31191);
    }
}
