/*
 * Base share sheet on top of ShareDialogChooser. It reports extra-share taps, copies links to the
 * clipboard, and starts a download or duet recording for the current item. Static helpers send
 * my-page analytics events through ReportEvent with the sensors channel enabled. createItems,
 * createDefaultItem and shareWithApp return null or do nothing here, and ShareMenuDialog overrides
 * them.
 */
package app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.share.ShareDialogChooser;

import app.report.ReportEvent;
import app.news.UserActionHelper;
import app.norteria.ShareRequestListener;
import app.util.CoroutineUtils;
import app.util3.AppUtils;
import app.video.duet.DuetRecordHelper;

import java.util.List;

import miui.common.log.LogRecorder;

public class ShareMenuBase extends ShareDialogChooser {
    public static final int DEFAULT_KIND = 0;

    @Override // com.alnevia.share.ShareDialogChooser
    public void onExtraShare(Context activityContext, ShareItem shareItem) {
        AppMethodBeat.i(32386);
        // Type 0 reports the item's own source, type 1 reports under the localized "more" label,
        // and any other type sends no report.
        int i = shareItem.type;
        if (i != 0) {
            if (i == 1) {
                ShareReportHelper.reportShare(getString(R.string.share_item_more), this.newsItem, this.shareConfig);
            }
        } else {
            ShareReportHelper.reportShare(shareItem.source, this.newsItem, this.shareConfig);
        }
        AppMethodBeat.o(32386);
    }

    @Override // com.alnevia.share.ShareDialogChooser
    public List<ShareItem> createItems(Context context, Resources resources) {
        return null;
    }

    @Override // com.alnevia.share.ShareDialogChooser
    public void shareWithApp(Context context, ShareItem shareItem) {
    }

    public void copyLink(String str) {
        AppMethodBeat.i(32389);
        try {
            // Any failure here, such as a null activity or clipboard service, is caught and logged
            // instead of thrown, and in that case no success toast shows.
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService("clipboard");
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", str));
            CoroutineUtils.showToast(getString(R.string.share_item_copy_link_success));
        } catch (Exception e) {
            LogRecorder.e(6, "ShareDialogChooser", "copy failed", e);
        }
        AppMethodBeat.o(32389);
    }

    @Override // com.alnevia.share.ShareDialogChooser
    public ZalsaViaItem createDefaultItem() {
        return null;
    }

    public void download() {
        AppMethodBeat.i(32394);
        // An item that fails validation shows the "video removed" toast and skips both the
        // download and the download report.
        if (!ZalsaViaItem.isItemValidate(this.newsItem)) {
            CoroutineUtils.showToastRes(R.string.video_removed);
            AppMethodBeat.o(32394);
            return;
        }
        // A registered share callback receives the request; without one the item is opened
        // directly. Both paths get the same value 1 and share source.
        if (this.shareCallback != null) {
            ((ShareRequestListener) this.shareCallback).onShareRequested(null, null, 1, getShareSource());
        } else {
            AppUtils.openNewsItemShort(getActivity(), this.newsItem, null, null, 1, getShareSource(), null);
        }
        UserActionHelper.reportDownloadActionToBrivaTor(this.newsItem);
        AppMethodBeat.o(32394);
    }

    public void openDuet() {
        AppMethodBeat.i(32396);
        // Hands the item and its docId to DuetRecordHelper with the entry label "duet_icon".
        DuetRecordHelper.checkLoginAndDuet(getActivity(), this.newsItem.docId, this.newsItem, "duet_icon", false);
        AppMethodBeat.o(32396);
    }

    /** Reports a tap on an entry of the user's own page ("settings", "share", "following" ...). */
    public static void reportClick(String clickType) {
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_my_page";
        builder.putCommonParam("click_type", clickType);
        builder.enableSensors().build().send();
    }

    /** Reports that the user's own page was shown, with the page it was reached from. */
    public static void reportPageShow(String source) {
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "imp_my_page";
        // A null source is sent as an empty string, so the parameter is always present.
        builder.putCommonParam("source", source == null ? "" : source);
        builder.enableSensors().build().send();
    }

    /** Reports a tap on the avatar widget (badge) with its picture, link and type. */
    public static void reportBadgeClick(String clickType, String badgeUrl, String badgeLink, int badgeType) {
        // Uses the same event name as reportClick, adding the widget fields to the click type.
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_my_page";
        builder.putCommonParam("click_type", clickType);
        // Null url and link become empty strings, and badgeType is sent as decimal text, for
        // example 2 becomes "2".
        builder.putCommonParam("widget_url", badgeUrl == null ? "" : badgeUrl);
        builder.putCommonParam("widget_link", badgeLink == null ? "" : badgeLink);
        builder.putCommonParam("widget_type", String.valueOf(badgeType));
        builder.enableSensors().build().send();
    }
}
