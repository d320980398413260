/*
 * Gives view holders child views that are looked up lazily. bindView(View) stores the item view,
 * and bindView(int) returns a property delegate that finds the child with that id on its first
 * read and caches it. The lookup is a ViewIdLookup that reads the stored view, so no delegated
 * property may be read before bindView(View) has run.
 */
package app.feed.pager;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class BindingViewHolder extends EpoxyHolder {
    /**
     * Set by bindView(View) and null until then, which ViewIdLookup reports as an uninitialized
     * property.
     */
    public View view;

    @Override
    public void bindView(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "itemView");
        this.view = view;
    }

    /**
     * Each call makes a new delegate with its own cache, so each property declared this way looks
     * up its id once.
     */
    public final <V extends View> kotlin.properties.ReadOnlyProperty<BindingViewHolder, V> bindView(int i) {
        return new LazyViewDelegate(new ViewIdLookup(i));
    }

    public static final class LazyViewDelegate<V> implements kotlin.properties.ReadOnlyProperty {
        public final kotlin.jvm.functions.Function2<BindingViewHolder, kotlin.reflect.KProperty<?>, V> initializer;
        /**
         * Holds UninitializedValue until the first read, then the found view. It is never reset,
         * so a later bindView(View) with another view still returns the cached view.
         */
        public Object value;

        public LazyViewDelegate(kotlin.jvm.functions.Function2<? super BindingViewHolder, ? super kotlin.reflect.KProperty<?>, ? extends V> initializer) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
            AppMethodBeat.i(31710);
            this.initializer = (kotlin.jvm.functions.Function2<BindingViewHolder, kotlin.reflect.KProperty<?>, V>) (kotlin.jvm.functions.Function2) initializer;
            this.value = UninitializedValue.INSTANCE;
            AppMethodBeat.o(31710);
        }

        @Override
        public Object getValue(Object obj, kotlin.reflect.KProperty property) {
            AppMethodBeat.i(31707);
            BindingViewHolder bindingViewHolder = (BindingViewHolder) obj;
            AppMethodBeat.i(31705);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindingViewHolder, "thisRef");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.value, UninitializedValue.INSTANCE)) {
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
