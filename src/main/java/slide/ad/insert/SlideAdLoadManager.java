/*
 * Decides when an ad may be inserted into a slide feed of totalCount items. needInsertAd2 first
 * checks canInsertAd, then tests the position against a window around totalCount whose width is
 * AdStrategy's ad count. On a match it advances currentPosition, and it copies that to
 * showPosition when the inter-ad counters are equal. All fields are public and mutable, so callers
 * set enabled and totalCount directly before asking.
 */
package slide.ad.insert;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.slide.AdStrategy;

import app.ads.WrappedAdInfo;

import miui.common.log.LogRecorder;

public final class SlideAdLoadManager {
    public boolean enabled;
    public int totalCount;
    public int currentPosition;
    public int showPosition;
    public int interAdShown;
    public int interAdTarget;
    public WrappedAdInfo ad;
    public long adLoadTime;
    public AdInsertInfo insertInfo;

    public SlideAdLoadManager() {
        super();
        AppMethodBeat.i(32851);
        // showPosition and the inter-ad counters start at -1. Because both counters start equal,
        // isShowInterAd2 reports true until one of them changes.
        this.showPosition = -1;
        this.interAdShown = -1;
        this.interAdTarget = -1;
        this.insertInfo = new AdInsertInfo(0L, 0);
        AppMethodBeat.o(32851);
    }

    public final boolean canInsertAd() {
        boolean result = false;
        AppMethodBeat.i(32826);
        if(this.enabled) {
            // Insertion is allowed only while the current position is below totalCount minus the
            // ad count; with totalCount 10 and ad count 2 that means currentPosition 0 to 7.
            if(this.currentPosition < this.totalCount - AdStrategy.INSTANCE.getAdCount()) {
                result = true;
            }

            AppMethodBeat.o(32826);
            return result;
        }

        AppMethodBeat.o(32826);
        return result;
    }

    /**
     * Drops only the loaded ad and its load time; the position counters and insertInfo keep their
     * values.
     */
    public final void clearAd() {
        this.ad = null;
        this.adLoadTime = 0L;
    }

    public final boolean isShowInterAd2() {
        return this.interAdShown == this.interAdTarget ? true : false;
    }

    public final boolean needInsertAd2(boolean reveal, int position) {
        AppMethodBeat.i(32828);
        // An empty feed never takes an ad, whatever the position.
        if(this.totalCount == 0) {
            AppMethodBeat.o(32828);
            return false;
        }

        if(this.canInsertAd()) {
            boolean inRange = false;
            // With reveal, only positions at or past totalCount plus the ad count qualify; with
            // totalCount 10 and ad count 2 that is position 12 or more.
            if(reveal) {
                if(position >= this.totalCount + AdStrategy.INSTANCE.getAdCount()) {
                    inRange = true;
                }
            }
            else {
                // Without reveal, the position must lie in the closed range totalCount minus ad
                // count to totalCount plus ad count, for example 8 to 12.
                inRange = this.totalCount - AdStrategy.INSTANCE.getAdCount() > position || this.totalCount + AdStrategy.INSTANCE.getAdCount() < position ? false : true;
            }

            if(inRange) {
                // Advancing past the matched position feeds the next canInsertAd call. With
                // totalCount 10 and ad count 2, position 8 sets currentPosition to 9, which is not
                // below 8, so later calls return false.
                this.currentPosition = position + 1;
                if(this.isShowInterAd2()) {
                    this.showPosition = this.currentPosition;
                }

                LogRecorder.d(3, "SlideAdLoadManager", "needInsertAd()->reveal=" + reveal + ", position=" + position + ", isShowInterAd()=" + this.isShowInterAd2());
                AppMethodBeat.o(32828);
                return true;
            }
        }

        AppMethodBeat.o(32828);
        return false;
    }
}
