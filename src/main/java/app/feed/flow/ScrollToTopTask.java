/*
 * Runnable that scrolls the given flow view back to its top when it runs.
 */
package app.feed.flow;

import com.alnevia.view.flowview.ZalsaViaView;

public final class ScrollToTopTask implements Runnable {

    public final ZalsaViaView flowView;

    public ScrollToTopTask(ZalsaViaView view) {
        this.flowView = view;
    }

    @Override
    public final void run() {
        this.flowView.scrollToTop();
    }

}
