/*
 * Updates paging and the slide gesture of the template list activity each time the view pager
 * selects a page.
 */
package app.collage.list;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final VideoGarviRoEditActivity activity;

    public PageChangeListener(VideoGarviRoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        AppMethodBeat.i(36456);
        // With 10 items, positions 8 and 9 trigger loadPage(false, true) while hasMore holds, but
        // position 7 does not. An empty list never triggers a load.
        int itemCount = VideoGarviRoEditActivity.access$getViewModel$p(this.activity).getItemCount();
        // load the next templates when the user gets close to the end of the list
        if (itemCount > 0 && VideoGarviRoEditActivity.access$getViewModel$p(this.activity).hasMore && position + 2 >= itemCount) {
            VideoGarviRoEditActivity.access$getViewModel$p(this.activity).loadPage(false, true);
        }
        // The slide gesture is enabled only on the last page and disabled on every other
        // selection.
        VideoGarviRoEditActivity.access$getBinding$p(this.activity).slideParent.setEnable(position == itemCount - 1);
        AppMethodBeat.o(36456);
    }
}
