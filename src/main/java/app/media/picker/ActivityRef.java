/*
 * Wraps an Android activity in a weak reference, so holding the wrapper does not keep the activity
 * alive, and exposes the picker's shared selection list. The fragment reference is always empty
 * when built through the shown constructor or of().
 */
package app.media.picker;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;

import java.lang.ref.WeakReference;
import java.util.List;

import com.alnevia.imagepicker.internal.entity.SelectionSpec;

public final class ActivityRef {
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public ActivityRef(Activity activity) {
        AppMethodBeat.i(26842);
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(null);
        AppMethodBeat.o(26842);
    }

    public static ActivityRef of(Activity activity) {
        AppMethodBeat.i(26847);
        ActivityRef ref = new ActivityRef(activity);
        AppMethodBeat.o(26847);
        return ref;
    }

    public static List<VideoGarviRoParser.Item> getItems() {
        AppMethodBeat.i(26871);
        // Returns the selectedItems list object held by the SelectionSpec singleton itself, so
        // changes made through it are seen by every other reader of that field.
        List<VideoGarviRoParser.Item> items = SelectionSpec.getInstance().selectedItems;
        AppMethodBeat.o(26871);
        return items;
    }
}
