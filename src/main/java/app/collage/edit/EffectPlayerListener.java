/*
 * Callback contract for player events: mute and play state changes, seek completion, timeline
 * changes, and effects applied to a list of recorded clips.
 */
package app.collage.edit;

import app.effect.asset.RecordVideoClip;

import java.util.List;

public interface EffectPlayerListener {
    void onMuteChanged(boolean z);

    void onEffectsApplied(long j, List<RecordVideoClip> list, boolean z);

    void onSeekCompleted(long j);

    void onTimelineChanged(int i, long j, long j2);

    void onPlayingChanged(boolean z);
}
