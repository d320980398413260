/*
 * Holds the two mix volumes for a duet and applies them as volume gain to the timeline's tracks.
 * The starting values depend on the mic switch and on whether the clips include a wired-headset
 * clip.
 */
package app.duet.soundmix

import app.video.duet.DuetRecordHelper
import com.meicam.sdk.NvsTimeline
import com.alnevia.video.upload.effects.duet.DuetData

internal class SoundMixState(
    var timeline: NvsTimeline?,
    var duetData: DuetData?
) {

    /**
     * Both lazy values are first read in init, so they reflect duetData at construction and ignore
     * any later reassignment.
     */
    val micSwitchEnabled by lazy {
        duetData?.micSwitch ?: false
    }

    val hasClips: Boolean by lazy {
        DuetRecordHelper.INSTANCE.hasWiredHeadsetClip(duetData?.clipDataList)
    }

    var originalVolume: Int
    var musicVolume: Int

    init {
        // Mic on with a headset clip gives 100/100, mic on without one gives 150/0, and mic off
        // gives 0/100.
        if (micSwitchEnabled) {
            if (hasClips) {
                this.also {
                    originalVolume = 100
                    musicVolume = 100
                }
            }else{
                this.also {
                    originalVolume = 150
                    musicVolume = 0
                }
            }
        } else {
            this.also {
                originalVolume = 0
                musicVolume = 100
            }
        }
    }

    internal fun updateMusicVolume(progress: Int) {
        musicVolume = progress
        // Progress maps to gain by dividing by 100, so 150 gives 1.5 on both channels. With a null
        // timeline, only the field changes.
        val volume = musicVolume / 100f
        // Track 1 holds the added music
        timeline?.getVideoTrackByIndex(1)
            ?.setVolumeGain(volume, volume)
    }

    internal fun updateOriginalVolume(progress: Int) {
        originalVolume = progress
        val volume = originalVolume / 100f
        // Track 0 holds the original video sound
        timeline?.getVideoTrackByIndex(0)
            ?.setVolumeGain(volume, volume)
    }

}
