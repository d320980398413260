/*
 * Handles the result of a delete request for one item shown in the activity. On success it first
 * reports a delete click. Then, if the activity is still alive and the item is still in its data
 * source, it removes the item through the presenter, counts the removal, sets the item's
 * deleteStatus and finishes the activity once the data source is empty. An error only has its
 * throwable checked for null.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.CommonNorteRiaActivity;

import app.norteria.report.NorteRiaDataReportHelper;
import app.model.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteResponseHandler implements RequestCallback {
    public final ZalsaViaItem item;
    public final CommonNorteRiaActivity activity;

    public DeleteResponseHandler(CommonNorteRiaActivity activity, ZalsaViaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        int i;
        AppMethodBeat.i(33214);
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        SlideFeedPresenter presenter = this.activity.norteRiaPresenter;
        if (presenter != null) {
            // The click is reported before the liveness and index checks, so it is sent even when
            // the activity is finishing or the item is no longer listed.
            NorteRiaDataReportHelper.reportClick(this.item, presenter.enterWay, "delete");
        }
        // The index is looked up when the response arrives, so it reflects the list at that
        // moment. An index of -1 or one at or past itemCount skips the removal entirely, and a
        // second response for an already-removed item then does nothing beyond the report.
        if (presenter != null && !this.activity.isFinishing() && !this.activity.isDestroyed() && (i = this.activity.mNorteRiaDataSource.indexOfItem(this.item)) >= 0 && i < this.activity.mNorteRiaDataSource.itemCount()) {
            presenter.onItemRemoved(i, this.item);
            CommonNorteRiaActivity commonNorteRiaActivity = this.activity;
            commonNorteRiaActivity.removedCount++;
            // deleteStatus is written on the item instance itself, so every holder of that same
            // reference sees the new value.
            this.item.deleteStatus = 1;
            // Removing the last item leaves nothing to show, so the activity finishes and the
            // method returns at once.
            if (commonNorteRiaActivity.mNorteRiaDataSource.isEmpty()) {
                this.activity.finish();
                AppMethodBeat.o(33214);
                return;
            }
        }
        AppMethodBeat.o(33214);
    }

    @Override
    public void onError(Throwable th) {
        AppMethodBeat.i(33218);
        Intrinsics.checkNotNullParameter(th, "throwable");
        AppMethodBeat.o(33218);
    }
}
