/*
 * No-op guide callback whose close and dismiss handlers ignore the event.
 */
package app.collage.edit;

import app.guide.GuideCallback;

public final class EmptyGuideListener implements GuideCallback {
    @Override
    public void onClose() {
    }

    @Override
    public void onDismiss() {
    }
}
