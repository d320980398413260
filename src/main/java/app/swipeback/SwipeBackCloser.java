/*
 * Reacts to swipe-back gestures for one activity. When a swipe starts, it turns the activity's
 * window translucent through hidden Activity methods reached by reflection, picking the method
 * form by platform level. When the swipe finishes, it finishes the activity with no exit
 * animation. Only the start and finish events do anything.
 */
package app.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.swipeback.SwipeBackLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class SwipeBackCloser implements SwipeBackLayout.SwipeListener {
    /**
     * Held weakly so a listener still registered on the layout does not keep the activity in
     * memory.
     */
    public final WeakReference<Activity> activityRef;

    public SwipeBackCloser(Activity activity) {
        AppMethodBeat.i(36460);
        this.activityRef = new WeakReference<>(activity);
        AppMethodBeat.o(36460);
    }

    /**
     * Progress and threshold events need no action here.
     */
    @Override
    public void onSwipeProgress(int state, float percent) {
    }

    @Override
    public void onSwipeOverThreshold() {
    }

    @Override
    public void onSwipeFinished() {
        AppMethodBeat.i(36475);
        Activity activity = this.activityRef.get();
        // Nothing happens if the activity has been collected or is already finishing, so finish()
        // is not called twice.
        if (!(activity == null || activity.isFinishing())) {
            activity.finish();
            // Passing 0 for both resources removes the default exit animation.
            activity.overridePendingTransition(0, 0);
        }
        AppMethodBeat.o(36475);
    }

    @Override
    public void onSwipeStart(int edge) {
        AppMethodBeat.i(36467);
        Activity activity = this.activityRef.get();
        if (activity != null) {
            // A translucent window lets whatever lies beneath the activity show while its content
            // is dragged away.
            convertToTranslucent(activity);
        }
        AppMethodBeat.o(36467);
    }

    private void convertToTranslucent(Activity activity) {
        AppMethodBeat.i(36484);
        // From Lollipop on, the hidden method takes the activity's options as a second argument.
        // Before that it takes only the listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertToTranslucentWithOptions(activity);
        } else {
            convertToTranslucentLegacy(activity);
        }
        AppMethodBeat.o(36484);
    }

    // Hidden Activity API, reached through reflection
    private void convertToTranslucentWithOptions(Activity activity) {
        AppMethodBeat.i(36492);
        try {
            // The current activity options are fetched so they can be passed back into the
            // two-argument convertToTranslucent.
            Method getOptionsMethod = Activity.class.getDeclaredMethod("getActivityOptions", new Class[0]);
            getOptionsMethod.setAccessible(true);
            Object activityOptions = getOptionsMethod.invoke(activity, new Object[0]);
            Class<?> listenerClass = null;
            // The listener interface is hidden, so it is found among Activity's nested classes by
            // a match on its simple name.
            for (Class<?> declaredClass : Activity.class.getDeclaredClasses()) {
                if (declaredClass.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = declaredClass;
                }
            }
            Method convertMethod = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{listenerClass, ActivityOptions.class});
            convertMethod.setAccessible(true);
            // A null listener means no callback when the conversion completes.
            convertMethod.invoke(activity, new Object[]{null, activityOptions});
        } catch (Throwable ignored) {
        }
        AppMethodBeat.o(36492);
    }

    /**
     * Reflection failures of any kind are caught and ignored in both variants, so on a platform
     * without these members the swipe simply goes on with an opaque window.
     */
    private void convertToTranslucentLegacy(Activity activity) {
        AppMethodBeat.i(36489);
        try {
            Class<?> listenerClass = null;
            for (Class<?> declaredClass : Activity.class.getDeclaredClasses()) {
                if (declaredClass.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = declaredClass;
                }
            }
            Method convertMethod = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{listenerClass});
            convertMethod.setAccessible(true);
            convertMethod.invoke(activity, new Object[]{null});
        } catch (Throwable ignored) {
        }
        AppMethodBeat.o(36489);
    }
}
