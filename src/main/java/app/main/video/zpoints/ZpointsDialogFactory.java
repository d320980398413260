package app.main.video.zpoints;

import app.main.video.zpoints.dialog.ZpointsDialog;

/**
 * Makes the points dialog of a slide page.
 */
public final class ZpointsDialogFactory {
    private ZpointsDialogFactory() {
    }

    public static ZpointsDialog create() {
        return new ZpointsDialog();
    }
}
