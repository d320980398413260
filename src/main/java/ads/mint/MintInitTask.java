/*
 * Starts the Mint ads SDK in a Runnable, so MintWrapper.init can run it on an executor. It turns
 * off SDK debug logging and passes on the GDPR consent flag. It then builds init options from the
 * preload flag and the default content URLs, and starts init with a MintWrapper.MintInitCallback
 * that wraps the caller's listener. Afterwards it routes interstitial events to MintWrapper's
 * shared listener.
 */
package ads.mint;

import com.zeus.gmc.sdk.mobileads.mintmediation.InitOptions;
import com.zeus.gmc.sdk.mobileads.mintmediation.MintAds;
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.InterstitialAd;

import app.util3.AppUtils;

import java.util.List;

public class MintInitTask implements Runnable {
    public final List defaultContentUrls;
    public final MintWrapper.InitListener initListener;
    public final boolean gdprConsent;
    public final boolean preloadInterstitial;

    public MintInitTask(boolean gdprConsent,
                  boolean prealodInterstitial,
                  List defaultContentUrls,
                  MintWrapper.InitListener l) {
        this.gdprConsent = gdprConsent;
        this.preloadInterstitial = prealodInterstitial;
        this.defaultContentUrls = defaultContentUrls;
        this.initListener = l;
    }

    @Override
    public void run() {
        MintAds.setDebugEnable(false);
        MintAds.setGDPRConsent(gdprConsent);
        try {
            // Defaults to no preloading; INTERSTITIAL is chosen only when the preload flag is set.
            MintAds.PRELOAD_AD_TYPE prealodAdType = MintAds.PRELOAD_AD_TYPE.NONE;
            if (preloadInterstitial) {
                prealodAdType = MintAds.PRELOAD_AD_TYPE.INTERSTITIAL;
            }

            InitOptions options = new InitOptions.Builder().appKey("YOUR_MINT_APP_KEY").channel("YOUR_MINT_CHANNEL")
                    .preloadAdTypes(prealodAdType)
                    .defaultContentUrls(defaultContentUrls).build();
            MintAds.init(options, new MintWrapper.MintInitCallback(initListener));

            // Registered after init is requested, so interstitial events go to
            // MintWrapper.interstitialListener, which forwards them to InterstitialFeedAd's
            // current listener.
            InterstitialAd.setAdListener(MintWrapper.interstitialListener);
        } catch (Exception e) {
            // An exception here is only logged, and the InitListener is not called from this path.
            AppUtils.logWarning(MintWrapper.logTag, "initAd " + e);
        }
    }
}
