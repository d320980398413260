/*
 * Offers the actions allowed for the current music track as a dialog and passes each tap to the
 * editor callback held in player. initViews reads musicState once and hides each option whose flag
 * is false. It may also send an impression report, and then wires every option to onClick. onClick
 * dispatches on the view id and pauses playback first wherever a new screen opens. It closes the
 * dialog after each handled action. Both player and musicState must be assigned before the views
 * are built, because their values are read only at that point.
 */
package com.alnevia.video.upload.effects.music

import android.view.View
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.dialog.BaseDialogFragment
import app.video.upload.EditorCallback
import app.garviro.edit.CollageStats
import app.core.video.upload.effects.collage.edit.model.MusicOperateConfig
import app.ui.music.AudioPlayer
import app.ui.music.MusicSheetListener
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog
import lib.common.base.app.nav.DeepLinkRouter

class MusicOperationSelectFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Emptied in onDestroyView, so it holds no views from a destroyed layout.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * While null, the player calls are skipped, but dialogs, page openings and dismissals still
     * happen.
     */
    var player: EditorCallback? = null
    /**
     * Holds the flags that decide which options show, plus the track data passed on for crop and
     * change. If null, every option stays visible and the edit dialog gets wasPaused false.
     */
    var musicState: MusicOperateConfig? = null

    override fun getLayoutId() = R.layout.dialog_music_operation_select

    override fun initViews(contentView: View) {
        AppMethodBeat.i(43611)
        // Each false flag sets its option to GONE, so the remaining options close up. Pause shows
        // only while playing, but Play depends on canPlay alone, so both can show at once.
        musicState?.run {
            if (!canVolume) {
                contentView.findViewById<View>(R.id.tv_volume).visibility = View.GONE
            }
            if (!canPlay) {
                contentView.findViewById<View>(R.id.tv_play).visibility = View.GONE
            }
            if (!isPlaying) {
                contentView.findViewById<View>(R.id.tv_pause).visibility = View.GONE
            }
            if (!canCrop) {
                contentView.findViewById<View>(R.id.tv_crop).visibility = View.GONE
            }
            if (!canShowLyrics) {
                contentView.findViewById<View>(R.id.tv_lyrics_show).visibility = View.GONE
            }
            if (!canHideLyrics) {
                contentView.findViewById<View>(R.id.tv_lyrics_hide).visibility = View.GONE
            }
            if (!canEditLyrics) {
                contentView.findViewById<View>(R.id.tv_lyrics_edit).visibility = View.GONE
            }
            // Sent only when the state asks for it. The request carries an empty parameter map and
            // the wrapper's current reportEnabled value.
            if (shouldReportImpression) {
                // Report the collage music impression
                AppMethodBeat.i(45646)
                AppMethodBeat.i(35036)
                val params = HashMap<String, Any>()
                AppMethodBeat.o(35036)
                AppMethodBeat.i(35051)
                val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
                AppMethodBeat.o(35051)
                AppMethodBeat.i(35087)
                val request = ReportRequest(
                        "imp_collage_music", params, null, null, null, null, null, null,
                        false, false, true, reportEnabled, false, false
                )
                // Set before report() so the request goes out with cacheable off.
                request.cacheable = false
                AppMethodBeat.o(35087)
                request.report()
                AppMethodBeat.o(45646)
            }
        }

        // Listeners are attached even to hidden options; a GONE view receives no taps, so no
        // visibility check is needed here.
        contentView.findViewById<View>(R.id.tv_play).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_pause).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_crop).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_change).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_remove).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_volume).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_lyrics_show).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_lyrics_hide).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_lyrics_edit).setOnClickListener(this)
        AppMethodBeat.o(43611)
    }

    /**
     * Every listed branch ends with dismissSafely(). Ids not listed only reach the click tracking
     * at the end.
     */
    override fun onClick(v: View) {
        AppMethodBeat.i(43626)
        when (v.id) {
            R.id.tv_crop -> {
                // Without a fragment manager no editor opens, yet the dialog still closes and the
                // click is still reported.
                fragmentManager?.let { manager ->
                    musicState?.run {
                        if (isPlaying) {
                            player?.pause()
                        }
                    }
                    // Playback is paused first if it is running, and the player is then stopped
                    // for editing before the edit dialog opens.
                    player?.stopForEdit()
                    MusicEditDialog().apply {
                        musicInfo = musicState?.musicInfo
                        source = "shoot_page_change"
                        // True only when musicState exists and is not playing. A null state yields
                        // null, and == true turns that into false.
                        wasPaused = musicState?.run {
                            !isPlaying
                        } == true
                        // Built from this fragment, so the editor's dismissal is handed back to
                        // it.
                        dismissListener = MusicSheetListener(this@MusicOperationSelectFragment)
                    }.showDialog(manager, "BaseDialogFragment")
                }
                dismissSafely()
                CollageStats.reportClickMusic("edit")
            }
            R.id.tv_volume -> {
                player?.toggleVolume()
                dismissSafely()
            }
            R.id.tv_pause -> {
                player?.pause()
                dismissSafely()
            }
            R.id.tv_play -> {
                player?.play()
                dismissSafely()
            }
            R.id.tv_remove -> {
                player?.removeMusic()
                // After the track is removed, the shared AudioPlayer is also paused if it is still
                // playing.
                AudioPlayer.getInstance().apply {
                    if (isPlaying()) pausePlayback()
                }
                dismissSafely()
                CollageStats.reportClickMusic("remove")
            }
            R.id.tv_change -> {
                // Needs both a fragment manager and an activity. The current start time is passed,
                // or DEFAULT_VALUE, 0, when the state is null.
                fragmentManager?.let {
                    activity?.run {
                        musicState?.run {
                            if (isPlaying) {
                                player?.pause()
                            }
                        }
                        DeepLinkRouter.openPage(
                                this,
                                "shoot_page_change",
                                musicState?.musicInfo,
                                musicState?.startTime ?: DEFAULT_VALUE.toLong(),
                                1
                        )
                        // The shared player is paused only after the page has been asked to open.
                        AudioPlayer.getInstance().apply {
                            if (isPlaying()) pausePlayback()
                        }
                    }
                }
                dismissSafely()
                CollageStats.reportClickMusic("replace")
            }
            R.id.tv_lyrics_show -> {
                player?.showLyrics()
                dismissSafely()
            }
            R.id.tv_lyrics_hide -> {
                player?.hideLyrics()
                dismissSafely()
            }
            R.id.tv_lyrics_edit -> {
                player?.editLyrics()
                dismissSafely()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(43626)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(43657)
        // super runs first, then the cache is emptied.
        super.onDestroyView()
        AppMethodBeat.i(43634)
        viewCache.clear()
        AppMethodBeat.o(43634)
        AppMethodBeat.o(43657)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
