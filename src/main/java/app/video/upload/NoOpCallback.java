/*
 * Shared DraftObserver with no members of its own, filling required draft callbacks.
 */
package app.video.upload;

import app.draft.VideoDraftManager;

public final class NoOpCallback implements VideoDraftManager.DraftObserver {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
