/*
 * Handles the reply to a video delete request. On success it removes the item from the fragment's
 * view model list, lowers the video count by one and reports a delete action for the item. The
 * fragment and item are fixed at construction and read only when the reply arrives.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.mepage.MeFragment;
import com.alnevia.mepage.viewmodel.UserVideoViewModel;

import app.norteria.RequestCallback;
import app.norteria.report.NorteRiaDataReportHelper;

import app.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class DeleteCallback implements RequestCallback {
    public final MeFragment fragment;
    public final ZalsaViaItem item;

    public DeleteCallback(MeFragment meFragment, ZalsaViaItem zalsaViaItem) {
        this.fragment = meFragment;
        this.item = zalsaViaItem;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        AppMethodBeat.i(45562);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiResponse, "response");
        // With no view model the list update is skipped, but the delete action below is still
        // reported.
        UserVideoViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            ZalsaViaItem item = this.item;
            AppMethodBeat.i(45500);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            // drop the deleted video and lower the shown count
            List list;
            // list and videos are the same reference; it is cast to ArrayList to remove the item,
            // then that same object is handed to setVideoList.
            List videos = list = k1.s.f_2.G(viewModel.getVideoList());
            ((ArrayList) list).remove(item);
            viewModel.setVideoList(videos, false);
            Integer count = viewModel.videoCount.getValue();
            // Only a positive count is lowered, so it never drops below zero here: 3 becomes 2, 0
            // stays 0, and a null count is left alone.
            if (count != null && kotlin.jvm.internal.Intrinsics.compare(count, 0) > 0) {
                viewModel.videoCount.setValue(count.intValue() - 1);
            }
            AppMethodBeat.o(45500);
        }
        NorteRiaDataReportHelper.reportAction(this.item, -1, "delete");
        AppMethodBeat.o(45562);
    }

    @Override
    public void onError(Throwable throwable) {
        // On failure only the null check runs; the list, the count and the report are all left
        // untouched.
        AppMethodBeat.i(45566);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        AppMethodBeat.o(45566);
    }
}
