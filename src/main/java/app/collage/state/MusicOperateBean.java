/*
 * Immutable bundle of a music track and the flags that decide which music controls show (crop,
 * play, pause, volume, lyrics show, hide and edit), plus the video duration and a collage flag.
 * The no-argument constructor gives an empty state: no track, every flag false and duration 0. Two
 * beans are equal only when all ten fields match, and hashCode folds the same ten fields.
 */
package app.collage.state;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MusicOperateBean {
	public final MusicInfo musicInfo;
	public final boolean showCrop;
	public final boolean showPlay;
	public final boolean showPause;
	public final boolean showVolume;
	public final boolean showLyricsShow;
	public final boolean showLyricsHide;
	public final boolean showLyricsEdit;
	public final long videoDuration;
	public final boolean isCollage;

	public MusicOperateBean() {
		// Delegates to the full constructor, so the empty state is built the same way as any
		// other.
		this(null, false, false, false, false, false, false, false, 0, false);

		AppMethodBeat.i(36744);
		AppMethodBeat.o(36744);
	}

	public MusicOperateBean(MusicInfo musicInfo, boolean showCrop, boolean showPlay, boolean showPause,
	                        boolean showVolume, boolean showLyricsShow, boolean showLyricsHide,
	                        boolean showLyricsEdit, long videoDuration, boolean isCollage) {
		this.musicInfo = musicInfo;
		this.showCrop = showCrop;
		this.showPlay = showPlay;
		this.showPause = showPause;
		this.showVolume = showVolume;
		this.showLyricsShow = showLyricsShow;
		this.showLyricsHide = showLyricsHide;
		this.showLyricsEdit = showLyricsEdit;
		this.videoDuration = videoDuration;
		this.isCollage = isCollage;
	}

	@Override
	public boolean equals(Object o) {
		AppMethodBeat.i(36785);

		boolean ret;

		if (this != o) {
			if (o instanceof MusicOperateBean) {
				MusicOperateBean it = (MusicOperateBean) o;

				// musicInfo is compared with Intrinsics.areEqual, so two null tracks count as
				// equal; the other nine fields are compared by value.
				if (Intrinsics.areEqual(this.musicInfo, it.musicInfo) && this.showCrop == it.showCrop && this.showPlay == it.showPlay && this.showPause == it.showPause && this.showVolume == it.showVolume && this.showLyricsShow == it.showLyricsShow && this.showLyricsHide == it.showLyricsHide && this.showLyricsEdit == it.showLyricsEdit && this.videoDuration == it.videoDuration && this.isCollage == it.isCollage) {
					ret = true;
				} else {
					ret = false;
				}
			} else {
				ret = false;
			}
		} else {
			ret = true;
		}

		AppMethodBeat.o(36785);
		return ret;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(36782);

		int result;
		{
			// A null track starts the hash at 0 instead of calling hashCode on it.
			if (null != this.musicInfo) {
				result = this.musicInfo.hashCode();
			} else {
				result = 0;
			}

			result = result * 31;
		}

		{
			// Each flag adds 1 or 0, then the running total is multiplied by 31, so swapping two
			// flags changes the hash.
			int cond = this.showCrop ? 1 : 0;
			result = ((result + cond) * 31);
		}

		{
			int cond = this.showPlay ? 1 : 0;
			result = ((result + cond) * 31);
		}

		{
			int cond = this.showPause ? 1 : 0;
			result = ((result + cond) * 31);
		}

		{
			int cond = this.showVolume ? 1 : 0;
			result = ((result + cond) * 31);
		}

		{
			int cond = this.showLyricsShow ? 1 : 0;
			result = ((result + cond) * 31);
		}

		{
			int cond = this.showLyricsHide ? 1 : 0;
			result = ((result + cond) * 31);
		}

		{
			int cond = this.showLyricsEdit ? 1 : 0;
			result = ((result + cond) * 31);
		}

		{
			long cond = this.videoDuration;
			// The long is folded into an int by XOR of its high and low halves. A duration of 5000
			// has a zero high half, so it adds exactly 5000.
			result = (result + (int) (cond ^ (cond >>> 32))) * 31;
		}

		{
			int cond = this.isCollage ? 1 : 0;
			// isCollage is added last without a further multiply by 31.
			result += cond;
		}

		AppMethodBeat.o(36782);
		return result;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(36777);

		String ret = "MusicOperateBean(musicInfo=" + this.musicInfo + ", showCrop=" + this.showCrop + ", showPlay=" + this.showPlay + ", showPause=" + this.showPause + ", showVolume=" + this.showVolume + ", showLyricsShow=" + this.showLyricsShow + ", showLyricsHide=" + this.showLyricsHide + ", mShowLyricsEdit=" + this.showLyricsEdit + ", videoDuration=" + this.videoDuration + ", isCollage=" + this.isCollage + ")";

		AppMethodBeat.o(36777);
		return ret;
	}
}
