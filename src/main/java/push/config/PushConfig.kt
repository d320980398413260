/*
 * Push timing settings filled in by Gson from JSON keys; setters are private, so values change
 * only through deserialization.
 */
package push.config

import com.google.gson.annotations.SerializedName

class PushConfig {
    @SerializedName("pushDuration")
    var pushDuration: Int = 4
        private set

    @SerializedName("pushCount")
    var pushCount: Int = 2
        private set

    @SerializedName("screenOnInterval")
    var screenOnInterval: Int = 10
        private set

    @SerializedName("minInterval")
    var minInterval: Int = 5
        private set

    @SerializedName("active")
    var isActive: Boolean = false
        private set

    @SerializedName("push_fail_duration")
    var pushFailDuration: Float = 0.0f
        private set

}
