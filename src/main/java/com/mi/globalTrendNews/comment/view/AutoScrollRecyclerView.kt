/*
 * Drives a comment list that scrolls itself and ignores touches. A posted task advances the list
 * every few seconds, and each time it advances it fades the current top comment of the hosting
 * pager item and moves on to the next one. startAutoScroll arms the task after 3 s. Each run
 * reposts itself 4 s later once it has scrolled, and stopAutoScroll removes the pending run. A run
 * scrolls only while autoScrollEnabled and scrolling are both true and the next position is below
 * the adapter count. measureItemTotalHeight works on its own, summing laid-out row heights to tell
 * whether the content overflows the view.
 */
package com.mi.globalTrendNews.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import com.mi.globalTrendNews.comment.data.CommentItem
import com.mi.globalTrendNews.video.norteria.VideoPagerItemView
import app.news.core.video.comment.FadeAnimationListener
import app.news.core.video.comment.FadeEndAction
import app.news.core.video.comment.PagerItemScrollListener
import java.lang.ref.WeakReference

class AutoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    private var autoScrollEnabled = false
    /**
     * Next adapter position the task will scroll to. It starts at 2 and is reset to 2, so the
     * first run in the Int.MAX_VALUE branch takes the last case, which scrolls by the height of
     * the item at position 0.
     */
    private var scrollPosition = 2
    private var scrolling = false
    // the total height of all the items in this view
    private var totalItemHeight: Int? = 0
    private var scrollListener: OnAutoScrollListener? = null
    /**
     * A single task instance per view, so removeCallbacks with it cancels any pending run before a
     * new one is posted.
     */
    private var autoScrollTask = AutoScrollTask(this)

    /**
     * Reads 0 while totalItemHeight is null. It only changes when measureItemTotalHeight finds
     * every row laid out.
     */
    val itemTotalHeight: Int
        get() = totalItemHeight ?: 0

    interface OnAutoScrollListener

    private class AutoScrollTask(reference: AutoScrollRecyclerView) : java.lang.Runnable {
        /**
         * Held weakly so a pending post does not keep the view reachable. Once the view is gone,
         * run does nothing.
         */
        private val viewRef = WeakReference(reference)
        /**
         * The code only ever sets this to true, so once set, every later run notifies the listener
         * and reposts itself.
         */
        var hasScrolled = false

        override fun run() {
            val view = viewRef.get()
            if (view != null) {
                // With no adapter or an empty list, scrolling is skipped, but the run still
                // reposts if hasScrolled was set earlier.
                val itemCount = view.adapter?.itemCount ?: 0
                if (itemCount != 0) {
                    if (itemCount == Int.MAX_VALUE) {
                        // 如果是虚假的 item count，那么目前只允许这种一次滚动一点的 auto scroll
                        if (view.autoScrollEnabled && view.scrolling && view.scrollPosition < itemCount) {
                            // 滚到下一条评论
                            if (view.scrollPosition == 0) {
                                // 第一次直接调用 smoothScrollToPosition 方法
                                view.smoothScrollToPosition(view.scrollPosition)
                                // 马上更新一下 scrollPosition 的值，以便于下一次调用 smoothScrollToPosition 时是下一条
                                view.scrollPosition++
                            } else if (view.scrollPosition < 2) {
                                // 第二次滚动时 scrollPosition == 1
                                val child = view.findViewHolderForLayoutPosition(0)
                                val childHeight = child?.itemView?.height ?: 0

                                // 滚动 R.dimen.slide_video_auto_scroll_recycler_view_max_height - childHeight 的距离
                                view.smoothScrollBy(
                                    0,
                                    view.context.resources.getDimensionPixelOffset(R.dimen.slide_video_auto_scroll_recycler_view_max_height) - childHeight,
                                    DecelerateInterpolator(),
                                    700
                                )

                                // 马上更新一下 scrollPosition 的值，以便于下一次调用 smoothScrollToPosition 时是下一条
                                view.scrollPosition++
                            } else {
                                // 滚过当前 item 到下一个 item 的尾部
                                val current = view.findViewHolderForLayoutPosition(view.scrollPosition - 2)
                                val currentHeight = current?.itemView?.height ?: 0
                                // A row that is not laid out, or has zero height, is skipped
                                // without advancing scrollPosition, so the same row is tried on
                                // the next run. hasScrolled is still set below.
                                if (currentHeight > 0) {
                                    // 滚过当前 item 的高度，相当于滚到下一个 item 的尾部
                                    view.smoothScrollBy(0, currentHeight, DecelerateInterpolator(), 700)

                                    // 马上更新一下 scrollPosition 的值，以便于下一次调用 smoothScrollToPosition 时是下一条
                                    view.scrollPosition++
                                }
                            }
                            hasScrolled = true
                        }
                    } else {
                        // 如果是真正的 item count，那么允许自由的滚动
                        if (view.autoScrollEnabled && view.scrolling && view.scrollPosition < itemCount) {
                            // 滚到下一条评论
                            view.smoothScrollToPosition(view.scrollPosition)
                            // 马上更新一下 scrollPosition 的值，以便于下一次调用 smoothScrollToPosition 时是下一条
                            view.scrollPosition++
                            hasScrolled = true
                        }
                    }
                }

                if (hasScrolled) {
                    val listener = view.scrollListener
                    if (listener != null) {
                        // The listener must be a PagerItemScrollListener, or this cast throws.
                        val pagerItemView = (listener as PagerItemScrollListener).pagerItemView
                        VideoPagerItemView.getTopCommentAdapter(pagerItemView)?.let { adapter ->
                            // 只有一条评论时不切换；否则淡出当前评论后切到下一条
                            val size = adapter.comments.size
                            if (size > 1) {
                                val commentView = adapter.commentItemView
                                // Example: with 3 comments and currentIndex 4, comments[1] goes to
                                // the end action. currentIndex still advances when there is no
                                // comment view, so the rotation carries on unseen.
                                val item: CommentItem = adapter.comments[adapter.currentIndex % size]
                                val endAction = FadeEndAction(adapter, commentView, item)
                                if (commentView != null) {
                                    // Cancels any earlier fade on this adapter so two fades do not
                                    // overlap on the same view.
                                    adapter.fadeAnimation?.cancel()
                                    // Fades from full to 20 % opacity over 350 ms and keeps the
                                    // final alpha through fillAfter.
                                    val animation = AlphaAnimation(1.0f, 0.2f)
                                    animation.duration = 350L
                                    animation.fillAfter = true
                                    animation.setAnimationListener(FadeAnimationListener(350L, endAction))
                                    adapter.fadeAnimation = animation
                                    commentView.startAnimation(animation)
                                }
                                adapter.currentIndex++
                            }
                        }
                    }

                    // 去掉上条发送的任务，避免还有残留的 autoScrollTask 在
                    view.removeCallbacks(view.autoScrollTask)
                    // 4s 后再发送下一条滚动指令
                    view.postDelayed(view.autoScrollTask, 4000)
                }
            }
        }
    }

    /**
     * 重置滚动位置
     */
    fun resetAutoScroll() {
        // Leaves any posted task in place. Its runs stop scrolling because autoScrollEnabled is
        // false, until startAutoScroll sets it again.
        autoScrollEnabled = false
        scrollPosition = 2
    }

    /**
     * 如果当前已经在滚动了，就立即停止滚动，然后重新滚动
     */
    fun startAutoScroll() {
        // 如果当前已经在滚动了，就立即停止滚动，然后重新滚动
        if (scrolling) {
            // Removes the pending run so a restart never leaves two posts queued.
            stopAutoScroll()
        }
        autoScrollEnabled = true
        scrolling = true

        postDelayed(autoScrollTask, 3000)
    }

    /**
     * 停止滚动，移除 [autoScrollTask] 这个任务
     */
    fun stopAutoScroll() {
        scrolling = false
        removeCallbacks(autoScrollTask)
    }

    /**
     * Returns false for every touch, so the list never scrolls by hand and events pass to the
     * views behind it.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    fun setOnAutoScrollListener(onScrollListener: OnAutoScrollListener) {
        this.scrollListener = onScrollListener
    }

    /**
     * 测量当前所有子 View 的总高度
     *
     * @return 总高度是否超过自身高度；item 数量为 Int.MAX_VALUE 或有 item 尚未测量出 height 时也返回 true
     */
    fun measureItemTotalHeight(): Boolean {
        val itemCount = adapter?.itemCount ?: 0
        var measured = false
        if (itemCount != Int.MAX_VALUE) {
            var totalHeight = 0
            // Returns true early when any row from 0 to itemCount - 1 has no view holder or zero
            // height, and leaves totalItemHeight unchanged.
            for (i in 0 until itemCount) {
                val child = findViewHolderForLayoutPosition(i)
                val height = child?.itemView?.height ?: 0
                if (height == 0) {
                    measured = true
                    break
                } else {
                    totalHeight += height
                }
            }
            if (!measured) {
                totalItemHeight = totalHeight
                // Here height is the view's own height, since the loop's local is out of scope.
                // Example: rows of 100, 120 and 90 px in a 300 px view store 310 and return true.
                // An empty adapter stores 0 and returns false.
                measured = totalHeight > height
            }
        } else {
            measured = true
        }
        return measured
    }

    /**
     * 传递给 [autoScrollTask] 任务的 scroll listener 是否执行 scrollListener 的回调
     */
    fun markTaskActive() {
        // Makes the next run notify the listener and repost even if it does not scroll.
        autoScrollTask.hasScrolled = true
    }
}
