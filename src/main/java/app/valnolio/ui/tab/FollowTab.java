/*
 * Holds one follow tab as read by Gson: a type, a display name and an order, each mapped from the
 * JSON key of the same name. It is a value type. equals, hashCode and toString all use the three
 * fields, so two tabs with equal fields behave as the same tab in lists and sets.
 */
package app.valnolio.ui.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class FollowTab {
    @com.google.gson.annotations.SerializedName("name")
    private final String name;
    @com.google.gson.annotations.SerializedName("order")
    private final int order;
    @com.google.gson.annotations.SerializedName("type")
    private final int type;

    public FollowTab(int type, String name, int order) {
        // Rejects a null name when the tab is built in code. Gson can fill the fields without
        // running this constructor, which is why hashCode still guards against a null name.
        Intrinsics.checkNotNullParameter(name, "name");
        AppMethodBeat.i(37924);
        this.type = type;
        this.name = name;
        this.order = order;
        AppMethodBeat.o(37924);
    }

    public final String getName() {
        return this.name;
    }

    public final int getOrder() {
        return this.order;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(37959);
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof FollowTab) {
                FollowTab followTab = (FollowTab) obj;
                // Unequal if any one of type, name or order differs; names are compared
                // null-safely.
                if (this.type != followTab.type || !Intrinsics.areEqual(this.name, followTab.name) || this.order != followTab.order) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        AppMethodBeat.o(37959);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(37954);
        int typeHash = this.type * 31;
        String name = this.name;
        int nameHash = 0;
        if (name != null) {
            nameHash = name.hashCode();
        }
        // Combines the fields in the order type, name, order with multiplier 31. For example, type
        // 2, order 5 and a name hash h give (2*31 + h)*31 + 5 = 1927 + 31h.
        int result = ((typeHash + nameHash) * 31) + this.order;
        AppMethodBeat.o(37954);
        return result;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(37949);
        StringBuilder builder = new StringBuilder("FollowTab(type=");
        builder.append(this.type);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(")");
        String text = builder.toString();
        AppMethodBeat.o(37949);
        return text;
    }
}
