package app.util.common.helper;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import app.ad.nativead.NativeAdManager2;

/**
 * Makes the native ad manager of a screen. Ads are bound to an activity's lifecycle, so a context
 * that is not (and does not wrap) a FragmentActivity gets none.
 */
public final class NativeAdFactory {
    private NativeAdFactory() {
    }

    public static NativeAdManager2 create(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof FragmentActivity) {
                return new NativeAdManager2((FragmentActivity) current, null);
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }
}
