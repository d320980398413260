package app.content

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import app.config2.AppContext
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Converts dp values to pixels.
 */
object DensityUtils {
    // Metrics of the default display, read once on first use.
    @JvmField
    val displayMetricsLazy: Lazy<DisplayMetrics> = lazy {
        AppMethodBeat.i(49643)
        val displayMetrics = DisplayMetrics()
        val windowManager = AppContext.getApplication().getSystemService("window") as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        AppMethodBeat.o(49643)
        displayMetrics
    }

    @JvmStatic
    fun dpToPx(value: Float): Int {
        AppMethodBeat.i(49651)
        val px = convertDpToPx(value)
        AppMethodBeat.o(49651)
        return px
    }

    // dp to px with the default display's metrics.
    @JvmStatic
    fun dpToPxDefault(value: Float): Int = convertDpToPx(value)

    @JvmStatic
    fun convertDpToPx(value: Float, displayMetrics: DisplayMetrics? = getDisplayMetrics()): Int {
        AppMethodBeat.i(49642)
        // px = dp × density, truncated toward zero. At
        // density 2.75, 10dp gives 27.5 and returns 27.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics).toInt()
        AppMethodBeat.o(49642)
        return px
    }

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics {
        AppMethodBeat.i(49622)
        // Later calls reuse the metrics from the first read.
        val value = displayMetricsLazy.value
        AppMethodBeat.o(49622)
        return value
    }
}
