/*
 * Keeps the follow status shown in search results in step with user-info changes. When a UserInfo
 * arrives and the adapter holds data, only the entry at the presenter's current position is
 * checked. If that entry has the same user id, its follow status is copied and only that row is
 * redrawn.
 */
package app.search

import com.tencent.matrix.trace.core.AppMethodBeat
import app.follow.UserInfo
import androidx.lifecycle.Observer
import app.search.adapter.SearchResultAdapter

/**
 * Syncs the follow status of the current item when the user info changes.
 */
class UserInfoChangeObserver(private val context: SearchTabFragment) :
    Observer<Any?> {
    override fun onChanged(userInfo: Any?) {
        AppMethodBeat.i(44358);
        val info = userInfo as UserInfo?
        AppMethodBeat.i(44363);
        // A null payload is ignored.
        info?.let {
            val adapter = context.requireAdapter() as SearchResultAdapter
            if (adapter.data.isNotEmpty()) {
                (context.presenter as SearchResultPresenter).let { presenter ->
                    AppMethodBeat.i(44484);
                    // Positions at or past the end of dataList are skipped, so the lookup below
                    // stays in range.
                    if (presenter.position < presenter.dataList.size) {
                        presenter.item?.apply {
                            val fragment = this as SearchTabFragment
                            val itemData = presenter.dataList[presenter.position]
                            // Entries for other users, or with no userInfo, are left unchanged.
                            if (itemData.userInfo?.userId == it.userId) {
                                itemData.userInfo?.followStatus = it.followStatus
                                fragment.requireAdapter()
                                    .notifyItemChanged(presenter.position)
                            }
                        }
                    }
                    AppMethodBeat.o(44484);
                }
            }
        }
        AppMethodBeat.o(44363);
        AppMethodBeat.o(44358);
    }
}
