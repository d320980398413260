package app.base.util

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.alnevia.NewsApplication

/** Shows this text as a short toast in the middle of the screen, from any thread. */
fun String.showCenterToastDefault() {
    val text = this
    val show = Runnable {
        val toast = Toast.makeText(NewsApplication.getAppContext(), text, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}
