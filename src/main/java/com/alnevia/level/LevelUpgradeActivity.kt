/*
 * Shows a popup with the user's creator level and its icon. onCreate reads the level once through
 * a lazy property and picks the plain or upgrade text by the "content_type" extra. It looks up
 * every view through findCachedView, which memoizes findViewById results in viewCache. Four views
 * send their clicks to onClick: the button opens the hierarchy page, the outer layout and close
 * icon go back, and the content layout does nothing.
 */
package com.alnevia.level

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import user.level.CreatorLevelHelper
import user.level.LevelIconUtils
import app.util.UrlUtils
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

class LevelUpgradeActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Lazy, so CreatorLevelHelper is asked once; the text and the icon both use this same value.
     */
    private val levelCount by lazy { CreatorLevelHelper.getUserLevel() }

    /**
     * Keyed by view id. Only found views are stored, so an id with no view is searched again on
     * every call.
     */
    private var viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.level_upgrade_activity)
        // content_type 1 shows the plain level text, anything else the upgrade text
        val styleId = intent.getIntExtra("content_type", 2)
        (findCachedView(R.id.level_text) as TextView).text = if (styleId == 1) String.format(getString(R.string.level_content), levelCount)
                else String.format(getString(R.string.level_upgrade_content), levelCount)
        val image = findCachedView(R.id.level_icon) as ImageView
        val lv = levelCount
        // Picks the icon for this level from the avatar icon set and puts it on the image view.
        LevelIconUtils.bindLevelIcon(image, lv, LevelIconUtils.avatarLevelIcons)
        (findCachedView(R.id.level_btn) as Button).setOnClickListener(this)
        (findCachedView(R.id.level_page_layout) as FrameLayout).setOnClickListener(this)
        (findCachedView(R.id.level_close) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.level_content_layout) as FrameLayout).setOnClickListener(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    /**
     * The content layout reaches the no-op branch, so a tap on the card does not close the popup.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.level_btn -> {
                UrlUtils.openUrl("/hierarchy?pageType=main", "level_popup")
            }
            R.id.level_page_layout, R.id.level_close -> {
                onBackPressed()
            }
            else -> {
                //no-op
            }
        }
        // Runs after every branch, so no-op clicks are tracked too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * After the normal back handling, ends the activity with its exit transition on API 21 and
     * above, where finishAfterTransition exists, and with a plain finish below that.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        } else {
            finish()
        }
    }

    /**
     * The first call for an id does the lookup and caches a non-null result. Later calls return
     * the cached view without searching. Returns null when the id has no view.
     */
    fun findCachedView(viewId: Int): View? {
        val oldCachedView = viewCache[viewId]
        return if (oldCachedView == null) {
            val newCachedView = findViewById<View>(viewId)
            if (newCachedView != null) {
                viewCache[viewId] = newCachedView
            }
            newCachedView
        } else {
            oldCachedView
        }
    }
}
