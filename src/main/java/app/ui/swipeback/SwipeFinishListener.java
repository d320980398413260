/*
 * A swipe listener that SwipeBackHelper attaches to the layout. It holds the activity through a
 * WeakReference, so the listener does not keep the activity reachable. On every state change it
 * calls the hidden Activity.convertToTranslucent method by reflection. From Lollipop on it uses
 * the two-argument form with the activity's current ActivityOptions; below Lollipop it uses the
 * one-argument form. onFinish closes the activity without a transition animation, and both scroll
 * callbacks do nothing.
 */
package app.ui.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.swipeback.SwipeBackLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class SwipeFinishListener implements SwipeBackLayout.SwipeListener {

    public final WeakReference<Activity> activityRef;

    public SwipeFinishListener(Activity activity) {
        AppMethodBeat.i(26176);
        activityRef = new WeakReference<>(activity);
        AppMethodBeat.o(26176);
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrolled(int state, float scrollPercentage) {
    }

    @Override
    public void onStateChanged(int state) {
        AppMethodBeat.i(26185);
        // The reference is null once the activity has been garbage collected, and then the state
        // change is ignored.
        Activity activity = activityRef.get();
        if (activity != null) {
            AppMethodBeat.i(26200);
            // Activity.convertToTranslucent is hidden API, reached by reflection
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppMethodBeat.i(26207);
                // Any failure in these reflective steps, such as a method that does not exist on
                // this platform, is caught and dropped, and the window stays as it was.
                try {
                    Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
                    getActivityOptions.setAccessible(true);
                    Object options = getActivityOptions.invoke(activity);
                    Class<?>[] classes = Activity.class.getDeclaredClasses();
                    Class<?> translucentConversionListenerClazz = null;
                    // The loop keeps the last nested class whose simple name matches. If none
                    // matches, null is used as the parameter type, getDeclaredMethod throws, and
                    // the catch swallows it.
                    for (Class<?> clazz : classes) {
                        if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                            translucentConversionListenerClazz = clazz;
                        }
                    }
                    Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                            translucentConversionListenerClazz, ActivityOptions.class);
                    convertToTranslucent.setAccessible(true);
                    // The listener argument is null; the options fetched above go in as the second
                    // argument.
                    convertToTranslucent.invoke(activity, null, options);
                } catch (Throwable ignored) {
                }
                AppMethodBeat.o(26207);
            } else {
                AppMethodBeat.i(26203);
                try {
                    Class<?>[] classes = Activity.class.getDeclaredClasses();
                    Class<?> translucentConversionListenerClazz = null;
                    for (Class<?> clazz : classes) {
                        if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                            translucentConversionListenerClazz = clazz;
                        }
                    }

                    Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                            translucentConversionListenerClazz);
                    convertToTranslucent.setAccessible(true);
                    // Wrapping null in a one-element array passes a single null argument. A bare
                    // null would be read as an absent argument array and would not match the
                    // one-parameter method.
                    convertToTranslucent.invoke(activity, new Object[]{null});
                } catch (Throwable ignored) {
                }
                AppMethodBeat.o(26203);
            }
            AppMethodBeat.o(26200);
        }
        AppMethodBeat.o(26185);
    }

    @Override
    public void onFinish() {
        Activity activity;
        AppMethodBeat.i(26194);
        if ((
                activity = activityRef.get()) != null && !activity.isFinishing()) {
            activity.finish();
            // Calling overridePendingTransition(0, 0) right after finish turns off the exit
            // animation.
            activity.overridePendingTransition(0, 0);
        }
        AppMethodBeat.o(26194);
    }
}
