/*
 * On the download ad callback, opens the item view's news item through AppUtils.openNewsItemShort.
 * It passes the tab, source, position and extra captured at construction, plus the view's
 * followView. The view's activity is cast to FragmentActivity, so any other activity type throws
 * ClassCastException.
 */
package app.norteria;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.ad.tracking.DownloadAdManager;
import app.util3.AppUtils;

import java.util.Objects;

public final class ShareActionCallback implements DownloadAdManager.DownloadAdCallback {
    public final String extra;
    public final String from;
    public final int position;
    public final String tab;
    public final VideoPagerItemView view;

    @Override // app.ad.tracking.DownloadAdManager.DownloadAdCallback
    public final void onResult() {
        VideoPagerItemView videoPagerItemView = this.view;
        String str = this.tab;
        String str2 = this.from;
        int i2 = this.position;
        String str3 = this.extra;
        Objects.requireNonNull(videoPagerItemView);
        AppMethodBeat.i(33973);
        AppUtils.openNewsItemShort((FragmentActivity) videoPagerItemView.activity, videoPagerItemView.zalsaViaItem, str, str2, i2, str3, videoPagerItemView.followView);
        AppMethodBeat.o(33973);
    }

    /**
     * The arguments are taken as tab, from, position, extra, the same order used in the call in
     * onResult.
     */
    public ShareActionCallback(VideoPagerItemView videoPagerItemView, String str, String str2, int i2, String str3) {
        this.view = videoPagerItemView;
        this.tab = str;
        this.from = str2;
        this.position = i2;
        this.extra = str3;
    }
}
