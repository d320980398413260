/*
 * Handles the close tap on a native ad shown as a row in the comment list. On click it destroys
 * the ad through the ad manager and stores a "comment_closed" flag in the ad settings. It then
 * removes the ad's item from the adapter data and tells the host fragment's comment list that the
 * ad was closed. Last, it reports the click. The four fields are captured at construction and only
 * read in onClick, so each instance serves one ad row.
 */
package app.comment.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ads.sdk.model.AdInfo2;
import app.ad.nativead.AdSettings;
import app.ad.nativead.NativeAdManager2;
import app.ad.tracking.AdReporter;
import app.comment.CommentListFragment;
import app.comment2.CommentList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

public final class CloseClickListener implements View.OnClickListener {
    public final NativeAdManager2 host;
    public final AdInfo2 adInfo;
    public final CommentListAdapter presenter;
    public final CommentItem item;

    public CloseClickListener(NativeAdManager2 nativeAdManager2, AdInfo2 adInfo2, CommentListAdapter commentListAdapter, CommentItem commentItem) {
        this.host = nativeAdManager2;
        this.adInfo = adInfo2;
        this.presenter = commentListAdapter;
        this.item = commentItem;
    }

    @Override
    public final void onClick(View it) {
        NativeAdManager2 nativeAdManager2 = this.host;
        AdInfo2 adInfo2 = this.adInfo;
        CommentListAdapter commentListAdapter = this.presenter;
        CommentItem commentItem = this.item;
        AppMethodBeat.i(49151);
        // The ad is destroyed first, while its row is still in the list.
        nativeAdManager2.destroyAd(adInfo2);
        AdSettings adSettings = AdSettings.instance;
        AppMethodBeat.i(41611);
        // The flag goes to the ad settings store, so it outlives this adapter and fragment.
        adSettings.getStore().putBoolean("comment_closed", true);
        AppMethodBeat.o(41611);
        // indexOf returns -1 when the item is already gone, for example after a second tap, so
        // removeAt is skipped instead of being given an invalid index.
        int index = commentListAdapter.data.indexOf(commentItem);
        if (index >= 0) {
            commentListAdapter.removeAt(index);
        }
        Fragment fragment = commentListAdapter.fragment;
        // Only a CommentListFragment host has a comment list to notify; another fragment type or a
        // null fragment skips this step.
        CommentListFragment commentListFragment = fragment instanceof CommentListFragment ? (CommentListFragment) fragment : null;
        if (commentListFragment != null) {
            AppMethodBeat.i(48856);
            CommentList commentList = commentListFragment.commentList;
            if (commentList != null) {
                commentList.notifyAdClosed();
            }
            AppMethodBeat.o(48856);
        }
        // The report and auto-track call run on every tap, whichever branches were taken above.
        AdReporter.instance.reportAdPageClick("comment_native", "", "comment_native_close");
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
        AppMethodBeat.o(49151);
    }
}
