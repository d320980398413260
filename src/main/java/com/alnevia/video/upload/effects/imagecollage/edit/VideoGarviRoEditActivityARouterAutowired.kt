/*
 * When VideoGarviRoEditActivity calls ARouter inject, this copies routed intent extras into the
 * activity's fields. Each field keeps its current value when the intent has no extras or lacks
 * that key.
 */
package com.alnevia.video.upload.effects.imagecollage.edit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoGarviRoEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException.
        val substitute = target as VideoGarviRoEditActivity
        // Holds the intent's extras bundle; it is null when there are none.
        val savedInstanceState = substitute.intent.extras
        // Keys map as key to mCollageKey, lang to mLang, source to mSource, image_url to mImageUrl
        // and topicKey to mTopicKey. getString returns the current value when a key is absent.
        substitute.mCollageKey =
            if (null == savedInstanceState) substitute.mCollageKey
            else savedInstanceState.getString("key", substitute.mCollageKey)
        substitute.mLang =
            if (null == savedInstanceState) substitute.mLang
            else savedInstanceState.getString("lang", substitute.mLang)
        substitute.mSource =
            if (null == savedInstanceState) substitute.mSource
            else savedInstanceState.getString(
                "source",
                substitute.mSource
            )
        substitute.mImageUrl =
            if (null == savedInstanceState) substitute.mImageUrl
            else savedInstanceState.getString(
                "image_url",
                substitute.mImageUrl
            )
        substitute.mTopicKey =
            if (null == savedInstanceState) substitute.mTopicKey
            else savedInstanceState.getString(
                "topicKey",
                substitute.mTopicKey
            )
    }
}
