/*
 * Models a collage listing: a nullable list of tags and a nullable list of collage beans. VideoTag
 * is Serializable, with an id, name and icon that default to 0 and empty strings. Both classes
 * compare and hash on all their fields.
 */
package app.garviro.tab

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import java.io.Serializable

class VideoCollageBean {
    class VideoTag : Serializable {
        var id = 0
        var name: String
        var icon: String

        constructor(id: Int, name: String, icon: String) {
            this.id = id
            this.name = name
            this.icon = icon
        }

        /**
         * Yields an empty tag, which equals any other tag built this way.
         */
        constructor() {
            id = 0
            name = ""
            icon = ""
        }

        /**
         * Fields are compared in the order id, name, icon, returning at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            AppMethodBeat.i(45960)
            if (this === other) {
                AppMethodBeat.o(45960)
                return true
            }
            if (other !is VideoTag) {
                AppMethodBeat.o(45960)
                return false
            }
            if (id != other.id) {
                AppMethodBeat.o(45960)
                return false
            }
            if (name != other.name) {
                AppMethodBeat.o(45960)
                return false
            }
            val equal: Boolean = icon == other.icon
            AppMethodBeat.o(45960)
            return equal
        }

        override fun hashCode(): Int {
            AppMethodBeat.i(45955)
            // Example: id 1, name "a", icon "" gives (31*1 + 97)*31 + 0 = 3968.
            var i = id
            i = 31 * i + name.hashCode()
            i = 31 * i + icon.hashCode()
            AppMethodBeat.o(45955)
            return i
        }

        override fun toString(): String {
            AppMethodBeat.i(45952)
            val sb = StringBuilder()
            sb.append("VideoTag(id=")
            sb.append(id)
            sb.append(", name=")
            sb.append(name)
            sb.append(", icon=")
            val s = sb.append(icon).append(')').toString()
            AppMethodBeat.o(45952)
            return s
        }
    }

    /**
     * Null and an empty list are not equal in equals, since null == emptyList() is false.
     */
    var tags: List<VideoTag>? = null
    var list: List<VideoGarviRoBean>? = null
    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(46061)
        if (this === other) {
            AppMethodBeat.o(46061)
            return true
        }
        if (other !is VideoCollageBean) {
            AppMethodBeat.o(46061)
            return false
        }
        // List equality is element-wise, so it relies on VideoTag.equals and VideoGarviRoBean's
        // equals.
        if (tags != other.tags) {
            AppMethodBeat.o(46061)
            return false
        }
        val equal: Boolean = list == other.list
        AppMethodBeat.o(46061)
        return equal
    }

    override fun hashCode(): Int {
        AppMethodBeat.i(46056)
        var i = 0
        // A null list contributes 0. Example: both lists null gives a hash of 0.
        i = 31 * i + (tags?.hashCode() ?: 0)
        i = 31 * i + (list?.hashCode() ?: 0)
        AppMethodBeat.o(46056)
        return i
    }

    override fun toString(): String {
        AppMethodBeat.i(46052)
        val sb = StringBuilder()
        sb.append("VideoCollageBean(tags=")
        sb.append(tags)
        sb.append(", list=")
        val s = sb.append(list).append(')').toString()
        AppMethodBeat.o(46052)
        return s
    }
}
