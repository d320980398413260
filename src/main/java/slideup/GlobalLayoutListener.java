/*
 * Runs an action once, on the next global layout of a view, by unregistering itself before running
 * it.
 */
package slideup;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final View view;
	public final Runnable action;

	public GlobalLayoutListener(View view, Runnable action) {
		this.view = view;
		this.action = action;
	}

	@Override
	public final void onGlobalLayout() {
		AppMethodBeat.i(32064);
		// Removing first means an action that triggers another layout cannot run again through
		// this listener.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		action.run();
		AppMethodBeat.o(32064);
	}

}
