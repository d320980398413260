/*
 * Keeps the current item's duet setting in step with a live boolean. True removes the
 * "ssss_noduet" tag key and clears the tag info's no-duet flag; false adds the key and sets the
 * flag. Each branch acts only when the flag differs from the wanted value, so a repeated value
 * never adds the tag twice.
 */
package app.feed.stream;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler;

import java.util.List;

public final class DuetObserver<T> implements Observer {
    public final PlayVideoEventHandler handler;

    public DuetObserver(PlayVideoEventHandler handler) {
        this.handler = handler;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object enableDuet) {
        AppMethodBeat.i(31669);
        boolean booleanValue = (Boolean) enableDuet;
        AppMethodBeat.i(31676);
        ZalsaViaItem currentItem = this.handler.viewModel.getCurrentItem();
        // Items with no tag key list are left alone, so enabling or disabling duet has no effect
        // on them.
        if (currentItem != null && currentItem.tagKeys != null) {
            // True means duet is allowed, so the tag and the flag are removed only if the item is
            // currently marked no-duet.
            if (booleanValue) {
                if (currentItem.getTagInfo().getUnEnableDuet()) {
                    List<String> tagKeys = currentItem.tagKeys;
                    if (tagKeys != null) {
                        tagKeys.remove("ssss_noduet");
                    }
                    TagInfo tagInfo = currentItem.getTagInfo();
                    if (tagInfo != null) {
                        tagInfo.setUnEnableDuet(false);
                    }
                }
            } else if (!currentItem.getTagInfo().getUnEnableDuet()) {
                List<String> tagKeys = currentItem.tagKeys;
                if (tagKeys != null) {
                    tagKeys.add("ssss_noduet");
                }
                TagInfo tagInfo = currentItem.getTagInfo();
                if (tagInfo != null) {
                    tagInfo.setUnEnableDuet(true);
                }
            }
        }
        AppMethodBeat.o(31676);
        AppMethodBeat.o(31669);
    }
}
