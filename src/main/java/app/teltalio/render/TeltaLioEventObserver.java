/*
 * Observes download progress events and updates the template list, acting only on events of effect
 * type 13. Status 1 redraws the single row at the event's category index. Status 3 shows an error
 * toast, refreshes the whole list and reports a failed click. Status 4 checks the finished
 * template's type, turns recording on or off when that template is the selected one, reports
 * success or failure, and refreshes the list. Each branch first checks that category is a valid
 * index into the adapter's data list, so a negative or too-large index changes nothing. The
 * adapter must be set before events arrive, or the access throws.
 */
package app.teltalio.render;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;
import com.alnevia.video.upload.effects.teltalio.adapter.TeltaLioAdapter;

import app.util.CoroutineUtils;
import app.video.effects.ui.EffectEventTracker;
import app.video.editor.ui.effect.download.bean.DownloadProgress;
import app.effects.assetload.TemplateInfo;

public final class TeltaLioEventObserver implements Observer {
    public final TeltaLioActivity activity;

    public TeltaLioEventObserver(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        TeltaLioActivity teltaLioActivity = this.activity;
        // The cast assumes the observed value is a DownloadProgress; any other type throws
        // ClassCastException.
        DownloadProgress downloadProgress = (DownloadProgress) obj;
        int i = TeltaLioActivity.INIT_MARKER;
        AppMethodBeat.i(44639);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(teltaLioActivity, "this$0");
        // Events of any other effect type, and any status other than 1, 3 or 4, fall straight
        // through to the closing trace call.
        if (downloadProgress.effectType == 13) {
            int state = downloadProgress.status;
            if (state != 1) {
                if (state != 3) {
                    if (state == 4) {
                        int position = downloadProgress.category;
                        // category is used as an index into dataList: with 5 items, values 0 to 4
                        // proceed, while 5 or -1 are ignored.
                        if (position >= 0) {
                            TeltaLioAdapter adapter = teltaLioActivity.teltaLioAdapter;
                            if (adapter == null) {
                                // A null adapter means it was never initialised; this throws
                                // rather than skipping the event.
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                                throw null;
                            }
                            if (position < adapter.dataList.size()) {
                                TeltaLioAdapter adapter1 = teltaLioActivity.teltaLioAdapter;
                                if (adapter1 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                                    throw null;
                                }
                                TemplateInfo templateInfo = adapter1.dataList.get(downloadProgress.category);
                                String templateKey = downloadProgress.templateId;
                                AppMethodBeat.i(44343);
                                // Only templateType 5 is treated as success; any other type is
                                // reported as a failure and shows an error toast.
                                if (templateInfo.templateType == 5) {
                                    // isCurrentItem is keyed by the event's templateId, so the
                                    // record button changes only when the finished download
                                    // belongs to the template still selected.
                                    if (teltaLioActivity.getZoomViewModel().isCurrentItem(templateKey)) {
                                        teltaLioActivity.setRecordButtonEnabled(true);
                                    }
                                    EffectEventTracker.INSTANCE.reportTeltaLioClick("cloud", templateInfo, "success");
                                } else {
                                    if (teltaLioActivity.getZoomViewModel().isCurrentItem(templateKey)) {
                                        teltaLioActivity.setRecordButtonEnabled(false);
                                    }
                                    EffectEventTracker.INSTANCE.reportTeltaLioClick("", templateInfo, "fail");
                                    CoroutineUtils.showToastRes(R.string.video_effect_template_error);
                                }
                                RecyclerView.Adapter adapter2 = teltaLioActivity.teltaLioAdapter;
                                if (adapter2 == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                                    throw null;
                                }
                                // Both outcomes redraw the whole list, not just the one row.
                                adapter2.notifyDataSetChanged();
                                AppMethodBeat.o(44343);
                            }
                        }
                    }
                } else {
                    // The toast shows even when the index is out of range, because it comes before
                    // the bounds check.
                    CoroutineUtils.showToastRes(R.string.video_effect_template_error);
                    int position = downloadProgress.category;
                    if (position >= 0) {
                        TeltaLioAdapter adapter3 = teltaLioActivity.teltaLioAdapter;
                        if (adapter3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                            throw null;
                        }
                        if (position < adapter3.dataList.size()) {
                            RecyclerView.Adapter adapter4 = teltaLioActivity.teltaLioAdapter;
                            if (adapter4 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                                throw null;
                            }
                            adapter4.notifyDataSetChanged();
                            EffectEventTracker effectEventTracker = EffectEventTracker.INSTANCE;
                            TeltaLioAdapter teltaLioAdapter = teltaLioActivity.teltaLioAdapter;
                            if (teltaLioAdapter == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                                throw null;
                            }
                            // The reported template is read at the same category index that was
                            // just bounds-checked.
                            effectEventTracker.reportTeltaLioClick("", teltaLioAdapter.dataList.get(downloadProgress.category), "fail");
                        }
                    }
                }
            } else {
                int position = downloadProgress.category;
                if (position >= 0) {
                    TeltaLioAdapter adapter5 = teltaLioActivity.teltaLioAdapter;
                    if (adapter5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                        throw null;
                    }
                    if (position < adapter5.dataList.size()) {
                        RecyclerView.Adapter adapter6 = teltaLioActivity.teltaLioAdapter;
                        if (adapter6 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                            throw null;
                        }
                        // Status 1 redraws only the row at the category index.
                        adapter6.notifyItemChanged(downloadProgress.category);
                    }
                }
            }
        }
        AppMethodBeat.o(44639);
    }
}
