/*
 * Turns an Integer action for a MakeupFragment into work on its FilterViewModel. Action 0 starts
 * LoadTemplatesJob in the view model's coroutine scope. Action 1 refreshes only stale or
 * near-empty data and shows the cached items. Action 2 publishes freshly loaded items and stamps
 * the repository refresh time. Action 3 downloads every item through the view model's downloader.
 * Actions 1 and 2 also push items into the fragment's adapter and call onDataReady, and the
 * loadState values they set are the ones LoadStateObserver maps to views. A null or other value
 * does nothing.
 */
package app.beauty.tab.filter;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;
import app.media.video.upload.effects.download.TemplateRepository;
import app.media.video.upload.effects.download.manager.TemplateDownloader;

public final class ActionStateObserver implements Observer {
    public final MakeupFragment this$0;

    public ActionStateObserver(MakeupFragment makeupFragment) {
        this.this$0 = makeupFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MakeupFragment fragment = this.this$0;
        Integer action = (Integer) obj;
        AppMethodBeat.i(43979);
        if (action == null || action.intValue() != 0) {
            if (action == null || action.intValue() != 1) {
                if (action == null || action.intValue() != 2) {
                    if (action != null && action.intValue() == 3) {
                        FilterViewModel viewModel = fragment.getViewModel();
                        int type = fragment.type;
                        AppMethodBeat.i(43896);
                        TemplateDownloader downloader = viewModel.downloader;
                        // With no downloader, the download request is dropped without any
                        // feedback.
                        if (downloader != null) {
                            downloader.downloadAll(viewModel.items, type);
                        }
                        AppMethodBeat.o(43896);
                    }
                } else {
                    FilterViewModel viewModel = fragment.getViewModel();
                    AppMethodBeat.i(43920);
                    // Empty results mark loading as failed (1), which LoadStateObserver shows as
                    // the retry text, while any item marks it loaded (2).
                    if (!viewModel.items.isEmpty()) {
                        viewModel.loadState.setValue(2);
                    } else {
                        viewModel.loadState.setValue(1);
                    }
                    AppMethodBeat.o(43920);
                    fragment.getAdapter().setData(fragment.getViewModel().items);
                    // Stamping the time here is what the five-minute check in action 1 compares
                    // against.
                    TemplateRepository.Companion.getInstance().lastRefreshTime = System.currentTimeMillis();
                    fragment.onDataReady();
                }
            } else {
                FilterViewModel viewModel = fragment.getViewModel();
                AppMethodBeat.i(43918);
                // Refresh when the cached data is older than five minutes or has at most one item
                if (System.currentTimeMillis() - TemplateRepository.Companion.getInstance().lastRefreshTime > 300000L
                        || viewModel.items.isEmpty() || viewModel.items.size() <= 1) {
                    viewModel.refresh();
                }
                // loadState is only raised to loaded here, and with no items it is left unchanged.
                if (!viewModel.items.isEmpty()) {
                    viewModel.loadState.setValue(2);
                }
                AppMethodBeat.o(43918);
                fragment.getAdapter().setData(fragment.getViewModel().items);
                fragment.onDataReady();
            }
        } else {
            FilterViewModel viewModel = fragment.getViewModel();
            int type = fragment.type;
            AppMethodBeat.i(43915);
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                    new LoadTemplatesJob(viewModel, type, null), 3, null);
            AppMethodBeat.o(43915);
        }
        AppMethodBeat.o(43979);
    }
}
