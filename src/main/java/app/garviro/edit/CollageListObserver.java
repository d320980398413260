/*
 * Copies each list handed to onChanged into the activity's collage pager adapter: it clears the
 * adapter's data list, refills it with the new items, and tells the whole adapter to redraw. The
 * activity's mCollageAdapter must be assigned before the first value arrives, or the check below
 * throws.
 */
package app.garviro.edit;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

import garviro.edit.pager.CollagePagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CollageListObserver implements Observer {
    public final VideoGarviRoEditActivity activity;

    public CollageListObserver(VideoGarviRoEditActivity videoGarviRoEditActivity) {
        this.activity = videoGarviRoEditActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AppMethodBeat.i(45929);
        VideoGarviRoEditActivity videoGarviRoEditActivity = this.activity;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(videoGarviRoEditActivity, "this$0");
        CollagePagerAdapter collageAdapter = videoGarviRoEditActivity.mCollageAdapter;
        if (collageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCollageAdapter");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(list, "it");
        AppMethodBeat.i(45495);
        Intrinsics.checkNotNullParameter(list, "data");
        // Clearing and then calling addAll replaces the contents in place, so the adapter keeps
        // the same list object; an empty list leaves the pager empty.
        collageAdapter.dataList.clear();
        collageAdapter.dataList.addAll(list);
        collageAdapter.notifyDataSetChanged();
        AppMethodBeat.o(45495);
        AppMethodBeat.o(45929);
    }
}
