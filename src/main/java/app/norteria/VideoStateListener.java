/*
 * Event listener for CommentDeleteBean events: it finds the page for the bean's docId and calls
 * updateCommentCount(false, true, count) on that page view with the bean's count.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.comment2.CommentDeleteBean;

import common.core.event.EventBus;

public class VideoStateListener implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public VideoStateListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32888);
        // A value of another type throws ClassCastException here; a null bean throws
        // NullPointerException when its docId is read.
        CommentDeleteBean bean = (CommentDeleteBean) o;
        AppMethodBeat.i(32884);
        int index = NorteRiaController.findIndexByDocId(this.controller, bean.docId);
        // A negative index, or no page view at that index, leaves the count unchanged.
        if (index < 0) {
            AppMethodBeat.o(32884);
        } else {
            VideoPagerItemView view = this.controller.viewPager.findPageView(index);
            if (view != null) {
                int count = bean.count;
                AppMethodBeat.i(33368);
                view.updateCommentCount(false, true, count);
                AppMethodBeat.o(33368);
            }
            AppMethodBeat.o(32884);
        }
        AppMethodBeat.o(32888);
    }
}
