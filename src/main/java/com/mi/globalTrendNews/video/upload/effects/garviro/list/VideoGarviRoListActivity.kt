/*
 * Screen that puts VideoGarviRoListFragment under a styled toolbar with a back button and passes
 * the launching intent's extras to the fragment unchanged.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.list

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity

class VideoGarviRoListActivity : BaseSwipeBackToolbarActivity() {

    override fun getContentLayoutId(): Int {
        return R.layout.activity_fragment_container
    }

    /**
     * Filled by ARouter from the "tagId" intent extra; it stays null when the extra is absent.
     */
    @JvmField
    var tagId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first in onCreate, right after super, so tagId is already set before any later step
        // reads it.
        ARouter.getInstance().inject(this@VideoGarviRoListActivity)
        setTitleResource(R.string.video_image_combination_title)
        setToolbarColor(R.color.toolbar_bg_color)
        setBackNavigationEnabled(true)
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)
        // The fragment receives the full extras bundle through newInstance, not only tagId.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, VideoGarviRoListFragment.newInstance(intent.extras))
        }.commit()
    }

}
