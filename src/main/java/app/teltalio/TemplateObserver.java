/*
 * Reacts to template download updates from LiveData and keeps the template strip, the record
 * button and reporting in step. Only updates of type 13 are handled. Action 1 refreshes one row.
 * Action 3 shows an error, refreshes all rows and reports a failure. Action 4 is a finished
 * download: status 5 counts as success, and any other status as failure. For action 4 the record
 * button changes only if the update's key names the currently selected template.
 */
package app.teltalio;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

import app.collage.edit.EffectReporter;
import app.effect.asset.TemplateItem;
import app.bratatro.ui.model.BrataTroUpdate;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class TemplateObserver<T> implements Observer {
    public final TeltaLioActivity activity;

    public TemplateObserver(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        AppMethodBeat.i(35083);
        BrataTroUpdate update = (BrataTroUpdate) o;
        AppMethodBeat.i(35088);
        // Updates of any other type are ignored.
        if (update.type == 13) {
            int action = update.action;
            if (action == 1) {
                int position = update.position;
                // Each branch checks the position against the adapter's items first, so a stale or
                // negative position never indexes out of range.
                if (position >= 0 && position < TeltaLioActivity.getTeltaLioAdapter(this.activity).items.size()) {
                    TeltaLioActivity.getTeltaLioAdapter(this.activity).notifyItemChanged(update.position);
                }
            } else if (action == 3) {
                // The error toast is shown even when the position is out of range; only the
                // refresh and report depend on it.
                AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
                int position = update.position;
                if (position >= 0 && position < TeltaLioActivity.getTeltaLioAdapter(this.activity).items.size()) {
                    TeltaLioActivity.getTeltaLioAdapter(this.activity).notifyDataSetChanged();
                    EffectReporter.INSTANCE.reportTeltaLioState("", TeltaLioActivity.getTeltaLioAdapter(this.activity).items.get(update.position), "fail");
                }
            } else if (action == 4) {
                int position = update.position;
                if (position >= 0 && position < TeltaLioActivity.getTeltaLioAdapter(this.activity).items.size()) {
                    TemplateItem templateItem = TeltaLioActivity.getTeltaLioAdapter(this.activity).items.get(update.position);
                    TeltaLioActivity teltaLioActivity = this.activity;
                    String key = update.key;
                    AppMethodBeat.i(35555);
                    Objects.requireNonNull(teltaLioActivity);
                    AppMethodBeat.i(35294);
                    // Status 5 is the ready state; only it enables recording and reports a cloud
                    // success.
                    if (templateItem.status == 5) {
                        // A download that finishes after the user has moved to another template
                        // does not touch the record button.
                        if (teltaLioActivity.getMTeltaLioViewModel().isCurrentItem(key)) {
                            teltaLioActivity.setRecordEnabled(true);
                        }
                        EffectReporter.INSTANCE.reportTeltaLioState("cloud", templateItem, "success");
                    } else {
                        if (teltaLioActivity.getMTeltaLioViewModel().isCurrentItem(key)) {
                            teltaLioActivity.setRecordEnabled(false);
                        }
                        EffectReporter.INSTANCE.reportTeltaLioState("", templateItem, "fail");
                        AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
                    }
                    RecyclerView.Adapter adapter = teltaLioActivity.mTeltaLioAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                        throw null;
                    }
                    // Every row is refreshed after either outcome, so status badges update.
                    adapter.notifyDataSetChanged();
                    AppMethodBeat.o(35294);
                    AppMethodBeat.o(35555);
                }
            }
        }
        AppMethodBeat.o(35088);
        AppMethodBeat.o(35083);
    }
}
