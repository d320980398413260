/*
 * Extends the base recorder with three controls: a music picker, a video-import button that shows
 * a thumbnail of the newest MP4 on the device, and a collage entry. bindViews looks up the views,
 * chooses one of two collage containers from StrategyConfig and attaches the listeners. The base
 * class then drives visibility through onPreviewStateChanged, startRecording, stopRecording and
 * updateLyricsVisibility. While hasValnoLioVideo() is true, those paths keep the buttons hidden.
 * photoLoadPending links onSegmentReady to bindViews, so the thumbnail query still runs when a
 * segment is ready before the view exists.
 */
package com.alnevia.video.upload.effects.record

import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.lifecycle.lifecycleScope
import app.core.picker.MimeType
import com.alnevia.imagepicker.internal.entity.SelectionSpec
import app.core.picker.internal.loader.AlbumMediaLoader
import app.util.ImageLoadUtils
import app.collage.edit.EffectTagHelper
import app.collage.edit.StrategyConfig
import app.video.upload.effects.record.BaseRecordFragment
import app.common.util.DisplayUtils
import app.download.task.AppUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.alnevia.imagepicker.internal.entity.Item
import com.alnevia.video.upload.base.BaseVideoEditingActivity
import com.alnevia.video.upload.effects.music.MusicInfo
import kotlinx.coroutines.launch
import java.util.EnumSet

class RecordNormalFragment : BaseRecordFragment() {

    private var collageLayout: LinearLayout? = null
    private var photoButton: View? = null
    private var musicButton: View? = null
    private var musicTextView: TextView? = null
    private var photoImage: ImageView? = null
    /**
     * Set by onSegmentReady and never cleared here, so every later bindViews, such as after the
     * view is recreated, queries the thumbnail again.
     */
    private var photoLoadPending: Boolean = false
    /**
     * False from the moment the collage screen is opened until the next onResume sets it back to
     * true. It is null before either has happened.
     */
    var templateSelected: Boolean? = null

    override fun getLayoutResId(): Int = R.layout.fragment_record_normal

    override fun getPreviewView(): View? = musicButton

    override fun getRecordTypeName(): String = "normal"

    override fun bindViews(view: View) {
        super.bindViews(view)
        photoButton = view.findViewById(R.id.buttonPhoto)
        photoImage = view.findViewById(R.id.imagePhoto)
        // Only the chosen container is bound and made visible. This code never touches the other
        // one.
        collageLayout = if (StrategyConfig.INSTANCE.isStrategyEnabled()) {
            view.findViewById(R.id.bottom_collage_layout)
        } else {
            view.findViewById(R.id.collage_layout)
        }
        collageLayout?.visibility = View.VISIBLE

        musicButton = view.findViewById<View?>(R.id.ll_music)?.apply {
            setOnClickListener(clickListener)
        }
        musicTextView = view.findViewById(R.id.tv_music_text)
        collageLayout?.setOnClickListener(ClickListener(ClickListener.TYPE_COLLAGE, this))
        photoButton?.setOnClickListener(ClickListener(ClickListener.TYPE_VIDEO, this))
        // Runs the thumbnail load that onSegmentReady deferred because the fragment was not yet
        // added.
        if (photoLoadPending) {
            loadLatestPhoto()
        }
        // Checked last, so it overrides the VISIBLE that was just set on the collage layout.
        if (hasValnoLioVideo()) {
            hideRecordButtons()
        }
    }

    override fun setMusicInfo(musicInfo: MusicInfo?) {
        super.setMusicInfo(musicInfo)
        musicInfo?.run {
            var name = title
            // Keys with this marker get their name from EffectTagHelper. Otherwise a non-empty
            // artist is appended, so title "Rain" with artist "Ava" shows "Rain - Ava", and
            // without an artist only the title shows.
            if (key.contains("zzz_Music_original")) {
                name = EffectTagHelper.getMusicDisplayName(resources, key, title)
            } else if (!artist.isNullOrEmpty()) {
                name = "$title - $artist"
            }
            musicTextView?.text = name
            // Selected state is what a TextView with marquee ellipsizing needs before it scrolls a
            // long name.
            musicTextView?.isSelected = true
        }
    }

    override fun onPreviewStateChanged(isPreviewing: Boolean) {
        // INVISIBLE rather than GONE keeps the buttons' space in the layout while they are hidden.
        if (isPreviewing && !hasValnoLioVideo()) {
            photoButton?.visibility = View.VISIBLE
            collageLayout?.visibility = View.VISIBLE
        } else {
            photoButton?.visibility = View.INVISIBLE
            collageLayout?.visibility = View.INVISIBLE
        }
    }

