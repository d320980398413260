package app.ui.state.item;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

/**
 * The mutable flags start false. nullableFlag starts null, a third state apart from true and
 * false.
 */
public final class ConditionItem extends ListItem {
    public boolean shown;
    public boolean clicked;
    public boolean closed;
    public boolean reported;
    public boolean expanded;
    public boolean handled;
    public Boolean nullableFlag;
    public final int style;
    public final String text;
    public final boolean enabled;
    public final String condition;
    public final Float minValue;
    public final Float maxValue;
    public final boolean dismissible;

    /**
     * minValue and maxValue are boxed Floats, so either may be null. Both are stored without
     * checks.
     */
    public ConditionItem(int style, String text, boolean enabled, String condition, Float minValue, Float maxValue, boolean dismissible) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        AppMethodBeat.i(32364);
        this.style = style;
        this.text = text;
        this.enabled = enabled;
        this.condition = condition;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.dismissible = dismissible;
        AppMethodBeat.o(32364);
    }
}
