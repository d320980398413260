/*
 * Refreshes the follow status of one message-center row when a user-info change event arrives.
 * With a non-null UserInfo and a non-empty adapter, it takes the row at the presenter's current
 * position. If that row's sender is the changed user, it copies the follow status and redraws only
 * that row.
 */
package app.msgcenter

import com.tencent.matrix.trace.core.AppMethodBeat
import app.follow.UserInfo
import app.trend.list.ListView
import common.core.event.EventBus

class UserChangeObserver<T>(val presenter: MsgCenterFragment) : EventBus.ChangeListener<Any?> {

    override fun onChanged(obj: Any?) {
        AppMethodBeat.i(44800);
        // The nullable cast lets a null payload skip the update entirely.
        val userInfo = obj as UserInfo?
        AppMethodBeat.i(44803);
        if (userInfo != null) {
            val adapter = presenter.requireAdapter() as MsgCenterListAdapter
            // An empty adapter has no row to update, so the event is ignored.
            if (adapter.data.isNotEmpty()) {
                val msgPresenter = presenter.presenter as MsgCenterPresenter
                AppMethodBeat.i(44632);

                // Only the row at msgPresenter.position is checked. Its adapter index is shifted
                // by the header count: position 3 with one header redraws adapter item 4.
                val listView = msgPresenter.view as ListView?
                if (listView != null) {
                    // 确保 msgPresenter.view 是 MsgCenterFragment
                    val fragment = msgPresenter.view as MsgCenterFragment

                    // 通过 msgPresenter.position 获取对应的消息项
                    val item = msgPresenter.dataList[msgPresenter.position]

                    // 检查消息发送者ID是否与 UserInfo 匹配
                    if (item.senderId == userInfo.userId) {
                        // 更新关注状态
                        item.followStatus = userInfo.followStatus
                        // 通知Adapter数据更新
                        fragment.requireAdapter().notifyItemChanged(fragment.requireAdapter().headerLayoutCount + msgPresenter.position)
                    }
                }
                AppMethodBeat.o(44632);
            }
        }
        // Exit marks close in the reverse order of the entry marks above.
        AppMethodBeat.o(44803);
        AppMethodBeat.o(44800);
    }

}
