/*
 * Sends beginTime, stamps the current time into friend preferences, and returns the reply's check
 * flag.
 */
package app.me.listeners

import friend.dialog.FriendPreferences
import app.network.request.CachedRemoteRequest
import lib.core.net.HttpResponse
import org.json.JSONObject

// Asks the server whether there are new friends since lastUpdateTime.
private suspend fun friendCheck(lastUpdateTime: Long): Boolean {
    var map = hashMapOf<String, String>(
        "beginTime" to lastUpdateTime.toString()
    )

    val request = CachedRemoteRequest(0, 1)
    request.setParams(map)
    request.url = "/puri/v1/friend/check/new"
    val response: HttpResponse = request.execute()

    // The time is stored before the body is checked, so empty replies also update it.
    FriendPreferences.getPrefs()
        .putLong("friend_update_time", System.currentTimeMillis())

    // An empty or null body counts as no new friends.
    val result =
        if (response.body.isNullOrEmpty()) return false else JSONObject(response.body)
    return result.optBoolean("check")
}
