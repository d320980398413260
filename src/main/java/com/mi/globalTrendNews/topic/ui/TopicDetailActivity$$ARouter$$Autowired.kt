/*
 * Copies the navigation extras of a TopicDetailActivity's launch intent into the activity's public
 * fields when ARouter injects it. Missing string and parcelable extras become null. The two int
 * fields fall back to their current values, so defaults set before injection survive.
 */
package com.mi.globalTrendNews.topic.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mi.globalTrendNews.share.ShareHelper
import com.mi.globalTrendNews.topic.model.data.Topic

class `TopicDetailActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // The service is fetched before the cast below, and the cast throws ClassCastException for
        // any target that is not a TopicDetailActivity.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as TopicDetailActivity
        target.topic = target.intent.getParcelableExtra<Topic>("topicItem")
        target.topicKey = target.intent.getStringExtra("topicKey")
        target.topicName = target.intent.getStringExtra("topicName")
        target.topicLanguage = target.intent.getStringExtra("topicLan")
        target.sharePackage = target.intent.getStringExtra("topicSharePkg")
        target.shareFile = target.intent.getStringExtra("topicShareFile")
        // Passing the field itself as the default keeps the existing tab index when "tabPos" is
        // absent.
        target.initialTab = target.intent.getIntExtra("tabPos", target.initialTab)
        val shareInfo = target.intent.getParcelableExtra<ShareHelper.ShareInfo>("share_info")
        target.enterWay4 = target.intent.getIntExtra("enter_way", target.enterWay4)
        target.source = target.intent.getStringExtra("source")
        target.channelId = target.intent.getStringExtra("channelId")
    }
}
