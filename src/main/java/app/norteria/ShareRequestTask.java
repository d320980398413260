package app.norteria;

import androidx.fragment.app.FragmentActivity;

import com.alnevia.video.norteria.VideoPagerItemView;

import app.ad.tracking.DownloadAdManager;
import app.util3.AppUtils;

/**
 * Runs once the download-ad gate lets a share from a slide page through: the page's item is
 * opened for the chosen share target, with the channel, package, share type and source the share
 * dialog reported.
 */
public final class ShareRequestTask implements DownloadAdManager.DownloadAdCallback {
    public final VideoPagerItemView itemView;
    public final String channel;
    public final String packageName;
    public final int type;
    public final String source;

    public ShareRequestTask(VideoPagerItemView itemView, String channel, String packageName, int type, String source) {
        this.itemView = itemView;
        this.channel = channel;
        this.packageName = packageName;
        this.type = type;
        this.source = source;
    }

    @Override
    public void onResult() {
        // The item is read when the gate opens, not when the share was requested.
        AppUtils.openNewsItemShort((FragmentActivity) itemView.activity, itemView.zalsaViaItem, channel, packageName, type, source, null);
    }
}
