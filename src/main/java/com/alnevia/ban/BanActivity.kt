/*
 * Shows the ban screen with its action bar hidden and reports an "imp_spam_ban" impression each
 * time onCreate runs. The impression and the later "click_spam_ban" event carry the same three
 * identifiers: device uuid, gaid and account rId. The only click handled is on tv_feedback, which
 * opens an email with a preset body and then sends the click event. Every click, handled or not,
 * is passed on to the Sensors Data click tracker. AppMethodBeat.i and AppMethodBeat.o calls open
 * and close tracing sections and are nested in matching pairs.
 */
package com.alnevia.ban

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.account.AccountManager
import com.app.event.AnalyticsEvent
import com.app.event.EventConfig
import com.app.feedback.EmailUtils
import com.app.util.DeviceUtils
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseToolbarActivity
import com.alnevia.R.id as ViewIds
import java.util.HashMap

class BanActivity : BaseToolbarActivity(), View.OnClickListener {
    // Views looked up by id, kept after the first lookup
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        AppMethodBeat.i(53289)
        AppMethodBeat.o(53289)
    }

    public override fun getLayoutResId(): Int {
        return R.layout.activity_ban
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(53294)
        super.onCreate(savedInstanceState)
        getSupportActionBar()?.hide()
        val feedbackId = ViewIds.tv_feedback
        AppMethodBeat.i(53312)
        val cache = viewCache
        var view = cache[feedbackId]
        // A cache miss falls back to findViewById, and only a non-null result is stored. If
        // tv_feedback is not in the layout, view stays null and the cast to TextView below throws.
        if (view == null) {
            view = findViewById(feedbackId)
            if (view != null) {
                cache[feedbackId] = view
            } else {
                view = null
            }
        }
        AppMethodBeat.o(53312)
        (view as TextView).setOnClickListener(this)
        // Impression event for the ban screen
        AppMethodBeat.i(53314)
        AppMethodBeat.i(35036)
        // params stays empty and the identifiers go into extraParams. Because that map is a
        // HashMap with nullable values, a missing identifier is stored as a null value rather than
        // skipped.
        val params = HashMap<String, Any>()
        AppMethodBeat.o(35036)
        val uuid = DeviceUtils.getUuid()
        AppMethodBeat.i(35073)
        val extraParams = HashMap<String, String?>()
        extraParams["uuid"] = uuid
        AppMethodBeat.o(35073)
        val gaid = DeviceUtils.getGaid()
        AppMethodBeat.i(35073)
        extraParams["gaid"] = gaid
        AppMethodBeat.o(35073)
        val rid = AccountManager.Holder.instance.getRid()
        AppMethodBeat.i(35073)
        extraParams["rId"] = rid
        AppMethodBeat.o(35073)
        AppMethodBeat.i(35051)
        // The real-time reporting flag is read from the shared EventConfig on every onCreate, not
        // kept in this activity.
        val realtimeReport = EventConfig.getInstance().realtimeReport
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val event = AnalyticsEvent(
            "imp_spam_ban", params, null, null, null, extraParams, null, null,
            false, false, true, realtimeReport, false, false
        )
        event.instant = false
        AppMethodBeat.o(35087)
        // The instant flag is set on the constructed event before send, separate from the boolean
        // arguments passed to the constructor.
        event.send()
        AppMethodBeat.o(53314)
        AppMethodBeat.o(53294)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Passes this activity and its focus state to AppMethodBeat after the superclass has
        // handled the change.
        AppMethodBeat.at(this, hasFocus)
    }

    public override fun onClick(v: View) {
        AppMethodBeat.i(53299)
        // Only tv_feedback is handled; the email and the click event both depend on this id
        // matching.
        if (v.id == R.id.tv_feedback) {
            val context: Context = applicationContext
            val content = getString(R.string.email_content)
            AppMethodBeat.i(35209)
            AppMethodBeat.i(39286)
            // The email body comes from the email_content string resource.
            EmailUtils.sendEmail(context, content)
            AppMethodBeat.o(39286)
            AppMethodBeat.o(35209)
            AppMethodBeat.i(53320)
            // The click event repeats the impression's three identifiers and adds position
            // "feedback". prepare() is called after every param is added and before build().
            val builder = AnalyticsEvent.Builder()
            builder.eventName = "click_spam_ban"
            builder.addParam("uuid", DeviceUtils.getUuid())
            builder.addParam("gaid", DeviceUtils.getGaid())
            builder.addParam("rId", AccountManager.Holder.instance.getRid())
            builder.addParam("position", "feedback")
            builder.prepare()
            builder.build().send()
            AppMethodBeat.o(53320)
        }
        // Runs for every click, including ids that the check above does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(53299)
    }
}
