package app.ui.state.item;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

/**
 * The mutable flags start false. adLiked starts null, a third state apart from true and
 * false.
 */
public final class ConditionItem extends ListItem {
    public boolean showLikeAnim;
    public boolean blocked;
    public boolean showLikeEffect;
    public boolean likeChanged;
    public boolean showLoginGuide;
    public boolean handled;
    public Boolean adLiked;
    public final int position;
    public final String docId;
    public final boolean enabled;
    public final String condition;
    public final Float x;
    public final Float y;
    public final boolean dismissible;

    /**
     * x and y (the touch point) are boxed Floats, so either may be null. Both are stored without
     * checks.
     */
    public ConditionItem(int position, String docId, boolean enabled, String condition, Float x, Float y, boolean dismissible) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        AppMethodBeat.i(32364);
        this.position = position;
        this.docId = docId;
        this.enabled = enabled;
        this.condition = condition;
        this.x = x;
        this.y = y;
        this.dismissible = dismissible;
        AppMethodBeat.o(32364);
    }

    /** A copy with the same values and flags, so an event already sent is not changed later. */
    public ConditionItem copy() {
        ConditionItem item = new ConditionItem(position, docId, enabled, condition, x, y, dismissible);
        item.showLikeAnim = showLikeAnim;
        item.blocked = blocked;
        item.showLikeEffect = showLikeEffect;
        item.likeChanged = likeChanged;
        item.showLoginGuide = showLoginGuide;
        item.handled = handled;
        item.adLiked = adLiked;
        return item;
    }
}
