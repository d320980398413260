package app.imagepicker.recommend

import android.os.Bundle

/**
 * Pairs a page name with the arguments used to build its Fragment.
 */
data class FragmentItemInfo(
    val args: Bundle, // 构造 Fragment 时的参数

    val name: String
)
