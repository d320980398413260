/*
 * A single shared instance answers playback questions against the streaming context from
 * StreamingContextHolder. If no context exists, isPlaying returns false and seekTo does nothing.
 */
package app.collage.crop;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.image.loader.StreamingContextHolder;

public final class TimelinePlayback {
	public static final TimelinePlayback instance;

	static {
		AppMethodBeat.i(36233);
		instance = new TimelinePlayback();
		AppMethodBeat.o(36233);
	}

	private TimelinePlayback() {
	}

	// Rounds time * zoomRate to the nearest int.
	public int scaleTime(long time, double zoomRate) {
		AppMethodBeat.i(36196);

		// Adding 0.5 before floor rounds halves upward: time 1000 at zoomRate 0.0025 gives 2.5,
		// then floor(3.0) = 3, while -2.5 gives floor(-2.0) = -2.
		double result = Math.floor((1.0 * time) * zoomRate + 0.5);

		AppMethodBeat.o(36196);
		return (int) result;
	}

	public boolean isPlaying() {
		AppMethodBeat.i(36208);

		NvsStreamingContext mNvsStreamingContext =
				StreamingContextHolder.getStreamingContext();

		if (null != mNvsStreamingContext) {
			boolean ret =
					mNvsStreamingContext.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK;

			AppMethodBeat.o(36208);
			return ret;
		} else {
			AppMethodBeat.o(36208);
			return false;
		}
	}

	public void seekTo(NvsTimeline timeline, long timestamp) {
		AppMethodBeat.i(36213);

		// A null timeline skips the seek entirely.
		if (timeline != null) {
			NvsStreamingContext mNvsStreamingContext =
					StreamingContextHolder.getStreamingContext();

			if (null != mNvsStreamingContext) {
				// The engine is stopped first only when it is in the playback state, so the seek
				// is never issued while it is still playing.
				if (mNvsStreamingContext.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
					mNvsStreamingContext.stop(8);
				}

				mNvsStreamingContext.seekTimeline(timeline, timestamp, 1, 0);
			}
		}

		AppMethodBeat.o(36213);
	}
}
