/*
 * Observer of duet data for the record duet fragment. Data with no original video effect goes
 * straight to setDuetSource with its doc id, local path, author, music and source. Data that has
 * an effect is instead stored as the fragment's initialDuetData. Its effect key is then applied to
 * the hosting effect activity before that activity's AR module is initialised. A null value is
 * ignored.
 */
package app.video.duet;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.upload.effects.duet.DuetData;
import com.alnevia.video.upload.effects.duet.RecordDuetFragment;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DuetDataObserver implements androidx.lifecycle.Observer<Object> {
    public final RecordDuetFragment fragment;

    public DuetDataObserver(RecordDuetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RecordDuetFragment fragment = this.fragment;
        DuetData targetDuetData = (DuetData) obj;
        int i = RecordDuetFragment.DEFAULT_INDEX;
        AppMethodBeat.i(46542);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (targetDuetData != null) {
            // getOriginVideoEffect is dereferenced here, so it must not be null; an empty string
            // counts as having no effect.
            if (!(targetDuetData.getOriginVideoEffect().length() > 0)) {
                fragment.setDuetSource(targetDuetData.getDocId(), targetDuetData.getOriginLocalPath(), targetDuetData.getOriginVideoAuthor(), targetDuetData.getOriginVideoMusic(), targetDuetData.getDuetSource());
            } else {
                RecordDuetFragment recordDuetFragment = fragment;
                boolean isFilterEffect = true;
                // The data is stored even when no effect activity is found, but setDuetSource is
                // not called on this path.
                recordDuetFragment.initialDuetData = targetDuetData;
                VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = recordDuetFragment.getTeltaLioActivity();
                // Null when the fragment has no effect activity; then no key is set and
                // initArModule is skipped.
                if (videoEffectTeltaLioActivity != null) {
                    String originVideoEffect = targetDuetData.getOriginVideoEffect();
                    // Keys that pass the check with "ffff_face_" set brataTroKey, and those
                    // with "ffff_filter_" set filterKey. Other keys set neither, yet initArModule
                    // still runs.
                    if (StringsKt.startsWith(originVideoEffect, "ffff_face_", false)) {
                        videoEffectTeltaLioActivity.setBrataTroKey(targetDuetData.getOriginVideoEffect());
                    } else {
                        if (!StringsKt.startsWith(originVideoEffect, "ffff_filter_", false)) {
                            isFilterEffect = false;
                        }
                        if (isFilterEffect) {
                            videoEffectTeltaLioActivity.setFilterKey(targetDuetData.getOriginVideoEffect());
                        }
                    }
                    videoEffectTeltaLioActivity.initArModule();
                }
            }
        }
        AppMethodBeat.o(46542);
    }
}
