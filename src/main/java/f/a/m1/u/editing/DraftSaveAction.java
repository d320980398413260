/*
 * Zero-argument action that, when invoked, launches CheckUploadLimitCoroutine in the activity's
 * lifecycle scope. It returns Unit at once without waiting for the coroutine.
 */
package f.a.m1.u.editing;

import androidx.lifecycle.LifecycleOwnerKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DraftSaveAction extends Lambda implements Function0 {
    public final BaseVideoEditingActivity activity;
    public final VideoDraftEntity draftEntity;

    public DraftSaveAction(BaseVideoEditingActivity baseVideoEditingActivity, VideoDraftEntity videoDraftEntity) {
        super(0);
        this.activity = baseVideoEditingActivity;
        this.draftEntity = videoDraftEntity;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(37620);
        BaseVideoEditingActivity baseVideoEditingActivity = this.activity;
        AppMethodBeat.i(37624);
        // The scope comes from androidx's lifecycleScope for this activity, which is cancelled
        // when the activity is destroyed. draftEntity is not read here; it reaches the coroutine
        // through this action, which is passed as its first argument.
        AppUtilsKt.launch(LifecycleOwnerKt.getLifecycleScope(baseVideoEditingActivity), null, null, new CheckUploadLimitCoroutine(this, null), 3);
        AppMethodBeat.o(37624);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(37620);
        return unit;
    }
}
