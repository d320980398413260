/*
 * Contract for a component that can reload its ad on demand.
 */
package app.ad.nativecommon;

public interface AdRefreshable {
    void refreshAd();
}
