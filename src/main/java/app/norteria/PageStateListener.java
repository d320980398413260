/*
 * Listener for comment delete events. It looks up the bean's doc id among the controller's visible
 * positions. When a page view is present, it updates that view's comment count with the bean's
 * count and the flags false, true. A negative position or a missing view leaves everything
 * unchanged, and unlike ItemCommentHandler it neither syncs the item nor touches the comment
 * panel.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.comment.gif.CommentDeleteBean;
import common.core.event.EventBus;

public class PageStateListener implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public PageStateListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(22834);
        CommentDeleteBean comment = (CommentDeleteBean) o;
        AppMethodBeat.i(22830);
        int position = NorteRiaController.findVisiblePosition(this.controller, comment.docId);
        if (position < 0) {
            AppMethodBeat.o(22830);
        } else {
            VideoPagerItemView view = this.controller.viewPager.getPageView(position);
            if (view != null) {
                int count = comment.count;
                AppMethodBeat.i(23877);
                view.updateCommentCount(false, true, count);
                AppMethodBeat.o(23877);
            }
            AppMethodBeat.o(22830);
        }
        AppMethodBeat.o(22834);
    }
}
