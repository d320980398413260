package app.feed.pager;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.c.a.q;

/**
 * View holder whose views are found by ID on first access through bindView delegates. a(View) must
 * run before any such view is read.
 */
public abstract class BindingViewHolder extends q {
    public View view;

    @Override
    public void a(View view) {
        k1.w.c.k.e(view, "itemView");
        this.view = view;
    }

    /**
     * Returns a delegate that looks up the view with this ID on first read and caches it for later
     * reads.
     */
    public final <V extends View> k1.x.b<BindingViewHolder, V> bindView(int i) {
        return new LazyViewDelegate(new ViewIdLookup(i));
    }

    public static final class LazyViewDelegate<V> implements k1.x.b {
        public final k1.w.b.p<BindingViewHolder, k1.a0.h<?>, V> initializer;
        public Object value;

        public LazyViewDelegate(k1.w.b.p<? super BindingViewHolder, ? super k1.a0.h<?>, ? extends V> initializer) {
            k1.w.c.k.e(initializer, "initializer");
            AppMethodBeat.i(31710);
            this.initializer = (k1.w.b.p<BindingViewHolder, k1.a0.h<?>, V>) (k1.w.b.p) initializer;
            this.value = UninitializedValue.INSTANCE;
            AppMethodBeat.o(31710);
        }

        @Override
        public Object b(Object obj, k1.a0.h property) {
            AppMethodBeat.i(31707);
            BindingViewHolder bindingViewHolder = (BindingViewHolder) obj;
            AppMethodBeat.i(31705);
            k1.w.c.k.e(bindingViewHolder, "thisRef");
            k1.w.c.k.e(property, "property");
            // The sentinel, not null, marks the unset state, so the lookup result is stored only
            // once. If the lookup throws, the value stays unset and the next read tries again.
            if (k1.w.c.k.a(this.value, UninitializedValue.INSTANCE)) {
                this.value = this.initializer.invoke(bindingViewHolder, property);
            }
            Object result = this.value;
            AppMethodBeat.o(31705);
            AppMethodBeat.o(31707);
            return result;
        }

        /* Marker meaning the view has not been looked up yet. */
        public static final class UninitializedValue {
            public static final UninitializedValue INSTANCE;

            static {
                AppMethodBeat.i(31700);
                INSTANCE = new UninitializedValue();
                AppMethodBeat.o(31700);
            }
        }
    }
}
