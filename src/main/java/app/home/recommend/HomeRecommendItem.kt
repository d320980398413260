/*
 * Holds one recommendation entry with defaults for every field. Creates type -1 placeholder
 * entries and maps type codes to category names.
 */
package app.home.recommend

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * The adapter uses type to choose the badge layout and width and height to set the image ratio.
 * statusList holds the hot (1) and new (2) flags.
 */
data class HomeRecommendItem(@JvmField var id: Int = 0,
                             var content: String = "",
                             var buttonName: String= "",
                             var img: String = "",
                             var width: Int = 0,
                             var height: Int = 0,
                             var type: Int = 0,
                             var url: String = "",

                             var key: String = "",
                             var language: String = "",
                             var statusList: List<Int> = emptyList(),

                             var imgCount: Int = 0,
                             var imgType: Int = 0,
                             var collageType: Int = 0,
                             ) {
    companion object {
        /**
         * Builds a 540x960 frame with type -1, which the adapter draws as a placeholder with no
         * badges.
         */
        fun createDefault(): HomeRecommendItem {
            AppMethodBeat.i(49359);
            HomeRecommendItem().run {
                width = 540
                height = 960
                type = -1
                AppMethodBeat.o(49359);
                return this
            }
        }
    }

    /**
     * Codes not listed, such as 101 and the placeholder -1, map to "others".
     */
    fun getTypeName() = when (type) {
        2 -> "collage"
        3 -> "music"
        6 -> "effect"
        7 -> "filter"
        100 -> "video"
        else -> "others"
    }
}
