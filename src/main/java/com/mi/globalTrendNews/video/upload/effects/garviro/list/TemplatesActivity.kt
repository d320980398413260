/*
 * Activity that hosts a HomeCollageFragment and returns the new_home_collage string resource as
 * its content id.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.list

import androidx.fragment.app.Fragment
import com.funnypuri.client.R
import com.mi.globalTrendNews.SimpleFragmentActivity
import com.mi.globalTrendNews.homepage.fragment.collage.HomeCollageFragment

class TemplatesActivity : SimpleFragmentActivity() {
    override fun createFragment(): Fragment {
        return HomeCollageFragment()
    }

    override fun getContentId(): Int {
        return R.string.new_home_collage
    }
}
