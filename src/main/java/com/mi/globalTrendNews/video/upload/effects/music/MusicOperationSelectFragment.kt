/*
 * Shows a dialog of music actions for the current track and routes each tapped action to a
 * MusicOperationCallback. setup stores the callback, the track, the visibility flags and a
 * playback position, then shows the dialog. setupContentView hides options from those flags, and
 * onClick dispatches by view id. Every branch ends by dismissing the dialog. The crop branch opens
 * a MusicEditDialog, and the change branch reports the track and stops the shared AudioPlayer.
 */
package com.mi.globalTrendNews.video.upload.effects.music

import android.view.View
import androidx.fragment.app.FragmentManager
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseDialogFragment
import com.mi.globalTrendNews.utils.PermissionUtils
import com.mi.globalTrendNews.video.upload.MusicOperationCallback
import com.mi.globalTrendNews.video.upload.effects.music.edit.MusicEditDialog

class MusicOperationSelectFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Nullable, so each branch checks it before calling and still dismisses when it is absent.
     */
    private var callback: MusicOperationCallback? = null
    private var musicInfo: MusicInfo? = null
    private var showCrop: Boolean = false
    private var showPlay: Boolean = false
    private var showPause: Boolean = false
    private var showVolume: Boolean = false
    private var showLyricsShow: Boolean = false
    private var showLyricsHide: Boolean = false
    private var showLyricsEdit: Boolean = false
    /**
     * Only read by the change branch, which hands it to PermissionUtils.report.
     */
    private var position: Long = 0

    /**
     * setupContentView reads the show flags, so they are all assigned here before show is called;
     * showing without setup leaves every flag false and hides all seven flagged options.
     */
    fun setup(fragmentManager: FragmentManager, callback: MusicOperationCallback, musicInfo: MusicInfo?,
            showCrop: Boolean, showPlay: Boolean, showPause: Boolean, showVolume: Boolean, showLyricsShow: Boolean,
            showLyricsHide: Boolean, showLyricsEdit: Boolean, position: Long) {
        this.callback = callback
        this.musicInfo = musicInfo
        this.showCrop = showCrop
        this.showPlay = showPlay
        this.showPause = showPause
        this.showVolume = showVolume
        this.showLyricsShow = showLyricsShow
        this.showLyricsHide = showLyricsHide
        this.showLyricsEdit = showLyricsEdit
        this.position = position
        show(fragmentManager)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_music_operation_select
    }

    /**
     * Views are only hidden, never shown. An option whose flag is true keeps its layout
     * visibility, and change and remove have no flag at all.
     */
    override fun setupContentView(contentView: View) {
        if (!showVolume) {
            contentView.findViewById<View>(R.id.tv_volume).visibility = View.GONE
        }
        if (!showPlay) {
            contentView.findViewById<View>(R.id.tv_play).visibility = View.GONE
        }
        if (!showPause) {
            contentView.findViewById<View>(R.id.tv_pause).visibility = View.GONE
        }
        if (!showCrop) {
            contentView.findViewById<View>(R.id.tv_crop).visibility = View.GONE
        }
        if (!showLyricsShow) {
            contentView.findViewById<View>(R.id.tv_lyrics_show).visibility = View.GONE
        }
        if (!showLyricsHide) {
            contentView.findViewById<View>(R.id.tv_lyrics_hide).visibility = View.GONE
        }
        if (!showLyricsEdit) {
            contentView.findViewById<View>(R.id.tv_lyrics_edit).visibility = View.GONE
        }

        // Listeners go on hidden views as well; a view set to GONE gets no taps, so only visible
        // options reach onClick.
        contentView.findViewById<View>(R.id.tv_play).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_pause).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_crop).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_change).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_remove).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_volume).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_lyrics_show).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_lyrics_hide).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_lyrics_edit).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_play -> {
                if (callback != null) {
                    callback!!.play()
                }
                dismissDialog()
            }
            R.id.tv_pause -> {
                if (callback != null) {
                    callback!!.pause()
                }
                dismissDialog()
            }
            R.id.tv_crop -> {
                // This is the fragment's own manager, which is null when the fragment is detached;
                // without it the edit dialog cannot be shown, so the menu just closes.
                if (fragmentManager == null) {
                    dismissDialog()
                    return
                }
                // When pause is offered, playback is paused here and restarted with play on
                // cancel; otherwise the edit dialog is told to resume on dismiss. Example:
                // showPause true gives pause, setResumeOnDismiss(false), and play on cancel.
                if (showPause && callback != null) {
                    callback!!.pause()
                }
                if (callback != null) {
                    callback!!.prepareForEdit()
                }
                val dialog = MusicEditDialog()
                dialog.setMusicInfo(musicInfo)
                dialog.setSource("shoot_page_change")
                dialog.setResumeOnDismiss(!showPause)
                dialog.show(fragmentManager)
                // A confirm passes the chosen track to changeMusic, while a cancel replays only
                // when this branch paused.
                dialog.setListener(object : MusicEditListener {
                    override fun onEditConfirm(selectedMusic: MusicInfo) {
                        if (callback != null) {
                            callback!!.changeMusic(selectedMusic)
                        }
                    }

                    override fun onEditCancel(originMusic: MusicInfo) {
                        if (showPause && callback != null) {
                            callback!!.play()
                        }
                    }
                })
                dismissDialog()
            }
            R.id.tv_change -> {
                if (fragmentManager == null) {
                    dismissDialog()
                    return
                }
                // Both a manager and an attached activity are needed; if either is missing the
                // menu closes with no effect.
                val activity = activity
                if (activity == null) {
                    dismissDialog()
                    return
                }
                if (showPause && callback != null) {
                    callback!!.pause()
                }
                // Passes the same source tag the crop branch gives the edit dialog, plus the
                // current track and the stored position.
                PermissionUtils.report(activity, "shoot_page_change", musicInfo, position, 1)
                // The shared instance is stopped only while isPlaying is true, after the change
                // has been reported.
                val player: AudioPlayer = AudioPlayer.getInstance()
                if (player.isPlaying()) {
                    AudioPlayer.getInstance().stop()
                }
                dismissDialog()
            }
            R.id.tv_remove -> {
                // Removal is forwarded first, then the shared AudioPlayer is stopped if playing,
                // as in the change branch.
                if (callback != null) {
                    callback!!.remove()
                }
                val player: AudioPlayer = AudioPlayer.getInstance()
                if (player.isPlaying()) {
                    AudioPlayer.getInstance().stop()
                }
                dismissDialog()
            }
            R.id.tv_volume -> {
                if (callback != null) {
                    callback!!.changeVolume()
                }
                dismissDialog()
            }
            R.id.tv_lyrics_show -> {
                if (callback != null) {
                    callback!!.showLyrics()
                }
                dismissDialog()
            }
            R.id.tv_lyrics_hide -> {
                if (callback != null) {
                    callback!!.hideLyrics()
                }
                dismissDialog()
            }
            R.id.tv_lyrics_edit -> {
                if (callback != null) {
                    callback!!.editLyrics()
                }
                dismissDialog()
            }
        }
    }
}
