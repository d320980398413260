/*
 * Shows a banner that mirrors the shared upload task held by MusicPlayerHolder: progress with a
 * percentage, a success message, or a failure with retry and close buttons. The view registers as
 * an upload listener when it is built and on every attach. It unregisters on detach, or when a
 * hosting LifecycleOwner is destroyed. Every listener callback returns early until setEnable(true)
 * is called. setEnable restores the state from the current task, while bindUpload, onProgress,
 * onUploadSuccess and onUploadResult drive later changes through updateUploadState.
 */
package com.mi.globalTrendNews.view.videoedit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.funnypuri.client.R
import com.funnypuri.client.R.id
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import core.news.app.image.AvatarLoader
import core.news.app.upload.manager.MusicPlayerHolder
import core.news.app.upload.manager.UploadTask

import java.util.Locale

/**
 * 视频上传Tips
 */
public class VideoUploadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MusicPlayerHolder.UploadListener, View.OnClickListener, LifecycleObserver {
    /**
     * This height is written into layoutParams whenever the banner is shown. Nothing is written if
     * the view has no layoutParams yet.
     */
    private var fixedHeight = resources.getDimensionPixelOffset(R.dimen.video_uploading_view_height)
    private var uploadTask: UploadTask? = null

    /**
     * Gates all upload callbacks and is what isUploadEnabled reports. It stays false until
     * setEnable(true).
     */
    private var enabled = false
    /**
     * Limits cover loading to once per bound task. bindUpload clears it so that a new task loads
     * its own cover.
     */
    private var imageLoaded = false
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_video_upload_view, this)
        // The banner stays hidden until an enabled bind, or setEnable finding a task, shows it.
        visibility = View.GONE
        findViewById<ImageView>(id.tv_confirm).setOnClickListener(this)
        findViewById<ImageView>(id.tv_cancel).setOnClickListener(this)
        // Progress is read as a percentage, so a value of 40 fills 40 of 100.
        findViewById<ProgressBar>(id.progress).max = 100
        MusicPlayerHolder.getInstance().addVideoUploadListener(this)
        // ON_DESTROY cleanup is only wired when the context itself is a LifecycleOwner. Otherwise
        // detaching is the only point where the listener is removed.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * State 0 is uploading, 1 is success and 2 is failure. Any other value changes nothing. State
     * 0 resets the bar through onProgress(0), which has no effect while disabled.
     */
    private fun updateUploadState(state: Int) {
        when (state) {
            0 -> {
                findViewById<TextView>(id.title).text = resources.getString(R.string.video_editing_publish_video_uploading)
                onProgress(0)
                findViewById<ProgressBar>(id.progress).visibility = View.VISIBLE
                findViewById<TextView>(id.desc).visibility = View.VISIBLE
                findViewById<ImageView>(id.tv_confirm).visibility = View.GONE
                findViewById<ImageView>(id.tv_cancel).visibility = View.GONE
            }

            1 -> {
                findViewById<TextView>(id.title).text = resources.getString(R.string.video_editing_publish_video_uploading_success)
                findViewById<ProgressBar>(id.progress).visibility = View.GONE
                findViewById<TextView>(id.desc).visibility = View.GONE
                findViewById<ImageView>(id.tv_cancel).visibility = View.VISIBLE
            }

            2 -> {
                findViewById<TextView>(id.title).text = resources.getString(R.string.video_editing_publish_video_uploading_error)
                findViewById<ProgressBar>(id.progress).visibility = View.GONE
                findViewById<TextView>(id.desc).visibility = View.GONE
                findViewById<ImageView>(id.tv_confirm).visibility = View.VISIBLE
                findViewById<ImageView>(id.tv_cancel).visibility = View.VISIBLE
            }
        }
    }

    override fun isUploadEnabled():Boolean{
        return enabled
    }
    /**
     * imageLoaded is cleared before the enabled check, so a later setEnable(true) still fetches
     * the new task's cover. After the check, the task is captured and the uploading state is shown
     * from 0%.
     */
    override fun bindUpload() {
        imageLoaded = false

        if (!enabled) {
            return
        }
        uploadTask = MusicPlayerHolder.getInstance().uploadTask
        updateUploadState(0)
        val params = layoutParams
        params?.height = fixedHeight
        visibility = View.VISIBLE
    }

    override fun refreshCover() {
        if (!enabled) {
            return
        }
        // Does nothing when no task has been captured.
        loadCoverImage()
    }

    private fun loadCoverImage() {
        uploadTask?.let {
            if (!imageLoaded) {
                AvatarLoader.loadImage(findViewById<ImageView>(id.icon), it.coverUrl, R.drawable.news_img_default, false)
            }
            // This flag is set whenever a task exists, whether or not this call started a load.
            imageLoaded = true
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v != null) {
            when (v) {
                findViewById<ImageView>(id.tv_confirm) -> {
                    // Retries with the task captured by bindUpload or setEnable, which can be
                    // null.
                    MusicPlayerHolder.getInstance().reUpload(uploadTask)
                }
                findViewById<ImageView>(id.tv_cancel) -> {
                    visibility = View.GONE
                    MusicPlayerHolder.getInstance().closeUpload()
                }
            }
        }
        // Every click is reported, including a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-register after a detach; removing first keeps a single registration.
        MusicPlayerHolder.getInstance().removeVideoUploadListener(this)
        MusicPlayerHolder.getInstance().addVideoUploadListener(this)
        val context = context
        if (context is LifecycleOwner) {
            // Adding an observer that is already registered with the Lifecycle has no further
            // effect.
            context.lifecycle.addObserver(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both registrations are undone here, so a detached view gets no upload callbacks until it
        // is attached again.
        removeVideoUploadListener()
    }

    override fun onProgress(progress: Int) {
        if (!enabled) {
            return
        }
        findViewById<ProgressBar>(id.progress).setProgress(progress)
        // Locale.US keeps the digits in ASCII, so a progress of 45 shows as "45 %".
        findViewById<TextView>(id.desc).text = String.format(Locale.US, "%d %%", progress)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun removeVideoUploadListener() {
        MusicPlayerHolder.getInstance().removeVideoUploadListener(this);
        val context = context
        if (context is LifecycleOwner) {
            context.lifecycle.removeObserver(this)
        }
    }

    /**
     * Disabling only blocks later callbacks and leaves the current visibility as it is. Enabling
     * captures the current task and rebuilds the display from it.
     */
    public fun setEnable(enable: Boolean) {
        enabled = enable
        if (!enabled) {
            return
        }
        uploadTask = MusicPlayerHolder.getInstance().uploadTask
        loadCoverImage()
        val needUpload: Boolean? = uploadTask?.uploading
        val progress: Int? = uploadTask?.progress
        // Both values are null when there is no task, and the banner is then hidden.
        if (needUpload == null || progress == null) {
            visibility = View.GONE
            return
        }
        val params = layoutParams
        params?.height = fixedHeight
        visibility = View.VISIBLE
        if (needUpload == true) {
            updateUploadState(0)
            onProgress(progress)
        } else {
            // A task that stopped at 100 counts as finished and stays hidden. Anything lower, such
            // as 60, shows the failure state with a retry.
            if (progress == 100) {
                visibility = View.GONE
            } else {
                updateUploadState(2)
            }
        }

    }

    override fun onUploadSuccess(postId: String?) {
        if (!enabled) {
            return
        }
        // The success state is shown before the delayed hide below runs.
        updateUploadState(1)
        // hide the tip a moment after the success message has been shown
        postDelayed({
            val params = layoutParams
            params?.height = fixedHeight
            visibility = View.GONE
        }, 2000)
    }

    override fun onUploadResult(result: Int) {
        if (!enabled) {
            return
        }
        // A result of 1 closes the upload the same way the cancel button does. Any other value
        // shows the failure state.
        if (result == 1) {
            visibility = View.GONE
            MusicPlayerHolder.getInstance().closeUpload()
        } else {
            updateUploadState(2)
        }
    }

}
