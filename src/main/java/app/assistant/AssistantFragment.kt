/*
 * Shows the creator assistant message list with pull-to-refresh turned off, using the
 * CreatorFaqPresenter created here and the base refresh fragment's load-more flow. Each load-more
 * records the item count first, so that finishing can scroll back near the previous end of the
 * list. Whenever scrolling comes to rest, the items on screen are reported as impressions. A
 * global layout listener is attached in onViewCreated and removed in onDestroyView.
 */
package app.assistant

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.message.model.OfficialMsgItem
import app.msgcenter.NotificationReporter
import app.ui.refresh.BaseRefreshFragment
import com.funnypuri.client.R

class AssistantFragment : BaseRefreshFragment<CreatorFaqPresenter, OfficialMsgItem>() {

  private var itemCount = 0
  private var enableFirstLoad = true
  private val layoutListener = ScrollIdleLayoutListener(this)

  companion object {}

  /**
   * Converts the visible adapter range to data indices by subtracting the header views and
   * clamping below at 0, then reports each item that exists. For example, visible positions 0 to 4
   * with one header give data indices 0 to 3. Without a LinearLayoutManager, both ends fall back
   * to 0.
   */
  fun reportExposure() {
    val layoutManager = mRecyclerView.layoutManager
    val linearLayoutManager = if (layoutManager is LinearLayoutManager) layoutManager else null
    val firstPosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
    val layoutManager1 = mRecyclerView.layoutManager
    val linearLayoutManager1 =
      if (layoutManager1 is LinearLayoutManager) layoutManager1 else null
    val lastPosition = linearLayoutManager1?.findLastVisibleItemPosition() ?: 0
    // positions include header views, data indices do not
    val headerSize = (mRecyclerView.adapter as? AssistantAdapter)?.headerLayoutCount ?: 0
    val firstPos = if (firstPosition - headerSize >= 0) firstPosition - headerSize else 0
    val lastPos = if (lastPosition - headerSize >= 0) lastPosition - headerSize else 0
    for (i in firstPos..lastPos) {
      val item = adapter.data.getOrNull(i)
      item?.let { NotificationReporter.INSTANCE.reportOfficialListImpression(it, "creator_assistant") }
    }
  }

  override fun createPresenter(): CreatorFaqPresenter = CreatorFaqPresenter()

  override val isRefreshEnabled: Boolean get() = false

  override val isLoadMoreEnabled: Boolean get() = enableFirstLoad

  @Suppress("UNCHECKED_CAST")
  override fun createAdapter(): ItemAdapter<OfficialMsgItem, BaseQuickViewHolder> {
    return AssistantAdapter(context, mutableListOf()) as ItemAdapter<OfficialMsgItem, BaseQuickViewHolder>
  }

  override fun onLoadMore() {
    super.onLoadMore()
    // The count is taken before the new page arrives and is read by finishLoadMore.
    itemCount = adapter.itemCount
  }


  override fun finishLoadMore() {
    super.finishLoadMore()
    // With 12 items before loading, this scrolls to position 10, keeping the previous end of the
    // list in view.
    mRecyclerView.scrollToPosition(itemCount - 2)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mEmptyView.emptyImageResId = R.drawable.ic_no_msg
    mEmptyView.emptyTipResId = R.string.msg_no_more
    mEmptyView.loadingViewEnabled = false
    mEmptyView.refreshViewEnabled = false
    refreshLayout?.setBackgroundColor(resources.getColor(R.color.color_f5f6f7))
    mRecyclerView.layoutManager = LinearLayoutManager(context)

    mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          reportExposure()
        }
      }
    })

    mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
  }

  override fun onDestroyView() {
    // Removed before super, so mRecyclerView is still the view whose observer holds the listener.
    mRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    super.onDestroyView()
  }
}
