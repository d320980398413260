/*
 * Fills FansActivity.userId from the launching intent's "userId" string extra when ARouter injects
 * the activity, which FansActivity does at the start of onCreate.
 */
package com.mi.globalTrendNews.account.follow

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter autowired for class .com.mi.globalTrendNews.account.follow.FansActivity
 */
class `FansActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as FansActivity
        // A missing extra yields null here, replacing the "" default.
        target.userId = target.intent.getStringExtra("userId")
    }
}
