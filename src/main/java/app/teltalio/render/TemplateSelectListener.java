/*
 * Handles a template being centred in the horizontal picker. An out-of-range position, or the
 * template already selected, is ignored. Otherwise a version-1 template with status 0 is moved to
 * status 1, redrawn and saved, and the template becomes the view model's current item. Then, if
 * shouldReport is true, recording is disabled and a download is queued; if not, recording is
 * enabled and a successful click is reported at once. The download progress observer may later
 * enable recording again for the queued template.
 */
package app.teltalio.render;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;
import com.alnevia.video.upload.effects.teltalio.view.CenterHorizontalView;

import app.util.CoroutineUtils;
import app.video.effects.ui.EffectEventTracker;
import app.effect.download.viewmodel.DownloadViewModel;
import app.video.upload.effects.teltalio.viewmodel.TeltaLioViewModel;
import app.effects.assetload.TemplateInfo;

import java.util.Objects;

public final class TemplateSelectListener implements CenterHorizontalView.OnItemSelectedListener {
    public final TeltaLioActivity activity;

    public TemplateSelectListener(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    public final void onItemSelected(int position) {
        TeltaLioActivity teltaLioActivity = this.activity;
        int i = TeltaLioActivity.INIT_MARKER;
        AppMethodBeat.i(44653);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(teltaLioActivity, "this$0");
        AppMethodBeat.i(44391);
        // Only the upper bound is checked: with 3 items, positions 0 to 2 proceed and 3 or more
        // are ignored.
        if (teltaLioActivity.getZoomViewModel().itemList.size() > position) {
            Object obj = teltaLioActivity.getZoomViewModel().itemList.get(position);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "mTeltaLioViewModel.mLocalTemplateInfoList[pos]");
            TemplateInfo templateInfo = (TemplateInfo) obj;
            // Selecting the current template again returns early, so no second download or report
            // is made.
            if (teltaLioActivity.getZoomViewModel().isCurrentItem(templateInfo.templateId)) {
                AppMethodBeat.o(44391);
            } else {
                AppMethodBeat.i(44393);
                AppMethodBeat.i(44405);
                // The status change is redrawn at its row and passed to TemplateInfo.save, so a
                // later selection of the same item sees status 1 and skips this block.
                if (templateInfo.version == 1 && templateInfo.status == 0) {
                    templateInfo.status = 1;
                    RecyclerView.Adapter adapter = teltaLioActivity.teltaLioAdapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                        throw null;
                    }
                    adapter.notifyItemChanged(position);
                    TemplateInfo.save(templateInfo);
                }
                AppMethodBeat.o(44405);
                // currentItem is set before the download is queued, so isCurrentItem in the
                // progress observer matches this template when its download ends.
                teltaLioActivity.getZoomViewModel().currentItem = templateInfo;
                if (teltaLioActivity.getZoomViewModel().shouldReport(templateInfo)) {
                    teltaLioActivity.setRecordButtonEnabled(false);
                    TeltaLioViewModel zoomViewModel = teltaLioActivity.getZoomViewModel();
                    Objects.requireNonNull(zoomViewModel);
                    AppMethodBeat.i(44228);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(templateInfo, "assetInfo");
                    DownloadViewModel downloadViewModel = zoomViewModel.presenter;
                    if (downloadViewModel != null) {
                        // The list position is sent along with the template; the progress observer
                        // treats each event's category as a position in this list.
                        downloadViewModel.enqueueDownload(position, templateInfo);
                    }
                    AppMethodBeat.o(44228);
                } else {
                    teltaLioActivity.setRecordButtonEnabled(true);
                    EffectEventTracker.INSTANCE.reportTeltaLioClick("", templateInfo, "success");
                }
                AppMethodBeat.o(44393);
                AppMethodBeat.o(44391);
            }
        } else {
            AppMethodBeat.o(44391);
        }
        AppMethodBeat.o(44653);
    }
}
