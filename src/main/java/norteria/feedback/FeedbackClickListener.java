/*
 * Click handler that toggles the owner's hot effect selection and shows the feedback tips toast
 * when the toggle turns the selection on.
 */
package norteria.feedback;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;

public final class FeedbackClickListener implements View.OnClickListener {
    public final HotEffectBinder owner;

    public FeedbackClickListener(HotEffectBinder hotEffectBinder) {
        this.owner = hotEffectBinder;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(41985);
        AppMethodBeat.i(41974);
        // The compound XOR flips selected before the setter reads it, so false becomes true and
        // the setter receives true; turning the selection off shows no toast.
        this.owner.setHotEffectSelected(this.owner.selected ^= true);
        if (this.owner.selected) {
            CoroutineUtils.showToast(this.owner.getItemView().getResources().getString(R.string.hot_effect_feedback_tips));
        }
        AppMethodBeat.o(41974);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(41985);
    }
}
