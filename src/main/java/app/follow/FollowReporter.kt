/*
 * Builds and sends analytics events for follow buttons, the creators list and the friend window.
 * Events go out one of two ways. The follow-button and creator-click events use
 * ReportRequest.Builder with forced reporting. The other events build a ReportRequest directly
 * from a params map and read the SensorsDataWrapper reportEnabled flag at each call. The object
 * holds no state of its own, so calls can come in any order, and each one sends a single event.
 * Flags become "yes"/"no" strings, and zero-based positions are sent shifted by one.
 */
package app.follow

import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.AccountManager2
import app.report.ReportRequest
import app.report.SensorsDataWrapper

object FollowReporter {

    /**
     * Returns "no_login" when the session isn't logged in. A logged-in session with no account
     * info counts as "no_follow". Otherwise the follow count decides: 3 gives "no_content", while
     * 0 or a negative count gives "no_follow".
     */
    fun getNoFollowReason(): String {
        AppMethodBeat.i(52082)
        val session = AccountManager2.getInstance()
        return (if (session.isLoggedIn()) {
            val accountInfo = session.accountInfo
            if (accountInfo != null) {
                if (accountInfo.followCount > 0) "no_content" else "no_follow"
            } else {
                "no_follow"
            }
        } else {
            "no_login"
        }).also {
            // The result is computed first, so the trace exit call runs on every path just before
            // the string is returned.
            AppMethodBeat.o(52082)
        }
    }

    fun reportFollowButtonClick(
        source: String,
        status: Int,
        login: Boolean,
        request: Boolean,
        articlePublisher: String?,
        articlePublisherId: String?,
        friendType: Int = 0
    ) {
        AppMethodBeat.i(52094)
        // Sends recQueueName as an empty string, so this entry point never reports a queue name.
        reportFollowButtonClickDetail(
            source, status, login, request, articlePublisher, articlePublisherId, "", friendType
        )
        AppMethodBeat.o(52094)
    }

    fun reportFollowButtonClickDetail(
        source: String,
        status: Int,
        login: Boolean,
        request: Boolean,
        articlePublisher: String?,
        articlePublisherId: String?,
        recQueueName: String?,
        friendType: Int
    ) {
        AppMethodBeat.i(52103)
        val builder = ReportRequest.Builder()
        builder.eventName = "click_follow_btn"
        builder.addString("source", source)
        // Only status 1 counts as followed; 0, 2 or any other value reports "no".
        builder.addString("status", if (status == 1) "yes" else "no")
        builder.addString("login", if (login) "yes" else "no")
        // request is encoded as "true"/"false", unlike login just above, which uses "yes"/"no".
        builder.addString("request", if (request) "true" else "false")
        builder.addString("article_publisher", articlePublisher ?: "")
        builder.addString("article_publisher_id", articlePublisherId ?: "")
        // A null publisher or publisher id is replaced with an empty string, but recQueueName is
        // passed on as it is and may be null.
        builder.addString("rec_queue_name", recQueueName)
        builder.addString("friend_type", friendType.toString())
        builder.enableForceReport()
        builder.build().reportIfEnabled()
        AppMethodBeat.o(52103)
    }

