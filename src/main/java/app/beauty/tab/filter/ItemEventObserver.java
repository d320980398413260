/*
 * Reacts to DownloadProgress events for a MakeupFragment, handling only events of type 24 whose
 * position indexes the adapter's current items. Status 1 redraws that row. Status 3 shows the
 * template error toast, redraws the row and reports a failed apply. Status 4 applies or prepares
 * the downloaded TemplateInfo when its state is 5, and otherwise reports failure. Every other type
 * or status is ignored.
 */
package app.beauty.tab.filter;

import androidx.lifecycle.Observer;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;
import app.video.effects.ui.EffectEventTracker;
import app.effects.assetload.TemplateInfo;
import app.media.video.upload.effects.download.event.DownloadProgress;

public final class ItemEventObserver implements Observer {
    public final MakeupFragment this$0;

    public ItemEventObserver(MakeupFragment makeupFragment) {
        this.this$0 = makeupFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MakeupFragment fragment = this.this$0;
        DownloadProgress progress = (DownloadProgress) obj;
        AppMethodBeat.i(43987);
        if (progress.type == 24) {
            int status = progress.status;
            if (status != 1) {
                if (status != 3) {
                    if (status == 4) {
                        int position = progress.position;
                        // With 5 items only positions 0 to 4 pass, so -1 or 5 are dropped without
                        // any toast or report.
                        if (position >= 0 && position < fragment.getAdapter().items.size()) {
                            TemplateInfo template = fragment.getAdapter().items.get(progress.position);
                            AppMethodBeat.i(43921);
                            if (template.state == 5) {
                                String path = template.resourcePath;
                                // A non-empty resourcePath goes straight to applyTemplate, while a
                                // null or empty path goes to prepareTemplate; either way the apply
                                // is reported as a cloud success.
                                if (path != null && path.length() != 0) {
                                    fragment.applyTemplate(template);
                                } else {
                                    fragment.prepareTemplate(template);
                                }
                                EffectEventTracker.instance.reportApply("cloud", template, "success");
                            } else {
                                // Any state other than 5 counts as a failure and redraws the whole
                                // list rather than one row.
                                EffectEventTracker.instance.reportApply("", template, "fail");
                                CoroutineUtils.showToast(R.string.video_effect_template_error);
                                fragment.getAdapter().notifyDataSetChanged();
                            }
                            AppMethodBeat.o(43921);
                        }
                    }
                } else {
                    // The toast appears even for an out-of-range position; only the row refresh
                    // and the failure report depend on the bounds check.
                    CoroutineUtils.showToast(R.string.video_effect_template_error);
                    int position = progress.position;
                    if (position >= 0 && position < fragment.getAdapter().items.size()) {
                        TemplateInfo template = fragment.getAdapter().items.get(progress.position);
                        fragment.getAdapter().notifyItemChanged(progress.position);
                        EffectEventTracker.instance.reportApply("", template, "fail");
                    }
                }
            } else {
                int position = progress.position;
                if (position >= 0 && position < fragment.getAdapter().items.size()) {
                    fragment.getAdapter().notifyItemChanged(progress.position);
                }
            }
        }
        AppMethodBeat.o(43987);
    }
}
