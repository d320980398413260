/*
 * Supplies an abstract feed model that shows the error layout with a refresh button.
 * createNewHolder inflates that layout from the parent's context and wraps it in a Holder, and
 * bind casts the holder back and wires the button. Tapping the button calls dismiss on the
 * listener and records the click for analytics. Holder exposes the button through a read-only
 * delegated property whose descriptor is built once in its static initializer.
 */
package com.alnevia.video.playvideo.ui.model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.slideup.callback.Dismissable;
import app.feed.follow.FeedItemModel;
import app.feed.pager.BindingViewHolder;
import app.ui.widget.ButtonStyler;
import com.airbnb.epoxy.EpoxyHolder;

import java.util.Objects;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract class EmptyAndRetryEpoxyModel extends FeedItemModel {
    /**
     * Must be assigned before the refresh button is tapped; a null value at click time throws an
     * uninitialized-property exception instead of being ignored.
     */
    public Dismissable listener;

    @Override
    public EpoxyHolder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        // Touches Holder's static state before the holder is created.
        Object delegatedProperties = Holder.$$delegatedProperties;
        // Inflating with a null root means no parent layout params are applied at inflation time;
        // the cast assumes the parent is a View.
        View inflate = View.inflate(((View) viewParent).getContext(), R.layout.empty_layout_error_popular, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "View.inflate((parent as \u2026w).context, layout, null)");
        return new Holder(inflate);
    }

    public void bindHolder(Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getBtnRefresh().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppMethodBeat.i(31049);
                Dismissable listener = EmptyAndRetryEpoxyModel.this.listener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                listener.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(31049);
            }
        });
        // Styling runs on every bind, after the click listener is set; the same button is passed
        // for both view arguments.
        ButtonStyler.applyPrimaryStyle(holder.getBtnRefresh(), holder.getBtnRefresh(), null, 21.0f);
    }

    @Override
    public void bind(EpoxyHolder holder) {
        bindHolder((Holder) holder);
    }

    public static final class Holder extends BindingViewHolder {
        /**
         * Holds one property reference, for btnRefresh, at index 0, which getBtnRefresh passes to
         * the delegate on every read.
         */
        public static final KProperty[] $$delegatedProperties;
        public final kotlin.properties.ReadOnlyProperty btnRefresh$delegate;

        static {
            AppMethodBeat.i(31066);
            PropertyReference1Impl property = new PropertyReference1Impl(Holder.class, "btnRefresh", "getBtnRefresh()Landroid/widget/TextView;", 0);
            Reflection.property1(property);
            $$delegatedProperties = new KProperty[]{property};
            AppMethodBeat.o(31066);
        }

        public Holder(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            AppMethodBeat.i(31076);
            // The delegate for btn_refresh is created before bindView(view) attaches the root
            // view, and it is only read later through getBtnRefresh.
            this.btnRefresh$delegate = bindView(R.id.btn_refresh);
            bindView(view);
            AppMethodBeat.o(31076);
        }

        public final TextView getBtnRefresh() {
            AppMethodBeat.i(31071);
            TextView textView = (TextView) this.btnRefresh$delegate.getValue(this, $$delegatedProperties[0]);
            AppMethodBeat.o(31071);
            return textView;
        }
    }
}
