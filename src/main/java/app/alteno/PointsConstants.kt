/*
 * Holds ZERO as a shared integer constant.
 */
package app.alteno

object PointsConstants {
    /** 零值常量 */
    const val ZERO: Int = 0
}
