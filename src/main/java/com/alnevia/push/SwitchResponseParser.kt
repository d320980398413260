/*
 * Turns an API response into a push switch bean by passing its data to PushSingleton.mergeSwitch,
 * returning null otherwise.
 */
package com.alnevia.push

import android.text.TextUtils
import app.push.PushSingleton
import app.push.SwitchBean
import app.model.ApiResponse

/**
 * Parses server responses for push notification switches.
 */
object SwitchResponseParser : (ApiResponse) -> SwitchBean? {
    override fun invoke(response: ApiResponse): SwitchBean? {
        // Null or zero-length data skips merging entirely.
        if (!TextUtils.isEmpty(response.data)) {
            return PushSingleton.mergeSwitch(response.data)
        }
        return null
    }
}
