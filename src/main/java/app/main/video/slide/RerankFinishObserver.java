package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * A rerank of the home feed finished: the pages after the current one are laid out again.
 */
public final class RerankFinishObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public RerankFinishObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (controller.viewPager != null && controller.viewPager.getAdapter() != null) {
            controller.viewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
