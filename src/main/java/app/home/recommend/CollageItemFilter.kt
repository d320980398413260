/*
 * Accepts a recommend item only when its type is 2 and its url is non-empty. The presenter uses it
 * as the filter that picks collage entries out of its loaded data.
 */
package app.home.recommend

import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat

object CollageItemFilter : (HomeRecommendItem) -> Boolean {

    init {
        AppMethodBeat.i(49376);
        AppMethodBeat.o(49376);
    }

    override fun invoke(item: HomeRecommendItem): Boolean {
        AppMethodBeat.i(49372);
        AppMethodBeat.i(49368);
        val matchedItem = item.type == 2 && !TextUtils.isEmpty(item.url);
        AppMethodBeat.o(49368);
        AppMethodBeat.o(49372);
        return matchedItem
    }

}
