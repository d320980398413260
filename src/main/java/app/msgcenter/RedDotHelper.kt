/*
 * Keeps clicked ids in preferences as one comma-joined string under clicked_ids. clickedIds reads
 * and splits that string afresh on each access, and markClicked appends an unseen id and writes
 * the joined list back.
 */
package app.msgcenter

import com.tencent.matrix.trace.core.AppMethodBeat
import app.util.PrefStore
import app.util.StringUtils

object RedDotHelper {
    private const val STORE_KEY = "helper_red_dot"
    private const val KEY_CLICKED_IDS = "clicked_ids"
    private val store = PrefStore(STORE_KEY)

    /**
     * Returns a new list on each access, so changing it stores nothing unless it is written back.
     */
    val clickedIds: MutableList<String>
        get() {
            AppMethodBeat.i(53860);
            val clickStr: String? = store.getString(KEY_CLICKED_IDS, "")
            val clickedIdList = clickStr?.split(",")
                    ?.toMutableList() ?: mutableListOf()
            AppMethodBeat.o(53860);
            return clickedIdList
        }

    fun markClicked(id: Int, type: Int) {
        AppMethodBeat.i(53870);
        // clicks of type 59 are not recorded
        if(type == 59) {
            AppMethodBeat.o(53870);
            return
        }
        val clickedIds: MutableList<String> = this.clickedIds
        // A repeated id causes no write, so markClicked never stores an id twice.
        if(!clickedIds.contains(id.toString())) {
            clickedIds.add(id.toString())
            store.putString(KEY_CLICKED_IDS,
                StringUtils.joinWithComma(clickedIds))
        }
        AppMethodBeat.o(53870);
    }
}
