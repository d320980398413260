/*
 * Shows a progress banner and a failure banner for the upload task held by VideoUploadManager. The
 * view registers as upload listener and lifecycle observer at construction and again on attach,
 * and drops both on detach or on the owner's onDestroy. Every listener callback is ignored until
 * setEnable(true), which snapshots the manager's current task into uploadTask and picks the first
 * state. showState switches one inflated layout between state 0 (uploading, with progress bar) and
 * state 2 (failed, with retry and cancel), and hide makes it GONE and restores the default status
 * bar mode.
 */
package com.alnevia.view.videoedit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.abtest.RemoteConfigHelper
import app.account.AccountManager2
import app.follow.anim.FollowThemeHelper
import app.util.CoroutineUtils
import app.util.ImageLoader
import app.draft.VideoDraftManager
import app.video.upload.VideoUploadManager
import app.video.upload.StatsReporter
import app.video.upload.VideoUploadTask

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseToolbarActivity

import app.coroutine.CoroutineProvider

import java.util.Locale

/**
 * 后台静默发布视频View
 *
 * 1、发布时
 * 2、发布失败
 * */
class VideoUploadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoUploadManager.VideoUploadListener, View.OnClickListener,
    DefaultLifecycleObserver {

    /**
     * Snapshot of the manager's currentTask, refreshed only in onStart3 and setEnable(true); retry
     * and cancel act on this reference.
     */
    private var uploadTask: VideoUploadTask? = null
    /**
     * Set once a cover has been requested so loadCover does not request it again; onStart3 resets
     * it.
     */
    private var iconLoaded = false
    /**
     * Status bar mode restored by hide and by the uploading state; the failure state forces dark
     * mode instead.
     */
    private var defaultBarDarkMode = true
    /**
     * Checked at the start of every listener callback; changed only through setEnable.
     */
    private var enabled = false
    /**
     * Makes the failure slide-in animation and impression report run once per failure episode;
     * showing state 0 clears it.
     */
    private var failViewShown = false
    /**
     * Maps layout ids to views found by findCachedView; only non-null results are stored.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * iconLoaded is reset even while disabled, so the next loadCover loads the new task's cover.
     * When enabled, the new task is shown in the uploading state; its cover is loaded later, by
     * onComplete.
     */
    override fun onStart3() {
        AppMethodBeat.i(52399)
        iconLoaded = false
        if (!enabled) {
            AppMethodBeat.o(52399)
            return
        }
        uploadTask = VideoUploadManager.getInstance().currentTask
        showState(0)
        this.visible()
        AppMethodBeat.o(52399)
    }

    override fun onRelease() {

    }

    override fun onComplete() {
        AppMethodBeat.i(52405)
        if (!enabled) {
            AppMethodBeat.o(52405)
            return
        }
        loadCover()
        AppMethodBeat.o(52405)
    }

    /**
     * Progress is shown as the number followed by " %", e.g. 42 becomes "42 %"; Locale.US keeps
     * ASCII digits whatever the device locale.
     */
    override fun onProgress(progress: Int) {
        AppMethodBeat.i(52421)
        if (!enabled) {
            AppMethodBeat.o(52421)
            return
        }
        (findCachedView(R.id.progress) as ProgressBar).progress = progress
        (findCachedView(R.id.tv_progress) as TextView).text = String.format(Locale.US, "%d %%", progress)
        AppMethodBeat.o(52421)
    }

    override fun onStateChanged(errorCode: Int) {
        AppMethodBeat.i(52415)
        if (!enabled) {
            AppMethodBeat.o(52415)
            return
        }
        // Error codes 1 and 2 hide the banner and clear the manager's current task; any other code
        // switches to the failure state.
        if (errorCode == 1
            || errorCode == 2
        ) {
            hide()
            VideoUploadManager.getInstance().clearCurrentTask()
        } else {
            showState(2)
        }
        AppMethodBeat.o(52415)
    }

    override fun onShare(path: String) {
        AppMethodBeat.i(52410)
        if (!enabled) {
            AppMethodBeat.o(52410)
            return
        }
        hide()
        AppMethodBeat.o(52410)
    }

    /**
     * Reports only the enabled flag, nothing about the task.
     */
    override fun isReady(): Boolean {
        return enabled
    }

    init {
        AppMethodBeat.i(52325)
        // Inflation must come first because initData looks up views from this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_video_upload_view, this)
        initData()
        // Registration starts at construction; onAttachedToWindow repeats it after a detach.
        VideoUploadManager.getInstance().addListener(this)

        // Lifecycle events are observed only when the context is itself a LifecycleOwner.
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }

        AppMethodBeat.o(52325)
    }

    /**
     * Each cast here needs the matching id in layout_video_upload_view; a missing view makes
     * findCachedView return null and the non-null cast throw. The bar's max of 100 is the scale on
     * which setEnable treats 100 as finished.
     */
    private fun initData() {
        AppMethodBeat.i(52338)
        // The view starts GONE; defaultBarDarkMode is still true here, so the status bar is also
        // set to dark mode.
        hide()

        (findCachedView(R.id.tv_confirm) as TextView).setOnClickListener(this)
        (findCachedView(R.id.tv_cancel) as ImageView).setOnClickListener(this)

        (findCachedView(R.id.progress) as ProgressBar).max = 100

        (findCachedView(R.id.progress) as ProgressBar).setProgressDrawable()

        AppMethodBeat.o(52338)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-register after a detach; removing first keeps a single registration.
        VideoUploadManager.getInstance().removeListener(this)
        VideoUploadManager.getInstance().addListener(this)
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }
    }

    override fun onDetachedFromWindow() {
        AppMethodBeat.i(52344)
        super.onDetachedFromWindow()
        // Detaching removes both registrations; onAttachedToWindow adds them back, so a reattached
        // view receives callbacks again.
        unregister()
        AppMethodBeat.o(52344)
    }

    private fun unregister() {
        AppMethodBeat.i(52352)
        VideoUploadManager.getInstance().removeListener(this)
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
        AppMethodBeat.o(52352)
    }

    /**
     * Ends both registrations with the owner's lifecycle even if the view is never detached.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        AppMethodBeat.i(52349)
        unregister()
        AppMethodBeat.o(52349)
    }

    fun setDefaultBarDarkMode(darkMode: Boolean) {
        defaultBarDarkMode = darkMode
    }

    /**
     * Disabling only clears the flag and leaves visibility as it is. Enabling reads the current
     * task: uploading shows state 0 at lastProgress; finished with lastProgress 100 hides; any
     * other lastProgress, e.g. 37, shows the failure state; no task or missing values hide.
     */
    fun setEnable(enable: Boolean) {
        AppMethodBeat.i(52356)
        enabled = enable
        if (enable) {
            uploadTask = VideoUploadManager.getInstance().currentTask
            loadCover()
            val uploading = uploadTask?.uploading
            val progress = uploadTask?.lastProgress
            AppMethodBeat.i(52367)
            if (uploading != null && progress != null) {
                visible()
                if (uploading) {
                    showState(0)
                    // showState(0) has just reset the bar to 0, so the stored progress is applied
                    // afterwards.
                    onProgress(progress)
                } else {
                    if (progress == 100) {
                        // 发布成功
                        hide()
                    } else {
                        // 发布失败
                        showState(2)
                    }
                }
            } else {
                hide()
            }
            AppMethodBeat.o(52367)
        }
        AppMethodBeat.o(52356)
    }

    /**
     * 隐藏这个View
     * */
    private fun hide() {
        AppMethodBeat.i(52370)
        // GONE takes the banner out of layout, and the status bar returns to defaultBarDarkMode.
        visibility = View.GONE
        setStatusBarDarkMode(defaultBarDarkMode)
        AppMethodBeat.o(52370)
    }

    /**
     * 显示这个View
     * */
    private fun visible() {
        AppMethodBeat.i(52375)
        // Only visibility changes here; the status bar mode is set by showState.
        visibility = View.VISIBLE
        AppMethodBeat.o(52375)
    }

    /**
     * 获取屏幕BarHeight
     * */
    private val statusBarHeight: Int
        get() {
            // Read anew on each access, not cached.
            return CoroutineUtils.getStatusBarHeight(context)
        }

    private fun setStatusBarDarkMode(darkMode: Boolean) {
        AppMethodBeat.i(52382)
        (context as? BaseToolbarActivity)?.setStatusBarDarkMode(darkMode)
        AppMethodBeat.o(52382)
    }

    /**
     * ProgressBar 选择背景
     * */
    private fun ProgressBar.setProgressDrawable() {
        AppMethodBeat.i(52433)
        val windowColorConfig = RemoteConfigHelper.getWindowColorConfig()
        // The custom drawable is installed only for background styles that FollowThemeHelper
        // accepts; otherwise the layout's own progress drawable stays.
        if (with(FollowThemeHelper) { windowColorConfig.backgroundStyle.isStyleOneOrTwo() }) {
            val background = GradientDrawable().apply {
                setColor(Color.parseColor("#f0ecec"))
            }
            val secondaryProgress = ClipDrawable(
                GradientDrawable().apply {
                    // Color.parseColor throws IllegalArgumentException if the configured
                    // progressColor is not a parsable colour string.
                    setColor(Color.parseColor(windowColorConfig.progressColor))
                },
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL
            )
            // Tagging the layers with android.R.id.background and android.R.id.progress lets
            // ProgressBar find the clip layer and set its level from progress, so progress 25 of
            // 100 reveals the left quarter.
            this.progressDrawable = LayerDrawable(
                arrayOf(background, secondaryProgress)
            ).apply {
                setId(0, android.R.id.background)
                setId(1, android.R.id.progress)
            }
        }
        AppMethodBeat.o(52433)
    }

    /**
     * 上传视频
     * status: 0：正在上传，2：上传失败
     * */
    private fun showState(status: Int) {
        AppMethodBeat.i(52447)
        // Only 0 and 2 are handled; any other status changes nothing.
        when (status) {
            0 -> {
                // 显示为 正在上传
                setMarginTop(true)
                setPadding(0, 0, 0, 0)
                setBackgroundResource(R.color.transparent)
                val rootLayout = findCachedView(R.id.root_layout) as RelativeLayout
                rootLayout.setBackgroundResource(R.color.video_uploading_view_bg)
                rootLayout.layoutParams?.let { params ->
                    params.height =
                        resources.getDimensionPixelSize(R.dimen.video_uploading_view_height)
                    rootLayout.layoutParams = params
                }
                val icon = findCachedView(R.id.icon) as ImageView
                icon.layoutParams?.let { params ->
                    params.width =
                        resources.getDimensionPixelSize(R.dimen.video_uploading_image_height)
                    params.height =
                        resources.getDimensionPixelSize(R.dimen.video_uploading_image_height)
                    icon.layoutParams = params
                }
                val title = findCachedView(R.id.title) as TextView
                title.setTextColor(ContextCompat.getColor(
                        context,
                        R.color.video_uploading_text_color
                    )
                )
                title.text = resources.getString(R.string.video_editing_publish_video_uploading)
                // Resets bar and label to 0 before progress arrives; onProgress has an effect only
                // while enabled.
                onProgress(0)

                (findCachedView(R.id.progress) as ProgressBar).visibility = View.VISIBLE
                (findCachedView(R.id.tv_progress) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.tv_confirm) as TextView).visibility = View.GONE
                (findCachedView(R.id.tv_cancel) as ImageView).visibility = View.GONE
                setStatusBarDarkMode(defaultBarDarkMode)
                // Clearing the flag lets the next failure animate and be reported again.
                failViewShown = false
            }
            2 -> {
                // 显示为 失败
                setMarginTop(false)
                setPadding(0, statusBarHeight, 0, 0)
                setBackgroundResource(R.drawable.bg_video_uploading_white)
                val rootLayout = findCachedView(R.id.root_layout) as RelativeLayout
                rootLayout.setBackgroundResource(R.color.transparent)
                rootLayout.layoutParams?.let { params ->
                    params.height =
                        resources.getDimensionPixelSize(R.dimen.video_uploading_fail_view_height)
                    rootLayout.layoutParams = params
                }
                val icon = findCachedView(R.id.icon) as ImageView
                icon.layoutParams?.let { params ->
                    params.width =
                        resources.getDimensionPixelSize(R.dimen.video_uploading_fail_image_width)
                    params.height =
                        resources.getDimensionPixelSize(R.dimen.video_uploading_fail_image_height)
                    icon.layoutParams = params
                }
                val title = findCachedView(R.id.title) as TextView
                title.setTextColor(ContextCompat.getColor(
                        context,
                        R.color.video_uploading_fail_text_color
                    )
                )
                title.text =
                    resources.getString(R.string.video_editing_publish_video_uploading_error)
                (findCachedView(R.id.progress) as ProgressBar).visibility = View.GONE
                (findCachedView(R.id.tv_progress) as TextView).visibility = View.GONE
                (findCachedView(R.id.tv_confirm) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.tv_cancel) as ImageView).visibility = View.VISIBLE
                setStatusBarDarkMode(true)
                // Repeated failure calls restyle the view but animate and report only the first
                // time.
                if (!failViewShown) {
                    // The banner slides down from fully above its place over 500 ms, e.g. a 72 px
                    // status bar plus a 180 px fail view height starts it at -252 px.
                    failViewShown = true
                    // 执行失败的动画
                    TranslateAnimation(
                        0f, 0f,
                        -(statusBarHeight + resources.getDimensionPixelSize(R.dimen.video_uploading_fail_view_height)).toFloat(), 0f
                    ).apply {
                        duration = 500
                    }.let {
                        startAnimation(it)
                    }

                    StatsReporter.reportFailedWindowImp()// 发布失败窗口展示
                }
            }
        }
        AppMethodBeat.o(52447)
    }

    private fun loadCover() {
        AppMethodBeat.i(52362)
        // Nothing happens without a task; with one, iconLoaded is set even when the cover was
        // already requested, so it is requested at most once until onStart3 resets the flag.
        uploadTask?.let {
            if (!iconLoaded) {
                val icon = findCachedView(R.id.icon) as ImageView
                ImageLoader.loadImageWithCacheOption(
                    icon,
                    it.coverUrl,
                    R.drawable.news_img_default,
                    false
                )
            }
            iconLoaded = true
        }
        AppMethodBeat.o(52362)
    }

    /**
     * 设置 margin Top
     * */
    private fun setMarginTop(needMarginTop: Boolean) {
        AppMethodBeat.i(52455)
        val marginTop = if (needMarginTop) statusBarHeight else 0
        // Requires layout params of type MarginLayoutParams, which depends on the parent; the cast
        // throws otherwise, including when there are none yet. Reassigning them requests a new
        // layout so the margin takes effect.
        val margin = layoutParams as ViewGroup.MarginLayoutParams
        margin.setMargins(0, marginTop, 0, 0)
        layoutParams = margin
        AppMethodBeat.o(52455)
    }

    override fun onClick(v: View?) {
        AppMethodBeat.i(52393)
        if (v != null) {
            // Clicks are matched by comparing the clicked view with the cached buttons.
            when (v) {
                // 重试
                findCachedView(R.id.tv_confirm) -> {
                    // A retry from this window is a manual upload, so automaticUpload is cleared first.
                    uploadTask?.automaticUpload = false
                    // uploadTask is the snapshot taken in onStart3 or setEnable, not a fresh read
                    // from the manager.
                    VideoUploadManager.getInstance().startUpload(uploadTask)
                    StatsReporter.reportFailedWindowClick("retry")
                }
                // 取消
                findCachedView(R.id.tv_cancel) -> {
                    hide()
                    // Cancel drops the task from the manager after hiding the banner; the toast
                    // appears only when the task has a draft entity.
                    VideoUploadManager.getInstance().clearCurrentTask()
                    uploadTask?.draftEntity?.let {
                        CoroutineUtils.showToastRes(R.string.draft_saved)
                    }

                    // Clearing the user's draft uploading status runs on the IO scope, off the
                    // main thread.
                    CoroutineUtils.launch(CoroutineProvider.instance.ioScope) {
                        VideoDraftManager.clearUploadingStatus(AccountManager2.getInstance().userId)
                    }
                    StatsReporter.reportFailedWindowClick("cancel")
                }
            }
        }
        // Tracking runs for every click, including ones that match neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(52393)
    }

    /**
     * 寻找 View
     * */
    private fun findCachedView(resId: Int): View? {
        AppMethodBeat.i(52471)
        // A missing id is never cached, so it is looked up again on each call and null is
        // returned.
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        AppMethodBeat.o(52471)
        return view
    }

    companion object {

    }
}
