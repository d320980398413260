package app.home.recommend

import app.util.PrefStore
import com.tencent.matrix.trace.core.AppMethodBeat

object RecommendHolder {
    val LIMIT = 998
    /**
     * lateinit: reading tags or account before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tags: List<String>
    lateinit var account: PrefStore

    init {
        AppMethodBeat.i(49382)
        AppMethodBeat.o(49382)
    }

}
