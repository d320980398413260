/*
 * Shows a horizontal strip of video thumbnails with two draggable trim handlers and a seek bar
 * line between them. The thumbnails come either from a RecyclerView fed by ThumbnailAdapter or,
 * when isThumbnailMode is set, from an NvsMultiThumbnailSequenceView. Touches that start near a
 * handler or the seek bar are intercepted and turned into pixel moves. Those moves are clamped to
 * the margins and to minHandlerGap, then converted through timeScale into play positions measured
 * from the first thumbnail. The player hears about changes only through PlayerActionCallback
 * action codes, and onLayout stretches the bars and masks to wherever the handlers now sit. init
 * starts an asynchronous frame-grab chain whose completion runnable is kept in pendingRunnable
 * until stop clears it.
 */
package com.alnevia.view.videoedit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.abtest.RemoteConfigHelper
import app.image.loader.StreamingContextHolder
import app.video.upload.StatsReporter
import app.follow.anim.FollowThemeHelper
import app.videoedit.ImageGrabCallback
import app.videoedit.ProcessBarAttachListener
import app.videoedit.ProcessBarScrollListener
import app.videoedit.ThumbnailAdapter
import app.videoedit.TimelineScaler
import ui.decor.EdgeSpacingDecoration
import app.util.CoroutineUtils
import app.video.clip.ThumbnailHelper
import com.funnypuri.client.R
import com.meicam.sdk.NvsMultiThumbnailSequenceView
import com.meicam.sdk.NvsRational

