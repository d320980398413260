/*
 * Base activity that lays content out under a transparent status bar and inflates a ViewBinding
 * supplied by each subclass. onCreate configures the window, inflates through getBindingInflater,
 * and optionally pushes the gapView view below the status bar. It then sets the binding root as
 * content. The binding lives from onCreate until onDestroy clears it, and onResume adds the
 * dark-icon flag on each resume.
 */
package com.alnevia.game.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R

abstract class BaseActivity<VB : ViewBinding>(layoutId: Int) : AppCompatActivity(), View.OnClickListener {

    /**
     * Holds the binding between onCreate and onDestroy; the binding getter reads it with an
     * unchecked cast, so use it only inside that span.
     */
    var _binding: VB? = null
    val binding: VB
        get() = _binding as VB


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding and then clearing leaves the translucent status flag off, so the bar colour set
        // below is what shows.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Transparent from API 23, where onResume can make the icons dark; dark gray on API 21 and
        // 22, where status bar icons stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Color.TRANSPARENT
                else Color.DKGRAY
        }
        _binding = getBindingInflater().invoke(layoutInflater)
        val root = (_binding as VB).root
        // Subclasses return false to skip this. When enabled, gapView's top margin becomes the
        // system status_bar_height dimension, or 0 if that resource is not found. Layouts without
        // gapView are unaffected.
        if (isStatusBarPaddingEnabled()) {
            val gapView = root.findViewById<View>(R.id.gapView)
            if (gapView != null) {
                val layoutParams = gapView.layoutParams as ViewGroup.MarginLayoutParams
                // push the content below the status bar
                val resources = resources
                val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                layoutParams.topMargin =
                    if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            }
        }
        setContentView(requireNotNull(_binding).root)
    }

    abstract fun getBindingInflater(): (LayoutInflater) -> VB

    abstract override fun onClick(v: View)

    open fun isStatusBarPaddingEnabled(): Boolean {
        return true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus);
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onPause() {
        super.onPause()

    }


    override fun onResume() {
        super.onResume()
        // 0x2000: dark status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ORs onto the current flags, so flags set in onCreate by this class or a subclass are
            // kept.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or 0x2000
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
    }
}
