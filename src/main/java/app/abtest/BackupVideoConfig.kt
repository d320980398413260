package app.abtest

/**
 * Remote setting "backup_video": whether spare feed videos are kept for offline use, how many at
 * most, and the seconds to wait before fetching more.
 */
@ABTestKey(key = "backup_video")
class BackupVideoConfig {
    var enabled = false
    var maxCount = 10
    var delaySeconds = 30
    var loadPageTimeoutSeconds = 3

    fun isEnabled(): Boolean = enabled

    fun maxCount(): Int = maxCount

    fun delaySeconds(): Int = delaySeconds

    fun loadPageTimeoutSeconds(): Int = loadPageTimeoutSeconds
}