@SuppressLint("NewApi")
class VideoEditProcessBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Converts between pixel offsets and play positions, and supplies the margins, seek padding
     * and unit width used by all handler and seek bar geometry.
     */
    @JvmField val timeScale = TimelineScaler(context)

    /**
     * When false, touches on the handlers do not start handler drags in onTouchEvent.
     * onInterceptTouchEvent still claims them, so such a touch can only start a seek bar drag or
     * fall through to super.
     */
    private var isMoveHandlerEnabled = true

    @JvmField var isInitialized = false
    @JvmField var isScrolling = false
    lateinit var mRecyclerView: RecyclerView
    private lateinit var mHandlerLeft: ImageView
    private lateinit var mHandlerRight: ImageView
    private lateinit var mLeftAlphaView: View
    private lateinit var mRightAlphaView: View
    private lateinit var mTopBarView: View
    private lateinit var mBottomBarView: View
    lateinit var mSeekBar: View
    private var seekBarWidth = 0
    private lateinit var thumbnailDecoration: EdgeSpacingDecoration
    lateinit var adapter: ThumbnailAdapter
    /**
     * Smallest allowed pixel gap between the left handler's right edge and the right handler's
     * left edge. Moves that would go below it are shortened and reported as too short.
     */
    @JvmField var minHandlerGap = 0f
    /**
     * At most one of these three drag flags is set at a time: ACTION_DOWN sets one, and ACTION_UP
     * or ACTION_CANCEL clears it. While one is set, onInterceptTouchEvent keeps claiming the rest
     * of the gesture.
     */
    private var isDraggingLeftHandler = false
    private var isDraggingRightHandler = false
    private var isDraggingSeekBar = false
    /**
     * Limits the too-short toast to once per handler drag; it is reset on every ACTION_DOWN that
     * lands on a handler.
     */
    private var tooShortToastShown = false
    /**
     * Last touch x of the active handler drag, so each ACTION_MOVE applies only the delta since
     * the previous event.
     */
    private var lastLeftTouchX = 0f
    private var lastRightTouchX = 0f
    private var playerActionCallback: PlayerActionCallback? = null
    @JvmField
    var isThumbnailMode = false
    lateinit var mNvsMultiThumbnailSequenceView: NvsMultiThumbnailSequenceView
    /**
     * Holds the finish runnable of the grab chain started by init; stop sets it to null.
     */
    @JvmField var pendingRunnable: Runnable? = null

    fun setEnableMoveHandler(isEnable: Boolean) {
        isMoveHandlerEnabled = isEnable
    }

    //获取最左边第一个缩略图的initX坐标
    fun getFirstThumbnailChildLeft(): Int {
        // Returns the virtual x of thumbnail 0 even when it has scrolled off screen, so any x
        // minus this value is the pixel offset from the clip start. In thumbnail mode the sequence
        // view itself starts there. With an empty list, the left handler's right edge is returned,
        // so the start offset comes out as zero.
        if (isThumbnailMode) {
            return mNvsMultiThumbnailSequenceView.left
        } else if (mRecyclerView.childCount <= 0) {
            return mHandlerLeft.right
        }
        val itemView = mRecyclerView.findContainingItemView(mRecyclerView.getChildAt(0))
        val holder = itemView?.let { mRecyclerView.getChildViewHolder(it) }
        val position = holder?.layoutPosition ?: 0
        // Example: if the first attached child is position 3 at left -20 and unitWidth is 100, the
        // result is -20 - 300 = -320.
        return mRecyclerView.getChildAt(0).left - position * timeScale.unitWidth

    }

    private fun getPlayDistance(): Int {
        val width = mHandlerRight.left - mHandlerLeft.right
        // Falls back to timeScale.viewWidth when the handlers touch or overlap, so a zero or
        // negative handler span is not used by seekToPosition or getEndPlayPosition.
        val distance = if (width <= 0) timeScale.viewWidth else width
        return distance
    }

    //设置seekBar的左边X位置
    private fun setSeekBarLocation(location: Int) {
        // offsetLeftAndRight shifts the view without a layout pass, so the shift must be the
        // difference from the current left edge.
        val offset = location - mSeekBar.left
        mSeekBar.offsetLeftAndRight(offset)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_view_video_edit_process_bar, this)
        mRecyclerView = findViewById(R.id.video_frame_list)
        mNvsMultiThumbnailSequenceView = findViewById(R.id.nvs_video_frame_list)
        // The sequence view gets the same seekPadding on both sides that the RecyclerView gets
        // through its edge spacing decoration.
        val layoutParams = mNvsMultiThumbnailSequenceView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMarginStart(timeScale.seekPadding)
        layoutParams.setMarginEnd(timeScale.seekPadding)
        mNvsMultiThumbnailSequenceView.layoutParams = layoutParams

        mNvsMultiThumbnailSequenceView.thumbnailImageFillMode = 1

        mHandlerLeft = findViewById(R.id.handler_left)
        mHandlerRight = findViewById(R.id.handler_right)
        mLeftAlphaView = findViewById(R.id.handler_left_alpha)
        mRightAlphaView = findViewById(R.id.handler_right_alpha)
        mTopBarView = findViewById(R.id.handler_top_bar)
        mBottomBarView = findViewById(R.id.handler_bottom_bar)
        mSeekBar = findViewById(R.id.seek_bar)
        seekBarWidth =
            context.resources.getDimensionPixelOffset(R.dimen.video_edit_trim_process_seek_bar_width)

        // 声明透明遮罩无重叠绘制，半透明时不使用离屏缓冲
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mLeftAlphaView.forceHasOverlappingRendering(false)
            mRightAlphaView.forceHasOverlappingRendering(false)
        }
        // Thumbnails scroll horizontally; the scroll and attach listeners added below both receive
        // this view.
        mRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        thumbnailDecoration = EdgeSpacingDecoration(context).apply {
            edgeSpacing = timeScale.seekPadding
        }
        mRecyclerView.addItemDecoration(thumbnailDecoration)
        adapter = ThumbnailAdapter()
        mRecyclerView.adapter = adapter
        mRecyclerView.addOnScrollListener(ProcessBarScrollListener(this))
        mRecyclerView.addOnChildAttachStateChangeListener(ProcessBarAttachListener(this))
        // 主题色样式下替换上下边框颜色和手柄图标
        val barViewArray = arrayOf(mTopBarView, mBottomBarView)
        val uiColorConfig = RemoteConfigHelper.getUiColorConfig()
        if (FollowThemeHelper.isStyleOne(uiColorConfig.style)) {
            barViewArray.forEach {
                it.setBackgroundColor( Color.parseColor( uiColorConfig.colorHex))
            }
            mHandlerLeft.setImageResource(R.drawable.ic_left_index_image_2)
            mHandlerRight.setImageResource(R.drawable.ic_right_index_image_2)
        }
    }

    fun isInLeftHandler(x: Float): Boolean {
        // The hit zone extends 20 pixels past each side of the view, so a touch near a thin
        // handler still counts. Both touch methods check the left handler first, so where zones
        // overlap the left one wins.
        val isUnder = x >= mHandlerLeft.left - 20 && x <= mHandlerLeft.right + 20
        return isUnder
    }

    fun isInRightHandler(x: Float): Boolean {
        val isUnder = x >= mHandlerRight.left - 20 && x <= mHandlerRight.right + 20
        return isUnder
    }

    fun isInSeekBar(x: Float): Boolean {
        val isUnder = x >= mSeekBar.left - 20 && x <= mSeekBar.right + 20
        return isUnder
    }


    fun grabFrame(
        handler: ThumbnailHelper,
        index: Int,
        desiredImageSize: NvsRational,
        unitTimestamp: Long,
        finishRun: Runnable
    ) {
        // The callback is registered on the shared streaming context before the async request, so
        // the result reaches ImageGrabCallback with this index. Registering replaces any earlier
        // callback.
        StreamingContextHolder.getStreamingContext()?.setImageGrabberCallback(
            ImageGrabCallback(
                this,
                finishRun,
                index,
                handler,
                unitTimestamp,
                desiredImageSize
            )
        )
        // The timestamp requested is index times 1000. A false result, or a missing streaming
        // context (null is not true), means no frame will arrive. In that case finishRun runs at
        // once, and the callback is removed so it cannot fire later.
        if (StreamingContextHolder.getStreamingContext()?.grabImageFromTimelineAsync(
                handler.timeline,
                index * 1000L,
                desiredImageSize,
                22
            ) !=
            true
        ) {
            finishRun.run()
            StreamingContextHolder.getStreamingContext()?.setImageGrabberCallback(null)
        }
    }

    fun notifyPlayerAction(action: Int, offset: Int = 0) {
        playerActionCallback?.onPlayerAction(action, offset)
    }

    // 位置同步
    fun notifySeekEnd() {
        // 根据seekBar的偏移量来设置播放器的seek位置
            notifyPlayerAction(
                0, timeScale.pixelToTime(mSeekBar.left - getFirstThumbnailChildLeft())
            )
    }

    /**
     * 通知播放器设置播放位置
     *
     * @param positionInMS   播放位置
     */
    fun notifySeekPosition(positionInMS: Int) {
        notifyPlayerAction(2, positionInMS)
    }


    fun getStartPlayPosition(): Int {
        // Converts the left handler's right edge, measured from thumbnail 0, into a play position.
        return timeScale.pixelToTime(mHandlerLeft.right - getFirstThumbnailChildLeft())
    }

    fun getEndPlayPosition(): Int {
        val startPlayPosition = getStartPlayPosition()
        // The end is the start plus the duration of the span between the handlers, converted with
        // pixelToDuration rather than by converting the right handler's own x.
        return startPlayPosition + timeScale.pixelToDuration(getPlayDistance())
    }

    fun seekToPosition(position: Int, isPlaying: Boolean) {
        val startPlayPosition = getStartPlayPosition()
        // Positions before the selection start are always ignored. Positions past the end are
        // ignored only while paused; while playing, they still move the bar, which is then wrapped
        // back.
        if (position < startPlayPosition) {
            return // out of range
        }
        if (!isPlaying && position > getEndPlayPosition()) {
            return
        }
        // Maps the time offset into pixels in proportion to the span. Example: a 600 px span that
        // pixelToDuration turns into 12000, with a position 3000 after the start, gives 3000 * 600
        // / 12000 = 150 px right of the left handler.
        val playDistance = getPlayDistance()
        // seekbar move distance
        val distance =
            (position - startPlayPosition) * playDistance / timeScale.pixelToDuration(
                playDistance
            )
        setSeekBarLocation(mHandlerLeft.right + distance)

        // When at final position, move seek to handler left position
        if (isPlaying && position >= getEndPlayPosition()) {
            // This also sends action 0 with the left handler's time.
            syncSeekBarToLeftHandler()
        }
    }

    /**
     * 将seekbar的位置同步到左边的handler处，并指定播放器的play时间戳
     */
    fun syncSeekBarToLeftHandler() {
        // Runs after any handler drag ends and when playback reaches the end. The time comes from
        // the handler edge the bar was just moved to, so bar and player agree.
        setSeekBarLocation(mHandlerLeft.right)
        notifyPlayerAction(
                0, timeScale.pixelToTime(mHandlerLeft.right - getFirstThumbnailChildLeft())
            )
    }

    /**
     * 移动左边的handler
     *
     * @param moveDistance 移动的像素距离
     */
    fun moveLeftHandler(moveDistance: Float): Boolean {
        // Returns true only when the move was shortened by minHandlerGap; onTouchEvent uses this
        // for the toast. Margin clamping alone returns false.
        var tooShort = false as Boolean
        var distance = moveDistance
        // Example: margin 30, handler left 40 and a move of -20 would reach 20, so the move
        // becomes -10 and the handler stops at the margin. The gap check applies only when the
        // margin check did not.
        if (mHandlerLeft.left + moveDistance < timeScale.margin) { // avoid over left side
            distance = (timeScale.margin - mHandlerLeft.left).toFloat()
        } else if (mHandlerRight.left - mHandlerLeft.right - moveDistance < minHandlerGap) {
            // Example: right handler left 500, left handler right 300, minHandlerGap 100 and a
            // move of 150 would leave a gap of 50, so the move is cut to 100.
            distance = (mHandlerRight.left - mHandlerLeft.right).toFloat() - minHandlerGap
            tooShort = true
        }
        mHandlerLeft.offsetLeftAndRight(distance.toInt())
        // Every left handler move resets the seek bar to the handler and seeks the player to the
        // new start with action 2.
        setSeekBarLocation(mHandlerLeft.right) // move seekBar to handler position

        var startTimePosition =
            timeScale.pixelToTime(mHandlerLeft.right - getFirstThumbnailChildLeft())
        notifySeekPosition(startTimePosition)
        // Needed so that onLayout re-stretches the bars and masks to the new handler position.
        requestLayout()
        return tooShort
    }

    /**
     * 移动右边的handler
     *
     * @param moveDistance 移动的像素距离
     */
    fun moveRightHandler(
        moveDistance: Float,
        isAdjustSeekBar: Boolean
    ): Boolean {
        // Returns true only when the gap limit shortened the move.
        var tooShort = false
        var distance = moveDistance
        when {
            // The right limit is the view width minus the margin. In the gap case, distance
            // becomes minHandlerGap minus the current gap. Example: a gap of 100, minHandlerGap
            // 100 and a move of -50 give 0, so the handler stays put.
            mHandlerRight.right + moveDistance > width - timeScale.margin -> {
                // avoid over right side
                distance = (width - timeScale.margin - mHandlerRight.right).toFloat()
            }
            mHandlerRight.left - mHandlerLeft.right + moveDistance < minHandlerGap -> {
                distance = (minHandlerGap - mHandlerRight.left) + mHandlerLeft.right
                tooShort = true
            }
        }
        mHandlerRight.offsetLeftAndRight(distance.toInt())
        // The bar sits just inside the handler, with its right edge at the handler's left edge.
        setSeekBarLocation(mHandlerRight.left - seekBarWidth) // move seekBar to handler position
        // setEndPlayPosition passes false so programmatic moves do not seek the player. Drags pass
        // true and seek to the bar's new time.
        if (isAdjustSeekBar) {
            var endTimePosition =
                timeScale.pixelToTime(mHandlerRight.left - seekBarWidth - getFirstThumbnailChildLeft())
            notifySeekPosition(endTimePosition)
        }
        requestLayout()
        return tooShort
    }


    /**
     * Claims a gesture at ACTION_DOWN only when it starts inside a handler or seek bar hit zone,
     * so other touches, such as list scrolling, reach the children. Once a drag flag is set, later
     * events of that gesture are claimed too.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isInLeftHandler(event.x) || isInRightHandler(event.x) || isInSeekBar(event.x)) {
                    return true
                }
                return false
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                var ret = isDraggingLeftHandler || isDraggingRightHandler || isDraggingSeekBar
                if (ret) {
                    return true
                }
            }
        }
        return false
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                when {
                    // Handler zones are checked before the seek bar, so a touch in overlapping
                    // zones starts a handler drag when handlers are enabled. Action 1 tells the
                    // player that a seek bar drag has begun.
                    isMoveHandlerEnabled && isInLeftHandler(event.x) -> {
                        isDraggingLeftHandler = true
                        tooShortToastShown = false
                        lastLeftTouchX = event.x
                    }
                    isMoveHandlerEnabled && isInRightHandler(event.x) -> {
                        isDraggingRightHandler = true
                        tooShortToastShown = false
                        lastRightTouchX = event.x
                    }
                    isInSeekBar(event.x) -> {
                        isDraggingSeekBar = true
                        notifyPlayerAction(1)
                    }
                    else -> {
                        // Touches outside every zone go to FrameLayout's default handling.
                        return super.onTouchEvent(event)
                    }
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                when {
                    isDraggingLeftHandler -> {
                        val moveDistance = event.x - lastLeftTouchX
                        lastLeftTouchX = event.x
                        val tooShort = moveLeftHandler(moveDistance)
                        if (tooShort && !tooShortToastShown) {
                            CoroutineUtils.showToastRes(R.string.video_effect_selected_video_too_short)
                            tooShortToastShown = true
                        }
                        return true
                    }
                    isDraggingRightHandler -> {
                        val moveDistance = event.x - lastRightTouchX
                        lastRightTouchX = event.x
                        val tooShort = moveRightHandler(moveDistance, true)
                        if (tooShort && !tooShortToastShown) {
                            CoroutineUtils.showToastRes(R.string.video_effect_selected_video_too_short)
                            tooShortToastShown = true
                        }
                        return true
                    }
                    isDraggingSeekBar -> {
                        // The bar is kept between the handlers. Example: left handler ending at
                        // 100, right handler starting at 500 and a 4 px bar turn x 520 into 496
                        // and x 80 into 100. Each move seeks the player to the bar's time.
                        val pointerX = event.x.toInt()
                        // retrict pointer in handlers
                        val limitedX = when {
                            pointerX < mHandlerLeft.right -> mHandlerLeft.right
                            pointerX > mHandlerRight.left - seekBarWidth -> mHandlerRight.left - seekBarWidth
                            else -> pointerX
                        }
                        setSeekBarLocation(limitedX)
                            notifySeekPosition(
                                timeScale.pixelToTime(
                                    mSeekBar.left - getFirstThumbnailChildLeft()
                                )
                            )
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                when {
                    isDraggingLeftHandler || isDraggingRightHandler -> {
                        // Ending either handler drag puts the bar back at the left handler and
                        // sends action 0 with its time; the flags are cleared after the report.
                        syncSeekBarToLeftHandler()
                        // reporter end move handler
                        StatsReporter.reportEvent("time_frame")
                        isDraggingLeftHandler = false
                        isDraggingRightHandler = false
                    }
                    isDraggingSeekBar -> {
                        // Ending a seek bar drag sends action 0 with the bar's final time.
                        notifySeekEnd()
                        // reporter end move thumbnail
                        StatsReporter.reportEvent("moment_line")
                        isDraggingSeekBar = false
                    }
                    else -> {
                        return super.onTouchEvent(event)
                    }
                }
                return true
            }
        }
        // ACTION_MOVE events with no active drag end up here.
        return super.onTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // super.onLayout positions the children first. The bars and masks are then laid out again
        // from the handler edges, overriding their default positions.
        super.onLayout(changed, l, t, r, b)

        // set layout for top bar and bottom bar
        mTopBarView.layout(
            mHandlerLeft.right,
            mHandlerLeft.top,
            mHandlerRight.left,
            mHandlerLeft.top + mTopBarView.measuredHeight
        )
        mBottomBarView.layout(
            mHandlerLeft.right,
            mHandlerLeft.bottom - mBottomBarView.measuredHeight,
            mHandlerRight.left,
            mHandlerLeft.bottom
        )

        // set layout for left and right alpha
        if (isThumbnailMode) {
            // In thumbnail mode the masks cover the sequence view from its edges up to the
            // handlers.
            mLeftAlphaView.layout(
                mNvsMultiThumbnailSequenceView.left, mNvsMultiThumbnailSequenceView.top,
                mHandlerLeft.right, mNvsMultiThumbnailSequenceView.top + mLeftAlphaView.measuredHeight
            )
            mRightAlphaView.layout(
                mHandlerRight.left, mNvsMultiThumbnailSequenceView.top,
                mNvsMultiThumbnailSequenceView.right,
                mNvsMultiThumbnailSequenceView.top + mRightAlphaView.measuredHeight
            )
        } else {
            val childCount = mRecyclerView.childCount
            // With no list children, the masks keep the positions super.onLayout gave them.
            if (childCount == 0) {
                return // not initialized
            }
            val firstChild = mRecyclerView.getChildAt(0)
            val lastChild = mRecyclerView.getChildAt(childCount - 1)

            // The masks span from the first and last attached children to the handlers, covering
            // the thumbnails outside the selection.
            mLeftAlphaView.layout(
                firstChild.left, mRecyclerView.top,
                mHandlerLeft.right, mRecyclerView.top + mLeftAlphaView.measuredHeight
            )
            mRightAlphaView.layout(
                mHandlerRight.left, mRecyclerView.top,
                lastChild.right, mRecyclerView.top + mRightAlphaView.measuredHeight
            )
        }
    }

    fun setPlayerActionCallback(playerActionCallback: PlayerActionCallback) {
        this.playerActionCallback = playerActionCallback
    }

    fun setStartPlayPosition(position: Int) {
        // dx is the target pixel offset minus the current one, applied as if dragged. Example:
        // durationToPixel gives 250, the handler edge is at 180 and thumbnail 0 at 30, so dx is
        // 250 - 150 = 100. The move is still clamped, and it seeks the player.
        val dx = timeScale.durationToPixel(position) - (mHandlerLeft.right - getFirstThumbnailChildLeft())
        moveLeftHandler(dx.toFloat())
    }

    fun setEndPlayPosition(position: Int) {
        //计算出播放handler的位置
        val dx = timeScale.durationToPixel(position) - (mHandlerRight.left - getFirstThumbnailChildLeft())
        // Measures from the right handler's left edge and passes false, so the player is not
        // seeked; the seek bar still jumps to the handler.
        moveRightHandler(dx.toFloat(), false)
    }

    fun setSeekBarPlayPosition(position: Int) {
        // Treated as playing, so a position past the end wraps the bar to the left handler instead
        // of being ignored.
        seekToPosition(position, true)
    }

    /**
     * 设置 seekBar 线条颜色
     */
    fun setLeftAndRightHandlerBackground(resId: Int) {
        mHandlerLeft.setBackgroundResource(resId)
        mHandlerRight.setBackgroundResource(resId)
    }

    /** Starts grabbing thumbnails from the start; finishRun runs once the last one is in. */
    fun init(helper: ThumbnailHelper, finishRun: Runnable) {
        // Stored before grabbing so stop can clear it. Old bitmaps are cleared and shown empty,
        // then frame 0 is requested with a 1:1 size. The timeline duration, or 0 without a
        // timeline, is passed as unitTimestamp.
        pendingRunnable = finishRun
        adapter.bitmaps.clear()
        adapter.notifyDataSetChanged()
        grabFrame(helper, 0, NvsRational(1, 1), helper.timeline?.duration ?: 0L, finishRun)
    }

    /** Drops the pending grab chain: ThumbnailGrabTask stops once pendingRunnable changes. */
    fun stop() {
        pendingRunnable = null
        // Removing the grab callback from the shared streaming context means later grab results
        // have no callback here.
        StreamingContextHolder.getStreamingContext()?.setImageGrabberCallback(null)
    }

    fun setSeekBarColor(color: Int) {
        (findViewById<View>(R.id.seek_bar_line))?.setBackgroundColor(color)
    }

    /**
     * 播放器状态回调接口
     */
    interface PlayerActionCallback {
        // action 0: seek 结束；1: 开始拖动 seekBar（position 为 0）；2: seek 到 position
        fun onPlayerAction(action: Int, position: Int)
    }
}
