/*
 * Snap helper bound to a ViewPager2 that supplies PagerSmoothScroller instances and gives no snap
 * view while the pager's b() returns true. It keeps no RecyclerView field of its own, so
 * getRecyclerView reads one by reflection. PagerSmoothScroller calls getRecyclerView to reach the
 * list and its layout manager when it asks for snap distances.
 */
package app.feed.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;

public final class ViewPagerSnapHelper extends c1.u.a.u {

    public final ViewPager2 viewPager;

    public ViewPagerSnapHelper(ViewPager2 viewPager2) {
        k1.w.c.k.e(viewPager2, "viewPager2");
        AppMethodBeat.i(31730);
        this.viewPager = viewPager2;
        AppMethodBeat.o(31730);
    }

    @Override
    public RecyclerView.w d(RecyclerView.m layoutManager) {
        AppMethodBeat.i(31725);
        AppMethodBeat.i(31723);
        k1.w.c.k.e(layoutManager, "layoutManager");
        RecyclerView recyclerView;
        // Returns null for layout managers that are not RecyclerView.w.b. A missing RecyclerView
        // passes a null context to the scroller.
        PagerSmoothScroller pagerSmoothScroller = layoutManager instanceof RecyclerView.w.b
                ? new PagerSmoothScroller(this, (recyclerView = getRecyclerView()) != null ? recyclerView.getContext() : null) : null;
        AppMethodBeat.o(31723);
        AppMethodBeat.o(31725);
        return pagerSmoothScroller;
    }

    @Override
    public View e(RecyclerView.m layoutManager) {
        AppMethodBeat.i(31718);
        k1.w.c.k.e(layoutManager, "layoutManager");
        // While b() on the pager returns true, the result is null and super.e is not called.
        View snapView = this.viewPager.b() ? null : super.e(layoutManager);
        AppMethodBeat.o(31718);
        return snapView;
    }

    /* Reads the snap helper's private RecyclerView field by reflection. */
    public final RecyclerView getRecyclerView() {
        // Looks up field a on c1.u.a.z on every call, with no caching. A null field value, or a
        // value of another type, yields null.
        try {
            AppMethodBeat.i(31728);
            Field declaredField = c1.u.a.z.class.getDeclaredField("a");
            k1.w.c.k.d(declaredField, "field");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(this);
            if (!(obj instanceof RecyclerView)) {
                obj = null;
            }
            RecyclerView recyclerView = (RecyclerView) obj;
            AppMethodBeat.o(31728);
            return recyclerView;
        } catch (Throwable throwable) {
            // Lookup failures, such as NoSuchFieldException, leave unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable, checked or not, propagates as it
        // is. The RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
