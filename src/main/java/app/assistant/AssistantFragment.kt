package app.assistant

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.message.notice.NoticeAdapter
import app.msgcenter.MsgTracker
import app.ui.refresh.BaseRefreshFragment
import com.funnypuri.client.R
import ui.binding.Attachable

class AssistantFragment : BaseRefreshFragment() {

  private var itemCount = 0
  private var enableFirstLoad = true

  companion object {}

  private fun reportExposure() {
    val layoutManager = recyclerView.layoutManager
    val linearLayoutManager = if (layoutManager is LinearLayoutManager) layoutManager else null
    // Without a LinearLayoutManager both ends fall back to 0, so only the first data item is
    // reported.
    val firstPosition = linearLayoutManager?.h() ?: 0
    val layoutManager1 = recyclerView.layoutManager
    val linearLayoutManager1 =
      if (layoutManager1 is LinearLayoutManager) layoutManager1 else null
    val lastPosition = linearLayoutManager1?.f() ?: 0
    // positions include header views, data indices do not
    val headerSize = (recyclerView.adapter as? NoticeAdapter)?.getHeaderCount() ?: 0
    // Worked example: with 1 header and adapter positions 0..5, data indices 0..4 are reported.
    // Negative values clamp to 0.
    val firstPos = if (firstPosition - headerSize >= 0) firstPosition - headerSize else 0
    val lastPos = if (lastPosition - headerSize >= 0) lastPosition - headerSize else 0
    for (i in firstPos..lastPos) {
      // getOrNull skips positions past the data, such as footers.
      val item = adapter.data.getOrNull(i)
      item?.let { MsgTracker.reportExposure(it, "creator_assistant") }
    }
  }

  override fun createPresenter(): Attachable = CreatorFaqPresenter()

  override fun isRefreshEnabled(): Boolean = false

  override fun isLoadMoreEnabled(): Boolean = enableFirstLoad

  override fun createAdapter(): ItemAdapter {
    return AssistantAdapter(context, mutableListOf())
  }

  override fun onLoadMore() {
    super.onLoadMore()
    // The count is captured when loading starts, so finishLoadMore works from the size before new
    // items arrived.
    itemCount = adapter.itemCount
  }


  override fun finishLoadMore() {
    super.finishLoadMore()
    recyclerView.A0(itemCount - 2)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    emptyView.iconRes = R.drawable.ic_no_msg
    emptyView.textRes = R.string.msg_no_more
    emptyView.showAction = false
    emptyView.showReload = false
    refreshLayout?.setBackgroundColor(resources.getColor(R.color.color_f5f6f7))
    recyclerView.layoutManager = LinearLayoutManager(context)

    recyclerView.i(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Reporting only when idle avoids one report per scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          reportExposure()
        }
      }
    })

    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(LanguageGridAdapter(this))
  }
}
