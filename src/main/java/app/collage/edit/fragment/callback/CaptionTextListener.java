/*
 * Applies text typed for an existing caption. The text is stored on the CaptionInfo, then copied
 * into the TextInfo of the matching item in the fragment's item list, and the item adapter is
 * refreshed. When CollageUtils.findItemIndex with false over that list returns -1, it calls
 * onItemsComplete on the fragment.
 */
package app.collage.edit.fragment.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionAddFragment;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;

import app.video.effects.ui.CollageUtils;

public final class CaptionTextListener
        implements CaptionAddFragment.OnCaptionAddListener {

    public final CaptionInfo captionInfo;
    public final CollageVerFragment collageFragment;
    public final VideoGarviRoParser.Item item;

    public CaptionTextListener(final CaptionInfo captionInfo,
            final CollageVerFragment collageFragment, final VideoGarviRoParser.Item item) {
        this.captionInfo = captionInfo;
        this.collageFragment = collageFragment;
        this.item = item;
    }

    @Override
    public final void onCaptionAdded(final String s) {
        AppMethodBeat.i(45851);
        captionInfo.setText(s);
        v.a.l.a.a().b(new v.a.l.c("rx_add_caption", captionInfo));
        // The TextInfo update and the adapter refresh apply only to the entry that findItem
        // returns from the fragment's current list. With no match, the method ends after updating
        // the CaptionInfo.
        VideoGarviRoParser.Item found = CollageUtils.INSTANCE.findItem(collageFragment.items, item);
        if (found != null) {
            VideoGarviRoParser.TextInfo textInfo = found.textInfo;
            if (textInfo != null) {
                textInfo.text = s;
            }
            // notifyDataSetChanged redraws every row, since the changed position is not tracked
            // here.
            RecyclerView.Adapter<?> adapter = collageFragment.getItemAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (CollageUtils.findItemIndex(false, collageFragment.items) == -1) {
                collageFragment.onItemsComplete();
            }
        }
        AppMethodBeat.o(45851);
    }
}
