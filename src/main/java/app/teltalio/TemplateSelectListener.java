/*
 * Handles the centred item changing in the template strip. The selected template becomes the view
 * model's current item and the record button is set to match. Re-selecting the current template or
 * an out-of-range position does nothing. A template that needs an update disables recording and
 * starts a download at that position; TemplateObserver re-enables recording when the download
 * succeeds for the current item. Otherwise recording is enabled and a success is reported at once.
 */
package app.teltalio;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;
import com.alnevia.video.upload.effects.teltalio.view.CenterHorizontalView;

import app.collage.edit.EffectReporter;
import app.effect.asset.TemplateItem;
import app.bratatro.download.TemplateDownloader;
import f.a.m1.u.n1.d2.observer.TeltaLioViewModel;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class TemplateSelectListener implements CenterHorizontalView.OnItemSelectedListener {

    public final TeltaLioActivity activity;

    public TemplateSelectListener(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override // com.alnevia.video.upload.effects.teltalio.view.CenterHorizontalView.OnItemSelectedListener
    public final void onItemSelected(int position) {
        AppMethodBeat.i(35166);
        TeltaLioActivity teltaLioActivity = this.activity;
        AppMethodBeat.i(35602);
        Objects.requireNonNull(teltaLioActivity);
        AppMethodBeat.i(35330);
        // A position past the end of the local list is ignored.
        if (teltaLioActivity.getMTeltaLioViewModel().mLocalTemplateInfoList.size() > position) {
            Object obj = teltaLioActivity.getMTeltaLioViewModel().mLocalTemplateInfoList.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "mTeltaLioViewModel.mLocalTemplateInfoList[pos]");
            TemplateItem templateItem = (TemplateItem) obj;
            // Re-selecting the current template skips the update check, download and report.
            if (teltaLioActivity.getMTeltaLioViewModel().isCurrentItem(templateItem.templateId)) {
                AppMethodBeat.o(35330);
            } else {
                AppMethodBeat.i(35332);
                AppMethodBeat.i(35337);
                // A template with maxVersion 1 and category 0 is switched to category 1. Its row
                // is refreshed and MarkReadJob is launched, so the change happens only once.
                if (templateItem.maxVersion == 1 && templateItem.category == 0) {
                    templateItem.category = 1;
                    RecyclerView.Adapter adapter = teltaLioActivity.mTeltaLioAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                        throw null;
                    }
                    adapter.notifyItemChanged(position);
                    AppUtilsKt.launchJob(m1.a.b.a.f_4.d(), null, null, new MarkReadJob(templateItem, null), 3);
                }
                AppMethodBeat.o(35337);
                // The current item is set before the download starts, so isCurrentItem can match
                // the key in the later download update.
                teltaLioActivity.getMTeltaLioViewModel().currentItem = templateItem;
                if (teltaLioActivity.getMTeltaLioViewModel().needsUpdate(templateItem)) {
                    teltaLioActivity.setRecordEnabled(false);
                    TeltaLioViewModel viewModel = teltaLioActivity.getMTeltaLioViewModel();
                    Objects.requireNonNull(viewModel);
                    AppMethodBeat.i(35184);
                    Intrinsics.checkNotNullParameter(templateItem, "assetInfo");
                    TemplateDownloader downloader = viewModel.downloader;
                    // Without a downloader no download starts, and recording stays disabled.
                    if (downloader != null) {
                        downloader.download(position, templateItem);
                    }
                    AppMethodBeat.o(35184);
                } else {
                    teltaLioActivity.setRecordEnabled(true);
                    EffectReporter.INSTANCE.reportTeltaLioState("", templateItem, "success");
                }
                AppMethodBeat.o(35332);
                AppMethodBeat.o(35330);
            }
        } else {
            AppMethodBeat.o(35330);
        }
        AppMethodBeat.o(35602);
        AppMethodBeat.o(35166);
    }
}
