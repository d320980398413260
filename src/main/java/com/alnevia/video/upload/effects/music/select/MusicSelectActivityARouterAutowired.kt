/*
 * Copies launch extras from a MusicSelectActivity's intent into its fields, and most fields keep
 * their current value when their key is missing.
 */
package com.alnevia.video.upload.effects.music.select

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `MusicSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // The matching AppMethodBeat.o at the end uses the same id, 23109, so the two calls mark
        // the start and end of this method for tracing.
        AppMethodBeat.i(23109)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws ClassCastException if the target is not a MusicSelectActivity.
        val substitute = target as MusicSelectActivity

        // Unlike the other fields, this one becomes null when the "music" extra is absent.
        substitute.barMusicInfo = substitute.intent.getParcelableExtra("music")
        	// The elvis keeps the current value when the intent has no extras bundle at all.
        	substitute.source = substitute.intent.extras?.getString("source", substitute.source) ?: substitute.source
        substitute.tagId = substitute.intent.getIntExtra("tagId", substitute.tagId)
        	substitute.tagName = substitute.intent.extras?.getString("tagName", substitute.tagName) ?: substitute.tagName
        	substitute.topicKey = substitute.intent.extras?.getString("topicKey", substitute.topicKey) ?: substitute.topicKey
        	substitute.topicEffectKeys = substitute.intent.extras?.getString("topicEffectKeys", substitute.topicEffectKeys) ?: substitute.topicEffectKeys
        substitute.videoDuration = substitute.intent.getLongExtra("videoDuration", substitute.videoDuration)
        substitute.applyRecord = substitute.intent.getBooleanExtra("apply_record", substitute.applyRecord)
        	substitute.page = substitute.intent.getIntExtra("page", substitute.page)
    AppMethodBeat.o(23109)
}
}
