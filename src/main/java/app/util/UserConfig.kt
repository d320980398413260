/*
 * Holds a mutable tap count and last tap time, both starting at zero.
 */
package app.util

class UserConfig {
    @JvmField
    var tapCount: Int = 0

    @JvmField
    var lastTapTime: Long = 0L
}
