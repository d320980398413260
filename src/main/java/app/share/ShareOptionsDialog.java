/*
 * Base share dialog over ShareDialogChooser with empty defaults: createItems and createDefaultItem
 * return null and shareWithApp does nothing, so a subclass supplies the entries and the actions.
 * It provides helpers a subclass calls from its actions: copyLink puts text on the clipboard,
 * share hands a valid item to the share callback or opens it directly, and openDuet starts the
 * duet flow. These helpers and onExtraShare read the inherited newsItem, shareConfig and
 * shareCallback.
 */
package app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.share.ShareDialogChooser;

import app.util.AppUtilsKt;
import app.util2.CommonUtils;
import app.news.UserActionHelper;
import app.video.duet.DuetRecordHelper;

import java.util.List;

import miui.common.log.LogRecorder;

public class ShareOptionsDialog extends ShareDialogChooser {

    public static final int DEFAULT_TYPE = 0;

    @Override
    public List<ShareItem> createItems(Context context, Resources resources) {
        return null;
    }

    @Override
    public ZalsaViaItem createDefaultItem() {
        return null;
    }

    @Override
    public void onExtraShare(Context context, ShareItem shareItem) {
        AppMethodBeat.i(22109);
        // Type 0 is reported under the target's className and type 1 under the "more" label; any
        // other type is not reported.
        switch (shareItem.type) {
            case DEFAULT_TYPE:
                ShareReportHelper.reportShare(shareItem.className, newsItem, shareConfig);
                break;
            case 1:
                ShareReportHelper.reportShare(getString(R.string.share_item_more), newsItem, shareConfig);
                break;
        }
        AppMethodBeat.o(22109);
    }

    @Override
    public void shareWithApp(Context context, ShareItem shareItem) {
    }

    public void copyLink(String shareLink) {
        AppMethodBeat.i(22113);
        // Any exception, such as a null activity, is caught and logged, and then no success toast
        // is shown.
        try {
            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", shareLink));
            AppUtilsKt.showShortToast(getString(R.string.share_item_copy_link_success));
        } catch (Exception e) {
            LogRecorder.e(Log.ERROR, "ShareDialogChooser", "copy failed", e);
        }
        AppMethodBeat.o(22113);
    }

    public void share() {
        AppMethodBeat.i(22120);
        // An invalid item gets a "removed" toast and stops before the share request and the
        // download report.
        if (!ZalsaViaItem.isItemValidate(newsItem)) {
            AppUtilsKt.showShortToastRes(R.string.video_removed);
            AppMethodBeat.o(22120);
            return;
        }

        // Request code 1 goes either to the share callback or straight to openNewsItemWithExtras
        // when no callback is set.
        if (shareCallback != null) {
            ((app.norteria.ShareRequestListener) shareCallback).onShareRequested(null, null, 1, getShareSource());
        } else {
            CommonUtils.openNewsItemWithExtras(getActivity(), newsItem, null, null, 1, getShareSource(), null);
        }
        UserActionHelper.reportDownloadActionToBrivaTor(newsItem);
        AppMethodBeat.o(22120);
    }

    public void openDuet() {
        AppMethodBeat.i(22123);
        // Passes "duet_icon" as the source and leaves the login check to DuetRecordHelper.
        DuetRecordHelper.checkLoginAndDuet(getActivity(), newsItem.docId, newsItem, "duet_icon", false);
        AppMethodBeat.o(22123);
    }
}
