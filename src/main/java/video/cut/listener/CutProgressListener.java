/*
 * Reacts to process bar callbacks for VideoCutLayout by moving playback and refreshing the
 * selected-duration tip. Action 0 applies a position and action 2 maps the time through the layout
 * and seeks the timeline. Any other action does nothing. Both handled branches end by rewriting
 * tv_effect_tip with formatSelectedDuration(false).
 */
package video.cut.listener;

import android.widget.TextView;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import com.alnevia.video.upload.effects.cut.VideoCutLayout;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CutProgressListener implements VideoEditProcessBar.PlayerActionCallback {

    public final VideoCutLayout layout;

    public CutProgressListener(VideoCutLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPlayerAction(int action, int timeMs) {
        AppMethodBeat.i(34066);
        if (action != 0) {
            if (action == 2) {
                VideoCutLayout cutLayout = this.layout;
                int seekPosition = VideoCutLayout.seek_position;
                AppMethodBeat.i(34217);
                AppMethodBeat.i(34175);
                // timeMs is in milliseconds and the timeline uses microseconds, so 1500 ms becomes
                // 1,500,000.
                long position = cutLayout.mapPosition(timeMs * 1000L);
                AppMethodBeat.i(34188);
                NvsStreamingContext streamingContext = cutLayout.streamingContext;
                // These checks mirror Kotlin lateinit access: seeking before streamingContext or
                // timeline is set throws here instead of passing null to the SDK.
                if (streamingContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("streamingContext");
                }

                NvsTimeline timeline = cutLayout.timeline;
                if (timeline == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timeline");
                }

                streamingContext.seekTimeline(timeline, position, 1, 6);
                TraceHelper.endMethodBeats3(34188, 34175, 34217);
                // The tip is refreshed after the seek so it matches the newly shown position.
                TextView tipView = (TextView) this.layout.findCachedView(R.id.tv_effect_tip);
                Intrinsics.checkNotNullExpressionValue(tipView, "tv_effect_tip");
                VideoCutLayout tipLayout = this.layout;
                AppMethodBeat.i(34213);
                String tipText = tipLayout.formatSelectedDuration(false);
                AppMethodBeat.o(34213);
                tipView.setText((CharSequence) tipText);
            }
        } else {
            VideoCutLayout cutLayout = this.layout;
            // In play mode 1 the bar's end play position is applied instead of timeMs. It is also
            // in milliseconds, so 4000 becomes 4,000,000.
            if (cutLayout.playMode == 1) {
                long endPosition = ((VideoEditProcessBar) cutLayout.findCachedView(R.id.video_edit_process_bar)).getEndPlayPosition() * 1000L;
                AppMethodBeat.i(34210);
                cutLayout.applyPosition(endPosition);
                AppMethodBeat.o(34210);
            } else {
                AppMethodBeat.i(34210);
                // Other play modes apply the callback time directly, scaled the same way.
                cutLayout.applyPosition(timeMs * 1000L);
                AppMethodBeat.o(34210);
            }

            // The tip text is rewritten on both play-mode paths so it follows the applied
            // position.
            TextView tipView = (TextView) this.layout.findCachedView(R.id.tv_effect_tip);
            Intrinsics.checkNotNullExpressionValue(tipView, "tv_effect_tip");
            VideoCutLayout tipLayout = this.layout;
            AppMethodBeat.i(34213);
            String tipText = tipLayout.formatSelectedDuration(false);
            AppMethodBeat.o(34213);
            tipView.setText((CharSequence) tipText);
        }
        AppMethodBeat.o(34066);
    }
}
