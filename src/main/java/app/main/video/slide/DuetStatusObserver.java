package app.main.video.slide;

import java.util.List;

import com.alnevia.data.beans.ZalsaViaItem;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * Keeps the duet marker of the video that is showing in step with its duet setting.
 */
public final class DuetStatusObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public DuetStatusObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof Boolean)) {
            return;
        }
        boolean enableDuet = (Boolean) value;
        ZalsaViaItem item = controller.getCurrentItem();
        // Items with no tag key list are left alone.
        if (item == null || item.tagKeys == null) {
            return;
        }
        List<String> keys = item.tagKeys;
        if (enableDuet) {
            if (item.getTagInfo().getUnEnableDuet()) {
                keys.remove("ssss_noduet");
                item.getTagInfo().setUnEnableDuet(false);
            }
        } else if (!item.getTagInfo().getUnEnableDuet()) {
            keys.add("ssss_noduet");
            item.getTagInfo().setUnEnableDuet(true);
        }
    }
}
