/*
 * Shows the warning screen with its action bar hidden, reports an "imp_spam_warn" impression from
 * onCreate, and closes when either iv_close or tv_know is clicked. The impression carries device
 * uuid, gaid and account rId in extraParams. The click is reported through BanSpamReporter with
 * "close" or "know" as its label. Views are fetched through findCachedViewById, which keeps each
 * found view in viewCache so repeat lookups skip findViewById. AppMethodBeat.i and o calls open
 * and close tracing sections in nested pairs.
 */
package com.alnevia.ban

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.account.AccountManager
import com.app.event.AnalyticsEvent
import com.app.event.EventConfig
import app.ban.BanSpamReporter
import com.app.util.DeviceUtils
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.R.id as ViewIds
import java.util.HashMap
import com.alnevia.BaseToolbarActivity

class WarningActivity : BaseToolbarActivity(), View.OnClickListener {
    // Views looked up by id, kept after the first lookup
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        AppMethodBeat.i(53301)
        AppMethodBeat.o(53301)
    }

    public override fun getLayoutResId(): Int {
        return R.layout.activity_warning
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(53307)
        super.onCreate(savedInstanceState)
        getSupportActionBar()?.hide()
        (findCachedViewById(ViewIds.iv_close) as ImageView).setOnClickListener(this)
        (findCachedViewById(ViewIds.tv_know) as TextView).setOnClickListener(this)
        // Impression event for the warning screen
        AppMethodBeat.i(53302)
        AppMethodBeat.i(35036)
        // params is left empty. extraParams is a HashMap, so a null identifier is stored as a null
        // value.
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
        // The real-time reporting flag comes from the shared EventConfig and is read again on each
        // onCreate.
        val realtimeReport = EventConfig.getInstance().realtimeReport
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val event = AnalyticsEvent(
            "imp_spam_warn", params, null, null, null, extraParams, null, null,
            false, false, true, realtimeReport, false, false
        )
        event.instant = false
        AppMethodBeat.o(35087)
        event.send()
        AppMethodBeat.o(53302)
        AppMethodBeat.o(53307)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    public override fun onClick(v: View) {
        AppMethodBeat.i(53318)
        when (v.id) {
            R.id.iv_close -> {
                AppMethodBeat.i(53324)
                finish()
                // Passing 0 for both animations closes the screen with no transition; the call
                // comes right after finish().
                overridePendingTransition(0, 0)
                AppMethodBeat.o(53324)
                // finish() only schedules the close, so the report still runs within this handler.
                BanSpamReporter.reportWarnClick("close")
            }
            // Closes the screen the same way as iv_close; only the reported label differs.
            R.id.tv_know -> {
                AppMethodBeat.i(53324)
                finish()
                overridePendingTransition(0, 0)
                AppMethodBeat.o(53324)
                BanSpamReporter.reportWarnClick("know")
            }
        }
        // Every click reaches the Sensors Data tracker, whether or not its id matched a branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(53318)
    }

    fun findCachedViewById(id: Int): View? {
        AppMethodBeat.i(53333)
        val cache = viewCache
        var view = cache[id]
        // Only non-null results are cached. An id missing from the layout is searched again on
        // every call and null is returned, so the casts in onCreate would throw.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cache[id] = view
            } else {
                view = null
            }
        }
        AppMethodBeat.o(53333)
        return view
    }
}
