/*
 * Declares one accessor, getAdInfo, returning a NativeAdLoadManager instance.
 */
package slide.ad.report;

import app.ad.nativecommon.NativeAdLoadManager;

public interface SlideAdProvider {
    NativeAdLoadManager getAdInfo();
}
