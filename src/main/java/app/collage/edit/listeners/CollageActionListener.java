/*
 * Connects a feed item's random, OK and close buttons to the collage fragment for one fixed list
 * position, and logs each click with the collage bean's key. Random and OK run the fragment's item
 * action before logging; close only logs.
 */
package app.collage.edit.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.feed.callback.FeedActions;
import app.core.video.upload.EventTracker;

public final class CollageActionListener implements FeedActions {
    public final CollageVerFragment fragment;
    /**
     * Fixed at construction; both item actions below act on this index.
     */
    public final int position;

    public CollageActionListener(CollageVerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onRandomClick() {
        AppMethodBeat.i(36288);
        // Random passes true as the first flag and 4 as the final code. OK below passes false and
        // 6, so the two calls differ only in those values.
        CollageVerFragment.handleItemAction(fragment, position, true, false, 4);
        VideoGarviRoBean collageBean = fragment.collageBean;
        // With no bean the key is sent as null, unlike the cancel listener, which substitutes an
        // empty string.
        EventTracker.reportClickItemSelect(collageBean == null ? null : collageBean.getKey(), "random");
        AppMethodBeat.o(36288);
    }

    @Override
    public void onOkClick() {
        AppMethodBeat.i(37755);
        CollageVerFragment.handleItemAction(fragment, position, false, false, 6);
        VideoGarviRoBean collageBean = fragment.collageBean;
        EventTracker.reportClickItemSelect(collageBean == null ? null : collageBean.getKey(), "ok");
        AppMethodBeat.o(37755);
    }

    @Override
    public void onCloseClick() {
        AppMethodBeat.i(37761);
        VideoGarviRoBean collageBean = fragment.collageBean;
        EventTracker.reportClickItemSelect(collageBean == null ? null : collageBean.getKey(), "close");
        AppMethodBeat.o(37761);
    }
}
