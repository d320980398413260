/*
 * A full-screen activity that plays back the timeline held by EffectSourceReporter, sized to the
 * recorded frame. onCreate sets the frame's size and click handlers, then sets the volume on the
 * chosen music clips. Finally it places an autoplaying VideoEffectPreviewFragment in the
 * container. If no timeline is stored, no fragment is added and only the empty frame with its
 * close button shows.
 */
package com.alnevia.video.upload

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import com.funnypuri.client.R
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsClip
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.base.BaseVideoEditingActivity

import app.video.effects.ui.EffectSourceReporter
import app.video.effects.ui.VideoEffectPreviewFragment
import app.video.shoot.effect.RecordSizeHolder

/**
 * 发布之后的预览
 */
class VideoPublishPreviewActivity : BaseVideoEditingActivity() {
    /**
     * Filled from the "video_source" extra by the ARouter injector, and stays 0 when that extra is
     * absent.
     */
    @JvmField
    var videoSource : Int = DEFAULT_SOURCE

    companion object {
        const val DEFAULT_SOURCE = 0
    }

    init {
        AppMethodBeat.i(46562)
        AppMethodBeat.o(46562)
    }

    override
    fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(46569)
        super.onCreate(bundle)
        AppMethodBeat.i(46574)
        hideStatusBar()
        val viewRoot = findViewById<FrameLayout>(R.id.video_preview_view_root)
        val layoutParams = viewRoot.layoutParams
        // Both dimensions come from RecordSizeHolder, so the preview frame has the recorded size
        // rather than the layout's size.
        layoutParams.width = RecordSizeHolder.getRecordSize().mWidth
        layoutParams.height = RecordSizeHolder.getRecordSize().mHeight
        viewRoot.layoutParams = layoutParams
        // Tapping anywhere on the preview acts like Back, while the close button finishes the
        // activity directly.
        viewRoot.setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.super_zoom_preview_closeButton).setOnClickListener {
            finish()
        }
        AppMethodBeat.o(46574)
        val data: BaseIntentData = intentData

        AppMethodBeat.i(46578)

        val mTimeline = EffectSourceReporter.timeline
        if (mTimeline != null) {
            val fragment = VideoEffectPreviewFragment.MATCH()
            AppMethodBeat.i(46583)
            // The second track is chosen when there is more than one, else the first; for example,
            // three tracks give index 1 and one track gives index 0.
            val audioTrack: NvsAudioTrack? = when {
                mTimeline.audioTrackCount() > 1 -> {
                    mTimeline.getAudioTrackByIndex(1)
                }
                else -> {
                    mTimeline.getAudioTrackByIndex(0)
                }
            }
            if (audioTrack != null) {
                val musicVolume = data.mMusicVolume
                val count = audioTrack.clipCount
                var i = 0
                while (i < count) {
                    val clip: NvsClip = audioTrack.getClipByIndex(i)
                    // Only clips whose file path equals the selected music's local path get the
                    // volume, with the same gain on both channels; when mMusicInfo is null, this
                    // compares the path to null.
                    if (clip.filePath == data.mMusicInfo?.localPath) {
                        clip.setVolumeGain(musicVolume, musicVolume)
                    }
                    i++
                }
            }
            AppMethodBeat.o(46583)
            fragment.setTimeline(mTimeline, 1)
            fragment.aspectMode = fragment.aspectMode
            // A duet's layout sets the resize mode; without duet data the fragment keeps its own
            // default.
            if (data.mDuetData != null) {
                fragment.resizeMode = data.mDuetData!!.layout
            }
            fragment.autoPlay = true

            // replace removes any fragment already in fragmentContainer before adding this one.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragmentContainer, fragment)
            transaction.commit()
        }
        AppMethodBeat.o(46578)
        AppMethodBeat.o(46569)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_publish_preview
    }

}