    override fun updateLyricsVisibility(visibility: Int, isShowingLyrics: Boolean) {
        super.updateLyricsVisibility(visibility, isShowingLyrics)
        if (hasValnoLioVideo()) {
            hideRecordButtons()
        } else {
            // GONE and INVISIBLE pass through unchanged. Any other value turns the music button
            // VISIBLE.
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                musicButton?.visibility = visibility
            } else {
                musicButton?.visibility = View.VISIBLE
            }
        }
    }

    override fun startRecording(): Boolean {
        // Hidden before the base starts recording. stopRecording shows it again unless the
        // valnoLio video check holds.
        collageLayout?.visibility = View.GONE
        return super.startRecording()
    }

    override fun onSegmentReady() {
        photoLoadPending = true
        // The loader and the dp conversion both use the host activity. If the fragment is not
        // added, the flag leaves the load to bindViews.
        if (isAdded) {
            loadLatestPhoto()
        }
    }

    override fun stopRecording() {
        if (!hasValnoLioVideo()) {
            collageLayout?.visibility = View.VISIBLE
        }
        stopRecording(true)
    }

    private fun hideRecordButtons() {
        musicButton?.visibility = View.GONE
        photoButton?.visibility = View.GONE
        collageLayout?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set in a coroutine on the lifecycle scope, not directly in onResume.
        lifecycleScope.launch {
            templateSelected = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedMusic?.let {
            setMusicInfo(it)
        }
    }

    private fun loadLatestPhoto() {
        val size = DisplayUtils.dpToPx(activity, 2)
        // SelectionSpec is a shared singleton, so this MP4-only filter stays in effect for any
        // later code that reads it.
        SelectionSpec.getInstance().mimeTypeSet = EnumSet.of(MimeType.MP4)
        // initLoader would reuse an existing loader 0 and its old cursor. Destroying it first
        // forces a new query that picks up the newest video.
        LoaderManager.getInstance(this).destroyLoader(0)
        LoaderManager.getInstance(this)
            .initLoader(0, null, object : LoaderManager.LoaderCallbacks<Cursor> {

                override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
                    // Only the first row is used. A null or empty cursor leaves the current image
                    // as it is.
                    if (data != null && data.moveToFirst()) {
                        val item = Item.valueOf(data)
                        photoImage?.apply {
                            setBackgroundResource(R.drawable.bg_record_photo_border)
                            // The same 2 dp value pads the border and is passed to the image
                            // loader.
                            setPadding(size, size, size, size)
                            ImageLoadUtils.loadImageWithTransform(
                                this,
                                item.uri.toString(),
                                R.color.white,
                                size,
                                true,
                                false
                            )
                        }
                    }
                }

                override fun onLoaderReset(loader: Loader<Cursor>) {
                }

                override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
                    val loader = AlbumMediaLoader.newInstance(activity, null, false, 1002, 1)
                    return loader
                }
            })
    }

    private val clickListener: OnClickListener = OnClickListener {
        // Only the music button uses this listener. Other views have their own ClickListener.
        if (it === musicButton) {
            activity?.let { activity ->
                AppUtils.navigateToMusicSelect(activity, "shoot_page", selectedMusic, 0, 1)
            }
            if (it === musicButton) {
                reportMusicAction("music")
            }
        }
    }

    /**
     * Keeps a reference to the fragment and chooses its action from the type given at
     * construction.
     */
    class ClickListener :
        OnClickListener {

        companion object {
            const val TYPE_COLLAGE = 0
            const val TYPE_VIDEO = 1
        }

        private var fragment: RecordNormalFragment? = null

        private var type: Int

        constructor(type: Int, fragment: RecordNormalFragment) : super() {
            this.type = type
            this.fragment = fragment
        }

        override fun onClick(v: View) {
            when (type) {
                TYPE_COLLAGE -> {
                    fragment?.reportMusicAction("templates")
                    val topicKey = fragment?.topicKey
                    ARouter.getInstance()
                        .build("/app/video/collage")
                        .withString("source", "shoot")
                        .withString("topicKey", topicKey)
                        .navigation()
                    // onResume sets this back to true when the user returns.
                    fragment?.templateSelected = false
                }
                TYPE_VIDEO -> {
                    (fragment?.activity as? BaseVideoEditingActivity)?.let {
                        val intentData = it.getIntentData()
                        // Marks the selected music itself for lyric display when it has a lyric
                        // path, before that object is placed in the intent data.
                        fragment?.selectedMusic?.run {
                            if (!lrcPath.isNullOrEmpty()) {
                                showLrc = true
                            }
                        }
                        intentData.mMusicInfo = fragment?.selectedMusic
                        AppUtils.startVideoSelect(it, intentData, "record")
                        fragment?.reportMusicAction("select_video")
                    }
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    override fun onMusicRemoved() {
        super.onMusicRemoved()
        // Restores the placeholder text once the music is removed.
        musicTextView?.setText(R.string.video_effect_music_select_music)
    }

}
