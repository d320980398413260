/*
 * Converts dp values to pixels using the default display's metrics. Those metrics are read once
 * from the application's WindowManager on first use and then cached. dpToPx always uses the cached
 * metrics, while dpToPxWithMetrics accepts any DisplayMetrics.
 */
package app.util4

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import app.config2.AppContext
import android.view.WindowManager

object DisplayUtils {
    val metricsLazy = lazy {
        DisplayMetrics().also { metrics ->
            val wm =
                AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
        }
    }
    @JvmStatic
    val metrics: DisplayMetrics get() = metricsLazy.value
    @JvmStatic
    fun dpToPxWithMetrics(dp: Float, metrics: DisplayMetrics = this.metrics): Int {
        // toInt truncates the result: for example, 1.5 dp at density 2.75 gives 4.125, which
        // becomes 4 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return dpToPxWithMetrics(dp)
    }


}
