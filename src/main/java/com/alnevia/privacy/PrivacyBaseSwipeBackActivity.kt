/*
 * Base activity that builds a swipe-back helper. Setup runs in order: attach the helper after
 * super.onCreate, let the subclass build views, size an optional status bar view, then wrap
 * content in onPostCreate. findViewById falls back to the helper's lookup whenever the activity's
 * own lookup returns null.
 */
package com.alnevia.privacy

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.swipeback.SwipeBackHelper
import app.core.util.getStatusBarHeight
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

abstract class PrivacyBaseSwipeBackActivity : AppCompatActivity() {

    private var swipeHelper: SwipeBackHelper? = null

    protected abstract fun initViews()

    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T {
        // Before onCreate assigns swipeHelper this returns the activity's own result, possibly
        // null; the unchecked cast leaves a wrong type to fail at the caller.
        return (super.findViewById<View>(id) ?: swipeHelper?.findViewById(id)) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swipeHelper = SwipeBackHelper(this).apply {
            attachSwipeBack()
        }
        // Runs after the helper is attached, so subclass lookups can already use its fallback.
        initViews()

        // Layouts without this id are skipped; the params object is changed in place before the
        // first layout pass.
        findViewById<View>(R.id.status_bar)?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = getStatusBarHeight(this)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        swipeHelper?.wrapContent()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
