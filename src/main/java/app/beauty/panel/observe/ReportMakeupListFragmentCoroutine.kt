/*
 * Reports one impression per template id for entries from index 0 through the last visible
 * position, on the computation dispatcher.
 */
package app.beauty.panel.observe

import app.collage.edit.EffectReporter
import app.coroutine.CoroutineProvider
import app.util.withCoroutineContext

internal class ReportMakeupListFragmentCoroutine(
  private val lastVisibleItemPosition: Int,
  private val fragment: MakeupFragment,
) {
  suspend operator fun invoke() {
    val viewModel = fragment.viewModel
    val lastVisibleItemPosition = this@ReportMakeupListFragmentCoroutine.lastVisibleItemPosition
    val tempList = ArrayList(viewModel.makeupList)
    app.util.withCoroutineContext(CoroutineProvider.instance.computationDispatcher) {
      for (i in 0..lastVisibleItemPosition) {
        // Position 9 with 5 items reports indices 0–4 only.
        if (i >= tempList.size) {
          break
        }
        val item = tempList[i]
        if (viewModel.reportedKeys.contains(item.templateId)) {
          continue
        }
        EffectReporter.INSTANCE.reportEffectImpression(item)
        // reportedKeys lives on the view model, so later runs skip this id.
        viewModel.reportedKeys.add(item.templateId)
      }
    }
  }
}
