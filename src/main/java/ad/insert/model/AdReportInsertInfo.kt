/*
 * Holds a play time and a list position as mutable values, with equality, hashing and text all
 * built from both.
 */
package ad.insert.model

class AdReportInsertInfo constructor(var playTime: Long = 0, var position: Int = 0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdReportInsertInfo) return false

        if (playTime != other.playTime) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields feed the hash, so infos that are equal by equals also hash alike.
        return playTime.hashCode() * 31 + position
    }

    override fun toString(): String {
        return "AdReportInsertInfo(playTime=$playTime, position=$position)"
    }
}
