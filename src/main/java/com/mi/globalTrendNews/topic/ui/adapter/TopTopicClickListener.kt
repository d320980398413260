/*
 * Click handler for a top discovery icon. It reports a click_discover_page event with position
 * "top_icon" and a VIP flag. It then either routes to an external deep link or opens the topic in
 * the app, and finally notifies the Sensors click tracker.
 */
package com.mi.globalTrendNews.topic.ui.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.mi.globalTrendNews.topic.model.data.Topic
import com.mi.globalTrendNews.topic.model.data.TopicDeepLink
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import d.o.a.B.LoginManager
import d.o.a.B.ReportEvent
import d.o.a.C.ArouterNavigator
import d.o.a.C.PermissionUtils
import d.o.a.I.d.a.TopicHost
import d.o.a.x.AppSwitch

class TopTopicClickListener(val owner: TopicHost,val topic: Topic): View.OnClickListener {
    @SensorsDataInstrumented
    override  fun onClick(v: View?) {
        val param = HashMap<String, Any>()
        param["position"] = "top_icon"
        // VIP is true only when the app switch is on and an account is logged in.
        val isVip = AppSwitch.isEnabled() && LoginManager.getAccount() != null
        ReportEvent("click_discover_page", param, null, null, null, null, null, null, false, false, true, isVip, false, false, null).report()
        // Only a TopicDeepLink with type 1 and a non-empty link goes through the router. Type 0 or
        // an empty link falls through to openTopic.
        if(topic is TopicDeepLink && topic.type == 1 && !TextUtils.isEmpty(topic.link)){
            ArouterNavigator.navigate(Uri.parse(topic.link), "discover_top_icon")
        }else {
            // The owner's topicSource is passed along with the source value 3.
            PermissionUtils.openTopic(topic, null, null, null, 3, owner.topicSource)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
