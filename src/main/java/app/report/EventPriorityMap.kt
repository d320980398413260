/*
 * Holds a fixed table of 21 report event names, each mapped to one of three priority strings. The
 * table is filled once in the constructor and afterwards acts as an ordinary mutable map. Every
 * operation shown hands off to HashMap inside Matrix AppMethodBeat trace sections. Writes from
 * init and from put both go through putEntry, the only call to HashMap.put in this class.
 */
package app.report

/** Maps report event names to their priority group ("p0", "p1" or "p2"). */
public class EventPriorityMap : HashMap<String, String>(32, 1.0f) {
    init {
        // Each AppMethodBeat.i call is matched by an o call with the same number before the block
        // ends, so a return or throw placed between them would leave that section open.
        com.tencent.matrix.trace.core.AppMethodBeat.i(48070)
        // Keys are all distinct, so no entry overwrites another and size is 21 after init: 5 in
        // p0, 9 in p1 and 7 in p2.
        putEntry("imp_detail_page", "p0")
        putEntry("duration_detail_page", "p0")
        putEntry("zili_push_delivery", "p0")
        putEntry("zili_push_expose", "p0")
        putEntry("zili_push_click", "p0")
        putEntry("video_play_duration", "p1")
        putEntry("load_detail_page_success", "p1")
        putEntry("video_load_result", "p1")
        putEntry("video_play_20", "p1")
        putEntry("video_play_80", "p1")
        putEntry("video_play", "p1")
        putEntry("imp_list_item", "p1")
        putEntry("dns_lookup_start", "p1")
        putEntry("dns_lookup_result", "p1")
        putEntry("image_connect_start", "p2")
        putEntry("image_connect_measure", "p2")
        putEntry("image_load_measure", "p2")
        putEntry("unlock", "p2")
        putEntry("charge", "p2")
        putEntry("push_image_download", "p2")
        putEntry("cover_image_load2", "p2")
        com.tencent.matrix.trace.core.AppMethodBeat.o(48070)
    }

    /**
     * Returns the value previously stored for key, or null when key was new. Because this method
     * is open and called from init, a subclass override runs before that subclass's own properties
     * are initialised.
     */
    public open fun putEntry(key: String, `value`: String): String? {
        com.tencent.matrix.trace.core.AppMethodBeat.i(48077)
        val result: String? = super.put(key, `value`)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48077)
        return result
    }

    /**
     * Removes only when key currently maps to exactly this value; for example, remove("charge",
     * "p1") returns false and leaves "charge" as "p2".
     */
    public override fun remove(key: String, `value`: String): Boolean {
        com.tencent.matrix.trace.core.AppMethodBeat.i(48107)
        // The sections nest: the outer number opens first and closes last, and the inner one wraps
        // just the HashMap call.
        com.tencent.matrix.trace.core.AppMethodBeat.i(48100)
        val result: Boolean = super.remove(key, `value`)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48100)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48107)
        return result
    }

    public override fun containsKey(key: String): Boolean {
        com.tencent.matrix.trace.core.AppMethodBeat.i(48114)
        com.tencent.matrix.trace.core.AppMethodBeat.i(48111)
        val result: Boolean = super.containsKey(key)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48111)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48114)
        return result
    }

    public override fun containsValue(`value`: String): Boolean {
        com.tencent.matrix.trace.core.AppMethodBeat.i(48121)
        com.tencent.matrix.trace.core.AppMethodBeat.i(48116)
        val result: Boolean = super.containsValue(`value`)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48116)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48121)
        return result
    }

    public override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
        get() {
            com.tencent.matrix.trace.core.AppMethodBeat.i(48156)
            com.tencent.matrix.trace.core.AppMethodBeat.i(48150)
            // Returns HashMap's live view, so removing an entry or calling setValue on one changes
            // the map itself.
            val result: MutableSet<MutableMap.MutableEntry<String, String>> = super.entries
            com.tencent.matrix.trace.core.AppMethodBeat.o(48150)
            com.tencent.matrix.trace.core.AppMethodBeat.o(48156)
            return result
        }

    /**
     * An event name absent from the table gives null rather than a priority.
     */
    public override operator fun get(key: String): String? {
        com.tencent.matrix.trace.core.AppMethodBeat.i(48133)
        com.tencent.matrix.trace.core.AppMethodBeat.i(48129)
        val result: String? = super.get(key)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48129)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48133)
        return result
    }

    /**
     * Returns default only when key is absent; for example, getOrDefault("video_play", "p2") gives
     * "p1".
     */
    public override fun getOrDefault(key: String, `default`: String): String {
        com.tencent.matrix.trace.core.AppMethodBeat.i(48142)
        com.tencent.matrix.trace.core.AppMethodBeat.i(48139)
        val result: String = super.getOrDefault(key, `default`)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48139)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48142)
        return result
    }

    public override val keys: MutableSet<String>
        get() {
            com.tencent.matrix.trace.core.AppMethodBeat.i(48163)
            com.tencent.matrix.trace.core.AppMethodBeat.i(48159)
            val result: MutableSet<String> = super.keys
            com.tencent.matrix.trace.core.AppMethodBeat.o(48159)
            com.tencent.matrix.trace.core.AppMethodBeat.o(48163)
            return result
        }

    /**
     * Routed through putEntry rather than super.put, so a subclass that overrides putEntry also
     * changes what put stores.
     */
    public override fun `put`(key: String, `value`: String): String? {
        com.tencent.matrix.trace.core.AppMethodBeat.i(48081)
        val result: String? = putEntry(key, `value`)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48081)
        return result
    }

    public override fun remove(key: String): String? {
        com.tencent.matrix.trace.core.AppMethodBeat.i(48087)
        com.tencent.matrix.trace.core.AppMethodBeat.i(48084)
        val result: String? = super.remove(key)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48084)
        com.tencent.matrix.trace.core.AppMethodBeat.o(48087)
        return result
    }

    /**
     * Reports the current count: 21 straight after construction, then changed by any later put or
     * remove.
     */
    public override val size: Int
        get() {
            com.tencent.matrix.trace.core.AppMethodBeat.i(48184)
            com.tencent.matrix.trace.core.AppMethodBeat.i(48180)
            val result: Int = super.size
            com.tencent.matrix.trace.core.AppMethodBeat.o(48180)
            com.tencent.matrix.trace.core.AppMethodBeat.o(48184)
            return result
        }

    public override val values: MutableCollection<String>
        get() {
            com.tencent.matrix.trace.core.AppMethodBeat.i(48175)
            com.tencent.matrix.trace.core.AppMethodBeat.i(48169)
            val result: MutableCollection<String> = super.values
            com.tencent.matrix.trace.core.AppMethodBeat.o(48169)
            com.tencent.matrix.trace.core.AppMethodBeat.o(48175)
            return result
        }
}
