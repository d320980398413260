package app.core.util

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.alnevia.NewsApplication

/**
 * Toasts placed at the bottom of the screen with the given offsets, from any thread.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun showToast(text: CharSequence?, duration: Int, yOffset: Int, xOffset: Int) {
        if (text.isNullOrEmpty()) {
            return
        }
        val show = Runnable {
            val toast = Toast.makeText(NewsApplication.getAppContext(), text, duration)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, xOffset, yOffset)
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    /** A short toast of a string resource, at the bottom of the screen. */
    @JvmStatic
    fun show(resId: Int) {
        showToast(NewsApplication.getAppContext().getString(resId), Toast.LENGTH_SHORT, 0, 0)
    }

    /** The same as show: a short toast of a string resource. */
    @JvmStatic
    fun showToast(resId: Int) {
        show(resId)
    }
}
