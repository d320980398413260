/*
 * Reports whether a URL contains the text Music_effects; a null URL gives false.
 */
package app.image.loader

import com.tencent.matrix.trace.core.AppMethodBeat

object MusicEffectChecker {

    @JvmStatic
    fun isMusicEffectUrl(url: String?): Boolean {
        AppMethodBeat.i(47153)
        val contains = url?.contains("Music_effects") == true
        AppMethodBeat.o(47153)
        return contains
    }
}
