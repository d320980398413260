/*
 * Reads every stored item, keeps the newest 10000, shortens the file once it passes 15000 lines,
 * and hands the list to the callback on the main dispatcher.
 */
package app.contentfilter

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileRecorder.readAll(callback: FileRecorder.ReadCallback) {
    AppMethodBeat.i(53937)
    var itemList = readFromFile()
    if (itemList.size > 10000) {
        // Keep only the newest 10000 items; rewrite the file once it has grown past 15000.
        val trimmed = itemList.subList(itemList.size - 10000, itemList.size)
        // Example: with 16000 lines, items 6000 to 15999 replace the file; with 12000 lines, only
        // the returned list is cut.
        if (itemList.size > 15000) {
            writeItemList(trimmed, append = false)
        }
        itemList = trimmed
    }
    withContext(Dispatchers.Main) {
        callback.onResult(itemList)
    }
    AppMethodBeat.o(53937)
}
