/*
 * Handles taps on a row of the topic list by writing the tapped topic into the manager's edit text
 * in place of the tag being typed. It then hides the list and reports the click; if the row has no
 * item, nothing happens.
 */
package app.video.upload

import android.view.View
import com.alnevia.view.adapter.BaseQuickAdapter
import com.tencent.matrix.trace.core.AppMethodBeat

internal class TopicItemClickListener(
    private val manager: TopicMatchManager,
    private val matchList: List<Any>,
) : BaseQuickAdapter.OnItemChildClickListener2 {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
    ) {
        AppMethodBeat.i(39261)
        val item = manager.topicCallback?.getItem(position) as String?
        if (item != null) {
            manager.hideTopicList()
            val tm = manager.selectedTopic
            if (tm != null) {
                val editText = manager.editText
                val editContent = editText.text.toString()
                // The tag's span is replaced with the topic plus a space, e.g. "hi #ab" with the
                // tag "#ab" at 3 becomes "hi #abc "; the space is skipped when the whole text
                // already ends in a space.
                val newValue = editContent.replaceRange(
                    tm.startPosition,
                    tm.startPosition + tm.tag.length,
                    "${item}${if (editContent.endsWith(" ")) "" else " "}",
                )
                editText.setText(newValue.toString())
                // Puts the caret at the end of the new text.
                editText.setSelection(editText.text.toString().length)
            }
            TopicReporter.reportTopicClick()
        }
        AppMethodBeat.o(39261)
    }
}
