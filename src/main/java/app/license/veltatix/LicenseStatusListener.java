/*
 * Download progress callback for the license file. onProgress takes no action on the progress
 * value.
 */
package app.license.veltatix;

import app.model.ProgressResponseBody.ProgressListener;

public final class LicenseStatusListener implements ProgressListener {
    public static final LicenseStatusListener INSTANCE = new LicenseStatusListener();

    @Override
    public final void onProgress(int progress) {
        VeltatixLicenseUtil veltatixLicenseUtil = VeltatixLicenseUtil.INSTANCE;
    }
}
