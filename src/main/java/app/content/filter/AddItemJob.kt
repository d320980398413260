/*
 * Appends the single item to the recorder's file and suspends until the locked write finishes.
 */
package app.content.filter

class AddItemJob(
    private val recorder: FileRecorder,
    private val item: String
) {
    suspend fun execute() {
        recorder.apply {
            writeItem(item, true)
        }
    }
}
