/*
 * Reads every item, keeps the newest 10000, may rewrite the file, and hands the kept list to the
 * callback on Main.
 */
package app.content.filter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadAllJob(
    private val recorder: FileRecorder,
    private val callback: FileRecorder.ItemsCallback
) {
    suspend fun execute() {
        val allItems = recorder.run {
            readFromFile()
        }
        var items = allItems
        // 只保留最近的 10000 条，超过 15000 条时把保留部分回写到文件
        if (allItems.size > 10000) {
            items = allItems.subList(allItems.size - 10000, allItems.size)
            // With 12000 items, indices 2000–11999 are kept and nothing is rewritten, since 7000
            // is not above 10000. With 16000 items the file is overwritten.
            if ((allItems.size - 5000) > 10000) {
                recorder.apply {
                    writeItemList(items,false)
                }
            }
        }
        withContext(Dispatchers.Main) {
            callback.onItemsRead(items)
        }
    }
}
