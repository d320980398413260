/*
 * Reacts to share-dialog callbacks for the item shown in one VideoPagerItemView. A dismissal
 * reports a copylink action twice, once through the view and once through ShareReportHelper.
 * Confirming or showing the dialog removes the view's item from the shared SlideLoaderManager
 * under the item's channelId.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.share.ShareDialogListener;
import app.share.ShareReportHelper;

/**
 * Share-dialog actions for one page.
 */
public class PageActionListener implements ShareDialogListener {
    public final VideoPagerItemView view;

    public PageActionListener(VideoPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(22816);
        // One dismissal sends two reports: the view's own click report and a share report tagged
        // copylink, with null as its third argument.
        this.view.reportClick("copylink");
        AppMethodBeat.i(27937);
        ShareReportHelper.reportShare("copylink", this.view.zalsaViaItem, null);
        AppMethodBeat.o(27937);
        AppMethodBeat.o(22816);
    }

    @Override
    public void onConfirm() {
        AppMethodBeat.i(22819);
        SlideLoaderManager instance = SlideLoaderManager.InstanceHolder.INSTANCE;
        VideoPagerItemView videoPagerItemView = this.view;
        // onShow runs this same removal, so the item is already removed when the dialog appears,
        // before any confirmation.
        instance.removeItem(videoPagerItemView.zalsaViaItem.channelId, videoPagerItemView.zalsaViaItem);
        AppMethodBeat.o(22819);
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(22823);
        SlideLoaderManager instance = SlideLoaderManager.InstanceHolder.INSTANCE;
        VideoPagerItemView videoPagerItemView = this.view;
        instance.removeItem(videoPagerItemView.zalsaViaItem.channelId, videoPagerItemView.zalsaViaItem);
        AppMethodBeat.o(22823);
    }
}
