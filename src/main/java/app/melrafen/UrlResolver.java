package app.melrafen;

import android.content.Context;
import android.text.TextUtils;

import app.melrafen.support.AdInfo2;
import app.melrafen.support.JumpConfig;

/**
 * Resolves a URL through its redirect chain and hands where it ends to the callback; nothing is
 * called back when the chain can't be followed.
 */
public class UrlResolver {
    public interface UrlResolverCallback {
        void onUrlResolved(String url);
    }

    private final Context context;
    private final AdInfo2 adInfo;
    private final JumpConfig config;
    private final UrlResolverCallback callback;

    public UrlResolver(Context context, AdInfo2 adInfo, JumpConfig config, UrlResolverCallback callback) {
        this.context = context;
        this.adInfo = adInfo;
        this.config = config;
        this.callback = callback;
    }

    public void resolve(String url) {
        String resolved = MelraFenUtils.resolve(context, url, new MelraFenParams(adInfo), config);
        if (!TextUtils.isEmpty(resolved) && callback != null) {
            callback.onUrlResolved(resolved);
        }
    }
}
