/*
 * Gson-filled push limit settings, defaulting to nine and grouping enabled.
 */
package push.config

import com.google.gson.annotations.SerializedName

class PushLimitConfig {
    @SerializedName("limitCount")
    var limitCount: Int = 9
        private set

    @SerializedName("groupEnabled")
    var groupEnabled: Boolean = true
        private set
}
