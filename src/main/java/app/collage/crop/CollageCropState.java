/*
 * Builds the crop screen's starting state for one picked item, looked up by index in the shared
 * selection spec's crop list. A missing item, video info or cut data leaves the matching fields at
 * null or zero instead of failing.
 */
package app.collage.crop;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageCutData;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo;

import app.collage.state.TailorClip;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollageCropState {
	public final SelectionSpec spec = SelectionSpec.getInstance();
	public VideoGarviRoParser.Item cropItem;
	public int selectedIndex = -1;
	public TailorClip clip;
	public long cutStart;
	public long cutEnd;
	public String cropPath;
	public long duration;

	public CollageCropState(int index) {
		AppMethodBeat.i(36202);

		// null when the index is out of range
		List<VideoGarviRoParser.Item> cropItems = spec.cropItems;
		this.cropItem = CollectionsKt.getOrNull(cropItems, index);

		// cropPath is null unless both the item and its collage video info exist.
		this.cropPath = (null != this.cropItem && null != this.cropItem.videoCollageInfo) ? this.cropItem.videoCollageInfo.getPath() : null;
		if (null != this.cropItem) {
			CollageVideoInfo videoInfo = this.cropItem.videoCollageInfo;

			if (null != videoInfo) {
				CollageCutData cutBean = videoInfo.cutData;

				if (null != cutBean) {
					// cutEnd is set only when cut data exists; otherwise it keeps its default of
					// 0.
					this.cutEnd = cutBean.trimStart;
				}

				// Multiplies durationMs by 1000, so 2500 becomes 2500000; this still runs when
				// cutData is null.
				this.duration = videoInfo.durationMs * 1000;
			}
		}

		AppMethodBeat.o(36202);
	}
}
