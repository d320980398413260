/*
 * Fills VideoGarviRoListActivity's tagId from its launching intent when ARouter's inject is called
 * on that activity.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.list

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter injector for VideoGarviRoListActivity; the $$ name follows ARouter's naming for
 * injectors.
 */
class `VideoGarviRoListActivity$$ARouter$$Autowired` : ISyringe {

    @JvmField
    var serializationService: SerializationService? = null

    /**
     * Casts its argument to VideoGarviRoListActivity, so passing any other object throws a
     * ClassCastException.
     */
    override fun inject(any: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (any as VideoGarviRoListActivity).apply {
            // Without the extra, the current tagId is kept. The default of 0 is never returned,
            // because it is only read when the extra exists.
            tagId = if (intent.hasExtra("tagId")) intent.getIntExtra("tagId", 0) else tagId
        }
    }


}
