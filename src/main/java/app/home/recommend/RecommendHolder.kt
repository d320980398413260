package app.home.recommend

import app.util.PrefStore
import com.tencent.matrix.trace.core.AppMethodBeat

object RecommendHolder {
    @JvmField
    val LIMIT = 998
    /**
     * Set by the recommend list page while it is open and cleared when it closes; null until then.
     */
    @JvmField
    var tags: MutableList<String>? = null
    @JvmField
    var account: PrefStore? = null

    init {
        AppMethodBeat.i(49382)
        AppMethodBeat.o(49382)
    }

}
