/*
 * Reports whether a touch falls inside a view's current on-screen bounds, using one shared Rect
 * for every check.
 */
package slideup;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

/**
 * Tests whether a touch event falls inside a view's hit rectangle.
 */
public class HitTest {
	/**
	 * Reused by every call, so calls should stay on one thread, normally the UI thread.
	 */
	public static Rect hitRect = TracedHelpers.newTracedRect(32055);

	public static boolean isTouchInside(View view, MotionEvent event) {
		AppMethodBeat.i(32053);
		boolean isTouchInside = false;
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		hitRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
		// Raw coordinates are screen-relative like getLocationOnScreen; e.g. a 50x40 view at (100,
		// 200) accepts x 100 to 149 and y 200 to 239, since Rect.contains excludes the right and
		// bottom edges.
		isTouchInside = hitRect.contains((int) event.getRawX(), (int) event.getRawY());
		AppMethodBeat.o(32053);
		return isTouchInside;
	}

	static {
		AppMethodBeat.o(32055);
	}
}
