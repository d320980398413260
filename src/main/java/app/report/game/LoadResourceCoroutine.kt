package app.report.game

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Loads the three game icons one after another and caches the ones that were loaded.
 */
internal suspend fun loadResource() {
    AppMethodBeat.i(41331);

    val icon0 = SecondTabHelper.loadGameIcon(0)
    val icon1 = SecondTabHelper.loadGameIcon(1)
    val icon2 = SecondTabHelper.loadGameIcon(2)

    // All three loads finish before any icon is cached, and a null result leaves that slot's
    // cached entry untouched.
    icon0?.also { SecondTabHelper.iconCache.put(0, it) }
    icon1?.also { SecondTabHelper.iconCache.put(1, it) }
    icon2?.also { SecondTabHelper.iconCache.put(2, it) }
    AppMethodBeat.o(41331);
}
