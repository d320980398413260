/*
 * Places a chosen music file on an NvsTimeline audio track and manages the gains of the music, the
 * original audio tracks and the video sound. The constructor picks the music track from one of
 * three track layouts and saves the gains it may later restore. applyMusic clears that track,
 * repeats the music until the timeline duration is filled, adjusts the other gains and reloads
 * lyric captions through the CaptionLoader. setEnabled, setMuted and refreshVolume switch the
 * non-music sound between full, saved and silent gains. musicInfo holds the last applied music and
 * decides which of those gains apply.
 */
package app.music.edit;

import android.text.TextUtils;

import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.music.caption.CaptionLoader;
import app.music.caption.ExtraMusicCaptionCallback;
import app.video.follow.VideoFollowUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicTrackController {

    /**
     * A non-negative value selects the layout with an appended music track; see
     * hasAudioTrackIndex.
     */
    public  int                  audioTrackIndex;
    /**
     * Parallel to leftVolumes and rightVolumes, index for index: the audio tracks that existed
     * before the music track was appended, with their gains at construction.
     */
    public  List<NvsAudioTrack>  audioTracks = app.trace.util.TraceHelper.newArrayList(23091);
    public  CaptionLoader        captionLoader;
    public  List<Float>          leftVolumes         = new ArrayList();
    public  MusicInfo            musicInfo;
    public  NvsAudioTrack        musicTrack;
    /**
     * Gains of audio track 0 in the layout with two or more tracks. setEnabled restores them when
     * no music is set.
     */
    public  float                originalLeftVolume;
    public  NvsAudioTrack        originalTrack;
    public  float                originalRightVolume;
    public  List<Float>          rightVolumes        = new ArrayList();
    public  NvsTimeline          timeline;
    /**
     * The last value given to setEnabled; refreshVolume applies it again.
     */
    public  boolean              trackEnabled        = true;
    /**
     * Gains of video track 0 at construction, restored by setEnabled without music and by
     * refreshVolume. They stay 0 when the timeline has no video track.
     */
    public  float                videoLeftVolume;
    public  float                videoRightVolume;

    public MusicTrackController(NvsTimeline nvsTimeline, CaptionLoader captionLoader, int audioTrackIndex) {
        this.timeline = nvsTimeline;
        this.captionLoader = captionLoader;
        this.audioTrackIndex = audioTrackIndex;
        int audioTrackCount = nvsTimeline.audioTrackCount();
        if (hasAudioTrackIndex()) {
            // Keep the existing tracks and their volumes, and add a new track for the music
            this.timeline.appendAudioTrack();
            // Example: two existing tracks become three after appending. Tracks 0 and 1 are saved,
            // and track 2 carries the music.
            int trackCount = audioTrackCount + 1;
            for (int i = 0; i < trackCount - 1; i++) {
                NvsAudioTrack audioTrackByIndex = this.timeline.getAudioTrackByIndex(i);
                this.audioTracks.add(audioTrackByIndex);
                this.leftVolumes.add(Float.valueOf(audioTrackByIndex.getVolumeGain().leftVolume));
                this.rightVolumes.add(Float.valueOf(audioTrackByIndex.getVolumeGain().rightVolume));
            }
            this.musicTrack = this.timeline.getAudioTrackByIndex(trackCount - 1);
        } else if (audioTrackCount > 1) {
            // With two or more tracks, track 0 holds the original sound and its gains are saved,
            // while track 1 receives the music.
            this.originalTrack = this.timeline.getAudioTrackByIndex(0);
            this.originalLeftVolume = this.originalTrack.getVolumeGain().leftVolume;
            this.originalRightVolume = this.originalTrack.getVolumeGain().rightVolume;
            this.musicTrack = this.timeline.getAudioTrackByIndex(1);
        } else {
            // With at most one audio track, track 0 is used for the music and originalTrack stays
            // null.
            this.musicTrack = this.timeline.getAudioTrackByIndex(0);
        }
        NvsTrack videoTrackByIndex = this.timeline.getVideoTrackByIndex(0);
        if (videoTrackByIndex != null) {
            this.videoLeftVolume = videoTrackByIndex.getVolumeGain().leftVolume;
            this.videoRightVolume = videoTrackByIndex.getVolumeGain().rightVolume;
        }
        AppMethodBeat.o(23091);
    }

    /**
     * Rebuilds the music track for musicInfo. refresh is only passed on to the caption callback.
     */
    public void applyMusic(MusicInfo musicInfo, boolean refresh) {
        AppMethodBeat.i(23099);
        this.musicTrack.removeAllClips();
        long timelineDuration = getTimelineDuration();
        // A trim window longer than the timeline is shortened by moving the trim out point.
        if (musicInfo.getLocalTrimOut() - musicInfo.getLocalTrimIn() > timelineDuration) {
            musicInfo.setTrimOut(musicInfo.getTrimIn() + timelineDuration);
        }
        // The segment length, capped at the timeline duration. Zero means there is nothing to play
        // and also keeps the division below from using a zero divisor.
        long localTrimOut = musicInfo.getLocalTrimOut() - musicInfo.getLocalTrimIn();
        if (localTrimOut > getTimelineDuration()) {
            localTrimOut = getTimelineDuration();
        }
        if (localTrimOut == 0) {
            AppMethodBeat.o(23099);
            return;
        }
        // Example: a timeline of 30, an in point of 0 and a segment of 8 give an out point of 8
        // and a remainder of 22. That makes two extra full copies and a leftover of 6.
        musicInfo.setOutPoint(musicInfo.getInPoint() + localTrimOut);
        musicInfo.setOriginalInPoint(musicInfo.getInPoint());
        musicInfo.setOriginalOutPoint(musicInfo.getOutPoint());
        long segmentDuration = musicInfo.getOriginalOutPoint() - musicInfo.getOriginalInPoint();
        long remaining = getTimelineDuration() - musicInfo.getOriginalOutPoint();
        int repeatCount = (int) (remaining / segmentDuration);
        long leftover = remaining % segmentDuration;
        musicInfo.setExtraMusic(repeatCount);
        musicInfo.setExtraMusicLeft(leftover);
        // The music info now reaches the end of the timeline, while the original points keep the
        // range of the first copy.
        musicInfo.setOutPoint(getTimelineDuration());
        // The music is repeated until the timeline is filled; the last copy may be cut short
        NvsAudioClip mainClip = this.musicTrack.addClip(musicInfo.getLocalPath(), musicInfo.getInPoint(), musicInfo.getLocalTrimIn(), musicInfo.getLocalTrimOut());
        // Extra copy i starts at the original out point plus i segments, which is 8 and 16 in the
        // example. Each copy is tagged "extra" with the in point. When no leftover follows, the
        // last copy is also tagged "extra_last" and fades out.
        if (musicInfo.getExtraMusic() > 0) {
            for (int i = 0; i < musicInfo.getExtraMusic(); i++) {
                NvsAudioTrack track = this.musicTrack;
                String localPath = musicInfo.getLocalPath();
                long outPoint = musicInfo.getOriginalOutPoint();
                NvsAudioClip extraClip = track.addClip(localPath, ((musicInfo.getOriginalOutPoint() - musicInfo.getOriginalInPoint()) * i) + outPoint, musicInfo.getLocalTrimIn(), musicInfo.getLocalTrimOut());
                if (extraClip != null) {
                    extraClip.setAttachment("extra", musicInfo.getInPoint());
                    if (i == musicInfo.getExtraMusic() - 1 && musicInfo.getExtraMusicLeft() <= 0) {
                        extraClip.setAttachment("extra_last", musicInfo.getInPoint());
                        extraClip.setFadeOutDuration(musicInfo.getFadeDuration());
                    }
                }
            }
        }
        // The leftover plays the start of the trim window after the last full copy, for example
        // from 24 for 6 units, ending at 30. It is always the final clip, so it carries
        // "extra_last" and the fade out.
        if (musicInfo.getExtraMusicLeft() > 0) {
            NvsAudioTrack track = this.musicTrack;
            String localPath = musicInfo.getLocalPath();
            long outPoint = musicInfo.getOriginalOutPoint();
            long extraMusic = musicInfo.getExtraMusic();
            long startPoint = outPoint + ((musicInfo.getOriginalOutPoint() - musicInfo.getOriginalInPoint()) * extraMusic);
            long localTrimIn = musicInfo.getLocalTrimIn();
            long trimInOffset = musicInfo.getLocalTrimIn();
            NvsAudioClip lastClip = track.addClip(localPath, startPoint, localTrimIn, trimInOffset + musicInfo.getExtraMusicLeft());
            if (lastClip != null) {
                lastClip.setAttachment("extra", musicInfo.getInPoint());
                lastClip.setAttachment("extra_last", musicInfo.getInPoint());
                lastClip.setFadeOutDuration(musicInfo.getFadeDuration());
            }
        }
        // The first clip loops and fades in. It fades out itself only when no copy follows it.
        if (mainClip != null) {
            mainClip.setLoopAudio(true);
            mainClip.setFadeInDuration(musicInfo.getFadeDuration());
            if (musicInfo.getExtraMusic() <= 0 && musicInfo.getExtraMusicLeft() <= 0) {
                mainClip.setFadeOutDuration(musicInfo.getFadeDuration());
            }
        }
        // Music clips play at full gain. With an appended track, the saved tracks and the video
        // are silenced so only the music is heard; otherwise the video sound is set to full.
        setClipVolumes(musicInfo.getLocalPath(), 1.0f);
        if (hasAudioTrackIndex()) {
            setTrackVolumes(false);
            setVideoVolumes(0.0f, 0.0f);
        } else {
            setVideoVolumes(1.0f, 1.0f);
        }
        // Applying equal music again keeps the current caption so the callback can restore it,
        // while new music starts with none. Old caption tracks are always cleared. Lyrics load
        // only when the lyrics path is non-empty and showLrc is set.
        boolean musicChanged = !musicInfo.equals(this.musicInfo);
        this.musicInfo = musicInfo;
        CaptionInfo currentCaption = musicChanged ? null : this.captionLoader.getCurrentCaption();
        CaptionLoader.clearCaptionTracks(this.captionLoader);
        if (!TextUtils.isEmpty(musicInfo.getLrcPath()) && musicInfo.getShowLrc()) {
            this.captionLoader.loadCaptions(musicInfo.getLrcPath(), musicInfo.getTrimIn(), musicInfo.getTrimOut(), new ExtraMusicCaptionCallback(this.captionLoader, currentCaption, musicInfo, refresh));
        }
        AppMethodBeat.o(23099);
    }

    /**
     * Returns the left gain of the first music clip, or the track's own gain when it has no clips,
     * or 0 when there is no music track.
     */
    public float getLeftVolume() {
        AppMethodBeat.i(23123);
        NvsTrack nvsTrack = this.musicTrack;
        if (nvsTrack == null) {
            AppMethodBeat.o(23123);
            return 0.0f;
        } else if (nvsTrack.getClipCount() > 0) {
            float volume = this.musicTrack.getClipByIndex(0).getVolumeGain().leftVolume;
            AppMethodBeat.o(23123);
            return volume;
        } else {
            float volume = this.musicTrack.getVolumeGain().leftVolume;
            AppMethodBeat.o(23123);
            return volume;
        }
    }

    /**
     * Returns the left gain of video track 0, falling back to the original audio track, then to 0.
     */
    public float getVideoVolume() {
        AppMethodBeat.i(23134);
        NvsTimeline nvsTimeline = this.timeline;
        if (nvsTimeline == null) {
            AppMethodBeat.o(23134);
            return 0.0f;
        }
        NvsTrack videoTrackByIndex = nvsTimeline.getVideoTrackByIndex(0);
        if (videoTrackByIndex != null) {
            float volume = videoTrackByIndex.getVolumeGain().leftVolume;
            AppMethodBeat.o(23134);
            return volume;
        }
        NvsTrack nvsTrack = this.originalTrack;
        if (nvsTrack != null) {
            float volume = nvsTrack.getVolumeGain().leftVolume;
            AppMethodBeat.o(23134);
            return volume;
        }
        AppMethodBeat.o(23134);
        return 0.0f;
    }

    /**
     * The length that applyMusic must fill. It is 0 without a timeline, in which case applyMusic
     * caps the segment to 0 and returns early.
     */
    public final long getTimelineDuration() {
        AppMethodBeat.i(23147);
        NvsTimeline nvsTimeline = this.timeline;
        if (nvsTimeline != null) {
            long durationExcludingFollow = VideoFollowUtil.getDurationExcludingFollow(nvsTimeline);
            AppMethodBeat.o(23147);
            return durationExcludingFollow;
        }
        AppMethodBeat.o(23147);
        return 0L;
    }

    /**
     * Any non-negative audioTrackIndex chooses the appended-track layout, both at construction and
     * in the volume methods.
     */
    public boolean hasAudioTrackIndex() {
        return this.audioTrackIndex >= 0;
    }

    /**
     * With restore set, each saved track gets its construction gains back by index; without it,
     * all of them are silenced.
     */
    public void setTrackVolumes(boolean restore) {
        AppMethodBeat.i(23130);
        for (int i = 0; i < this.audioTracks.size(); i++) {
            this.audioTracks.get(i).setVolumeGain(restore ? this.leftVolumes.get(i).floatValue() : 0.0f, restore ? this.rightVolumes.get(i).floatValue() : 0.0f);
        }
        AppMethodBeat.o(23130);
    }

    /**
     * Applies the same gain to video tracks 0 and 1 and to the original audio track, skipping any
     * that are absent. The music track is never changed here.
     */
    public void setVideoVolumes(float left, float right) {
        AppMethodBeat.i(23127);
        NvsTimeline nvsTimeline = this.timeline;
        if (nvsTimeline == null) {
            AppMethodBeat.o(23127);
            return;
        }
        NvsTrack videoTrackByIndex = nvsTimeline.getVideoTrackByIndex(0);
        if (videoTrackByIndex != null) {
            videoTrackByIndex.setVolumeGain(left, right);
        }
        NvsTrack secondVideoTrack = this.timeline.getVideoTrackByIndex(1);
        if (secondVideoTrack != null) {
            secondVideoTrack.setVolumeGain(left, right);
        }
        NvsTrack nvsTrack = this.originalTrack;
        if (nvsTrack != null) {
            nvsTrack.setVolumeGain(left, right);
        }
        AppMethodBeat.o(23127);
    }

    /**
     * Sets both channels of each music clip whose file path equals filePath, so clips from other
     * files keep their gains.
     */
    public void setClipVolumes(String filePath, float volume) {
        AppMethodBeat.i(23118);
        if (this.musicTrack == null) {
            AppMethodBeat.o(23118);
            return;
        }
        float gain = volume * 1.0f;
        for (int i = 0; i < this.musicTrack.getClipCount(); i++) {
            NvsClip clipByIndex = this.musicTrack.getClipByIndex(i);
            if (TextUtils.equals(clipByIndex.getFilePath(), filePath)) {
                clipByIndex.setVolumeGain(gain, gain);
            }
        }
        AppMethodBeat.o(23118);
    }

    /**
     * Records the state and switches the non-music sound. Enabled with music sets it to full,
     * enabled without music restores the gains saved at construction, and disabled silences it.
     * The theme music gain changes only when the timeline reports one. The music track's own gain
     * is left as it is.
     */
    public void setEnabled(boolean enabled) {
        AppMethodBeat.i(23112);
        this.trackEnabled = enabled;
        if (enabled) {
            if (this.musicInfo != null) {
                setVideoVolumes(1.0f, 1.0f);
            } else {
                NvsTrack nvsTrack = this.originalTrack;
                if (nvsTrack != null) {
                    nvsTrack.setVolumeGain(this.originalLeftVolume, this.originalRightVolume);
                }
                NvsTrack videoTrackByIndex = this.timeline.getVideoTrackByIndex(0);
                if (videoTrackByIndex != null) {
                    videoTrackByIndex.setVolumeGain(this.videoLeftVolume, this.videoRightVolume);
                }
            }
            if (this.timeline.getThemeMusicVolumeGain() != null) {
                this.timeline.setThemeMusicVolumeGain(1.0f, 1.0f);
            }
        } else {
            setVideoVolumes(0.0f, 0.0f);
            if (this.timeline.getThemeMusicVolumeGain() != null) {
                this.timeline.setThemeMusicVolumeGain(0.0f, 0.0f);
            }
        }
        AppMethodBeat.o(23112);
    }

    // Members the collage editor (app.collage.edit.OverlayEffectController) calls.
    public boolean keepOriginalVolume = true;

    /**
     * Muted is the inverse of trackEnabled. setMuted goes through setEnabled, so the gains change
     * as well.
     */
    public boolean isMuted() {
        return !this.trackEnabled;
    }

    public void setMuted(boolean muted) {
        setEnabled(!muted);
    }

    /**
     * Re-applies the gains: with a dedicated music track the saved tracks and the video sound are
     * restored when keepOriginal is set or no music is chosen, else muted under the music. Without
     * one, the enabled state is applied again.
     */
    public void refreshVolume(boolean keepOriginal) {
        // Example: with music set and keepOriginal false, restore is false, so the saved tracks
        // and the video are silenced. With no music set, they return to their saved gains.
        boolean restore = keepOriginal || this.musicInfo == null;
        if (hasAudioTrackIndex()) {
            setTrackVolumes(restore);
            setVideoVolumes(restore ? this.videoLeftVolume : 0.0f, restore ? this.videoRightVolume : 0.0f);
        } else {
            setEnabled(this.trackEnabled);
        }
    }
}
