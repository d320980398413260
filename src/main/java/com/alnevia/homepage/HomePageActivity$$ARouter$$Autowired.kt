/*
 * Copies extras from a HomePageActivity's launch intent into its fields when inject is called.
 * Each string or int field keeps its current value if its extra is missing.
 */
package com.alnevia.homepage

import android.net.Uri
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HomePageActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or not a HomePageActivity.
        val substitute = target as HomePageActivity
        // There is no fallback here, so a missing extra sets editVideoUri to null.
        substitute.editVideoUri = substitute.intent.getParcelableExtra<Uri>("extra_edit_video_path")
        substitute.editVideoSource =
            substitute.intent.extras?.getString("extra_edit_video_sender_source") ?: substitute.editVideoSource
        // The current field value is the default, so with no "page" extra targetPage stays as it
        // was.
        substitute.targetPage = substitute.intent.getIntExtra("page", substitute.targetPage)
        substitute.tabPos = substitute.intent.extras?.getString("tabPos") ?: substitute.tabPos
        substitute.channelId =
            substitute.intent.extras?.getString("channelId") ?: substitute.channelId
        substitute.childTab =
            substitute.intent.getIntExtra("child_tab", substitute.childTab)
        substitute.enterWay2 =
            substitute.intent.getIntExtra("enter_way", substitute.enterWay2)
    }
}
