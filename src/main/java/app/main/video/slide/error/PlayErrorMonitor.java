package app.main.video.slide.error;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnevia.NewsApplication;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.List;

/**
 * Watches each play from prepare to its first frame: a play that has not started after
 * {@link #TIMEOUT_MS} is reported to the listener as an error. It also names the likely cause of
 * a play error.
 */
public final class PlayErrorMonitor {
    public static final long TIMEOUT_MS = 15_000L;

    public interface Listener {
        void onPlayTimeout(long waitedMs);
    }

    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            listener.onPlayTimeout(TIMEOUT_MS);
        }
    };

    public PlayErrorMonitor(Listener listener) {
        this.listener = listener;
    }

    /**
     * A page starts preparing its video. Ads are not watched; the watch is the same whether the
     * page is in the feed or in the slide list.
     */
    public void onPrepare(ZalsaViaItem item, boolean inSlideList) {
        handler.removeCallbacks(timeout);
        if (item != null && !item.isAd()) {
            handler.postDelayed(timeout, TIMEOUT_MS);
        }
    }

    public void onPlay() {
        handler.removeCallbacks(timeout);
    }

    public void onReplay() {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    public void release() {
        handler.removeCallbacks(timeout);
    }

    /**
     * A clearer message for an error than the player's own, or null to keep it: no network, or
     * an item without a play url.
     */
    public String resolveMessage(String message, List<BaseFlowItem> items, int position) {
        Context context = NewsApplication.getAppContext();
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                return "network_unavailable";
            }
        }
        if (items != null && position >= 0 && position < items.size() && items.get(position) instanceof ZalsaViaItem) {
            ZalsaViaItem item = (ZalsaViaItem) items.get(position);
            if (TextUtils.isEmpty(item.getPlayUrl())) {
                return "empty_play_url";
            }
        }
        return null;
    }
}