    fun reportCreatorsCardImpression(condition: String) {
        AppMethodBeat.i(52063)
        AppMethodBeat.i(35036)
        val params: MutableMap<String, String?> = HashMap()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35042)
        params["condition"] = condition
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35051)
        // reportEnabled is read fresh on each call, so a change to the wrapper's flag applies to
        // the very next event.
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        // Only the event name and params change across the directly built requests in this object;
        // the twelve positional arguments that follow stay the same in each of them.
        val report = ReportRequest(
            "imp_creators_card", params, null, null, null, null, null, null,
            false, false, true, reportEnabled, false, false
        )
        report.silent = false
        report.reportIfEnabled()
        AppMethodBeat.o(35087)
        AppMethodBeat.o(52063)
    }

    fun reportClickCreator(
        position: Int,
        follow: Int,
        feature: String,
        articlePublisher: String?,
        condition: String,
        type: Int = 0,
        source: String? = ""
    ) {
        AppMethodBeat.i(52075)
        val builder = ReportRequest.Builder()
        builder.eventName = "click_creators_list"
        // The caller's position is zero-based and the event's is one-based: position 0 is sent as
        // "1".
        builder.addString("position", (position + 1).toString())
        builder.addString("follow", if (follow == 1) "yes" else "no")
        builder.addString("feature", feature)
        builder.addString("article_publisher", articlePublisher)
        builder.addString("condition", condition)
        // Any type above 0 is labelled "friend"; 0 or a negative type is labelled "creators".
        builder.addString("type", if (type > 0) "friend" else "creators")
        builder.addString("source", source)
        builder.enableForceReport()
        builder.build().reportIfEnabled()
        AppMethodBeat.o(52075)
    }

    fun reportClickFriendWindow(
        channel: String,
        position: String,
        source: String? = "",
        listFriend: Int = 0,
        friendSource: String? = ""
    ) {
        AppMethodBeat.i(52116)
        AppMethodBeat.i(35036)
        val params: MutableMap<String, String?> = HashMap()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35042)
        params["channel"] = channel
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35042)
        params["position"] = position
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35042)
        // The map allows null values, so a caller that passes a null source stores null here
        // rather than the default empty string.
        params["source"] = source
        AppMethodBeat.o(35042)
        // Shifted by one like the other positions: the default listFriend of 0 is sent as "1".
        val listFriendValue = (listFriend + 1).toString()
        AppMethodBeat.i(35042)
        params["list_friend"] = listFriendValue
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35042)
        params["friend_source"] = friendSource
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35051)
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val report = ReportRequest(
            "click_friend_win", params, null, null, null, null, null, null,
            false, false, true, reportEnabled, false, false
        )
        report.silent = false
        report.reportIfEnabled()
        AppMethodBeat.o(35087)
        AppMethodBeat.o(52116)
    }

    fun reportFriendWindowImpression(channel: String, source: String? = "") {
        AppMethodBeat.i(52126)
        AppMethodBeat.i(35036)
        val params: MutableMap<String, String?> = HashMap()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35042)
        params["channel"] = channel
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35042)
        params["source"] = source
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35051)
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val report = ReportRequest(
            "imp_friend_win", params, null, null, null, null, null, null,
            false, false, true, reportEnabled, false, false
        )
        report.silent = false
        report.reportIfEnabled()
        AppMethodBeat.o(35087)
        AppMethodBeat.o(52126)
    }

    fun reportFriendWindowItemImpression(source: String, position: Int) {
        AppMethodBeat.i(52135)
        AppMethodBeat.i(35036)
        val params: MutableMap<String, String?> = HashMap()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35042)
        params["source"] = source
        AppMethodBeat.o(35042)
        // position 2 is sent as list_friend "3".
        val listFriendValue = (position + 1).toString()
        AppMethodBeat.i(35042)
        params["list_friend"] = listFriendValue
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35051)
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val report = ReportRequest(
            "imp_friend_win_item", params, null, null, null, null, null, null,
            false, false, true, reportEnabled, false, false
        )
        report.silent = false
        report.reportIfEnabled()
        AppMethodBeat.o(35087)
        AppMethodBeat.o(52135)
    }

    /**
     * The initializer only makes the trace enter/exit pair; it sets up no state.
     */
    init {
        AppMethodBeat.i(52146)
        AppMethodBeat.o(52146)
    }

    /** A recommended friend was shown in the friend dialog: its friend type and list position. */
    fun reportRecommendFriendShow(friendType: String, position: Int) {
        // This sends the same event name as reportFriendWindowItemImpression, but with friend_type
        // and an unshifted position (position 2 is sent as "2") instead of source and list_friend.
        val params: MutableMap<String, String?> = HashMap()
        params["friend_type"] = friendType
        params["position"] = position.toString()
        val report = ReportRequest(
            "imp_friend_win_item", params, null, null, null, null, null, null,
            false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false
        )
        // This method sets pending to false, while the other directly built requests set silent.
        report.pending = false
        report.reportIfEnabled()
    }

    /** The tracker itself, under the name its callers read it by. */
    @JvmField
    val instance: FollowReporter = this

    /**
     * [reportFollowButtonClick] in the form the list callers use: the reporter comes first, and bit
     * 64 of mask leaves friendType at its default of 0.
     */
    @JvmStatic
    fun reportFollow(reporter: FollowReporter, source: String, status: Int, login: Boolean, request: Boolean,
                     publisher: String?, publisherId: String?, friendType: Int, mask: Int) {
        // Only bit 64 of mask matters here: a mask of 64 or 65 sends friendType 0, while 0 or 1
        // sends friendType unchanged.
        reporter.reportFollowButtonClick(source, status, login, request, publisher, publisherId,
            if (mask and 64 != 0) 0 else friendType)
    }

    /** The follow-source label of the profile's follow buttons: the top bar button or the main one. */
    @JvmStatic
    fun getEntrance(viewId: Int): String =
        if (viewId == com.funnypuri.client.R.id.follow_top_button) "personal_top_follow" else "personal_follow"
}
