/*
 * Kotlin Function0 tied to one FollowAnimationButton: each invoke finds the btn_follow
 * CircularProgressButton in the button's view, turns off force dark for it where the platform
 * supports that, and returns it.
 */
package app.ui.widget;

import android.os.Build;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowAnimationButton;

import kotlin.jvm.internal.Lambda;

public final class FollowButtonLookup extends Lambda implements kotlin.jvm.functions.Function0 {
    public final FollowAnimationButton this$0;

    public FollowButtonLookup(FollowAnimationButton followAnimationButton) {
        super(0);
        this.this$0 = followAnimationButton;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43174);
        AppMethodBeat.i(43177);
        CircularProgressButton circularProgressButton = (CircularProgressButton) this.this$0.view.findViewById(R.id.btn_follow);
        // setForceDarkAllowed only exists from API 29 (Q), so older devices skip the call instead
        // of failing on a missing method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            circularProgressButton.setForceDarkAllowed(false);
        }
        AppMethodBeat.o(43177);
        AppMethodBeat.o(43174);
        return circularProgressButton;
    }
}
