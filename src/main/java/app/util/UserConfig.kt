package app.util

class UserConfig {
    @JvmField
    var configVersion: Int = 0

    @JvmField
    var lastUpdated: Long = 0L
}
