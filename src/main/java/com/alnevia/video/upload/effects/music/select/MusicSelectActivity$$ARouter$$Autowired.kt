/*
 * Copies the launch Intent's extras into the routed fields of a MusicSelectActivity when ARouter
 * injection runs. The serialization service is looked up first, then each field is read. A missing
 * extra leaves the field's current value in place, with one exception: the "music" extra.
 */
package com.alnevia.video.upload.effects.music.select

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `MusicSelectActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    /**
     * The target must be a MusicSelectActivity. A null or different target makes the cast throw.
     */
    override fun inject(target: Any?) {
        AppMethodBeat.i(33156)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        (target as MusicSelectActivity).apply {
            // This read has no fallback, so when there is no "music" extra, barMusic becomes null.
            barMusic = this.intent.getParcelableExtra("music")
            // The extras bundle is checked for null before the read. With no bundle, or no
            // "source" key, the field keeps its current value.
            source = if (this.intent.extras == null) source else this.intent.extras!!.getString("source", source)
            // An absent "tagId" returns the current value, -1, so the activity stays out of tag
            // mode.
            tagId = this.intent.getIntExtra("tagId", tagId)
            tagName = if (this.intent.extras == null) tagName else this.intent.extras!!.getString("tagName", tagName)
            topicKey = if (this.intent.extras == null) topicKey else this.intent.extras!!.getString("topicKey", topicKey)
            topicEffectKeys = if (this.intent.extras == null) topicEffectKeys else this.intent.extras!!.getString("topicEffectKeys", topicEffectKeys)
            videoDuration = this.intent.getLongExtra("videoDuration", videoDuration)
            applyRecord = this.intent.getBooleanExtra("apply_record", applyRecord)
            pageIndex = this.intent.getIntExtra("page", pageIndex)
        }

        AppMethodBeat.o(33156)
    }
}
