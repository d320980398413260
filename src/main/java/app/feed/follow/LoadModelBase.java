/*
 * Base model for the loading indicator. It builds a LoadHolder from the loading layout and plays
 * that holder's Lottie view on bind. LoadHolder gets its Lottie view through a property delegate
 * keyed by the static delegates table. The subclass LoadEpoxyModel cancels the animation on
 * unbind.
 */
package app.feed.follow;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.feed.pager.BindingViewHolder;

public abstract class LoadModelBase extends FeedItemModel {
    @Override
    public com.airbnb.epoxy.EpoxyHolder createNewHolder(ViewParent viewParent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewParent, "parent");
        // Reading the delegate table makes sure the holder class is initialized.
        Object delegates = LoadHolder.delegates;
        // With a null root, the layout's root layout params are not applied at inflate time.
        View inflate = View.inflate(((View) viewParent).getContext(), R.layout.layout_center_load_popular, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "View.inflate((parent as …w).context, layout, null)");
        return new LoadHolder(inflate);
    }

    @Override
    public void bind(com.airbnb.epoxy.EpoxyHolder epoxyHolder) {
        LoadHolder loadHolder = (LoadHolder) epoxyHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadHolder, "holder");
        // Starts the animation on every bind. The matching cancel is in LoadEpoxyModel.unbind.
        loadHolder.getLoadView().playAnimation();
    }

    public static final class LoadHolder extends BindingViewHolder {
        /**
         * Property metadata for loadView. getLoadView passes delegates[0] to the delegate, and the
         * static block fills this one-element array before any holder is built.
         */
        public static final kotlin.reflect.KProperty[] delegates;

        /**
         * Delegate built from the loading_view id. getLoadView reads the Lottie view through it.
         */
        public final kotlin.properties.ReadOnlyProperty loadView;

        static {
            AppMethodBeat.i(31213);
            kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
            kotlin.jvm.internal.PropertyReference1Impl property = new kotlin.jvm.internal.PropertyReference1Impl(LoadHolder.class, "loadView", "getLoadView()Lcom/airbnb/lottie/LottieAnimationView;", 0);
            kotlin.jvm.internal.Reflection.property1(property);
            properties[0] = property;
            delegates = properties;
            AppMethodBeat.o(31213);
        }

        public LoadHolder(View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            AppMethodBeat.i(31218);
            loadView = bindView(R.id.loading_view);
            // Passes the inflated root view to the holder after the loadView delegate has been set
            // up.
            bindView(view);
            AppMethodBeat.o(31218);
        }

        public final LottieAnimationView getLoadView() {
            AppMethodBeat.i(31215);
            // The cast assumes loading_view is a LottieAnimationView in the inflated layout.
            LottieAnimationView lottieAnimationView = (LottieAnimationView) this.loadView.getValue(this, delegates[0]);
            AppMethodBeat.o(31215);
            return lottieAnimationView;
        }
    }
}
