/*
 * Returns the app's screen width minus 155 dp in pixels; for example, a 1080 px screen at density
 * 3 gives 1080 - 465 = 615.
 */
package app.feed.follow

import app.content.DensityUtils
import app.util.getScreenWidth
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

object ScreenWidthOffsetProvider : () -> Int {
    override fun invoke(): Int {
        AppMethodBeat.i(32602);
        val offset = getScreenWidth(NewsApplication.getAppContext()) - DensityUtils.dpToPx(155f)
        AppMethodBeat.o(32602);
        return offset
    }

    init {
        AppMethodBeat.i(32614);
        AppMethodBeat.o(32614);
    }
}
