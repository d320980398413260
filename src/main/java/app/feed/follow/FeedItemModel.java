package app.feed.follow;

import android.view.MotionEvent;

import app.ui.state.item.ListItem;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base model whose hooks do nothing by default. getZalsaViaItem returns null unless overridden, so
 * callers must handle null.
 */
public abstract class FeedItemModel<T extends EpoxyHolder> extends EpoxyModelWithHolder<T> {
    public int itemPosition;

    public void dispatchEvent(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "event");
    }

    public ZalsaViaItem getZalsaViaItem() {
        return null;
    }

    public void handleTouch(String str, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(str, "condition");
    }

    public void onHidden() {
    }

    public void onShown() {
    }
}
