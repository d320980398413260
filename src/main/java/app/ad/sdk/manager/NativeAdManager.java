package app.ad.sdk.manager;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView;

/**
 * What the native ad on screen is made of outside the player view: the icon view it shows and the
 * views that count as clicks on it. Views are held weakly, so a closed page is not kept alive.
 */
public final class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public final List<WeakReference<View>> clickableViewRefs = new CopyOnWriteArrayList<>();
    private WeakReference<AdIconView> adIconViewRef;

    private NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public AdIconView getAdIconView() {
        return adIconViewRef != null ? adIconViewRef.get() : null;
    }

    public void setAdIconView(AdIconView view) {
        adIconViewRef = view != null ? new WeakReference<>(view) : null;
    }

    /** Adds a view whose taps open the ad; collected views are dropped along the way. */
    public void registerClickableView(View view) {
        for (WeakReference<View> ref : clickableViewRefs) {
            if (ref.get() == null) {
                clickableViewRefs.remove(ref);
            }
        }
        if (view != null) {
            clickableViewRefs.add(new WeakReference<>(view));
        }
    }

    public void clear() {
        clickableViewRefs.clear();
        adIconViewRef = null;
    }
}
