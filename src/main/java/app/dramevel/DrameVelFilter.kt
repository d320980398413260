/*
 * Picks at most one feed item per request cycle. It takes the first item that has a URL, is a
 * ZalsaViaItem from another user and passes the policy checks, removes it from the caller's list
 * and queues it in pendingItems. It then sets requesting and posts an event. While the flag is
 * set, later calls pick nothing until MarkLoadFinishContinuation clears it under the same mutex.
 */
package app.dramevel

import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

import app.account.AccountManager2
import common.core.event.EventBus as AppEventBus

import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import miui.common.log.LogRecorder

class DrameVelFilter {
    val pendingItems = ConcurrentLinkedQueue<ZalsaViaItem>()

    val mutex = Mutex()

    var requesting = false

    suspend fun filter(list: MutableList<BaseFlowItem>) {
        if (!DrameVelPolicy.isOpen()) {
            LogRecorder.d(3, "DrameVelManager", "isOpen = false")
            return
        }

        mutex.withLock {
            if (requesting) {
                LogRecorder.d(3, "DrameVelManager", "float ad request is ing")
                return
            }

            // The is-check comes before the policy calls, which cast to ZalsaViaItem, so
            // short-circuiting keeps other item types from reaching that cast.
            val item = list.firstOrNull {
                !it.url.isNullOrEmpty()
                        && it is ZalsaViaItem && it.userId != AccountManager2.getInstance().getUserId()
                        && DrameVelPolicy.matchesCategory(it)
                        && DrameVelPolicy.matchesTag(it)
            } as? ZalsaViaItem
            if (item != null) {
                list.remove(item)
                LogRecorder.d(3, "DrameVelManager", "filterFloatAdItem docId=${item.docId}")
                pendingItems.add(item)
                requesting = true
                AppEventBus.get().with<Any>("floating_ad_filter_finish").post()
            } else {
                LogRecorder.d(3, "DrameVelManager", "filterFloatAdItem is null")
            }
        }
    }
}
