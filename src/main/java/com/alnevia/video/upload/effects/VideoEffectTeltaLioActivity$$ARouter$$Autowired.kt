/*
 * Copies launch-intent extras into a VideoEffectTeltaLioActivity's fields when ARouter injects it.
 * Each String field is read from the extras bundle with its current value as the default, so a
 * missing bundle or key leaves it unchanged. The boolean and int fields do the same through the
 * intent getters. Some extra keys differ from the field names: "notSupport" feeds needCheckUpdate
 * and "coe_type" feeds demoType.
 */
package com.alnevia.video.upload.effects

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.draft.data.RecordVideoData
import com.alnevia.video.upload.effects.duet.DuetData

/**
 * ARouter autowired injection for VideoEffectTeltaLioActivity.
 */
class `VideoEffectTeltaLioActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        AppMethodBeat.i(33024)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than VideoEffectTeltaLioActivity fails this cast with
        // ClassCastException.
        val t = target as VideoEffectTeltaLioActivity

        t.source = if (t.intent.extras == null) t.source else t.intent.extras!!.getString("source", t.source)
        t.needCheckUpdate = t.intent.getBooleanExtra("notSupport", t.needCheckUpdate)
        t.musicKey = if (t.intent.extras == null) t.musicKey else t.intent.extras!!.getString("music", t.musicKey)
        t.brataTroKey = if (t.intent.extras == null) t.brataTroKey else t.intent.extras!!.getString("bratatro", t.brataTroKey)
        t.filterKey = if (t.intent.extras == null) t.filterKey else t.intent.extras!!.getString("filter", t.filterKey)
        t.makeupKey = if (t.intent.extras == null) t.makeupKey else t.intent.extras!!.getString("makeup", t.makeupKey)
        t.duetKey = if (t.intent.extras == null) t.duetKey else t.intent.extras!!.getString("duetDocId", t.duetKey)
        // The parcelable fields take no default, so an absent extra overwrites them with null.
        t.duetData = t.intent.getParcelableExtra<DuetData>("duetData")
        t.recordVideoData = t.intent.getParcelableExtra<RecordVideoData>("key_init_video_data")
        t.trackingSource = if (t.intent.extras == null) t.trackingSource else t.intent.extras!!.getString("effect_source", t.trackingSource)
        t.demoType = t.intent.getIntExtra("coe_type", t.demoType)

        AppMethodBeat.o(33024)
    }
}
