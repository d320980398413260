/*
 * Copies the launching intent's extras into the fields of a MusicSelectActivity when inject is
 * called. MusicSelectActivity.onCreate starts this through ARouter's inject, before any of those
 * fields are read.
 */
package com.mi.globalTrendNews.video.upload.effects.music.select

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mi.globalTrendNews.video.upload.effects.music.MusicInfo

class `MusicSelectActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is not a MusicSelectActivity.
        val _target: MusicSelectActivity = target as MusicSelectActivity
        val music: MusicInfo? = _target.intent.getParcelableExtra("music")
        _target.source = _target.intent.getStringExtra("source")
        // The field's current value is the default, so a missing "tagId" keeps -1 and a missing
        // "videoDuration" keeps 0.
        _target.selectedTagId = _target.intent.getIntExtra("tagId", _target.selectedTagId)
        _target.tagName = _target.intent.getStringExtra("tagName")
        _target.topicKey = _target.intent.getStringExtra("topicKey")
        _target.topicEffectKeys = _target.intent.getStringExtra("topicEffectKeys")
        _target.videoDuration = _target.intent.getLongExtra("videoDuration", _target.videoDuration)
    }
}
