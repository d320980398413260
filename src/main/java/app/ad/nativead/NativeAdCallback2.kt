/*
 * Declares a memberless type used as NativeAdManager2's optional callback.
 */
package app.ad.nativead

interface NativeAdCallback2
