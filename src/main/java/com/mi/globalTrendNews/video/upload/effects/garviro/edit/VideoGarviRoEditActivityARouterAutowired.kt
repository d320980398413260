/*
 * Injects launch arguments into a VideoGarviRoEditActivity. inject first fetches the
 * SerializationService from ARouter, then reads one Parcelable extra and five string extras from
 * the activity's intent, each under its own key, into the matching activity fields.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.edit

import com.mi.globalTrendNews.video.upload.effects.garviro.list.VideoGarviRoBean

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoGarviRoEditActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException for any target other than VideoGarviRoEditActivity.
        val substitute = target as VideoGarviRoEditActivity

        // Any extra missing from the intent sets its field to null. Note that the "topicKey"
        // extra, not a path key, fills resultPath.
        substitute.collageBean = substitute.intent.getParcelableExtra<VideoGarviRoBean>("combination_data")

        substitute.templateKey = substitute.intent.getStringExtra("key")

        substitute.languageAtCreate = substitute.intent.getStringExtra("lang")

        substitute.sourceTag = substitute.intent.getStringExtra("source")

        substitute.coverUrl = substitute.intent.getStringExtra("image_url")

        substitute.resultPath = substitute.intent.getStringExtra("topicKey")
    }
}
