/*
 * Reports show events for recommended users once the dialog's list stops scrolling, going through
 * the visible range and recording each reported id in the dialog's reportedIds.
 */
package friend.dialog

import com.alnevia.follow2.friend.RecommendFriendDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import app.follow.FollowReporter
import app.follow.UserInfo

class RecommendListScrollListener(
    private val dialog: RecommendFriendDialog,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
       AppMethodBeat.i(51623)
       if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          AppMethodBeat.i(51731)
          AppMethodBeat.i(51673)
          // Reports each visible item only once per dialog
          val firstPosition =
              (dialog.recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
          val lastPosition =
              (dialog.recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
          for (position in firstPosition..lastPosition) {
              val userInfo = dialog.adapter?.data?.getOrNull(position) as UserInfo?
              if (userInfo != null && !dialog.reportedIds.contains(userInfo.userId)) {
                  // The position sent is the adapter position of the row.
                  FollowReporter.reportRecommendFriendShow(userInfo.friendType.toString(), position)
                  dialog.reportedIds.add(userInfo.userId)
              }
          }
          AppMethodBeat.o(51673)
          AppMethodBeat.o(51731)
       }
       AppMethodBeat.o(51623)
    }
}
