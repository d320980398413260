/*
 * ARouter injector that copies the "source" intent extra into CacheManagerActivity.sourceFrom,
 * keeping the current value when there are no extras or no such key.
 */
package com.alnevia.cache

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CacheManagerActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other target.
        val activity = target as CacheManagerActivity
        activity.sourceFrom = if (activity.intent.extras == null) activity.sourceFrom
        else activity.intent.extras?.getString("source", activity.sourceFrom)
    }
}
